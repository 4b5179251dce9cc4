/*
 * Callbacks for a dialog's result Bundle, its cancellation, a DialogError or a WeiboException.
 */
package net.sollavan.zhitong.weibo.sina.net;

import android.os.Bundle;

public interface WeiboDialogListener {
	void onComplete(Bundle values);
	void onCancel();
	void onError(DialogError e);
	void onWeiboException(WeiboException e);
}
