/*
 * Shows the user's job intentions in a list alongside their job status and check-in date, and lets
 * the user change each of them. The activity is the view half of a presenter pair: initData
 * constructs IntentionManagePresenter with this, and mPresenter is set only through setPresenter.
 * onResume asks the presenter to reload intentions, and methods such as updateResumeIntent,
 * updateJobStatus and updateCheckindate then redraw the screen from the presenter's data. Edits
 * made in the job-status picker and the check-in wheel are sent back through presenter calls, so
 * every path here needs mPresenter to be set before the screen resumes.
 */
package net.sollavan.zhitong.position;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.result.ResumeIntentItem;
import net.sollavan.zhitong.position.Presenter.IntentionManagePresenter;
import net.sollavan.zhitong.position.adapter.IntentionManageAdapter;
import net.sollavan.zhitong.position.contract.IntentionManageContract;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;
import net.sollavan.zhitong.widget.wheel.SuperWheelDialog;
import net.sollavan.zhitong.widget.wheel.data.WheelType;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.listener.OnItemDataListener;

public class IntentionManageActivity extends BaseActivity implements IntentionManageContract.View {

    @BindView(R.id.job_status)
    TextView mTextViewJobStatus;

    @BindView(R.id.rv_intention)
    RecyclerView mRecyclerView;

    @BindView(R.id.intent_num)
    TextView mIntentNum;

    @BindView(R.id.checkindate_status)
    TextView mCheckInDate;

    @BindView(R.id.ll_add_intention)
    View mAddIntention;

    /**
     * Holds the job-status picker layout, inflated on the first showModifyJobStatus call and
     * reused by later dialogs. showPickArrow reads it, so it must be inflated before that method
     * runs.
     */
    private ViewGroup modifyJobStatusView;
    /**
     * Holds the status picked in the dialog but not yet sent. It stays -1 until the picker opens
     * or updateJobStatus runs, and the picker rows write codes 0, 3 and 4.
     */
    private int tempJobStatus = -1;
    /**
     * Holds the id of the selected check-in item, compared against ItemData.getId(). It is 0 until
     * a pick is made or the presenter supplies an id.
     */
    private int checkindate;

    private IntentionManageAdapter mIntentionManageAdapter;
    private IntentionManageContract.Presenter mPresenter;

    /**
     * Returns an empty Bundle, because this screen reads no launch arguments.
     */
    public static Bundle newBundle() {
        return new Bundle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_intention_manage;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The new presenter is not stored here; mPresenter is assigned only when setPresenter is
        // called with it.
        new IntentionManagePresenter(this);
    }

