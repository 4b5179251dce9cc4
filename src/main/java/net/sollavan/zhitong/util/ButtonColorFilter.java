package net.sollavan.zhitong.util;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * 按钮按下变暗：while a finger is on the view its background is drawn darker, and drawn as it is
 * again when the finger lifts or leaves. The touch is not consumed, so clicks still arrive.
 */
public class ButtonColorFilter {

	private static final ColorMatrixColorFilter PRESSED = new ColorMatrixColorFilter(new ColorMatrix(new float[] {
			0.7f, 0, 0, 0, 0,
			0, 0.7f, 0, 0, 0,
			0, 0, 0.7f, 0, 0,
			0, 0, 0, 1, 0 }));

	private static final View.OnTouchListener TOUCH_LISTENER = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			Drawable bg = v.getBackground();
			if (bg != null) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					bg.setColorFilter(PRESSED);
					v.invalidate();
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_OUTSIDE:
					bg.clearColorFilter();
					v.invalidate();
					break;
				default:
					break;
				}
			}
			return false;
		}
	};

	public static void setButtonFocusChanged(View view) {
		view.setOnTouchListener(TOUCH_LISTENER);
	}
}
