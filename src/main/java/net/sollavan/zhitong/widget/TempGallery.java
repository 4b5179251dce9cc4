/*
 * A Gallery that turns each fling into a single step to the neighbouring item.
 */
package net.sollavan.zhitong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 画廊：a Gallery that moves one page for each fling, however fast.
 */
@SuppressWarnings("deprecation")
public class TempGallery extends Gallery {

	public TempGallery(Context context) {
		super(context);
	}

	public TempGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TempGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A finger moving right steps to the previous item, as the left key does, and if either
		// event is null it steps to the next. Returning true without calling the default skips the
		// momentum scroll.
		boolean toLeft = e1 != null && e2 != null && e2.getX() > e1.getX();
		onKeyDown(toLeft ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
		return true;
	}
}