    @Override
    public void initView() {
        TextView tv = findViewById(R.id.title);
        tv.getPaint().setFakeBoldText(true);
        TextView tv2 = findViewById(R.id.title2);
        tv2.getPaint().setFakeBoldText(true);
        TextView tv3 = findViewById(R.id.tv_checkindate);
        tv3.getPaint().setFakeBoldText(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        // Adds a bottom gap of dp_4 under every row, including the last one.
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = (int) getResources().getDimension(R.dimen.dp_4);
            }
        };
        mRecyclerView.addItemDecoration(itemDecoration);
        mIntentionManageAdapter = new IntentionManageAdapter();
        mIntentionManageAdapter.bindToRecyclerView(mRecyclerView);
        mIntentionManageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the details screen for the tapped item and passes the current list size
                // along with it, for example 2 when two intentions are listed.
                ResumeIntentItem item = (ResumeIntentItem) adapter.getItem(position);
                ActivityUtil.startActivity(IntentionDetailsActivity.newBundle(item, adapter.getData().size()), IntentionDetailsActivity.class);
            }
        });
        // Shows 0/3 and the add row until the presenter's data arrives.
        setIntentNum(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads intentions every time the screen returns to the foreground, so changes made on
        // the details screen appear here.
        mPresenter.getResumeIntentV2();
    }

    @Override
    public void setPresenter(IntentionManageContract.Presenter presenter) {
        mPresenter = presenter;
        // bindPresenter is called right after mPresenter is stored, so it runs before any other
        // presenter call made from this activity.
        mPresenter.bindPresenter();
    }

    private void setIntentNum(int num) {
        // Renders the count in blue followed by /3, so num 2 shows as 2/3. At 3 or more the
        // add-intention row is hidden, which leaves no way to add from this screen.
        mIntentNum.setText(Html.fromHtml("<font color=\"#0052FF\">" + num + "</font>/3"));
        mAddIntention.setVisibility(num >= 3 ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.modify_job_status, R.id.iv_bock, R.id.ll_checkindate, R.id.ll_add_intention})
    public void onViewClicked(View view) {
        // Each id handled here must also be listed in the @OnClick annotation to receive clicks;
        // any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.modify_job_status:
                showModifyJobStatus();
                break;
            case R.id.iv_bock:
                onBackPressed();
                break;
            case R.id.ll_checkindate:
                mPresenter.showOtherDialog(true);
                break;
            case R.id.ll_add_intention:
                // Logs the action, then opens the details screen without the item bundle that a
                // list tap passes.
                LogUtil.takeBehaviorLog("per:app:intent:add");
                ActivityUtil.startActivity(IntentionDetailsActivity.class);
                break;
        }
    }

    private void showModifyJobStatus() {
        SimpleDialog.Builder builder = new SimpleDialog.Builder(this);
        // Starts from the presenter's current status, so Cancel sends nothing and only OK sends
        // tempJobStatus.
        tempJobStatus = mPresenter.getJobStatus();
        // Row listeners are attached once, at inflation. They only write tempJobStatus, which the
        // dialog's OK button reads later.
        if (modifyJobStatusView == null) {
            modifyJobStatusView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.layout_pick_work_status, null);
            LinearLayout pickStatusLooking = modifyJobStatusView.findViewById(R.id.pick_work_status_looking);
            LinearLayout pickStatusConsidering = modifyJobStatusView.findViewById(R.id.pick_work_status_considering);
            LinearLayout pickStatusWaiting = modifyJobStatusView.findViewById(R.id.pick_work_status_waiting);
            pickStatusLooking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row index and status code differ: row 0 means code 0, row 1 means code 3,
                    // and row 2 means code 4.
                    tempJobStatus = 0;
                    showPickArrow(0);
                }
            });

            pickStatusConsidering.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tempJobStatus = 3;
                    showPickArrow(1);
                }
            });
            pickStatusWaiting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tempJobStatus = 4;
                    showPickArrow(2);
                }
            });
        }
        // Maps the status code back to a row: 0 goes to row 0, 3 goes to row 1, and any other
        // code, including -1, goes to row 2.
        showPickArrow(tempJobStatus == 0 ? 0 : tempJobStatus == 3 ? 1 : 2);
        builder.customView(modifyJobStatusView).title("求职状态").withNegativeContent("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).withPositiveContent("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Dismisses the dialog first, then hands the choice to the presenter. The screen
                // text changes only when updateJobStatus is called.
                mPresenter.modifyJobStatus(tempJobStatus);
            }
        }).show();
    }

    @Override
    public void updateJobStatus(int status, boolean isModified) {
        // Status codes other than 0, 3 and 4 leave the text as it was. isModified is not read.
        tempJobStatus = status;
        switch (status) {
            case 0:
                mTextViewJobStatus.setText("目前正在找工作");
                break;
            case 3:
                mTextViewJobStatus.setText("在职，有好的机会再考虑");
                break;
            case 4:
                mTextViewJobStatus.setText("我暂时不想找工作");
                break;
        }
    }

    /**
     * Shows child 1 of the row at index and hides child 1 of every other row, so index 1 shows row
     * 1's icon and hides those of rows 0 and 2. A row with fewer than two children is skipped, and
     * every direct child must be a ViewGroup because of the cast.
     */
    private void showPickArrow(int index) {
        for (int viewIndex = 0; viewIndex < modifyJobStatusView.getChildCount(); viewIndex++) {
            ViewGroup rootView = (ViewGroup) modifyJobStatusView.getChildAt(viewIndex);
            if (rootView.getChildCount() > 0) {
                View iconView = rootView.getChildAt(1);
                if (iconView != null) {
                    if (index == viewIndex) {
                        iconView.setVisibility(View.VISIBLE);
                    } else {
                        iconView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void updateResumeIntent() {
        // The count and the list come from the same presenter list, so three items hide the add
        // row.
        setIntentNum(mPresenter.getResumeIntentItems().size());
        mIntentionManageAdapter.setNewData(mPresenter.getResumeIntentItems());
    }

    /**
     * 选择到岗时间
     */
    @Override
    public void showWorkTimeDialog() {
        // SetItemPickId preselects the current checkindate in the wheel, and the list comes from
        // the presenter on every call.
        SuperWheelDialog superWheelDialog = new SuperWheelDialog.Builder()
                .setTitleText("到岗时间")
                .setType(WheelType.OTHER_WORD)
                .SetItemPickId(checkindate)
                .setItemListData(mPresenter.getWorkTimeListData())
                .setOnItemClickListener(new OnItemDataListener<ItemData>() {
                    @Override
                    public void OnItemDataClick(ItemData itemData) {
                        // A pick stores the id, shows the item's name, sends the id to the
                        // presenter and logs it as a string.
                        checkindate = itemData.getId();
                        mCheckInDate.setText(itemData.getName());
                        mPresenter.upDateCheckInDate(checkindate);
                        LogUtil.takeBehaviorLog("per:app:account:ArrivalTime","time",String.valueOf(checkindate));
                    }
                }).build();
        // isAdded prevents showing this dialog instance twice. Any exception thrown by show is
        // printed, and the dialog simply does not appear.
        try {
            if (!superWheelDialog.isAdded()) {
                superWheelDialog.show(getSupportFragmentManager(), "salary_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateCheckindate() {
        // Looks up the display name for the presenter's id. If no item matches, the text keeps its
        // previous value.
        checkindate = mPresenter.getCheckindate();
        for (ItemData itemData : mPresenter.getWorkTimeListData()) {
            if(checkindate == itemData.getId()){
                mCheckInDate.setText(itemData.getName());
                break;
            }
        }
    }
}
