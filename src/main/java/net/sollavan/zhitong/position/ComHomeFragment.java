/*
 * Shows a company's profile inside a job screen: an introduction that can be expanded and
 * collapsed, an address that opens route planning, the contact person with tappable phone numbers
 * that ask before dialing, an e-mail list, and an optional business-registration block.
 * newInstance writes the ComDetailBean into the arguments. onCreate reads it back and chooses the
 * collapsed line limit, and initView then wires the click listeners and fills every view through
 * setComDetailsData. All registered clicks arrive at the one onClick, which dispatches by view id.
 * In help-delivery mode the introduction collapses to 5 lines instead of 20, and the contact and
 * address blocks are hidden.
 */
package net.sollavan.zhitong.position;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.data.result.ComContactBaseBean;
import net.sollavan.zhitong.data.result.ComDetailBean;
import net.sollavan.zhitong.data.result.ComMixInfoBean;
import net.sollavan.zhitong.me.WebLinkActivity;
import net.sollavan.zhitong.position.Presenter.ComHomePagePresenter;
import net.sollavan.zhitong.position.contract.ComHomePageContract;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.PhoneUtils;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

/**
 * Serves both as the view side of the company-home contract and as the click listener for every
 * area registered in initView.
 */
public class ComHomeFragment extends BaseFragment implements ComHomePageContract.View,View.OnClickListener {
    private TextView mComContentTV;
    private ImageView mImageButton;
    /**
     * True while the introduction is expanded; it starts collapsed and is flipped at the end of
     * each openOrCloseDetail call.
     */
    private boolean isShowComDetail = false;
    private View mViewLineLayout;

    private LinearLayout mAddressLayout;
    private TextView mComAddressTV;
    private ComDetailBean mComDetailBean;
    private TextView mComContactName;
    private TextView mComContactTel;
    private TextView mComContactMail;
    private ComHomePageContract.Presenter mPresenter;
    /**
     * Argument keys written by the newInstance factories and read back in onCreate.
     */
    private static final String BUNDLE_KEY_DATA = "BUNDLE_KEY_DATA";
    private static final String BUNDLE_KEY_HELP_DELIVERY = "BUNDLE_KEY_HELP_DELIVERY";
    @BindView(R.id.toggle_Layout)
    LinearLayout mViewToggleLayout;

    // 是否显示企业信息
    private boolean isShowBusiness = false;
    @BindView(R.id.toggle_text)
    TextView mViewToggleText;
    @BindView(R.id.toggle_img)
    ImageView mViewToggleImg;
    @BindView(R.id.job_com_detail_business)
    LinearLayout mViewBusinessLayout;
    @BindView(R.id.job_com_cha)
    View mViewCha;

    @BindView(R.id.job_detail_com_name)
    TextView mTextViewComName;
    @BindView(R.id.job_detail_com_property)
    TextView mTextViewComProperty;
    @BindView(R.id.job_detail_com_registeredAddress)
    TextView mTextViewRegisteredAddress;
    @BindView(R.id.job_detail_com_registrationDate)
    TextView mTextViewRegistrationDate;
    @BindView(R.id.job_detail_com_scopeOfManagement)
    TextView mTextViewScopeOfManagement;
    @BindView(R.id.job_detail_com_regNumber)
    TextView mTextViewRegNumber;
    @BindView(R.id.job_detail_com_orgNumber)
    TextView mTextViewOrgNumber;

    @BindView(R.id.job_com_detail_tianyancha)
    LinearLayout mLinearLayoutTianYanCha;
    @BindView(R.id.job_detail_contract)
    LinearLayout mLinearLayoutContract;

    /**
     * Set only from the arguments in onCreate; when true, initView hides the contact and address
     * blocks.
     */
    private boolean isHelpDelivery;

    /**
     * Line cap for the collapsed introduction: 20 by default and 5 in help-delivery mode. initView
     * applies it, the post-layout check compares against it and openOrCloseDetail restores it on
     * collapse.
     */
    private int maxLines = 20;



