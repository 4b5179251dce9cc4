/*
 * Shows the user's remaining point balances and links to billing, point recharge and a
 * sales-contact dialog. A presenter is created in initData and attached through setPresenter,
 * which binds it at once. Balances come back through displayPoint, and the dialog reads its data
 * from the presenter. Every click goes through one handler keyed by view id. Only the SMS recharge
 * screen is started for a result, and a successful return from it asks the presenter for balances
 * again one second later.
 */
package com.talvoto.zhitong.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.data.result.CheckRemainedPointResult;
import com.talvoto.zhitong.data.result.SalesInfoResult;
import com.talvoto.zhitong.me.contract.MyRightsContract;
import com.talvoto.zhitong.me.presenter.MyRightsPresenter;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.PhoneUtils;
import com.google.common.collect.Lists;

import java.text.MessageFormat;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MyRightsActivity extends BaseActivity implements MyRightsContract.View {
    /**
     * Sent as the request code when the SMS recharge screen opens and matched in onActivityResult;
     * results with any other request code are ignored there.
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
    @BindView(R.id.my_rights_content)
    LinearLayout mRightContent;
    /**
     * Set only through setPresenter; the purchase click, the recharge result and the dialog path
     * all call it.
     */
    private MyRightsContract.Presenter mPresenter;

    /**
     * Built on the first showSaleContactDialog call and reused afterwards, so the sales info read
     * at that moment is not read again on later opens.
     */
    private SaleContactDialog mSaleContactDialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The instance is not stored here; mPresenter gets its value only when setPresenter is
        // called.
        new MyRightsPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_rights;
    }

    @Override
    public void initView() {
        mHeadTitleContent.setText("我的资产");
        // The header's right-hand text becomes the package purchase entry, and clicking it opens
        // the sales-contact dialog through the presenter.
        mHeadTitleOther.setVisibility(View.VISIBLE);
        mHeadTitleOther.setEnabled(true);
        mHeadTitleOther.setText("购买套餐");
    }

    @Override
    public void setPresenter(MyRightsContract.Presenter presenter) {
        mPresenter = presenter;
        // Binding follows directly on assignment, so the presenter is bound as soon as the view
        // holds it.
        mPresenter.bindPresenter();
    }

    @Override
    public void displayPoint(CheckRemainedPointResult pointResult) {
        // The content block is shown on every call, even when the result is null.
        mRightContent.setVisibility(View.VISIBLE);
        // A null result shows all four counters as 0, so no counter is left blank or stale.
        if (pointResult != null) {
            // MessageFormat fills {0} with the value; a numeric value gets locale digit grouping,
            // so 12345 would show as 12,345 in an English locale.
            mTvPointDownload.setText(MessageFormat.format("{0}", pointResult.getPointRes()));
            mTvPointRefresh.setText(MessageFormat.format("{0}", pointResult.getPiontPos()));
            mTvPointSms.setText(MessageFormat.format("{0}", pointResult.getPointSms()));
            mTvPointChat.setText(MessageFormat.format("{0}", pointResult.getPointChat()));
        } else {
            mTvPointDownload.setText("0");
            mTvPointRefresh.setText("0");
            mTvPointSms.setText("0");
            mTvPointChat.setText("0");
        }
    }

    @OnClick({R.id.head_title_back, R.id.head_title_other, R.id.ll_my_bill, R.id.ll_resume_point, R.id.ll_pos_point, R.id.ll_sms_point})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_title_back: {
                onBackPressed();
                break;
            }
            case R.id.head_title_other: {
                mPresenter.showSaleContactDialog();
                break;
            }
            case R.id.ll_my_bill: {
                ActivityUtil.startActivity(BillRecordActivity.class);
                break;
            }
            case R.id.ll_resume_point: {
                // Each recharge entry passes a key naming the point type; these two are started
                // without a result, so returning from them does not refresh the counters.
                ActivityUtil.startActivity(RechargePointActivity.newBundle("resumeView"), RechargePointActivity.class);
                break;
            }
            case R.id.ll_pos_point: {
                ActivityUtil.startActivity(RechargePointActivity.newBundle("posRefresh"), RechargePointActivity.class);
                break;
            }
            case R.id.ll_sms_point: {
                // The only entry started for a result, which links it to onActivityResult below.
                ActivityUtil.startActivityForResult(MyRightsActivity.this,
                        RechargePointActivity.newBundle("sms"), RESULT_CODE_RECHARGE_POINT, RechargePointActivity.class);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both an OK result and the matching request code are required, so a cancelled recharge
        // leaves the counters as they are.
        if (resultCode == RESULT_OK && requestCode == RESULT_CODE_RECHARGE_POINT) {
            //1秒后重新获取剩余点数
            Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    // The timer emits once on a background scheduler; observeOn moves this call
                    // onto the main thread.
                    mPresenter.getPoint();
                }
            });

        }

    }

    @Override
    public void showSaleContactDialog() {
        // Sales info is read only while building the dialog; its getters are called without a
        // check, so it has to be present by the first click.
        if (mSaleContactDialog == null) {
            SalesInfoResult salesInfoResult = mPresenter.getSalesInfoResult();
            mSaleContactDialog = SaleContactDialog.newInstance();
            mSaleContactDialog.setTitle("招聘顾问：" + salesInfoResult.getName());
            // The mobile number and then the landline become the two rows the user can pick.
            mSaleContactDialog.setData(Lists.newArrayList(salesInfoResult.getMobile(), salesInfoResult.getPhone()));
            mSaleContactDialog.setPickContactListener(new SaleContactDialog.PickContactListener() {
                @Override
                public void onItemClick(TextView v) {
                    // The tapped row's own text is the number dialed, so what the row shows is
                    // exactly what is called.
                    String phoneNumber = v.getText().toString();
                    PhoneUtils.dial(phoneNumber);
                }
            });
        }

        // Shown on every call, whether just built or reused, under the tag pickContact.
        mSaleContactDialog.show(this, getSupportFragmentManager(), "pickContact");
    }
}
