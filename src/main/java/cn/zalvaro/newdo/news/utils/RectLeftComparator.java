/*
 * Orders Rect objects by ascending left edge using Integer.compare, so equal left values tie and
 * no subtraction can overflow; no other Rect field is read.
 */
package cn.zalvaro.newdo.news.utils;

import android.graphics.Rect;

import java.util.Comparator;

class RectLeftComparator implements Comparator<Rect> {

	final MixtureTextView textView;

	RectLeftComparator(MixtureTextView textView) {
		this.textView = textView;
	}

	public int compare(Rect rect1, Rect rect2) {
		return this.compareByLeft(rect1, rect2);
	}

	public int compareByLeft(Rect o1, Rect o2) {
		return Integer.compare(o1.left, o2.left);
	}

}
