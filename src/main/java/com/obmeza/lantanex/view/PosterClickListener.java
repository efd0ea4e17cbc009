/*
 * Callback receiving the index of a tapped poster within the posters array.
 */
package com.obmeza.lantanex.view;

public interface PosterClickListener {
	void onItemClick(int position);
}
