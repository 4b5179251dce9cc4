package net.sollavan.zhitong.activity.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import net.sollavan.zhitong.HQCHApplication;
import net.sollavan.zhitong.R;

/**
 * 皮肤选择：picks one of the two window backgrounds that SkinSettingManager knows (0 default,
 * 1 blue); the choice is saved and shown at once.
 */
public class SkinWindow extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.skin_window);
		findViewById(R.id.skin_window_default_btn).setOnClickListener(this);
		findViewById(R.id.skin_window_blue_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int skin = v.getId() == R.id.skin_window_blue_btn ? 1 : 0;
		HQCHApplication.getInstance().skinSettingManager.changeSkin(skin, this);
		finish();
	}
}
