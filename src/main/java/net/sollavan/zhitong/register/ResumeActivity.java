package net.sollavan.zhitong.register;

import net.sollavan.zhitong.common.BaseActivity;

/**
 * Base of the first-resume screens (ResumeBaseActivity, ResumeEduActivity, ResumeExprActivity,
 * ResumeIntentActivity). isExit, read from the start extras by BaseActivity, makes back ask to log
 * out instead of leaving the page.
 */
public abstract class ResumeActivity extends BaseActivity {
}
