/*
 * Lets the user view and change notification settings: sound and vibration, two reminder lead
 * times, a do-not-disturb time slot and a seeme flag. The sound switch is kept in local
 * preferences through SPUtils. The other settings live in a NoticeTimerCommand that is null until
 * onNoticeSettingCallBack takes it from the presenter and fills the views through
 * configNoticeLocalSetting. Each later edit changes that command and sends the whole object back
 * through modifyNoticeTimerSetting. Views are found by id in initView, and the clickable rows
 * share one onClick that tells them apart by id.
 */
package com.talvoto.zhitong.me;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.data.result.NoticeTimerCommand;
import com.talvoto.zhitong.me.contract.NoticeTimerContract;
import com.talvoto.zhitong.me.presenter.NoticeTimePresenter;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.SPUtils;
import com.talvoto.zhitong.widget.SwitchTypeButton;
import com.talvoto.zhitong.widget.dialog.NoticeTimerDialog;
import com.talvoto.zhitong.widget.wheel.SuperWheelDialog;
import com.talvoto.zhitong.widget.wheel.data.WheelType;
import com.talvoto.zhitong.widget.wheel.listener.OnItemDataListener;
import com.google.common.collect.Lists;

import java.util.List;

public class NoticeManagerActivity extends com.talvoto.zhitong.common.BaseActivity implements View.OnClickListener, NoticeTimerContract.View {

    private SwitchTypeButton mNoticeAndVibrator;
    private View mTimerViewFour;
    private TextView mTimerFourText;
    private TextView mTimerFourLabel;


    private View mTimerViewFive;
    private TextView mTimeFiveText;
    private TextView mTimeFiveLabel;

    private SwitchTypeButton mNoDisturb;
    private SwitchTypeButton mSeeme;
    private TextView mNoDisturbTime;
    private View mNoDisturbLayout;

