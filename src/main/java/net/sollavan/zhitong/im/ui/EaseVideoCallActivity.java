package net.sollavan.zhitong.im.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;

/**
 * The video interview call screen. No call engine is here (the IM stand-in makes no calls), so the
 * screen names the other side, waits, and on hang-up hands the chat a line that the call ended
 * without being answered; the chat sends it as a video-call row.
 */
public class EaseVideoCallActivity extends BaseActivity {
    private static final String BUNDLE_KEY_USER_ID = "BUNDLE_KEY_USER_ID";
    private static final String BUNDLE_KEY_RECEIVER = "BUNDLE_KEY_RECEIVER";
    private static final String BUNDLE_KEY_USER_NAME = "BUNDLE_KEY_USER_NAME";
    private static final String BUNDLE_KEY_IS_COMING_CALL = "BUNDLE_KEY_IS_COMING_CALL";

    /**
     * @param receiver      one's own name as the other side sees it
     * @param isComingCall  true when the other side calls
     */
    public static Bundle newBundle(String chatUserId, String receiver, String chatUserName, boolean isComingCall) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_USER_ID, chatUserId);
        bundle.putString(BUNDLE_KEY_RECEIVER, receiver);
        bundle.putString(BUNDLE_KEY_USER_NAME, chatUserName);
        bundle.putBoolean(BUNDLE_KEY_IS_COMING_CALL, isComingCall);
        return bundle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ease_activity_video_call;
    }

    @Override
    public void initView() {
        TextView nameView = findViewById(R.id.tv_name_videoCall);
        nameView.setText(getIntent().getStringExtra(BUNDLE_KEY_USER_NAME));
        findViewById(R.id.tv_hangUp_videoCall).setOnClickListener(this);
    }

    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_hangUp_videoCall) {
            Intent data = new Intent();
            data.putExtra(EaseChatFragment.BUNDLE_KEY_VIDEO_CALL_BACK_MSG,
                    getIntent().getBooleanExtra(BUNDLE_KEY_IS_COMING_CALL, false) ? "已拒绝视频面试" : "视频面试已取消");
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
