/*
 * Shows member-service details in two sections. initComData fills the membership type, licence
 * review status and end date from a CheckRemainedPointResult. initSalesData fills the sales
 * contact's avatar, name, mobile, landline and email from the presenter's SalesInfoResult.
 * initData constructs a MemberServicesPresenter with this view, and setPresenter stores and binds
 * it. The contact button opens a SaleContactDialog listing the contact's numbers, and tapping one
 * dials it.
 */
package net.sollavan.zhitong.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.common.collect.Lists;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.result.CheckRemainedPointResult;
import net.sollavan.zhitong.data.result.SalesInfoResult;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.me.contract.MemberServicesContract;
import net.sollavan.zhitong.me.presenter.MemberServicesPresenter;
import net.sollavan.zhitong.util.PhoneUtils;
import net.sollavan.zhitong.util.TimeUtils;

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

    private MemberServicesContract.Presenter mPresenter;

    private SaleContactDialog mSaleContactDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_services;
    }

    /**
     * mPresenter is assigned only here, and initSalesData and showSaleContactDialog read from it,
     * so they need this call to have happened first.
     */
    @Override
    public void setPresenter(MemberServicesContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is built with this view and not stored here; mPresenter comes only through
        // setPresenter.
        new MemberServicesPresenter(this);
    }


    @Override
    public void initView() {
        mTextViewTitle.setText("会员服务");

    }

    @Override
    public void initSalesData() {
        // Reads the sales info from the presenter and uses it without a null check.
        SalesInfoResult salesInfoResult = mPresenter.getSalesInfoResult();
        GlideApp.with(this).load(salesInfoResult.getPicUrl()).loadSaleAvatar().into(mImageViewAvatar);
        mTextViewName.setText(salesInfoResult.getName());
        mTextViewMobile.setText(salesInfoResult.getMobile());
        // A null or empty landline hides its row; mobile and mail are set as given.
        if (TextUtils.isEmpty(salesInfoResult.getPhone())) {
            mTextViewPhone.setVisibility(View.GONE);
        } else {
            mTextViewPhone.setText(salesInfoResult.getPhone());
        }
        mTextViewMail.setText(salesInfoResult.getEmail());
    }

    @Override
    public void initComData(CheckRemainedPointResult checkRemainedPointResult) {
        mTextViewType.setText(checkRemainedPointResult.getMemberTypeStr());
        // Maps the review status: -1 rejected, 0 under review, 1 verified, 2 not uploaded; any
        // other value leaves the label unchanged.
        switch (checkRemainedPointResult.getLicenceCheckStat()) {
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
        // A null end date shows "无"; otherwise the millisecond value is formatted with
        // TimeUtils.DEFAULT_SAMPLE_FORMAT_DAY.
        if (checkRemainedPointResult.getEndDate() == null) {
            mTextViewTime.setText("无");
        } else {
            mTextViewTime.setText(TimeUtils.millis2String(checkRemainedPointResult.getEndDate(), TimeUtils.DEFAULT_SAMPLE_FORMAT_DAY));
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

    /**
     * The dialog is built on the first tap from the sales info at that moment and then reused, so
     * later changes to the sales info don't reach it. Mobile always comes first, and the landline
     * is added only if non-empty; with both present the dialog has two rows, with no landline just
     * one.
     */
    private void showSaleContactDialog() {
        if (mSaleContactDialog == null) {
            SalesInfoResult salesInfoResult = mPresenter.getSalesInfoResult();

            mSaleContactDialog = new SaleContactDialog();

            List<String> mData = Lists.newArrayList();
            mData.add(salesInfoResult.getMobile());
            if (!TextUtils.isEmpty(salesInfoResult.getPhone())) {
                mData.add(salesInfoResult.getPhone());
            }
            mSaleContactDialog.setData(mData);
            mSaleContactDialog.setPickContactListener(new SaleContactDialog.PickContactListener() {
                @Override
                public void onItemClick(TextView textView) {

                    // Dials exactly the text of the tapped row.
                    PhoneUtils.dial(textView.getText().toString());
                }
            });
        }
        mSaleContactDialog.show(this, getSupportFragmentManager(), "pickContact");
    }
}