    /**
     * Stores the bean as a Serializable argument, so it is kept across fragment recreation; the
     * help-delivery flag is absent here and reads back as false.
     */
    public static ComHomeFragment newInstance(ComDetailBean comDetailBean) {
        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_KEY_DATA, comDetailBean);
        ComHomeFragment fragment = new ComHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    //专门为 帮我投 创建的
    public static ComHomeFragment newInstance(ComDetailBean comDetailBean, boolean isHelpDelivery) {
        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_KEY_DATA, comDetailBean);
        args.putBoolean(BUNDLE_KEY_HELP_DELIVERY, isHelpDelivery);
        ComHomeFragment fragment = new ComHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The instance is not kept here; mPresenter is assigned only through setPresenter.
        new ComHomePagePresenter(this);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mComDetailBean = (ComDetailBean) getArguments().getSerializable(BUNDLE_KEY_DATA);

            isHelpDelivery = getArguments().getBoolean(BUNDLE_KEY_HELP_DELIVERY, false);
            // Must be decided here, before initView and the line-count check read maxLines.
            if (isHelpDelivery) {
                maxLines = 5;
            }
        }

    }


    @Override
    public void setPresenter(ComHomePageContract.Presenter presenter) {
        mPresenter = presenter;
        // bindPresenter is called right away on every assignment.
        mPresenter.bindPresenter();
    }




    @Override
    public void initView() {
        // These views are looked up by id from the inflated root; the @BindView fields must
        // already be bound, because mViewCha and mViewToggleLayout are used just below.
        mComContentTV = contentView.findViewById(R.id.job_detail_com_content);
        mComAddressTV = contentView.findViewById(R.id.job_detail_pos_job_work_address);
        mComContactName = contentView.findViewById(R.id.job_detail_com_contact_name);
        mComContactTel = contentView.findViewById(R.id.job_detail_com_contact_tel);
        mComContactMail = contentView.findViewById(R.id.job_detail_com_contact_mail);
        mImageButton = contentView.findViewById(R.id.job_detail_com_lines_button);
        mViewLineLayout = contentView.findViewById(R.id.job_detail_com_lines_layout);
        mAddressLayout = contentView.findViewById(R.id.job_detail_com_address_layout);
        mViewCha.setOnClickListener(this);
        mViewLineLayout.setOnClickListener(this);
        mAddressLayout.setOnClickListener(this);
        mViewToggleLayout.setOnClickListener(this);
        // 设置默认最大行数
        mComContentTV.setMaxLines(maxLines);
        // The cap is applied first so that the posted line-count check in setComDetailsData
        // measures the capped text.
        setComDetailsData();

        //如果是帮我投 ,不显示联系方式和地址
        if (isHelpDelivery) {
            // Runs after setComDetailsData, which may have made the address row visible, so hiding
            // it here wins.
            mLinearLayoutContract.setVisibility(View.GONE);
            mAddressLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_com_hom_page;
    }



    /**
     * 设置公司基本信息
     */
    @Override
    public void setComDetailsData() {
        // Without a bean nothing is filled and the layout keeps its default contents.
        if (mComDetailBean != null) {
            mComContentTV.setText(mComDetailBean.getCompanyIntroduction());//公司简介
            mComAddressTV.setText(mComDetailBean.getAddress());//公司地址
            // An empty address hides the row, so route planning cannot be tapped without an
            // address.
            mAddressLayout.setVisibility(TextUtils.isEmpty(mComDetailBean.getAddress()) ? View.GONE : View.VISIBLE);
            //判断内容显示行数,达到最大行数时,可以点击展开
            mComAddressTV.post(new Runnable() {
                @Override
                public void run() {
                    if (mComContentTV.getLineCount() >= maxLines) {
                        mViewLineLayout.setVisibility(View.VISIBLE);
                    }
                }
            });

            ComContactBaseBean comContactBaseBean = mComDetailBean.getComContactBase();
            if (comContactBaseBean != null) {
                mComContactName.setText(comContactBaseBean.getContactPerson());//联系人
                configContractAndEmail();
            }

            // Safe to dereference the bean inside because this call sits within the non-null
            // check.
            setBusinessData();
        }
    }


    /**
     * Fills and shows the registration block only when mix info exists; otherwise the block keeps
     * the visibility the layout gives it.
     */
    private void setBusinessData() {
        ComMixInfoBean comMixInfoBean = mComDetailBean.getMixInfo();
        if (comMixInfoBean != null) {
            mLinearLayoutTianYanCha.setVisibility(View.VISIBLE);
            mTextViewComName.setText(comMixInfoBean.getComName());
            mTextViewComProperty.setText(comMixInfoBean.getProperty());
            mTextViewRegisteredAddress.setText(comMixInfoBean.getRegisteredAddress());
            mTextViewRegistrationDate.setText(comMixInfoBean.getRegistrationDateStr());
            mTextViewScopeOfManagement.setText(comMixInfoBean.getScopeOfManagement());
            mTextViewRegNumber.setText(comMixInfoBean.getRegNumber());
            mTextViewOrgNumber.setText(comMixInfoBean.getOrgNumber());
        }
    }



    /**
     * 配置公司联系电话和邮箱
     */
    private void configContractAndEmail() {
        // The caller has already checked that the contact object is non-null.
        ComContactBaseBean comContactBaseBean = mComDetailBean.getComContactBase();

        // Collects the visible numbers; each one gets its own LinkClickSpan, so a tap yields
        // exactly that number.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // 设置公司联系电话
        if (comContactBaseBean.getHidePhone() == 1 && comContactBaseBean.getHideMobile() == 1) {//电话和手机同时限制查看
            mComContactTel.setText("保密");  //都为保密状态
            mComContactTel.setTextColor(getResources().getColor(R.color.btn_color));
        } else if (comContactBaseBean.getHideMobile() == 0 && comContactBaseBean.getHidePhone() == 0) {
            if (!TextUtils.isEmpty(comContactBaseBean.getContactPhone())) {
                builder.append(comContactBaseBean.getContactPhone());
                builder.setSpan(new LinkClickSpan(), 0, comContactBaseBean.getContactPhone().length()
                        , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            if (!TextUtils.isEmpty(comContactBaseBean.getContactPhone()) && !TextUtils.isEmpty(comContactBaseBean.getMobile())) {
                builder.append("或");
            }
            if (!TextUtils.isEmpty(comContactBaseBean.getMobile())) {
                // The start is taken before appending, so the span covers only the mobile and not
                // the separator.
                int start = builder.length();
                builder.append(comContactBaseBean.getMobile());
                builder.setSpan(new LinkClickSpan(), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        else if (comContactBaseBean.getHidePhone() == 0) {//电话公开
            if (!TextUtils.isEmpty(comContactBaseBean.getContactPhone())) {
                builder.append(comContactBaseBean.getContactPhone());
                builder.setSpan(new LinkClickSpan(), 0, comContactBaseBean.getContactPhone().length()
                        , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {//手机公开
            if (comContactBaseBean.getHideMobile() == 0) {
                if (!TextUtils.isEmpty(comContactBaseBean.getMobile())) {
                    builder.append(comContactBaseBean.getMobile());
                    builder.setSpan(new LinkClickSpan(), 0, comContactBaseBean.getMobile().length()
                            , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        // An empty builder leaves the label's earlier text, such as the 保密 set above, untouched.
        // LinkMovementMethod is what lets the spans receive taps.
        if (builder.length() > 0) {
            mComContactTel.setText(builder);
            mComContactTel.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // A hidden e-mail shows 保密; otherwise the JSON list is flattened by getEmailLabel.
        mComContactMail.setText(comContactBaseBean.getHideEmail() == 1 ? "保密" : getEmailLabel(comContactBaseBean.getEmail()));
    }


    /**
     * Draws each number in the button colour without an underline. On a tap it reads its own span
     * range back from the TextView to recover the exact number.
     */
    private class LinkClickSpan extends ClickableSpan {

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.btn_color));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            TextView textView = (TextView) widget;
            // The cast holds because the text was set from a SpannableStringBuilder.
            Spanned spanned = (Spanned) textView.getText();
            //获取被点击的文本
            CharSequence subSequence = spanned.subSequence(spanned.getSpanStart(this), spanned.getSpanEnd(this));
            // The click is logged with the company id before the dialog opens.
            LogUtil.takeBehaviorLog("per:app:com:mobile:click", "comId", mComDetailBean.getComId() + "");
            showDialDialog(subSequence.toString());
        }
    }



    // 多个邮箱解析
    private String getEmailLabel(String mailJson) {
        if (!TextUtils.isEmpty(mailJson)) {
            try {
                //返回的是jsonArray
                //解析数据 , 将它放到一行
                JSONArray array = JSON.parseArray(mailJson);
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < array.size(); i++) {
                    builder.append(array.get(i)).append("　");
                }
                return builder.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return "未提供";
        }
        return "";
    }



    //公司简介展开和收起
    @Override
    public void openOrCloseDetail() {
        // Expanding lifts the cap to 1000 lines and collapsing restores maxLines; the arrow
        // rotates to match the new state.
        if (!isShowComDetail) {
            mComContentTV.setMaxLines(1000);
            toggleRotaViewAnimator(mImageButton, true);
        } else {
            mComContentTV.setMaxLines(maxLines);
            toggleRotaViewAnimator(mImageButton, false);
        }
        isShowComDetail = !isShowComDetail;
    }


    /**
     * 计划到公司路线的Activity
     */
    private void planToRoutePage() {
        // Any exception, for example from a missing contact object when reading the coordinates,
        // is caught and printed, so the tap does nothing.
        try {
            ActivityUtil.startActivity(PlanComRouteActivity.newBundle(mComDetailBean.getComName(), mComDetailBean.getAddress(), mComDetailBean.getComContactBase().getLat(), mComDetailBean.getComContactBase().getLng()), PlanComRouteActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 拨打电话dialog
     */
    private void showDialDialog(final String content) {
        // Empty text and the placeholder labels 保密 and 未提供 are ignored. Otherwise a confirm dialog
        // shows the number, and only the positive button dials it.
        if (!TextUtils.isEmpty(content) && !content.equals("保密") && !content.equals("未提供")) {
            SimpleDialog.Builder builder = new SimpleDialog.Builder(getActivity())
                    .title("立即拨打?")
                    .titleGravity(Gravity.CENTER).content(content).contentGravity(Gravity.CENTER)
                    .contentColor(getResources().getColor(R.color.btn_color)).withNegativeContent("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            PhoneUtils.dial(content);
                        }
                    });
            builder.show();
        } else {
            return;
        }
    }


    @Override
    public void onClick(View v) {
        // One listener serves the four areas registered in initView; the id chooses the action.
        switch (v.getId()) {
            case R.id.job_detail_com_lines_layout:
                openOrCloseDetail();
                break;
            case R.id.job_detail_com_address_layout:
                planToRoutePage();
                break;
            case R.id.toggle_Layout:
                toggleBusiness();
                break;
            case R.id.job_com_cha:
                // The external page opens only when mix info exists, using its refUrl.
                ComMixInfoBean data = mComDetailBean.getMixInfo();
                if (data != null) {
                    ActivityUtil.startActivity(WebLinkActivity.newBundle(data.getRefUrl(), "天眼查", true, true), WebLinkActivity.class);
                }
                break;

            default:
                break;

        }
    }


    // 旋转
    private void toggleRotaViewAnimator(View view, boolean isShow) {
        // A missing view is ignored, so callers need not check for null.
        if (view == null) {
            return;
        }
        // Expanding turns the view from 0 to -180 degrees over 500 ms, and collapsing turns it
        // from -180 back to 0.
        if (isShow) {//展开
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, -180f);
            animator.setDuration(500);
            animator.start();
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", -180f, 0f);
            animator.setDuration(500);
            animator.start();
        }

    }


    /**
     * 展开或收起企业工商信息
     */
    private void toggleBusiness() {
        // The state flips first, so the branch below sets up the new state. Collapsed means a
        // fixed height of 210 mm converted to pixels by AutoSizeUtils; expanded wraps the content.
        isShowBusiness = !isShowBusiness;
        LinearLayout.LayoutParams params;
        if (isShowBusiness) {
            mViewToggleText.setText("收起");
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            mViewToggleText.setText("展开");
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    AutoSizeUtils.mm2px(getContext(), 210));
        }
        mViewBusinessLayout.setLayoutParams(params);
        toggleRotaViewAnimator(mViewToggleImg, isShowBusiness);
    }




}
