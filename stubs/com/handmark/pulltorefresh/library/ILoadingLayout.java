/*
 * This stub declares only setLastUpdatedLabel; the library's interface also sets the pull, release
 * and refreshing labels.
 */
package com.handmark.pulltorefresh.library;

/**
 * Stand-in for handmark PullToRefresh (not served by any registry): the refresh header's texts.
 */
public interface ILoadingLayout {
	void setLastUpdatedLabel(CharSequence label);
}
