/*
 * Turns each tick posted by MyPosterView.run into one nextPage call, on the thread that built the
 * view.
 */
package com.obmeza.lantanex.view;

import android.os.Handler;
import android.os.Message;

class PosterHandler extends Handler {
	final MyPosterView poster;

	PosterHandler(MyPosterView poster){
		super();
		this.poster = poster;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		poster.nextPage();
	}
}
