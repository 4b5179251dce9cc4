/*
 * Supplies the hiring home screen as a fragment that only names its layout; initData and initView
 * are empty, so it loads no data and wires no views.
 */
package com.talvoto.zhitong.hire;

import android.os.Bundle;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseFragment;

/**
 * 招聘页 home fragment
 */

public class IndexHireFragment extends BaseFragment {
    /**
     * Attaches an empty argument Bundle before returning the new fragment.
     */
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
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {

    }
}
