/*
 * Forwards a tapped poster's index, fixed at creation, to the owning view's current
 * posterClickListener.
 */
package com.obmeza.lantanex.view;

import android.view.View;

class PosterItemClickListener implements View.OnClickListener {
	final MyPosterView poster;

	private final int index;

	PosterItemClickListener(MyPosterView poster,int index){
		this.poster = poster;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		poster.posterClickListener.onItemClick(index);
	}
}
