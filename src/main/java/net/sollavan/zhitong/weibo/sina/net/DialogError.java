package net.sollavan.zhitong.weibo.sina.net;

/**
 * 授权对话框错误：the authorisation page could not be loaded.
 */
public class DialogError extends Throwable {

	private static final long serialVersionUID = 1L;

	public DialogError(String message) {
		super(message);
	}
}
