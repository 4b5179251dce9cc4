/*
 * Shows the text passed in the content extra and sends it by SMS or through the system chooser for
 * plain text. onClick builds the chosen intent, starts it and closes the window; the cancel button
 * builds none and only closes it.
 */
package net.sollavan.zhitong.activity.more;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import net.sollavan.zhitong.HQCHApplication;
import net.sollavan.zhitong.R;

/**
 * 分享：shows the text handed in under "content" and sends it by SMS or through any app that
 * shares text.
 */
public class ShareWindow extends Activity implements View.OnClickListener {

	private String content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_window);
		Bundle bundle = getIntent().getExtras();
		// With no extras or no content entry the text is empty rather than null.
		content = bundle == null ? "" : bundle.getString("content", "");
		((TextView) findViewById(R.id.share_window_content_tv)).setText(content);
		findViewById(R.id.share_window_sms_btn).setOnClickListener(this);
		findViewById(R.id.share_window_more_btn).setOnClickListener(this);
		findViewById(R.id.share_window_cancel_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.share_window_sms_btn:
			// smsto: with no number leaves the recipient to the user, and sms_body fills in the
			// message.
			intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
			intent.putExtra("sms_body", content);
			break;
		case R.id.share_window_more_btn:
			Intent send = new Intent(Intent.ACTION_SEND);
			send.setType("text/plain");
			send.putExtra(Intent.EXTRA_TEXT, content);
			// Wrapped in a chooser so the user picks an app each time.
			intent = Intent.createChooser(send, "分享到");
			break;
		default:
			break;
		}
		if (intent != null) {
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				HQCHApplication.getInstance().initToast("没有可用的分享方式", Toast.LENGTH_SHORT);
				// Returns before finish, so the window stays open after the toast.
				return;
			}
		}
		finish();
	}
}
