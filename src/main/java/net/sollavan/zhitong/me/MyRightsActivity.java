/*
 * Shows the user's four remaining point balances and sends taps on this screen to the bill list,
 * the point recharge screens or a sales contact dialog. initData creates a MyRightsPresenter for
 * this view, and setPresenter stores it and starts it. The presenter then calls back into
 * displayPoint and showSaleContactDialog. When the SMS recharge screen returns RESULT_OK, a point
 * reload is scheduled one second later on the main thread. The contact dialog is built once from
 * the presenter's sales info and is reused after that.
 */
package net.sollavan.zhitong.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.common.collect.Lists;

import java.text.MessageFormat;
import java.util.concurrent.TimeUnit;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.result.CheckRemainedPointResult;
import net.sollavan.zhitong.data.result.SalesInfoResult;
import net.sollavan.zhitong.me.contract.MyRightsContract;
import net.sollavan.zhitong.me.presenter.MyRightsPresenter;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.PhoneUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MyRightsActivity extends BaseActivity implements MyRightsContract.View{

    /**
     * Request code for the SMS recharge screen. onActivityResult matches on it, so only a return
     * from that entry reloads the points.
     */
    private static final int RESULT_CODE_RECHARGE_POINT = 2;

    @BindView(R.id.tv_point_download)
    TextView mTvPointDownload;
    @BindView(R.id.tv_point_refresh)
    TextView mTvPointRefresh;
    @BindView(R.id.tv_point_sms)
    TextView mTvPointSms;
    @BindView(R.id.tv_point_chat)
    TextView mTvPointChat;
    @BindView(R.id.head_title_content)
    TextView mHeadTitleContent;
    @BindView(R.id.head_title_other)
    TextView mHeadTitleOther;
    /**
     * Holds the four counters. displayPoint makes it visible whether or not a result arrived.
     */
    @BindView(R.id.my_rights_content)
    LinearLayout mRightContent;

    /**
     * Created on the first showSaleContactDialog call and kept. Later taps reuse the title and
     * numbers captured then.
     */
    private SaleContactDialog mSaleContactDialog;
    private MyRightsContract.Presenter mPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_rights;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The created presenter is not stored here. mPresenter is set only through setPresenter,
        // so every use of mPresenter depends on that call having happened.
        new MyRightsPresenter(this);
    }

    @Override
    public void setPresenter(MyRightsContract.Presenter presenter) {
        mPresenter = presenter;
        // bindPresenter runs right after assignment, so the presenter starts as soon as this view
        // holds it.
        mPresenter.bindPresenter();
    }

    @Override
    public void initView() {
        mHeadTitleContent.setText("我的资产");
        // The right-hand header action is made visible and enabled. onViewClicked routes a tap on
        // it to the sales contact dialog.
        mHeadTitleOther.setVisibility(View.VISIBLE);
        mHeadTitleOther.setEnabled(Boolean.TRUE);
        mHeadTitleOther.setText("购买套餐");
    }

    @Override
    public void displayPoint(CheckRemainedPointResult result) {
        // The container is shown before the null check, so a missing result still shows the
        // counters, each set to "0".
        mRightContent.setVisibility(View.VISIBLE);
        if (result != null) {
            // If the getter returns a number, MessageFormat formats it with locale grouping. For
            // example, 1234 shows as "1,234" in an English locale.
            mTvPointDownload.setText(MessageFormat.format("{0}", result.getPointRes()));
            mTvPointRefresh.setText(MessageFormat.format("{0}", result.getPiontPos()));
            mTvPointSms.setText(MessageFormat.format("{0}", result.getPointSms()));
            mTvPointChat.setText(MessageFormat.format("{0}", result.getPointChat()));
        } else {
            mTvPointDownload.setText("0");
            mTvPointRefresh.setText("0");
            mTvPointSms.setText("0");
            mTvPointChat.setText("0");
        }
    }

    /**
     * Only views wired in the binding class reach this switch. An id not bound there is never
     * delivered.
     */
    @OnClick({R.id.ll_my_bill, R.id.ll_resume_point, R.id.ll_pos_point, R.id.ll_sms_point, R.id.head_title_other,
            R.id.head_title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_title_back:
                onBackPressed();
                break;
            case R.id.head_title_other:
                mPresenter.showSaleContactDialog();
                break;
            case R.id.ll_my_bill:
                ActivityUtil.startActivity(BillRecordActivity.class);
                break;
            // The resume and pos entries start without a request code, so returning from them does
            // not refresh the counters.
            case R.id.ll_resume_point:
                ActivityUtil.startActivity(RechargePointActivity.newBundle("resumeView"),
                        RechargePointActivity.class);
                break;
            case R.id.ll_pos_point:
                ActivityUtil.startActivity(RechargePointActivity.newBundle("posRefresh"),
                        RechargePointActivity.class);
                break;
            case R.id.ll_sms_point:
                // Only the SMS entry waits for a result. Its return is handled in
                // onActivityResult.
                ActivityUtil.startActivityForResult(this, RechargePointActivity.newBundle("sms"),
                        RESULT_CODE_RECHARGE_POINT, RechargePointActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recharge (any result other than RESULT_OK) leaves the counters as they are.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_CODE_RECHARGE_POINT:
                    // Waits one second, then calls getPoint on the main thread. The presenter
                    // reply then goes through displayPoint.
                    Observable.timer(1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> mPresenter.getPoint());
                    break;
            }
        }
    }

    @Override
    public void showSaleContactDialog() {
        // Built only on the first call. The sales info is read from the presenter at that moment.
        if (mSaleContactDialog == null) {
            SalesInfoResult result = mPresenter.getSalesInfoResult();
            mSaleContactDialog = SaleContactDialog.newInstance();
            mSaleContactDialog.setTitle("招聘顾问：" + result.getName());
            // The list holds the mobile number first, then the phone number. The picked row's text
            // is passed to dial exactly as shown.
            mSaleContactDialog.setData(Lists.newArrayList(result.getMobile(), result.getPhone()));
            mSaleContactDialog.setPickContactListener(ele -> PhoneUtils.dial(ele.getText().toString()));
        }
        mSaleContactDialog.show(this, getSupportFragmentManager(), "pickContact");
    }
}
