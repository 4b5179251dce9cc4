/*
 * Fragment that only supplies its layout. newInstance attaches empty arguments, and initView and
 * initData do nothing.
 */
package net.sollavan.zhitong.hire;

import android.os.Bundle;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseFragment;

public class IndexHireFragment extends BaseFragment {

    public static IndexHireFragment newInstance() {
        Bundle args = new Bundle();

        IndexHireFragment fragment = new IndexHireFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_hire;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }
}
