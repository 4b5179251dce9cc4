/*
 * Builds a scheduled refresh plan for job positions. The user picks positions, a start and end
 * day, and refresh counts per part of the day, and the screen prices the plan in points against
 * the balance the presenter reports. Each kind of choice arrives its own way: the position dialog,
 * two day-wheel dialogs, or a result from RefreshPosNumActivity. Each path stores its value in a
 * field and then calls countPoint, which recomputes the cost and enables the start view only when
 * the cost is positive and no more than the balance. Starting sends those fields as one
 * RefreshPosPlanReq through the presenter, and the success callback opens the batch delivery
 * screen and finishes this one.
 */
package net.sollavan.zhitong.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.dict.Dictionaries;
import net.sollavan.zhitong.data.dict.SimpleBean;
import net.sollavan.zhitong.data.request.RefreshDetail;
import net.sollavan.zhitong.data.request.RefreshPosPlanReq;
import net.sollavan.zhitong.data.result.CheckRemainedPointResult;
import net.sollavan.zhitong.data.result.PosManageItem;
import net.sollavan.zhitong.me.contract.RefreshPosContract;
import net.sollavan.zhitong.me.presenter.RefreshPosPresenter;
import net.sollavan.zhitong.position.BatchApplyDeliveryActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.TimeUtils;
import net.sollavan.zhitong.widget.dialog.PositionListDialog;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;
import net.sollavan.zhitong.widget.wheel.SuperWheelDialog;
import net.sollavan.zhitong.widget.wheel.data.WheelType;
import net.sollavan.zhitong.widget.wheel.data.source.TimeData;
import net.sollavan.zhitong.widget.wheel.listener.OnItemDataListener;

public class RefreshPosActivity extends BaseActivity implements RefreshPosContract.View {

    @BindView(R.id.head_title_content)
    TextView mTvTitle;
    @BindView(R.id.head_title_other)
    TextView mTvOther;
    @BindView(R.id.tv_pos)
    TextView mTvPos;
    @BindView(R.id.tv_point)
    TextView mTvPoint;
    @BindView(R.id.tv_begin)
    TextView mTvBegin;
    @BindView(R.id.tv_end)
    TextView mTvEnd;
    @BindView(R.id.tv_morning)
    TextView mTvMorning;
    @BindView(R.id.tv_afternoon)
    TextView mTvAfternoon;
    @BindView(R.id.tv_evening)
    TextView mTvEventing;
    @BindView(R.id.tv_point_num)
    TextView mTvPointNum;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    /**
     * Created on the first positions list from the presenter and reused on every later tap.
     */
    private PositionListDialog mPositionListDialog;
    private RefreshPosContract.Presenter mPresenter;
    /**
     * Ids confirmed in the position dialog; null until the first confirm, and counted as zero
     * positions by countPoint.
     */
    private ArrayList<Integer> mSelectPosIds;
    /**
     * Start and end day in epoch milliseconds as returned by the wheel; 0 means not chosen.
     */
    private long mBegin;
    private long mEnd;
    /**
     * Per-slot refresh counts returned by RefreshPosNumActivity and handed back to it on the next
     * edit; null until the first result.
     */
    private ArrayList<RefreshDetail> mRefreshDetails;
    /**
     * Available refresh points from getPointCallBack; stays 0 until then, so any positive cost
     * keeps start disabled.
     */
    private int posPiont;
    /**
     * One request code serves all three periods, because the result carries the whole detail list
     * rather than one period.
     */
    public static final int REQUEST_MODIFY_REFRESH_NUM_CODE = 0x04;
    /**
     * Extra key under which onActivityResult reads the returned ArrayList of RefreshDetail.
     */
    public static final String BUNDLE_KEY_NUM_RESULT = "BUNDLE_KEY_NUM_RESULT";

    @Override
    public void initData(Bundle data) {
        // the presenter registers itself through setPresenter
        new RefreshPosPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_pos;
    }

