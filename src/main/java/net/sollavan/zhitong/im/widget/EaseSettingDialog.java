/*
 * Shows a bottom-anchored action sheet for one chat partner, with rows to pin the conversation,
 * blacklist the user, view the company, report, and cancel. A newInstance overload packs the
 * partner id, the company id, an optional blacklist state and an optional conversation item into
 * the arguments. onCreate unpacks them into fields, and onCreateDialog reads those fields to
 * choose the layout, hide rows and set each row's selected state. Taps go through onClick, which
 * forwards the chosen action to the SettingCallBack set by the host and then closes the sheet
 * after a short delay. The host must set the callback before the user taps, or taps will only
 * close the sheet.
 */
package net.sollavan.zhitong.im.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.im.data.SyncConversationItem;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SPUtils;

public class EaseSettingDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Argument keys: newInstance writes with these same constants and onCreate reads with them, so
     * each write and read must stay paired.
     */
    private static final String BUNDLE_KEY_CHAT_USER_ID = "BUNDLE_KEY_CHAT_USER_ID";
    private static final String BUNDLE_KEY_COMPANY_ID = "BUNDLE_KEY_COMPANY_ID";
    private static final String BUNDLE_KEY_IS_BLACK = "BUNDLE_KEY_IS_BLACK";
    private static final String BUNDLE_KEY_CONVERSATION = "BUNDLE_KEY_CONVERSATION";

    private String chatUserId, companyId;
    private boolean isBlack;
    /**
     * Set only by the four-argument overload. It decides whether the pin row is shown and whether
     * it starts selected, and its top flag is flipped in place on each pin tap.
     */
    private SyncConversationItem mConversationItem;

    private Dialog mCustomDialog;
    private SettingCallBack mCallBack;
    private View parentView;
    private View mViewTop, mViewBlack, mViewCompany, mViewReport, mViewCancel;
    private ImageView mTopMark, mBlackMark;

    public void setOnSettingCallBack(SettingCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Leaves the blacklist flag and the conversation out of the arguments, so onCreate reads false
     * for the flag and null for the item, which hides the pin row.
     */
    public static EaseSettingDialog newInstance(String chatUserId, String companyId) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_CHAT_USER_ID, chatUserId);
        bundle.putString(BUNDLE_KEY_COMPANY_ID, companyId);
        EaseSettingDialog dialog = new EaseSettingDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public static EaseSettingDialog newInstance(String chatUserId, String companyId, boolean isBlack) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_CHAT_USER_ID, chatUserId);
        bundle.putString(BUNDLE_KEY_COMPANY_ID, companyId);
        bundle.putBoolean(BUNDLE_KEY_IS_BLACK, isBlack);
        EaseSettingDialog dialog = new EaseSettingDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * The item goes in as a Serializable, so SyncConversationItem must stay serializable for the
     * arguments to be stored.
     */
    public static EaseSettingDialog newInstance(String chatUserId, String companyId, boolean isBlack, SyncConversationItem item) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_CHAT_USER_ID, chatUserId);
        bundle.putString(BUNDLE_KEY_COMPANY_ID, companyId);
        bundle.putBoolean(BUNDLE_KEY_IS_BLACK, isBlack);
        bundle.putSerializable(BUNDLE_KEY_CONVERSATION, item);

        EaseSettingDialog dialog = new EaseSettingDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            chatUserId = bundle.getString(BUNDLE_KEY_CHAT_USER_ID);
            companyId = bundle.getString(BUNDLE_KEY_COMPANY_ID);
            // Bundle.getBoolean yields false when the key is missing, which is the case for the
            // two-argument overload.
            isBlack = bundle.getBoolean(BUNDLE_KEY_IS_BLACK);
            mConversationItem = (SyncConversationItem) bundle.getSerializable(BUNDLE_KEY_CONVERSATION);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //创建自定义dialog
        mCustomDialog = new Dialog(getActivity(), R.style.SimpleDialogStyle);
        //引用自定义布局
        parentView = LayoutInflater.from(getActivity()).inflate(SPUtils.getInstance().getVersionTypeIsCom() ? R.layout.ease_layout_setting_dialog : R.layout.ease_layout_setting_per_dialog, null);

        mViewTop = parentView.findViewById(R.id.ease_setting_top_layout);
        mViewBlack = parentView.findViewById(R.id.ease_setting_black_layout);
        mViewCompany = parentView.findViewById(R.id.ease_setting_company_layout);
        mViewReport = parentView.findViewById(R.id.ease_setting_report_layout);
        mViewCancel = parentView.findViewById(R.id.ease_setting_cancel_layout);

        mTopMark = parentView.findViewById(R.id.ease_setting_top_mark);
        mBlackMark = parentView.findViewById(R.id.ease_setting_black_mark);

        mCustomDialog.setContentView(parentView);
        mCustomDialog.setCancelable(true);
        mCustomDialog.setCanceledOnTouchOutside(true);

        // In the Com version, the check-mark drawables and their labels' text colors are replaced,
        // and the blacklist label text is set to a different string.
        if (SPUtils.getInstance().getVersionTypeIsCom()) {
            mTopMark.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ease_setting_pick_blue));
            mBlackMark.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ease_setting_pick_blue));

            TextView tvTopMark = parentView.findViewById(R.id.tv_ease_setting_top_mark);
            TextView tvBlackMark = parentView.findViewById(R.id.tv_ease_setting_black_mark);
            tvTopMark.setTextColor(ResourceUtils.getColor(R.color.color_text_gray_blue_selected));
            tvBlackMark.setTextColor(ResourceUtils.getColor(R.color.color_text_gray_blue_selected));
            tvBlackMark.setText("加入拒投名单");
        }

        // Must follow setContentView: the view was inflated with no parent, so it only has layout
        // params once the dialog has added it.
        ViewGroup.LayoutParams linearParams = parentView.getLayoutParams(); //取控件当前的布局参数
        linearParams.width = getResources().getDisplayMetrics().widthPixels;// 控件的宽强制设成屏幕宽度

        parentView.setLayoutParams(linearParams); //使设置好的布局参数应用到控件

        // The company row is hidden in the Com version. The pin row needs a conversation item
        // because its action reports that conversation's id.
        mViewCompany.setVisibility(SPUtils.getInstance().getVersionTypeIsCom() ? View.GONE : View.VISIBLE);
        mViewTop.setVisibility(mConversationItem != null ? View.VISIBLE : View.GONE);

        mCustomDialog.getWindow().setGravity(Gravity.BOTTOM);
        mCustomDialog.getWindow().setWindowAnimations(R.style.Dialog_WindowAnimation_simple);
        // Selected state mirrors the current settings: the pin row is selected when the item's top
        // flag is set, and the blacklist row when isBlack was passed as true.
        mViewTop.setSelected(mConversationItem != null && mConversationItem.isTopFlag());
        mViewBlack.setSelected(isBlack);

        mViewTop.setOnClickListener(this);
        mViewBlack.setOnClickListener(this);
        mViewCompany.setOnClickListener(this);
        mViewReport.setOnClickListener(this);
        mViewCancel.setOnClickListener(this);

        return mCustomDialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Without a callback no action is forwarded, but the sheet still closes below.
        if (mCallBack != null) {
            switch (id) {
                case R.id.ease_setting_top_layout:
                    // Order matters here: the view and the callback both use the negation of the
                    // old flag before the new flag is stored. With an unpinned item, the row
                    // becomes selected, onTopAction receives true with the conversation id, and
                    // then the flag becomes true.
                    if (mConversationItem != null) {
                        mViewTop.setSelected(!mConversationItem.isTopFlag());
                        mCallBack.onTopAction(!mConversationItem.isTopFlag(), mConversationItem.getConversationId());
                        mConversationItem.setTopFlag(!mConversationItem.isTopFlag());
                    }
                    break;
                case R.id.ease_setting_black_layout:
                    // Sends the opposite of the isBlack value the dialog was created with. Neither
                    // the field nor the row's selected state changes here, so applying the new
                    // state is left to the host.
                    mCallBack.onBlackAction(!isBlack);
                    break;
                case R.id.ease_setting_company_layout:
                    mCallBack.onViewCompanyAction();
                    break;
                case R.id.ease_setting_report_layout:
                    mCallBack.onReportAction();
                    break;
            }
        }

        // Every click, cancel included, ends here: the dismiss is posted on the tapped view and
        // runs 100 ms after the tap.
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 100);
    }

    /**
     * Implemented by the host, with one method per action row. The boolean arguments carry the
     * requested new state, not the current one.
     */
    public interface SettingCallBack {
        void onTopAction(boolean isTop, String conversationId);
        void onBlackAction(boolean isBlack);
        void onViewCompanyAction();
        void onReportAction();
    }
}
