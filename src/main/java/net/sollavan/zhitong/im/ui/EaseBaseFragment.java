package net.sollavan.zhitong.im.ui;

import net.sollavan.zhitong.common.BaseFragment;

/**
 * Base of the two chat screens' fragments (company side and job seeker side).
 */
public abstract class EaseBaseFragment extends BaseFragment {
}
