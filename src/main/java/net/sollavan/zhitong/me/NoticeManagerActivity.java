/*
 * Manages notification settings: two reminder-time rows, a WeChat notice toggle, and a link to
 * custom push settings. initData creates a NoticeTimePresenter, and setPresenter stores and starts
 * it. Each onResume asks the presenter to load the settings, and onNoticeSettingCallBack copies
 * the result into the local command and redraws the rows. Each edit changes that cached command
 * and sends the whole object to modifyNoticeTimerSetting. Taps on the three setting rows do
 * nothing until the first callback has filled the cache.
 */
package net.sollavan.zhitong.me;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.NoticeTimerCommand;
import net.sollavan.zhitong.me.contract.NoticeTimerContract;
import net.sollavan.zhitong.me.presenter.NoticeTimePresenter;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.util.wechat.WechatFactory;
import net.sollavan.zhitong.widget.dialog.NoticeTimerDialog;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

public class NoticeManagerActivity extends BaseActivity implements View.OnClickListener, NoticeTimerContract.View {

    @BindView(R.id.tv_wechatNotice_noticeManagerActivity)
    TextView tvWechatNotice;
    /**
     * These views are found in initView with findViewById rather than bound. The two label views
     * also supply the picker dialog titles.
     */
    private TextView mTimerFourText, mTimerFourLabel, mTimeFiveText, mTimeFiveLabel;
    private View mTimerViewFour, mTimerViewFive, mWeChatView;
    private NoticeTimerContract.Presenter mPresenter;
    //缓存本地的定时器配置
    private NoticeTimerCommand command;

