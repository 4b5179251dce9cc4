/*
 * Lets the user buy points of one type: the type comes from the launch bundle and picks the title,
 * the presenter supplies the service list shown in a RecyclerView, and tapping an item records its
 * id and price. The pay button asks the presenter to create an order. The alipay callback runs the
 * Alipay payment on a background thread and passes the result to a main-thread Handler, which ends
 * the screen with RESULT_OK.
 */
package net.sollavan.zhitong.me;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringDef;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.PayTask;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.result.ServiceItem;
import net.sollavan.zhitong.me.adapter.ServiceAdapter;
import net.sollavan.zhitong.me.contract.RechargePointContract;
import net.sollavan.zhitong.me.presenter.RechargePointPresenter;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.alipay.PayResult;

/**
 * 充值点数
 */
public class RechargePointActivity extends BaseActivity implements RechargePointContract.View {

	@Retention(RetentionPolicy.SOURCE) @StringDef({
			SMS, POS_REFRESH, RESUME
	}) public @interface Type {}

	public static final String SMS = "sms";

	public static final String POS_REFRESH = "posRefresh";

	public static final String RESUME = "resumeView";

	public static final String BUNDLE_KEY_TYPE = "BUNDLE_KEY_TYPE";

	/**
	 * Callers build the launch bundle here; handleIntent reads the same key back into mType.
	 */
	public static Bundle newBundle(@Type String type) {
		Bundle bundle = new Bundle();
		bundle.putString(BUNDLE_KEY_TYPE, type);
		return bundle;
	}

	@Override protected void handleIntent(Bundle intent) {
		super.handleIntent(intent);
		if (intent != null) {
			mType = intent.getString(BUNDLE_KEY_TYPE);
		}
	}
	@Type private String mType;

	@BindView(R.id.head_title_content) TextView         mTextViewHeadTitle;

	@BindView(R.id.services_recycleView) RecyclerView   mRecyclerView;
	@BindView(R.id.tv_pay) TextView                     mTvPay;

	private ServiceAdapter mAdapter;
	private RechargePointContract.Presenter  mPresenter;

	@Override public int getLayoutId() {
		if (!"online".equals("online")) {
			EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);
		}
		return R.layout.activity_recharge_point;
	}

	@Override public void initData(@Nullable Bundle savedInstanceState) {
		// The presenter is not kept here; mPresenter is set only when setPresenter is called.
		new RechargePointPresenter(this, mType);
	}

	@Override public void initView() {
		switch (mType) {
			case SMS:
				mTextViewHeadTitle.setText("充值短信点数");
				break;
			case POS_REFRESH:
				mTextViewHeadTitle.setText("充值刷新点数");
				break;
			case RESUME:
				mTextViewHeadTitle.setText("充值下载点数");
				break;
			// Any other type leaves the title text unchanged.
			default:
		}

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		mRecyclerView.setLayoutManager(linearLayoutManager);
		mAdapter = new ServiceAdapter();
		mAdapter.bindToRecyclerView(mRecyclerView);

		mAdapter.setOnclickListener(new ServiceAdapter.OnclickListener() {
			@Override
			public void onClick(ServiceItem item) {
				// The selection is just the last tapped item's id; the pay text shows its real
				// fee, so a fee of 30 shows the amount 30 after the currency sign.
				serviceId = item.getServiceId();
				mTvPay.setText(String.format("支付：￥%s",item.getRealFee()));
			}
		});
	}

	@Override public void setPresenter(RechargePointContract.Presenter presenter) {
		mPresenter = presenter;
		mPresenter.bindPresenter();
	}

	@OnClick({R.id.head_title_back,R.id.tv_pay})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.head_title_back:
				finish();
				break;
			case R.id.tv_pay:
				// Sends the last selected serviceId, which is 0 if no item has been tapped yet.
				mPresenter.addServicesOrder(serviceId);
				break;
		}
	}
	@Override public void updateList() {
		// Replaces the adapter data with the presenter's current list.
		mAdapter.setNewData(mPresenter.getServiceItemList());
	}

	private int serviceId;
	private static final int SDK_PAY_FLAG = 1;
	/**
	 * Created on the main thread with the no-argument constructor, so messages sent from the pay
	 * thread are handled on the main thread, where setResult and finish may run.
	 */
	@SuppressLint("HandlerLeak") private Handler mHandler = new Handler() {
		@Override public void handleMessage(Message msg) {
			switch (msg.what) {
				case SDK_PAY_FLAG: {
					@SuppressWarnings("unchecked")
					PayResult payResult = new PayResult((Map<String, String>) msg.obj);
					payResult.getResult();
					payResult.getResultStatus();
					// 支付结束后不论结果都返回 RESULT_OK 并关闭页面
					Intent data = new Intent();
					setResult(Activity.RESULT_OK, data);
					finish();
					break;
				}
			}
		}
	};

	@Override public void alipay(String orderInfo) {
		LogUtil.e(orderInfo);

		Runnable payRunnable = new Runnable() {
			@Override public void run() {
				PayTask alipay = new PayTask(RechargePointActivity.this);
				// payV2 blocks until the payment flow returns a result map, which is why this runs
				// on its own thread and not on the main one.
				Map<String, String> result = alipay.payV2(orderInfo, true);

				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				// The map travels in msg.obj under SDK_PAY_FLAG, the only what value the handler
				// acts on.
				mHandler.sendMessage(msg);
			}
		};

		Thread payThread = new Thread(payRunnable);
		payThread.start();

	}


}
