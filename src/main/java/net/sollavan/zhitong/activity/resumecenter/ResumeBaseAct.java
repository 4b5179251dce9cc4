/*
 * Makes each resume screen build its views and set its Chinese and English texts.
 */
package net.sollavan.zhitong.activity.resumecenter;

import net.sollavan.zhitong.activity.base.BaseActivity;

public abstract class ResumeBaseAct extends BaseActivity{
	
	protected abstract void initWidget();
	
	protected abstract void setDataForChinese();
	
	protected abstract void setDataForEnglish();
	
}
