/*
 * A single-method callback interface; each implementer decides what refresh() does.
 */
package net.sollavan.zhitong.widget;

public interface ILoadDataProgress {

	public void refresh();
}
