/*
 * A popup that offers WeChat and QQ as share targets and reports which one was tapped. Each report
 * goes through OnResumeOutListener as one of the WECHAT or QQ constants. createView stretches the
 * root to fill its parent and wires both rows. The QQ row also creates a QQFactory whose share
 * callbacks all do nothing before it reports.
 */
package com.talvoto.zhitong.me;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.util.qq.QQFactory;
import com.talvoto.zhitong.widget.PopBaseWindow;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class SharePop extends PopBaseWindow {
    private View customView;
    /**
     * This listener is optional. While it is null, a tap on either row reports nothing.
     */
    private OnResumeOutListener listener;

    public static final String WECHAT = "wechat";
    public static final String QQ = "qq";

    public SharePop(Activity activity, int popWidth) {
        super(activity, popWidth);
    }

    public void setOnResumeOutListener(OnResumeOutListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createView(ViewGroup root) {
        // The root's existing layout params are changed to MATCH_PARENT in both directions, so the
        // popup fills its parent.
        ViewGroup.LayoutParams lp = root.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // The view is inflated with no parent, so the layout attributes on the XML root are not
        // applied. Sizing comes from the root changed above.
        customView = LayoutInflater.from(mActivity)
                .inflate(R.layout.layout_resume_out_pop, null);

        LinearLayout mLlWechatLayout = (LinearLayout) customView.findViewById(R.id.ll_wechat_layout);
        LinearLayout mLlQqLayout = (LinearLayout) customView.findViewById(R.id.ll_qq_layout);

        mLlWechatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onResumeOut(WECHAT);
                }
            }
        });
        mLlQqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new QQFactory is made on every tap, with empty callbacks. No success, error,
                // cancel or warning result reaches this popup.
                QQFactory qqFactory = new QQFactory(mActivity);
                qqFactory.setShareListener(new IUiListener() {
                    @Override
                    public void onComplete(Object o) {

                    }

                    @Override
                    public void onError(UiError uiError) {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onWarning(int i) {

                    }
                });
                if (listener != null) {
                    listener.onResumeOut(QQ);
                }
            }
        });
        return customView;
    }


    /**
     * onResumeOut receives WECHAT or QQ, depending on the row tapped.
     */
    public interface OnResumeOutListener {
        void onResumeOut(String string);
    }
}
