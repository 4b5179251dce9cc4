/*
 * Shows a splash layout, stores a screen-width scale factor in the application, then after 1.5
 * seconds opens either the help screen or the main screen and closes itself.
 */
package net.sollavan.zhitong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;

import net.sollavan.zhitong.activity.more.Help;

public class StartPage extends Activity {
	
	private Handler handler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_page);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Scale relative to a 320-pixel-wide screen. For example, a screen 720 pixels wide gives
		// 720 / 320 = 2.25.
		HQCHApplication.scaleUnite = dm.widthPixels / 320f;
		
		handler.postDelayed(new Runnable() {
			public void run() {
				Intent goToNextPage = null;
				// If the first-start flag is set, the help screen opens; otherwise the main screen
				// opens.
				if (HQCHApplication.mHelper.getFirstStart()) {
					goToNextPage = new Intent(StartPage.this, Help.class);
				} else {
					goToNextPage = new Intent(StartPage.this, Main.class);
				}
				
				StartPage.this.startActivity(goToNextPage);
				// Finishing removes the splash from the back stack, so Back does not return to it.
				StartPage.this.finish();
			}
		}, 1500);
	}

	@Override
	protected void onDestroy() {
		// Drops the pending delayed runnable, so leaving before 1.5 seconds does not launch the
		// next screen.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
