/*
 * Displays the account's membership type, expiry date and licence review status together with the
 * assigned sales contact, and lets the user dial that contact. initData creates a
 * MemberServicesPresenter with this view, and setPresenter stores the presenter and calls
 * bindPresenter. The contract callbacks initSalesData and initComData then fill the screen from
 * the presenter's sales info and from a CheckRemainedPointResult. The contact button opens a
 * SaleContactDialog built from the sales info on first use and reused afterwards.
 */
package com.talvoto.zhitong.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.data.result.CheckRemainedPointResult;
import com.talvoto.zhitong.data.result.SalesInfoResult;
import com.talvoto.zhitong.loader.GlideApp;
import com.talvoto.zhitong.me.contract.MemberServicesContract;
import com.talvoto.zhitong.me.presenter.MemberServicesPresenter;
import com.talvoto.zhitong.util.PhoneUtils;
import com.talvoto.zhitong.util.TimeUtils;
import com.google.common.collect.Lists;

import java.util.List;

public class MemberServicesActivity extends BaseActivity implements MemberServicesContract.View {

    @BindView(R.id.head_title_content)
    TextView mTextViewTitle;

    @BindView(R.id.member_services_type)
    TextView mTextViewType;
    @BindView(R.id.member_services_time)
    TextView mTextViewTime;
    @BindView(R.id.member_services_authentication)
    TextView mTextViewAut;

    @BindView(R.id.member_services_sales_avatar)
    ImageView mImageViewAvatar;
    @BindView(R.id.member_services_sales_name)
    TextView mTextViewName;
    @BindView(R.id.member_services_sales_mobile)
    TextView mTextViewMobile;
    @BindView(R.id.member_services_sales_phone)
    TextView mTextViewPhone;
    @BindView(R.id.member_services_sales_mail)
    TextView mTextViewMail;

    /**
     * Null until setPresenter runs; initSalesData and showSaleContactDialog dereference it, so
     * they need it set first.
     */
    private MemberServicesContract.Presenter mPresenter;

    @Override
    public void setPresenter(MemberServicesContract.Presenter presenter) {
        this.mPresenter = presenter;
        // Stored before bindPresenter runs, so anything that calls back into this view during
        // binding already sees mPresenter.
        this.mPresenter.bindPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_services;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The instance is not kept here; this view gets it only through setPresenter.
        new MemberServicesPresenter(this);
    }

    @Override
    public void initView() {
        mTextViewTitle.setText("会员服务");
    }

    @Override
    public void initSalesData() {
        SalesInfoResult salesInfoResult = mPresenter.getSalesInfoResult();
        GlideApp.with(this).load(salesInfoResult.getPicUrl())
                .loadSaleAvatar()
                .into(mImageViewAvatar);

        mTextViewName.setText(salesInfoResult.getName());
        mTextViewMobile.setText(salesInfoResult.getMobile());
        // An empty or null landline hides its row instead of showing a blank line, while mobile
        // and mail are set as given.
        if (TextUtils.isEmpty(salesInfoResult.getPhone())) {
            mTextViewPhone.setVisibility(View.GONE);
        } else {
            mTextViewPhone.setText(salesInfoResult.getPhone());
        }
        mTextViewMail.setText(salesInfoResult.getEmail());
    }

    @Override
    public void initComData(CheckRemainedPointResult data) {
        mTextViewType.setText(data.getMemberTypeStr());
        // Codes -1, 0, 1 and 2 map to failed, under review, verified and not uploaded; any other
        // value leaves the previous text in place.
        switch (data.getLicenceCheckStat()) {
            case -1:
                mTextViewAut.setText("审核未通过");
                break;
            case 0:
                mTextViewAut.setText("审核中");
                break;
            case 1:
                mTextViewAut.setText("已认证");
                break;
            case 2:
                mTextViewAut.setText("未上传");
                break;
        }
        // A null end date shows a placeholder; otherwise the millisecond value is formatted to day
        // precision.
        if (data.getEndDate() == null) {
            mTextViewTime.setText("无");
        } else {
            mTextViewTime.setText(
                    TimeUtils.millis2String(data.getEndDate(), TimeUtils.DEFAULT_SAMPLE_FORMAT_DAY));
        }
    }

    @OnClick({R.id.head_title_back, R.id.member_services_sales_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_title_back:
                onBackPressed();
                break;
            case R.id.member_services_sales_contact:
                showSaleContactDialog();
                break;
        }
    }

    private SaleContactDialog mSaleContactDialog;

    private void showSaleContactDialog() {

        // Built once; later clicks reuse the same dialog and phone list, so sales info that
        // changes afterwards is not picked up.
        if (null == mSaleContactDialog) {
            SalesInfoResult salesInfoResult = mPresenter.getSalesInfoResult();
            mSaleContactDialog = new SaleContactDialog();
            List<String> phones = Lists.newArrayList();
            // The mobile number is always the first entry, and the landline follows only when it
            // is non-empty, giving one or two items.
            phones.add(salesInfoResult.getMobile());
            if (!TextUtils.isEmpty(salesInfoResult.getPhone())) {
                phones.add(salesInfoResult.getPhone());
            }

            mSaleContactDialog.setData(phones);
            mSaleContactDialog.setPickContactListener(new SaleContactDialog.PickContactListener() {
                @Override
                public void onItemClick(TextView text) {
                    // Dials whatever text the tapped item shows, which is one of the numbers added
                    // above.
                    PhoneUtils.dial(text.getText().toString());
                }
            });
        }
        mSaleContactDialog.show(this, getSupportFragmentManager(), "pickContact");
    }
}