    @Override
    public void setPresenter(RefreshPosContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public void initView() {
        mTvTitle.setText("智能刷新");
        // Runs with nothing chosen, so the cost shows 0 and start is disabled.
        countPoint();
    }

    @OnClick({R.id.head_title_back, R.id.ll_pos_layout, R.id.ll_begin_layout, R.id.ll_end_layout,
            R.id.ll_morning_layout, R.id.ll_afternoon_layout, R.id.tv_start,
            R.id.ll_evening_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_title_back:
                onBackPressed();
                break;
            case R.id.ll_pos_layout:
                // The first tap fetches the list, and the presenter answers through
                // showPositionListDialog(data), which builds the dialog; later taps reopen the
                // same instance without a fetch.
                if (mPositionListDialog == null) {
                    mPresenter.getCurPosList();
                } else {
                    showPositionListDialog();
                }
                break;
            case R.id.ll_begin_layout:
                showStartTimeDialog();
                break;
            case R.id.ll_end_layout:
                showEndTimeDialog();
                break;
            case R.id.ll_morning_layout:
                // Period 1, 2 or 3 tells the count screen which part of the day to edit, and the
                // full current detail list goes along every time.
                ActivityUtil.startActivityForResult(RefreshPosActivity.this,
                        RefreshPosNumActivity.newBundle(1, mRefreshDetails),
                        REQUEST_MODIFY_REFRESH_NUM_CODE, RefreshPosNumActivity.class);
                break;
            case R.id.ll_afternoon_layout:
                ActivityUtil.startActivityForResult(RefreshPosActivity.this,
                        RefreshPosNumActivity.newBundle(2, mRefreshDetails),
                        REQUEST_MODIFY_REFRESH_NUM_CODE, RefreshPosNumActivity.class);
                break;
            case R.id.ll_evening_layout:
                ActivityUtil.startActivityForResult(RefreshPosActivity.this,
                        RefreshPosNumActivity.newBundle(3, mRefreshDetails),
                        REQUEST_MODIFY_REFRESH_NUM_CODE, RefreshPosNumActivity.class);
                break;
            case R.id.tv_start:
                addPosRefreshPlan();
                break;
        }

    }

    @Override
    public void showPositionListDialog(ArrayList<PosManageItem> data) {
        if (mPositionListDialog == null) {
            mPositionListDialog = PositionListDialog.newInstance(data);
            mPositionListDialog.setListener(new PositionListDialog.OnClickConfirmListener() {
                @Override
                public void onClickConfirm(ArrayList<Integer> data) {
                    // An empty confirm is stored as an empty list, giving 0 positions and
                    // therefore a cost of 0.
                    mSelectPosIds = data;
                    if (data.size() > 0) {
                        mTvPos.setText(String.format("%d个", data.size()));
                        mTvPos.setEnabled(true);
                    } else {
                        mTvPos.setText("请选择");
                        mTvPos.setEnabled(false);
                    }
                    countPoint();
                    mPositionListDialog.dismiss();
                }

                @Override
                public void onClickPostJob() {
                    // The presenter reports back through postCheckSucceed or postCheckFailed.
                    mPresenter.postCheck();
                }
            });
        }
        showPositionListDialog();
    }

    private void showPositionListDialog() {
        mPositionListDialog.show(getSupportFragmentManager(), "position_list_dialog");
    }

    @Override
    public void postCheckFailed(String msg) {
        new SimpleDialog.Builder(getContext())
                .title(msg)
                .withPositiveContent("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void postCheckSucceed() {
        ActivityUtil.startActivity(PosManageActivity.class);
    }

    /**
     * 获取刷新点数回调
     */
    @Override
    public void getPointCallBack(CheckRemainedPointResult result) {
        // Only the balance is stored; countPoint is not rerun here, so the start view reflects a
        // new balance at the next selection change.
        posPiont = result.getPiontPos();
        mTvPoint.setText(String.format("当前可用刷新点数：%d", result.getPiontPos()));
    }

    private void showStartTimeDialog() {
        // The start day can't be earlier than tomorrow; the wheel opens on the chosen day or, if
        // none, on tomorrow.
        SuperWheelDialog dialogFragment = new SuperWheelDialog.Builder()
                .setType(WheelType.TIME_SIMPLE_DAY)
                .setTitleText("时间")
                .setMinCalendarTime(getMinTimeData())
                .setCurrentTime(mBegin == 0 ? getMinTimeData() : mBegin)
                .setOnItemClickListener(new OnItemDataListener<TimeData>() {
                    @Override
                    public void OnItemDataClick(TimeData item) {
                        mBegin = item.getTimeValue();
                        mTvBegin.setText(TimeUtils.millis2String(mBegin, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
                        mTvBegin.setEnabled(true);
                        // A start day later than the chosen end clears the end. mEnd = 0 then
                        // makes the day count 0, so start stays disabled until a new end is
                        // picked.
                        if (mEnd > 0) {
                            if (mEnd < mBegin) {
                                mEnd = 0;
                                mTvEnd.setText("请选择");
                            }
                        }
                        countPoint();
                    }
                })
                .build();
        // Any exception from showing the dialog is printed and the tap has no further effect.
        try {
            if (!dialogFragment.isAdded()) {
                dialogFragment.show(getSupportFragmentManager(), "startTime_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same time of day one day ahead, e.g. 10:30 today gives 10:30 tomorrow.
     */
    private long getMinTimeData() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    /**
     * The end day is bounded below by the start day when one is set, otherwise by the current
     * moment.
     */
    private long getEndMinTimeData() {
        return mBegin == 0 ? System.currentTimeMillis() : mBegin;
    }

    private void showEndTimeDialog() {
        SuperWheelDialog dialogFragment = new SuperWheelDialog.Builder()
                .setType(WheelType.TIME_SIMPLE_DAY)
                .setTitleText("时间")
                .setMinCalendarTime(getEndMinTimeData())
                .setCurrentTime(mEnd == 0 ? getEndMinTimeData() : mEnd)
                .setOnItemClickListener(new OnItemDataListener<TimeData>() {
                    @Override
                    public void OnItemDataClick(TimeData item) {
                        mEnd = item.getTimeValue();
                        mTvEnd.setText(TimeUtils.millis2String(mEnd, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
                        mTvEnd.setEnabled(true);
                        countPoint();
                    }
                })
                .build();
        try {
            if (!dialogFragment.isAdded()) {
                dialogFragment.show(getSupportFragmentManager(), "endTime_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the count screen that carries data updates state; a cancel leaves
        // the details and labels untouched.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                if (requestCode == REQUEST_MODIFY_REFRESH_NUM_CODE) {
                    ArrayList<RefreshDetail> details = (ArrayList<RefreshDetail>) data.getExtras().get(BUNDLE_KEY_NUM_RESULT);
                    if (details != null) {
                        mRefreshDetails = details;
                        // Sums counts by slot code range: below 200 is morning, 200 to 299
                        // afternoon, 300 and up evening. Example: codes 101 with 2, 105 with 1 and
                        // 201 with 3 give morning 3, afternoon 3 and evening 0, and evening then
                        // shows the select prompt and is disabled.
                        int morning = 0, afternoon = 0, eventing = 0;
                        for (RefreshDetail detail : mRefreshDetails) {
                            if (detail.getTimeType() < 200) {
                                morning += detail.getFreshNum();
                            } else if (detail.getTimeType() >= 200 && detail.getTimeType() < 300) {
                                afternoon += detail.getFreshNum();
                            } else if (detail.getTimeType() >= 300) {
                                eventing += detail.getFreshNum();
                            }
                        }
                        if (morning > 0) {
                            mTvMorning.setText(morning + "次");
                            mTvMorning.setEnabled(true);
                        } else {
                            mTvMorning.setText("请选择");
                            mTvMorning.setEnabled(false);
                        }
                        if (afternoon > 0) {
                            mTvAfternoon.setText(afternoon + "次");
                            mTvAfternoon.setEnabled(true);
                        } else {
                            mTvAfternoon.setText("请选择");
                            mTvAfternoon.setEnabled(false);
                        }
                        if (eventing > 0) {
                            mTvEventing.setText(eventing + "次");
                            mTvEventing.setEnabled(true);
                        } else {
                            mTvEventing.setText("请选择");
                            mTvEventing.setEnabled(false);
                        }
                        countPoint();
                    }
                }
            }
        }
    }

    private void countPoint() {
        int posNum = (mSelectPosIds == null ? 0 : mSelectPosIds.size());
        // Inclusive day count, with partial days truncated. Start and end two days apart gives 2 +
        // 1 = 3. With either day not set this is 0.
        long timeNum = (mBegin == 0 || mEnd == 0) ? 0L : (mEnd - mBegin) / 86400000L + 1L;
        // Points per day per position: each detail adds the condition text of the first dictionary
        // entry whose id equals its slot code, parsed as an int, times its refresh count; a detail
        // with no matching entry adds nothing.
        int piontNum = 0;
        if (mRefreshDetails != null) {
            if (mRefreshDetails.size() > 0) {
                for (RefreshDetail detail : mRefreshDetails) {
                    for (SimpleBean dic : Dictionaries.getRefreshPosData()) {
                        if (detail.getTimeType() == dic.getId()) {
                            piontNum += Integer.parseInt(dic.getCondition()) * detail.getFreshNum();
                            break;
                        }
                    }
                }
            }
        }
        // Computed in long because timeNum is long. Example: 2 positions over 3 days with one
        // detail of count 2 whose entry's condition is 5 gives 2 × 3 × 10 = 60, and start is
        // enabled only if the balance is at least 60.
        long num = posNum * timeNum * piontNum;
        if (num > 0 && num <= posPiont) {
            mTvStart.setEnabled(true);
        } else {
            mTvStart.setEnabled(false);
        }
        // The cost goes through HTML so the number itself is coloured.
        mTvPointNum.setText(Html.fromHtml("共消耗<font color=\"#eb6877\">" + num + "</font>点"));
    }

    private void addPosRefreshPlan() {
        // Sends the fields as they stand; countPoint enables the start view only when positions,
        // both days and a positive per-day cost are all present.
        RefreshPosPlanReq req = new RefreshPosPlanReq(mSelectPosIds, mBegin, mEnd, mRefreshDetails);
        mPresenter.addPosRefreshPlan(req);
    }

    @Override
    public void refreshPosSucceed() {
        // Opens batch delivery with the largest selected position id and the value 4; this screen
        // finishes in either case.
        if (mSelectPosIds.size() > 0) {
            ActivityUtil.startActivity(
                    BatchApplyDeliveryActivity.newBundle(Collections.max(mSelectPosIds), 4),
                    BatchApplyDeliveryActivity.class);
        }
        finish();
    }
}
