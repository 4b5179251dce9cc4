/*
 * Popup-style screen whose row choice goes back to the caller as a result code: the top row
 * returns 1 and the middle row returns 2. The bottom row sets no code, so the caller sees the
 * default cancelled result.
 */
package net.sollavan.zhitong.activity.resumecenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import net.sollavan.zhitong.R;

public class SelectPicPopupWindow extends Activity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popupwindow_dialog);
		layout = (LinearLayout) findViewById(R.id.pop_layout);
		topLL = (LinearLayout) findViewById(R.id.pop_top_ll);
		middleLL = (LinearLayout) findViewById(R.id.pop_middle_ll);
		bottomLL = (LinearLayout) findViewById(R.id.pop_bottom_ll);

		// swallow clicks on the popup body so they do not close it
		layout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});

		topLL.setOnClickListener(this);
		middleLL.setOnClickListener(this);
		bottomLL.setOnClickListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that no child view consumes, such as taps outside the rows, close the popup
		// without a result.
		finish();
		return true;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pop_top_ll:
			setResult(1);
			break;
		case R.id.pop_middle_ll:
			setResult(2);
			break;

		default:
			break;
		}
		finish();
	}
	private LinearLayout layout, topLL, middleLL, bottomLL;
}
