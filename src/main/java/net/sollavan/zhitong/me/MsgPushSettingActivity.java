/*
 * Screen with three switches for push-notification settings, kept in step with a
 * NoticeTimerCommand loaded from the server. initData starts the load; its callback stores the
 * result and sets each switch with its listener detached. Toggling a switch then writes one flag
 * as 1 or 0 into the stored command and sends the whole object back. Toggles made before the load
 * returns are ignored, because the command is still null.
 */
package net.sollavan.zhitong.me;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.NoticeTimerCommand;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;

public class MsgPushSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Null until loadNoticeTimerSetting succeeds; onCheckedChanged mutates it in place and
     * modifyNoticeTimerSetting sends it.
     */
    private NoticeTimerCommand mNoticeTimerCommand;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUINoActionBar(false);
    }

    @BindView(R.id.switch_receiveChatMsg_msgPushSettingActivity)
    Switch switchReceiveChatMsg;
    @BindView(R.id.switch_whoSeenMe_msgPushSettingActivity)
    Switch switchWhoSeenMe;
    @BindView(R.id.switch_recommendPos_msgPushSettingActivity)
    Switch switchRecommendPos;

    @Override
    public void initData(Bundle savedInstanceState) {
        loadNoticeTimerSetting();

    }

    @Override
    public void initView() {
        // All three switches share one listener; onCheckedChanged tells them apart by view id.
        switchReceiveChatMsg.setOnCheckedChangeListener(this::onCheckedChanged);
        switchWhoSeenMe.setOnCheckedChangeListener(this::onCheckedChanged);
        switchRecommendPos.setOnCheckedChangeListener(this::onCheckedChanged);
    }

    @OnClick({R.id.iv_back_msgPushSettingActivity})
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_back_msgPushSettingActivity) {
            finish();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Without a loaded command there is nothing to update or send, so early toggles are
        // dropped.
        if (mNoticeTimerCommand == null) {
            return;
        }
        // Example: turning on the who-seen-me switch sets ComSeemeFlag to 1 and leaves the other
        // two flags at their loaded values.
        switch (buttonView.getId()) {
            case R.id.switch_receiveChatMsg_msgPushSettingActivity:
                mNoticeTimerCommand.setRecommendComChatFlag(isChecked ? 1 : 0);
                break;
            case R.id.switch_whoSeenMe_msgPushSettingActivity:
                mNoticeTimerCommand.setComSeemeFlag(isChecked ? 1 : 0);
                break;
            case R.id.switch_recommendPos_msgPushSettingActivity:
                mNoticeTimerCommand.setRecommendYourLikePosMsgFlag(isChecked ? 1 : 0);
                break;
        }
        // The full command is posted on every toggle, including when the id matched no case.
        modifyNoticeTimerSetting();

    }

    public void loadNoticeTimerSetting() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getNoticeMsgSetting(new SimpleCallBack<>(this, new ProcessCallBack<NoticeTimerCommand>() {
            @Override
            public void onProcessResult(NoticeTimerCommand result) {
                mNoticeTimerCommand = result;
                // The listener is detached while setChecked runs; otherwise the programmatic
                // change would fire onCheckedChanged and post the just-loaded value back. A flag
                // of 1 means checked, and any other value leaves the switch unchecked.
                switchReceiveChatMsg.setOnCheckedChangeListener(null);
                switchReceiveChatMsg.setChecked(result.getRecommendComChatFlag() == 1);
                switchReceiveChatMsg.setOnCheckedChangeListener(MsgPushSettingActivity.this::onCheckedChanged);

                switchWhoSeenMe.setOnCheckedChangeListener(null);
                switchWhoSeenMe.setChecked(result.getComSeemeFlag() == 1);
                switchWhoSeenMe.setOnCheckedChangeListener(MsgPushSettingActivity.this::onCheckedChanged);

                switchRecommendPos.setOnCheckedChangeListener(null);
                switchRecommendPos.setChecked(result.getRecommendYourLikePosMsgFlag() == 1);
                switchRecommendPos.setOnCheckedChangeListener(MsgPushSettingActivity.this::onCheckedChanged);
            }
        }, true));

    }

    public void modifyNoticeTimerSetting() {
        // The response is not used, so the local command keeps the flags as switched whatever the
        // server returns.
        if (mNoticeTimerCommand != null) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).modifyNoticeMsgSetting(mNoticeTimerCommand, new SimpleCallBack<>(this, new ProcessCallBack<NoticeTimerCommand>() {
                @Override
                public void onProcessResult(NoticeTimerCommand result) {

                }
            }, true));
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_push_setting;
    }

    @Override
    protected boolean isFitSystemWindow() {
        return false;
    }
}