    private NoticeTimerContract.Presenter mPresenter;
    /**
     * Null until onNoticeSettingCallBack runs; the time getters and the do-not-disturb listener
     * check for null, and every edit below changes this same object before saving it.
     */
    private NoticeTimerCommand command;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_manager;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The instance is not stored here; mPresenter is set only in setPresenter.
        new NoticeTimePresenter(this);
    }

    @Override
    public void initView() {
        TextView mTitle = (TextView) findViewById(R.id.head_title_content);
        ImageButton mBack = (ImageButton) findViewById(R.id.head_title_back);
        mNoticeAndVibrator = (SwitchTypeButton) findViewById(R.id.notice_manager_notice_vibrator);
        //提前时间调节
        mTimerViewFour = findViewById(R.id.notice_manager_four);
        mTimerFourLabel = (TextView) findViewById(R.id.notice_manager_four_label);
        mTimerFourText = (TextView) findViewById(R.id.notice_manager_four_text);

        mTimerViewFive = findViewById(R.id.notice_manager_five);
        mTimeFiveLabel = (TextView) findViewById(R.id.notice_manager_five_label);
        mTimeFiveText = (TextView) findViewById(R.id.notice_manager_five_text);

        //免打扰功能
        mNoDisturb = (SwitchTypeButton) findViewById(R.id.notice_manager_no_disturb);
        mNoDisturbLayout = findViewById(R.id.notice_manager_no_disturb_layout);
        mNoDisturbTime = (TextView) findViewById(R.id.notice_manager_no_disturb_time);

        mSeeme = (SwitchTypeButton) findViewById(R.id.notice_manager_seeme);
        View mMessageCustom = findViewById(R.id.notice_manager_custom_layout);
        // The two lead-time rows, the time-slot row, the custom message row and the back button
        // all share onClick, which tells them apart by id.
        this.mTimerViewFour.setOnClickListener(this);
        this.mTimerViewFive.setOnClickListener(this);
        this.mNoDisturbLayout.setOnClickListener(this);
        mMessageCustom.setOnClickListener(this);
        mTitle.setText("新消息提醒");
        mBack.setOnClickListener(this);
        mNoticeAndVibrator.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Written to local preferences at once; this setting is not part of command and
                // never goes to the presenter.
                SPUtils.getInstance().setIsOpenSoundAndVibrator(isChecked);
            }
        });
        mNoDisturb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Turning the switch off hides the time row and clears and saves the flag in command.
                isShowNoDisturbLayout(isChecked);
                // Skipped while command is null, so a toggle before the settings arrive only
                // changes the row's visibility.
                if (!isChecked && command != null) {
                    command.setNoDisturbFlag(0);
                    mPresenter.modifyNoticeTimerSetting(command); //保存设置
                }
            }
        });
        mSeeme.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Maps the switch to 1 or 0 and saves the whole command at once.
                command.setComSeemeFlag(isChecked ? 1 : 0);
                mPresenter.modifyNoticeTimerSetting(command); //保存设置
            }
        });
    }

    /**
     * 是否显示免打扰时间设置控件
     */
    private void isShowNoDisturbLayout(boolean isShow) {
        // GONE rather than INVISIBLE, so the hidden row takes no space.
        if (isShow)
            mNoDisturbLayout.setVisibility(View.VISIBLE);
        else {
            mNoDisturbLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示本地消息设置
     */
    private void configNoticeLocalSetting() {
        // The sound switch comes from local preferences; every other value below is read from
        // command, so command has to be set before this runs.
        mNoticeAndVibrator.setCheckedNoEvent(SPUtils.getInstance().isOpenSoundAndVibrator());
        // Both rows use label type 1, so index 0 shows 提前一小时, 1 shows 提前30分钟 and any other value
        // shows 无需提醒.
        mTimerFourText.setText(getTimerLabel(1, command.getInterviewPos()));
        mTimeFiveText.setText(getTimerLabel(1, command.getIrcOnlineBegin()));
        // Only a flag of exactly 1 counts as on; any other value hides the time row and unchecks
        // the switch.
        isShowNoDisturbLayout(command.getNoDisturbFlag() == 1);
        mNoDisturb.setCheckedNoEvent(command.getNoDisturbFlag() == 1);
        mSeeme.setChecked(command.getComSeemeFlag() == 1);
        // The time text is filled only when the flag is on; otherwise it keeps whatever it showed
        // before.
        if (command.getNoDisturbFlag() == 1) {
            String begin = getNoDisturbBeginTime();
            String end = getNoDisturbEndTime();
            mNoDisturbTime.setText(begin + "-" + end);
        }

    }

    /**
     * 免打扰开始时间
     */
    private String getNoDisturbBeginTime() {
        if (command == null) {
            return "";
        } else {
            // Keeps the first five characters, so a stored 22:00:00 shows as 22:00; a non-null
            // value shorter than five characters makes substring throw.
            return command.getNoDisturbBeginTime() != null ? command.getNoDisturbBeginTime().substring(0, 5) : "";
        }
    }

    /**
     * 免打扰结束时间
     */
    private String getNoDisturbEndTime() {
        if (command == null) {
            return "";
        } else {
            return command.getNoDisturbEndTime() != null ? command.getNoDisturbEndTime().substring(0, 5) : "";
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_title_back: {
                onBackPressed();
                break;
            }
            case R.id.notice_manager_four: {
                // The current index preselects a row in the dialog; the picked position and label
                // replace it, and the whole command is saved.
                int selectedPos = command.getInterviewPos();
                String label = getPickTimerLabel(mTimerFourLabel);
                showPickTimerDialog(label, 1, selectedPos, new NoticeTimerDialog.NoticeTimerClickListener() {
                    @Override
                    public void onNoticeClick(int position, String label) {
                        command.setInterviewPos(position);
                        mTimerFourText.setText(label);
                        mPresenter.modifyNoticeTimerSetting(command); //保存设置
                    }
                });
                break;
            }
            case R.id.notice_manager_five: {
                String label = getPickTimerLabel(mTimeFiveLabel);

                // Same flow as the row above, using the ircOnlineBegin index and its own label.
                showPickTimerDialog(label, 1, command.getIrcOnlineBegin(), new NoticeTimerDialog.NoticeTimerClickListener() {
                    @Override
                    public void onNoticeClick(int position, String label) {
                        command.setIrcOnlineBegin(position);
                        mTimeFiveText.setText(label);
                        mPresenter.modifyNoticeTimerSetting(command); //保存设置
                    }
                });
                break;
            }
            case R.id.notice_manager_custom_layout: { //自定义消息
                ActivityUtil.startActivity(CustomNoticeMessageActivity.class);
                break;
            }
            case R.id.notice_manager_no_disturb_layout: {
                showTimeSlotPickDialog();
                break;
            }
            default:
                break;
        }
    }

    /**
     * 获取选择提醒的标签
     *
     * @param labelTv 项的TextView
     * @return 标签
     */
    public String getPickTimerLabel(TextView labelTv) {
        // The returned label is given to the dialog and also serves as its fragment tag.
        return labelTv.getText().toString();
    }

    /**
     * 显示提醒设置选择对话框
     *
     * @param label    提醒标签
     * @param type     提醒类型
     * @param position 选中的position
     * @param listener 监听器
     */
    private void showPickTimerDialog(String label, int type, int position, NoticeTimerDialog.NoticeTimerClickListener listener) {
        // Every call in this class passes type 1; the listener gets the picked position and its
        // label.
        NoticeTimerDialog instance = NoticeTimerDialog.newInstance(label, type, position);
        instance.setOnNoticeTimerClickListener(listener);
        // Uses the platform fragment manager, while the time-slot dialog below uses the support
        // one.
        instance.show(getFragmentManager(), label);
    }

    @Override
    public void setPresenter(NoticeTimerContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public void onNoticeSettingCallBack() {
        // The returned object becomes the command that every later edit changes and saves.
        command = mPresenter.getNoticeTimerCommand();
        configNoticeLocalSetting();
    }

    /**
     * 选择时间段
     */
    private void showTimeSlotPickDialog() {
        // The picker starts from the current begin and end trimmed to HH:mm, or from two empty
        // strings while command is null.
        SuperWheelDialog superWheelDialog = new SuperWheelDialog.Builder()
                .setType(WheelType.TIME_SLOT)
                .setTitleText("请选择时间段")
                .setTimeSlotData(Lists.newArrayList(getNoDisturbBeginTime(), getNoDisturbEndTime()))
                .setOnItemClickListener(new OnItemDataListener<List<String>>() {
                    @Override
                    public void OnItemDataClick(List<String> data) {
                        // A begin and an end are both needed; a null or shorter list leaves the
                        // settings untouched.
                        if (data != null && data.size() > 1) {
                            // Seconds are appended to match the stored form, so picking 22:00
                            // stores 22:00:00 and the getters trim it back for display.
                            command.setNoDisturbBeginTime(data.get(0) + ":00");
                            command.setNoDisturbEndTime(data.get(1) + ":00");
                            // Picking a slot sets the flag to 1, since turning the switch on
                            // saves nothing.
                            command.setNoDisturbFlag(1);
                            String begin = getNoDisturbBeginTime();
                            String end = getNoDisturbEndTime();
                            mNoDisturbTime.setText(begin + "-" + end);
                            mPresenter.modifyNoticeTimerSetting(command);
                        }

                    }
                })
                .build();
        // Any exception from showing is caught and printed, so it does not reach the click
        // handler.
        try {
            if (!superWheelDialog.isAdded())
                superWheelDialog.show(getSupportFragmentManager(), "timeSlot_dialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据提醒类型和索引获取标签
     *
     * @param type  类型,0 与非0 使用不同的标签
     * @param index 索引
     * @return 标签
     */
    private String getTimerLabel(int type, int index) {
        // Type 0 would give 即时提醒 or 每日提醒, but every call in this class passes 1; for example
        // getTimerLabel(1, 2) returns 无需提醒, as does a negative index.
        if (type == 0) {
            return index == 0 ? "即时提醒" : (index == 1 ? "每日提醒" : "无需提醒");
        } else {
            return index == 0 ? "提前一小时" : (index == 1 ? "提前30分钟" : "无需提醒");
        }
    }

}
