/*
 * Collects text segments, each with a size, colour and optional click listener, and renders them
 * into one styled TextView. The append methods only record segments and return this for chaining.
 * Nothing is laid out until applyTo joins the texts and places spans by running offset. Clickable
 * segments keep just their own size and colour, because the click span here leaves the paint
 * unchanged.
 */
package com.obmeza.lantanex.util;

import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

public class SpannableTextBuilder {

	private class TextSegment {
		public OnClickListener listener;
		public String text;
		public int textSize;
		public int textColor;
	}
	private List<TextSegment> segments;

	public SpannableTextBuilder() {
		segments = new LinkedList<TextSegment>();
	}

	/**
	 * A null text is skipped without error, so it takes no space in the result.
	 */
	public SpannableTextBuilder append(String text, int textSize, int color) {
		if (text != null) {
			TextSegment segment = new TextSegment();
			segment.text = text;
			segment.textSize = textSize;
			segment.textColor = color;
			segments.add(segment);
		}
		return this;
	}

	public SpannableTextBuilder appendClickable(final String text, final int textSize, final int color, final OnClickListener clickListener) {
		if (text != null) {
			TextSegment segment = new TextSegment();
			segment.text = text;
			segment.textSize = textSize;
			segment.textColor = color;
			segment.listener = clickListener;
			segments.add(segment);
		}
		return this;
	}

	public void applyTo(TextView textView) {
		StringBuilder builder = new StringBuilder();
		for (TextSegment segment : segments) {
			builder.append(segment.text);
		}
		SpannableStringBuilder spannableString = new SpannableStringBuilder(builder);
		// Running start offset of the current segment; e.g. segments "ab" and "cde" get spans over
		// [0,2) and [2,5).
		int length = 0;
		for (TextSegment segment : segments) {
			if (segment.listener != null) {
				ClickableSpan clickableSpan = new ClickableSegment(segment.listener);
				// EXCLUSIVE_INCLUSIVE means text later inserted at a span's end would take on that
				// span's style.
				spannableString.setSpan(clickableSpan, length, length + segment.text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			}
			spannableString.setSpan(new ForegroundColorSpan(segment.textColor), length, length + segment.text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			spannableString.setSpan(new AbsoluteSizeSpan(segment.textSize), length, length + segment.text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			length += segment.text.length();
		}
		// LinkMovementMethod is what routes touches to ClickableSpan.onClick; without it the
		// clickable segments would not respond.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		textView.setText(spannableString);
	}

	private static class ClickableSegment extends ClickableSpan {
		private OnClickListener listener;

		public ClickableSegment(OnClickListener clickListener) {
			this.listener = clickListener;
		}

		@Override
		public void onClick(View widget) {
			if (listener != null) {
				listener.onClick(widget);
			}
		}

		@Override
		public void updateDrawState(TextPaint ds) {
		}

	}
}