    @Override
    protected void onResume() {
        super.onResume();
        // The guard covers a resume before setPresenter. Each resume fetches the settings again,
        // and the callback then replaces command.
        if (mPresenter != null){
            mPresenter.loadNoticeTimerSetting();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_manager;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        new NoticeTimePresenter(this);
    }

    @Override
    public void initView() {
        TextView titleContent = (TextView) findViewById(R.id.head_title_content);
        ImageButton back = (ImageButton) findViewById(R.id.head_title_back);
        mTimerViewFour = findViewById(R.id.notice_manager_four);
        mTimerFourLabel = (TextView) findViewById(R.id.notice_manager_four_label);
        mTimerFourText = (TextView) findViewById(R.id.notice_manager_four_text);
        mTimerViewFive = findViewById(R.id.notice_manager_five);
        mTimeFiveLabel = (TextView) findViewById(R.id.notice_manager_five_label);
        mTimeFiveText = (TextView) findViewById(R.id.notice_manager_five_text);
        mWeChatView = findViewById(R.id.notice_manager_wechat_layout);

        View custom = findViewById(R.id.notice_manager_custom_layout);
        mTimerViewFour.setOnClickListener(this);
        mTimerViewFive.setOnClickListener(this);
        mWeChatView.setOnClickListener(this);
        custom.setOnClickListener(this);
        titleContent.setText("新消息提醒");
        back.setOnClickListener(this);
    }


    /**
     * Requires command to be non-null. Its callers run only after command has been set.
     */
    private void configNoticeLocalSetting(){
        // Both rows use source 1. For example, an interviewPos of 1 gives "提前30分钟", and any value
        // other than 0 or 1 gives "无需提醒".
        mTimerFourText.setText(getTimerLabel(1, command.getInterviewPos()));
        mTimeFiveText.setText(getTimerLabel(1, command.getIrcOnlineBegin()));
        // A flag of 0 shows "推荐开启" in blue on the rounded background. Any other value shows "关闭通知"
        // in grey on white.
        tvWechatNotice.setText(command.getWechatNoticeFlag() == 0 ? "推荐开启" : "关闭通知");
        tvWechatNotice.setTextColor(getResources().getColor(
                command.getWechatNoticeFlag() == 0 ? R.color.color_0052ff :R.color.color_63666D));
        tvWechatNotice.setBackground(getResources().getDrawable(
                command.getWechatNoticeFlag() == 0 ? R.drawable.shape_bg_round_blue : R.color.white));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.head_title_back:
                onBackPressed();
                break;
            case R.id.notice_manager_custom_layout:
                ActivityUtil.startActivity(MsgPushSettingActivity.class);
                break;
            case R.id.notice_manager_four:
                // Ignored until the settings have loaded.
                if (command == null) break;
                // Opens a picker titled with the row's label, using type 1 and preselecting the
                // current position. The chosen position is stored, the row shows the dialog's
                // label, and the whole command is sent.
                showPickTimerDialog(getPickTimerLabel(mTimerFourLabel), 1,
                        command.getInterviewPos(), new NoticeTimerDialog.NoticeTimerClickListener() {

                    @Override
                    public void onNoticeClick(int position, String label) {
                        // Records the picked position under the key "type".
                        LogUtil.takeBehaviorLog("per:app:NoticeManager:remind", "type",
                                String.valueOf(position));
                        command.setInterviewPos(position);
                        mTimerFourText.setText(label);
                        mPresenter.modifyNoticeTimerSetting(command);
                    }
                });
                break;
            case R.id.notice_manager_five:
                if (command == null) break;
               // Same flow for the IRC online-begin value, without a behavior log.
               showPickTimerDialog(getPickTimerLabel(mTimeFiveLabel), 1, command.getIrcOnlineBegin(),
                       new NoticeTimerDialog.NoticeTimerClickListener() {
                           @Override
                           public void onNoticeClick(int position, String label) {
                               command.setIrcOnlineBegin(position);
                               mTimeFiveText.setText(label);
                               mPresenter.modifyNoticeTimerSetting(command);
                           }

                       });
                break;
            case R.id.notice_manager_wechat_layout:
                if (command == null) break;
                //关注公众号
                LogUtil.takeBehaviorLog("per:app:NoticeManager:wechat", String.valueOf(command.getWechatNoticeFlag()));
                // A flag of 0 opens the mini program with the stored token. The flag is not
                // changed here, so the row updates only after a later load, such as on the next
                // onResume. Any other flag asks for confirmation before switching off.
                if (command.getWechatNoticeFlag() == 0){
                    if(!BaseApplication.getInstance().getWx_api().isWXAppInstalled()) {
                        ToastUtil.showShort("您手机未安装微信");
                        // Returns early after the toast, so no mini program is opened.
                        return;
                    }
                    new WechatFactory(this).openMiniProgram("views/alonePage/attention/attention?token=" + SPUtils.getInstance().getString("SP_KEY_TOKEN_PER"));
                }else {
                    new SimpleDialog.Builder(this)
                            .title("确定关闭微信通知")
                            .content("关闭后，您将不能继续在微信公众号中接收消息提醒，可能会错过重要机会。")
                            .contentGravity(Gravity.CENTER)
                            .withPositiveContent("确认关闭", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Sets the flag to 0 locally, sends it, and redraws at once
                                    // without waiting for a presenter callback.
                                    command.setWechatNoticeFlag(0);
                                    mPresenter.modifyNoticeTimerSetting(command);
                                    configNoticeLocalSetting();
                                    dialog.dismiss();
                                }
                            })
                            .withNegativeContent("点错了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show().setCancelable(false);

                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取定时器界面的TextView的Label
     */
    public String getPickTimerLabel(TextView textView){
        // Returns the label view's current text, which is used as the dialog title and fragment
        // tag.
        return textView.getText().toString();
    }

    /**
     * 选择定时器
     * @param label 对话框标题
     * @param type:  0 表示消息通知的提醒类型，  1 为提前提醒的时间类型
     * @param selectedItem: 当前的选择项
     */
    private void showPickTimerDialog(String label, int type, int selectedItem, NoticeTimerDialog.NoticeTimerClickListener clickListener) {
        NoticeTimerDialog dialog = NoticeTimerDialog.newInstance(label, type, selectedItem);
        dialog.setOnNoticeTimerClickListener(clickListener);
        // Uses the platform fragment manager, with the label as the tag.
        dialog.show(getFragmentManager(), label);
    }

    @Override
    public void setPresenter(NoticeTimerContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public void onNoticeSettingCallBack() {
        // Replaces the cached command with the presenter's copy, discarding the previous object.
        command = mPresenter.getNoticeTimerCommand();
        configNoticeLocalSetting();
    }

    /**
     * Source 0 gives notice-type labels and any other source gives advance-time labels. Any
     * position other than 0 or 1 gives "无需提醒". For example, getTimerLabel(1, 0) returns "提前一小时".
     */
    private String getTimerLabel(int source, int position){
        if (source == 0){
            return position == 0 ? "即时提醒" :
                    position == 1 ? "每日提醒" :"无需提醒";
        }else{return position == 0 ? "提前一小时" :
                position == 1 ? "提前30分钟" :"无需提醒";}
    }
}
