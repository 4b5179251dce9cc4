/*
 * Shows one company's profile page and its open positions, driven by a JobComDetailContract
 * presenter whose callbacks (setComDetailsData, setComAttention and the position-load callbacks)
 * fill the views, hiding each section whose data is empty. Album thumbnails are fetched in rounds
 * of two by preLoadPhoto. Its Glide callbacks post messages to a Handler, which advances the
 * shared position index and starts the next round, while failedLoad retries a failed index against
 * a shared budget. Positions sit in a sliding drawer and are either paged by the presenter as the
 * list reaches its end or filtered locally by the search keyword. onNewIntent reuses the instance
 * for another company, resetting scroll, drawer and preload state before asking the presenter to
 * reload.
 */
package net.sollavan.zhitong.position;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.common.VerticalAlignImageSpan;
import net.sollavan.zhitong.data.result.ComDetailBean;
import net.sollavan.zhitong.data.result.ComDetailResult;
import net.sollavan.zhitong.data.result.ComMixInfoBean;
import net.sollavan.zhitong.data.result.ComPhotoItem;
import net.sollavan.zhitong.data.result.ComVideoItem;
import net.sollavan.zhitong.data.result.NetDataBean;
import net.sollavan.zhitong.loader.CornersTransform;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.me.WebLinkActivity;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.position.Presenter.JobComDetailPresenter;
import net.sollavan.zhitong.position.adapter.ComDetailPositionListAdapter;
import net.sollavan.zhitong.position.adapter.ComVideoListAdapter;
import net.sollavan.zhitong.position.adapter.CompanyPhotoListAdapter;
import net.sollavan.zhitong.position.contract.JobComDetailContract;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.permission.LocationPermission;
import net.sollavan.zhitong.widget.FlowLayoutCompact;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;
import net.sollavan.zhitong.zxing.PhotoBrowseActivity;

/**
 * 公司详情页面
 */
public class JobComDetailActivity extends BaseActivity implements View.OnClickListener, JobComDetailContract.View {

    public static final int RESULT_CODE = 170;

    /**
     * Log tag; the preload chain and its retries write their progress under it.
     */
    private String TAG = JobComDetailActivity.class.getSimpleName();

    //是否显示热招职位
    private boolean isShowPosList;
    //判断是否是搜索状态
    private boolean isSearchStatus = false;
    /**
     * Starts empty so finish can call equals on it even when the caller passed no back-activity
     * name; handleIntent and onNewIntent also turn a missing key into an empty string.
     */
    private String backActivityName = "";

    /**
     * Extra keys written by the newBundle builders and read back by handleIntent, onNewIntent and
     * initData, so all of them must use these same constants.
     */
    private static final String BUNDLE_KEY_COM_ID = "BUNDLE_KEY_COM_ID";
    private static final String BUNDLE_KEY_IS_SHOW_POS_LIST = "BUNDLE_KEY_IS_SHOW_POS_LIST";
    private static final String BUNDLE_KEY_BACK_ACTIVITY_NAME = "BUNDLE_KEY_BACK_ACTIVITY_NAME";

    private NestedScrollView mNestedScrollView;
    private SlidingDrawer mPosDrawerLayout;
    private TextView mComNameTV, mComInfoTV, mComIntroduceTV, mComIntroduceLoadMore;
    private RecyclerView mComPhotoListRV, mComVideoListRV;
    private TextView mComPhotoListCount;
    private FrameLayout mVRPlay;
    private TextView mVRViewCount, mComAddress, mMixInfoComName, mTextViewFairName,
            mMixInfoLegalPerson, mMixInfoCapital, mMixInfoRegistrationDate,
            mTextViewAgentRecruit, mComAttentionCTV, mTextViewTitle, mPosCountTV;
    private LinearLayout mComIntroduceLL, mComPhotoListLL, mComVideoListLL, mComVRLL,
            mComAddressLL, mMixInfoLL, mNavigationBtn, mMixInfoBtn, mPosListLoadStatusView;
    private ImageView mVRCover, mImageViewLog;
    private EditText mPosSearch;
    private String comId, comName;
    private View mViewPop, mLoadStatusView;
    /**
     * Icon and label of the drawer handle; the drawer open and close listeners swap them between
     * the collapse and expand states.
     */
    @BindView(R.id.iv_showIcon_comDetailActivity)
    ImageView ivShowIcon;
    @BindView(R.id.tv_showText_comDetailActivity)
    TextView tvShowText;
    @BindView(R.id.recyclerView_companyBenifit_comDetailActivity)
    RecyclerView recyclerViewCompanyBenefit;

    //企业福利列表
    private List<ComDetailBean.taoLabelVo> taoLabelVoList;
    //获取规定的值
    private int heightTvComName, heightFlComLogo, heightStart;

    /**
     * Both lists are built in step from the same photo items, so index i in each is the same
     * photo: the full-size list goes to the photo browser and the small list feeds the thumbnail
     * preload.
     */
    private ArrayList<String> photoUrlList, smallPhotoUrlList;

    private JobComDetailContract.Presenter presenter;

    /**
     * False keeps the introduction collapsed to three lines; the load-more button flips it and
     * buildComIntroView applies the new state.
     */
    private Boolean isOpenIntro = false;

    /**
     * Set from the presenter's render list in loadPosDataCallBack; it is cleared when the search
     * box is emptied so the list can be rebuilt from the first page.
     */
    private List<NetDataBean> mJobListData;
    private ComDetailPositionListAdapter mPositionListAdapter;
    /**
     * Current search text, kept so the position click log records which keyword the user was
     * filtering by.
     */
    private String mKeyword = "";

    private LocationPermission mLocationPermission;
    /**
     * Last follow state given to setComAttention; the follow button passes it to postComAttention,
     * and finish checks it before returning a result.
     */
    private boolean mIsAttention;

    //职位列表
    private RecyclerView mPosListRV;
    @BindView(R.id.llayout_comNet_comDetailActivity)
    LinearLayout llayoutComNet;
    @BindView(R.id.tv_comNet_comDetailActivity)
    TextView tvComNet;
    @BindView(R.id.tv_copyForComNet_comDetailActivity)
    TextView tvCopyForComNet;

    /**
     * Benefit dialog, built on first use by showBenefitDialog and shown again on later taps
     * instead of being rebuilt.
     */
    private Dialog dialog;

    /**
     * 新获取Bundle
     *
     * @param comId
     * @return
     */
    public static Bundle newBundle(String comId) {
        // Carries only the company id, so handleIntent then reads isShowPosList as false and
        // backActivityName as an empty string.
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_COM_ID, comId);
        return bundle;
    }

    /**
     * Adds the flag for showing the position list; backActivityName will read as empty.
     */
    public static Bundle newBundle(String comId, boolean isShowPosList) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_COM_ID, comId);
        bundle.putBoolean(BUNDLE_KEY_IS_SHOW_POS_LIST, isShowPosList);
        return bundle;
    }

    /**
     * Adds the name of the calling page; finish compares it with CareNoticeActivity to decide
     * whether to return RESULT_OK.
     */
    public static Bundle newBundle(String comId, String backActivityName) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_COM_ID, comId);
        bundle.putString(BUNDLE_KEY_BACK_ACTIVITY_NAME, backActivityName);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        // A null bundle leaves the field defaults in place: comId stays null, isShowPosList false
        // and backActivityName empty.
        if (bundle == null)
            return;
        comId = bundle.getString(BUNDLE_KEY_COM_ID);
        isShowPosList = bundle.getBoolean(BUNDLE_KEY_IS_SHOW_POS_LIST);
        backActivityName = bundle.getString(BUNDLE_KEY_BACK_ACTIVITY_NAME, "");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // If the new intent carries no extras, the previous company id and flags are kept and the
        // same company is loaded again.
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            comId = bundle.getString(BUNDLE_KEY_COM_ID);
            isShowPosList = bundle.getBoolean(BUNDLE_KEY_IS_SHOW_POS_LIST);
            backActivityName = bundle.getString(BUNDLE_KEY_BACK_ACTIVITY_NAME, "");
        }
        // Both loading overlays come back up; setComDetailsData or loadNoComDetailsData hides the
        // page overlay, and updateComListEmptyView hides the position overlay once position data
        // arrives.
        mLoadStatusView.setVisibility(View.VISIBLE);
        mPosListLoadStatusView.setVisibility(View.VISIBLE);
        if (null != mNestedScrollView && mNestedScrollView.getScrollY() != 0) {
            //回到初始位置
            mNestedScrollView.scrollTo(0, 0);
        }
        // Closing the drawer also fires its close listener, which resets the handle to the expand
        // icon and label.
        if (null != mPosDrawerLayout && mPosDrawerLayout.isOpened())
            mPosDrawerLayout.close();


        // Reloads for the new company. bitmapMap and msgCount are cleared, and position and
        // failedTimes are reset, so that the photo preload chain for the new album starts at
        // index 0 with a full retry budget.
        bitmapMap.clear();
        msgCount = 0;
        presenter.updateComDetailParams(comId);
        position = 0;
        failedTimes = 5;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Saved-state values take precedence over what handleIntent already read, and those intent
        // values act as defaults when a key is absent.
        if (savedInstanceState != null) {
            comId = savedInstanceState.getString(BUNDLE_KEY_COM_ID, comId);
            isShowPosList = savedInstanceState.getBoolean(BUNDLE_KEY_IS_SHOW_POS_LIST, isShowPosList);
        }
        // A deep-link URI overrides every other source of the id; if the URI has no comId query
        // parameter, getQueryParameter returns null and comId becomes null.
        Uri uri = getIntent().getData();
        if (uri != null) {
            comId = uri.getQueryParameter("comId");
        }
        //创建Presenter
        new JobComDetailPresenter(this, comId);

        // Maps photo index to loaded thumbnail; the handler stops the preload chain once its size
        // equals the album size.
        bitmapMap = new HashMap<>();
        // Created on the thread that runs initData, so every preload message is handled on that
        // looper. It counts finished thumbnails per round of two and starts the next round when
        // both have arrived.
        handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // Each successful thumbnail, whether from preLoadPhoto or from a failedLoad retry,
                // arrives here; the adapter is told which index changed and is given the whole
                // map.
                if (msg.what == HANDLER_BITMAP_LOADED) {
                    msgCount++;
                    companyPhotoListAdapter.bitMapChange(msg.arg1, bitmapMap);
                    // Both loads of the round succeeded, so position, which preLoadPhoto left on
                    // the round's second index, moves to the next round's first. Example with 5
                    // photos: round one loads 0 and 1, position goes from 1 to 2 and round two
                    // loads 2 and 3, then round three loads 4 alone.
                    if (msgCount == 2) {//成功完成2个以后继续下一轮循环

                        msgCount = 0;
                        if (photoUrlList.size() == bitmapMap.size()) {
                            Log.e(TAG, "handleMessage: 加载结束");
                        } else {
                            Log.e(TAG, "handleMessage: 加载继续:" + position);
                            position++;
                            preLoadPhoto();
                        }
                    } else {
                        // A single success can complete the album when the last round held one
                        // photo: with 3 photos, round two loads only index 2, the map reaches 3
                        // entries, and msgCount is cleared for any later album.
                        if (photoUrlList.size() == bitmapMap.size()) {
                            msgCount = 0;
                        }
                    }
                }
            }
        };
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public void initView() {
        //企业基础信息
        mNestedScrollView = findViewById(R.id.job_com_detail_nestView);
        mPosDrawerLayout = findViewById(R.id.slidingdrawer);
        mComNameTV = findViewById(R.id.job_detail_com_name);
        mComNameTV.getPaint().setFakeBoldText(true);
        mComInfoTV = findViewById(R.id.job_detail_com_info);
        //企业简介
        mComIntroduceLL = findViewById(R.id.job_detail_com_introduce_ll);
        mComIntroduceTV = findViewById(R.id.job_detail_com_introduce);
        mComIntroduceLoadMore = findViewById(R.id.job_detail_com_introduce_loadMore);
        //企业相册
        mComPhotoListLL = findViewById(R.id.job_detail_com_photoList_ll);
        mComPhotoListCount = findViewById(R.id.job_detail_com_photoList_count);
        mComPhotoListRV = findViewById(R.id.job_detail_com_photoList);
        //企业视频
        mComVideoListLL = findViewById(R.id.job_detail_com_videoList_ll);
        mComVideoListRV = findViewById(R.id.job_detail_com_videoList);
        //企业VR
        mComVRLL = findViewById(R.id.job_detail_com_vr_ll);
        mVRCover = findViewById(R.id.job_detail_com_vr_cover);
        mVRPlay = findViewById(R.id.job_detail_com_vr_play);
        mVRViewCount = findViewById(R.id.job_detail_com_vr_viewCount);
        //企业地址
        mComAddressLL = findViewById(R.id.job_detail_com_address_ll);
        mComAddress = findViewById(R.id.job_detail_com_address);
        mNavigationBtn = findViewById(R.id.job_detail_com_navigation);
        //企业工商信息
        mMixInfoLL = findViewById(R.id.job_com_detail_mixInfo_ll);
        mMixInfoComName = findViewById(R.id.job_com_detail_mixInfo_comName);
        mMixInfoLegalPerson = findViewById(R.id.job_com_detail_mixInfo_legalPerson);
        mMixInfoCapital = findViewById(R.id.job_com_detail_mixInfo_capital);
        mMixInfoRegistrationDate = findViewById(R.id.job_com_detail_mixInfo_createDate);
        mMixInfoBtn = findViewById(R.id.job_com_detail_cha);
        //企业参与招聘会
        mTextViewFairName = findViewById(R.id.job_detail_com_fairName);
        //企业关注
        mComAttentionCTV = findViewById(R.id.head_title_other);
        //企业logo
        mImageViewLog = findViewById(R.id.job_detail_com_log);
        //代招聘信息
        mTextViewAgentRecruit = findViewById(R.id.job_detail_com_agent);
        //加载状态
        mLoadStatusView = findViewById(R.id.loading_status_layout);
        //标题
        mTextViewTitle = findViewById(R.id.head_title_content);
        //返回按钮
        ImageButton head_title_back = findViewById(R.id.head_title_back);

        mPosListLoadStatusView = findViewById(R.id.pos_list_loading);
        mPosListRV = findViewById(R.id.job_com_detail_pos_list_rv);
        mPosSearch = findViewById(R.id.job_com_detail_search);
        mPosCountTV = findViewById(R.id.job_com_detail_posCount);

        mViewPop = findViewById(R.id.pop);

        TextView textViewSection2 = findViewById(R.id.job_detail_com_section_2);
        TextView textViewSection3 = findViewById(R.id.job_detail_com_section_3);
        TextView textViewSection4 = findViewById(R.id.job_detail_com_section_4);
        TextView textViewSection5 = findViewById(R.id.job_detail_com_section_5);
        TextView textViewSection6 = findViewById(R.id.job_detail_com_section_6);
        TextView textViewSection7 = findViewById(R.id.job_detail_com_section_7);
        textViewSection2.getPaint().setFakeBoldText(true);
        textViewSection3.getPaint().setFakeBoldText(true);
        textViewSection4.getPaint().setFakeBoldText(true);
        textViewSection5.getPaint().setFakeBoldText(true);
        textViewSection6.getPaint().setFakeBoldText(true);
        textViewSection7.getPaint().setFakeBoldText(true);
        //关注按钮初始状态
        mComAttentionCTV.setText("");
        mComAttentionCTV.setEnabled(true);
        mComAttentionCTV.setTextColor(ResourceUtils.getColor(R.color.text_color_333333));
        //获取ComNameTV的高度
        heightTvComName = ScreenUtils.getViewHeight(mComNameTV);
        heightFlComLogo = ScreenUtils.getViewHeight(mImageViewLog);

        mNestedScrollView.setNestedScrollingEnabled(false);
        // Shows the company name in the header once the name has scrolled up past the logo height,
        // a 15dp gap and its own height. Example: name first seen at y 600, logo 180px, 15dp as
        // 45px and name 60px give a threshold of 315. The title shows when the name's top is at
        // 315 or above and clears when it moves back below.
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] locations = new int[2];
                mComNameTV.getLocationOnScreen(locations);
                int heightNow = locations[1];
                // Zero means not captured yet, so the threshold is measured from wherever the name
                // was when the first scroll event fired.
                if (heightStart == 0)
                    heightStart = heightNow;
                if (heightNow <= heightStart - heightFlComLogo - ScreenUtils.dip2px(JobComDetailActivity.this, 15) - heightTvComName)
                    mTextViewTitle.setText(comName);
                else
                    mTextViewTitle.setText("");
            }
        });
        // Opening logs a position-list behavior event with the company id and switches the handle
        // to the collapse icon and label; closing switches it back.
        mPosDrawerLayout.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
            @Override
            public void onDrawerOpened() {
                //职位列表事件
                LogUtil.takeBehaviorLog("per:app:com:pos", "comId", comId);

                ivShowIcon.setImageDrawable(getResources().getDrawable(R.mipmap.company_detail_hotpos_dismiss));
                tvShowText.setText("点击收起");
            }
        });
        mPosDrawerLayout.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
            @Override
            public void onDrawerClosed() {
                ivShowIcon.setImageDrawable(getResources().getDrawable(R.mipmap.company_detail_hotpos_show));
                tvShowText.setText("点击展开");
            }
        });
        // A single onClick handles all of these views by dispatching on view id.
        mComIntroduceLoadMore.setOnClickListener(this);
        mVRPlay.setOnClickListener(this);
        head_title_back.setOnClickListener(this);
        mComAttentionCTV.setOnClickListener(this);
        mNavigationBtn.setOnClickListener(this);
        mMixInfoBtn.setOnClickListener(this);
        mTextViewFairName.setOnClickListener(this);
        tvCopyForComNet.setOnClickListener(this);

        // The position list is prepared before any data exists, with a loading layout as its empty
        // view.
        buildPosListView();
    }

    @Override
    public void setPresenter(JobComDetailContract.Presenter presenter) {
        // The presenter field is assigned only here, so every presenter call elsewhere in the
        // activity depends on this having run first.
        this.presenter = presenter;
        this.presenter.bindPresenter();
    }

    /**
     * Fills every section from the presenter's result and hides each one whose data is null or
     * empty. It can run again after onNewIntent, so item decorations are only added when none
     * exist yet.
     */
    @Override
    public void setComDetailsData() {
        mLoadStatusView.setVisibility(View.GONE);
        ComDetailResult comDetailResult = presenter.getComDetailResult();
        //企业基础信息
        ComDetailBean comDetailBean = comDetailResult.getComDetail();
        // The plain name goes into the field used for the scrolling header title;
        // buildComNameEndIcon works on its own copy, so the icon placeholder never reaches the
        // title.
        comName = comDetailBean.getComName();
        mComNameTV.setText(comDetailBean.getComName());
        // A licence check status of 1 replaces the name text with a version that ends in the
        // verification icon.
        if (comDetailBean.getLicenceCheckStat() == 1) {
            buildComNameEndIcon(comDetailBean.getComName());
        }
        // Empty when the bean has none of property, employee count or industry, in which case the
        // info line is hidden.
        String staffCount = buildComInfoHtml(comDetailBean);
        mComInfoTV.setVisibility(TextUtils.isEmpty(staffCount) ? View.GONE : View.VISIBLE);
        mComInfoTV.setText(Html.fromHtml(staffCount));
        //企业福利
        if (comDetailBean.getTaoLabelVoList() != null && comDetailBean.getTaoLabelVoList().size() > 0) {
            taoLabelVoList = comDetailBean.getTaoLabelVoList();
            recyclerViewCompanyBenefit.setAdapter(new CompanyBenefitAdapter(this, taoLabelVoList));
            recyclerViewCompanyBenefit.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            // Guarded because a second call for a new company would otherwise stack another 10px
            // gap on every chip.
            if (recyclerViewCompanyBenefit.getItemDecorationCount() == 0)
                recyclerViewCompanyBenefit.addItemDecoration(new CompanyBenefitItemDecortion(10));
            recyclerViewCompanyBenefit.setVisibility(View.VISIBLE);
        } else {
            recyclerViewCompanyBenefit.setVisibility(View.GONE);
        }
        //企业简介
        if (!TextUtils.isEmpty(comDetailBean.getCompanyIntroduction())) {
            mComIntroduceLL.setVisibility(View.VISIBLE);
            // Turns the literal escape text backslash-r backslash-n stored in the introduction
            // into real line breaks.
            mComIntroduceTV.setText(comDetailBean.getCompanyIntroduction().replace("\\r\\n", "\n"));
        } else
            mComIntroduceLL.setVisibility(View.GONE);
        // Deferred with post because getLineCount only reflects the new text after layout. Texts
        // longer than three lines get the load-more button and are drawn collapsed or expanded
        // according to isOpenIntro.
        mContentView.post(new Runnable() {
            @Override
            public void run() {
                if (mComIntroduceTV.getLineCount() > 3) {
                    //大于3行
                    mComIntroduceLoadMore.setVisibility(View.VISIBLE);
                    buildComIntroView();
                }
            }
        });
        //企业相册
        mComPhotoListCount.setText(String.valueOf(comDetailBean.getPhotoList() == null ? 0 : comDetailBean.getPhotoList().size()));
        buildPhotoListView(comDetailBean.getPhotoList());
        //企业视频
        buildVideoListView(comDetailBean.getVideoInfo());
        //企业VR
        buildVRView(comDetailBean);
        //企业地址
        if (!TextUtils.isEmpty(comDetailBean.getAddress())) {
            mComAddressLL.setVisibility(View.VISIBLE);
            mComAddress.setText(comDetailBean.getAddress());
        } else {
            mComAddressLL.setVisibility(View.GONE);
        }
        //企业工商信息
        buildMixInfoView(comDetailBean.getMixInfo());
        //企业招聘信息
        if (TextUtils.isEmpty(comDetailBean.getAgentRecruitRemark())) {
            mTextViewAgentRecruit.setVisibility(View.GONE);
        } else {
            mTextViewAgentRecruit.setText(String.format("小提示：%s", comDetailBean.getAgentRecruitRemark()));
            mTextViewAgentRecruit.setVisibility(View.VISIBLE);
        }
        //设置热招职位个数
        mPosCountTV.setText(String.valueOf(comDetailResult.getComNetPosCount()));
        //设置职位的搜索
        mPosSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = mPosSearch.getText().toString();
                mKeyword = keyword;
                //将Keyword传给child
                mPositionListAdapter.setKeyWord(keyword);
                if (!TextUtils.isEmpty(keyword)) {
                    //搜索状态
                    isSearchStatus = true;
                    //按职位名称过滤
                    List<NetDataBean> tempList = presenter.getComPositionNetDataList();
                    List<NetDataBean> list = new ArrayList<>();
                    for (NetDataBean item : tempList) {
                        // Matches either the exact text or, by upper-casing both sides, ignoring
                        // Latin letter case; for example the keyword java matches the name Java工程师
                        // through the second test.
                        if (item.getPosName().contains(keyword) || item.getPosName().toUpperCase().contains(keyword.toUpperCase())) {
                            list.add(item);
                        }
                    }
                    // The filtered list is shown in one piece, so load-more is ended; with no
                    // match, loadMorePosHasNoData first swaps the loading empty view for the
                    // no-positions layout.
                    mPositionListAdapter.setNewData(list);
                    if (list.size() == 0) {
                        loadMorePosHasNoData();
                    }
                    mPositionListAdapter.loadMoreEnd();
                } else {
                    //非搜索状态
                    isSearchStatus = false;
                    // Leaving search shows the list overlay, drops the shown rows, and asks the
                    // presenter to rebuild its render list and produce the first page again.
                    mPosListLoadStatusView.setVisibility(View.VISIBLE);
                    mJobListData.clear();
                    presenter.rebuildRenderPosList();
                    presenter.render15PosItem();
                }
            }
        });
        //设置官网地址
        if (comDetailBean.getHomePage() != null && !comDetailBean.getHomePage().isEmpty()) {
            llayoutComNet.setVisibility(View.VISIBLE);
            tvComNet.setText(comDetailBean.getHomePage());
        } else {
            llayoutComNet.setVisibility(View.GONE);
        }

        // Logo corners are rounded by 4dp, and the 60dp default logo serves as both the
        // placeholder and the error image.
        int radius = (int) getResources().getDimension(R.dimen.dp_4);
        RequestOptions options = new RequestOptions()
                .transform(new CornersTransform(radius));
        options.placeholder(R.mipmap.icon_default_com_logo_60dp).error(R.mipmap.icon_default_com_logo_60dp);
        GlideApp.with(getContext()).load(comDetailResult.getLogoUrl()).apply(options).into(mImageViewLog);
        //设置是否参与招聘会
        mTextViewFairName.setVisibility(!TextUtils.isEmpty(comDetailResult.getProdName()) ? View.VISIBLE : View.GONE);
        mTextViewFairName.setText(String.format("该企业参与%s", comDetailResult.getProdName()));
    }

    @Override
    public void loadNoComDetailsData() {
        // With no detail data, only the loading overlay is removed; the sections keep whatever
        // visibility they already had.
        mLoadStatusView.setVisibility(View.GONE);
    }

    /**
     * Appends a space and the placeholder text 营业执照_icon to the name. An image span then covers
     * the placeholder from its last occurrence to the end, so the icon draws in its place after a
     * one-space gap. Using lastIndexOf means only the appended copy is covered, even if the name
     * itself contains that text. An empty name leaves the view untouched.
     */
    public void buildComNameEndIcon(String comName) {
        if (!TextUtils.isEmpty(comName)) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_com_authentication);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            VerticalAlignImageSpan verticalAlignImageSpan = new VerticalAlignImageSpan(drawable);
            String tag = " 营业执照_icon";
            comName += tag;
            SpannableString spannableStringBuilder = new SpannableString(comName);
            spannableStringBuilder.setSpan(verticalAlignImageSpan,
                    comName.lastIndexOf("营业执照_icon"), comName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mComNameTV.setText(spannableStringBuilder);
        }
    }

    /**
     * 取得企业的基本信息格式化后的HTML文本
     *
     * @param comDetailBean
     * @return
     */
    private String buildComInfoHtml(ComDetailBean comDetailBean) {
        // A null bean yields an empty string, which hides the info line.
        if (comDetailBean == null)
            return "";
        // Joins property, employee count with the suffix 人, and industry using a middle dot,
        // skipping empty parts and never starting with a separator. Example: empty property,
        // employees 100-499 and industry 互联网 give 100-499人 · 互联网.
        StringBuilder staffCountSb = new StringBuilder();
        if (!TextUtils.isEmpty(comDetailBean.getPropertyStr())) {
            staffCountSb.append(comDetailBean.getPropertyStr());
        }
        if (!TextUtils.isEmpty(comDetailBean.getEmployeeNumber())) {
            if (staffCountSb.length() > 0)
                staffCountSb.append(" · ");
            staffCountSb.append(comDetailBean.getEmployeeNumber());
            staffCountSb.append("人");
        }
        if (!TextUtils.isEmpty(comDetailBean.getIndustryStr())) {
            if (staffCountSb.length() > 0)
                staffCountSb.append(" · ");
            staffCountSb.append(comDetailBean.getIndustryStr());
        }

        return staffCountSb.toString();
    }

    private void buildComIntroView() {
        // Expanded removes both the ellipsis and the line cap; collapsed ends the third line with
        // an ellipsis. It is called after each toggle and from the post in setComDetailsData.
        if (isOpenIntro) {
            mComIntroduceTV.setEllipsize(null);
            mComIntroduceTV.setMaxLines(Integer.MAX_VALUE);
            mComIntroduceLoadMore.setText("收起");
        } else {
            mComIntroduceTV.setEllipsize(TextUtils.TruncateAt.END);
            mComIntroduceTV.setMaxLines(3);
            mComIntroduceLoadMore.setText("查看更多");
        }
    }

    /**
     * Album adapter, recreated by each buildPhotoListView call; the handler pushes loaded
     * thumbnails into it by index.
     */
    private CompanyPhotoListAdapter companyPhotoListAdapter;
    private Map<Integer, Drawable> bitmapMap;
    /**
     * Successful loads counted in the current round of two; the handler resets it at 2, or when
     * the album is complete.
     */
    int msgCount = 0;
    private int hadLoadPosition = 0;
    private Handler handler;
    private int HANDLER_BITMAP_LOADED = 100;
    /**
     * Preload index shared by preLoadPhoto and the handler: preLoadPhoto leaves it on the second
     * index of a round, and the handler moves it past that before the next round.
     */
    private int position = 0;
    /**
     * Retry budget for failedLoad, shared by every failing index; it is restored to 5 when used up
     * and again by onNewIntent.
     */
    private int failedTimes = 5;

    private void buildPhotoListView(List<ComPhotoItem> photoItemList) {
        // A null or empty album hides the section and starts no preload.
        if (null == photoItemList || photoItemList.size() <= 0) {
            mComPhotoListLL.setVisibility(View.GONE);
            return;
        }
        mComPhotoListLL.setVisibility(View.VISIBLE);
        // New lists are built on each call, so a new company's URLs replace the old ones;
        // bitmapMap is cleared in onNewIntent rather than here.
        photoUrlList = new ArrayList<>();
        smallPhotoUrlList = new ArrayList<>();
        Log.e(TAG, "photoUrlList: size: " + photoUrlList.size());
        for (int i = 0; i < photoItemList.size(); i++) {
            photoUrlList.add(photoItemList.get(i).getPhotoUrl());
            smallPhotoUrlList.add(photoItemList.get(i).getSmallPhotoUrl());
        }

        // Starts the first round at the current position, which is 0 both for a new activity and
        // after onNewIntent.
        preLoadPhoto();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mComPhotoListRV.setLayoutManager(layoutManager);

        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = (int) getResources().getDimension(R.dimen.dp_14);
            }
        };
        // Guarded so a repeat call does not add a second 14dp right gap to every photo.
        if (mComPhotoListRV.getItemDecorationCount() == 0)
            mComPhotoListRV.addItemDecoration(itemDecoration);

        // The listener's position parameter is the clicked item, not the preload field, so the
        // browser opens the full-size URLs at the tapped photo.
        companyPhotoListAdapter = new CompanyPhotoListAdapter(photoItemList, new CompanyPhotoListAdapter.Listener() {
            @Override
            public void onClick(View view, int position) {
                LogUtil.takeBehaviorLog("per:app:comDetail:picture", "comId", comId);

                PhotoBrowseActivity.startWithElement(JobComDetailActivity.this, photoUrlList, position, view, false);
            }
        });
        mComPhotoListRV.setAdapter(companyPhotoListAdapter);
    }


    /**
     * 每轮预加载两张小图，加载完成后通过handler继续下一轮
     */
    private void preLoadPhoto() {
        try {
            // An empty album ends the call. An empty small URL at the current index ends the whole
            // chain, because no message will ever arrive for that round.
            if (smallPhotoUrlList.size() == 0) return;
            if (smallPhotoUrlList.get(position).isEmpty()) return;

            int radius = (int) getResources().getDimension(R.dimen.dp_2);

            RequestOptions options = new RequestOptions()
                    .transform(new CornersTransform(radius));
            options.placeholder(R.mipmap.white).error(R.mipmap.white);
            // The first index is captured in finalI so its callbacks report the index that was
            // requested.
            int finalI = position;
            Log.e(TAG, "preLoadPhoto: " + position + "---url:" + smallPhotoUrlList.get(position));
            GlideApp.with(this).asDrawable().load(smallPhotoUrlList.get(finalI)).dontAnimate()
                    .apply(options).into(new SimpleTarget<Drawable>() {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    Log.e(TAG, "preLoadPhoto onLoadFailed: " + finalI);
                    failedLoad(finalI);
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    Log.e(TAG, "preLoadPhoto finish position:" + finalI);
                    // Only success sends a message; a failure hands the index to failedLoad, which
                    // sends the same message if a retry succeeds.
                    bitmapMap.put(Integer.parseInt(String.valueOf(finalI)), resource);
                    Message message = Message.obtain();
                    message.what = HANDLER_BITMAP_LOADED;
                    message.arg1 = finalI;
                    handler.sendMessage(message);
                }
            });
            // Moves to the round's second index; for an odd-sized album the last round stops here
            // with a single load.
            position++;
            if (position == smallPhotoUrlList.size()) return;
            Log.e(TAG, "preLoadPhoto: " + position + "---url:" + smallPhotoUrlList.get(position));
            // The second load's callbacks read the position field when they fire. They still see
            // the second index, because only the handler advances position, and it does so after
            // the round's second message.
            GlideApp.with(this).asDrawable().load(smallPhotoUrlList.get(position)).dontAnimate()
                    .apply(options).into(new SimpleTarget<Drawable>() {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    Log.e(TAG, "preLoadPhoto onLoadFailed: " + position);
                    failedLoad(position);
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    Log.e(TAG, "preLoadPhoto finish position:" + position);
                    bitmapMap.put(Integer.parseInt(String.valueOf(position)), resource);
                    Message message = Message.obtain();
                    message.what = HANDLER_BITMAP_LOADED;
                    message.arg1 = position;
                    handler.sendMessage(message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Retries one index with the same rounded options; an index past the end instead reports an
     * error carrying the company id and stops. Each further failure spends one unit of the shared
     * budget. From a full budget of 5, an index gets up to six retries after its first failure,
     * then the budget resets and the index is dropped without a message.
     */
    private void failedLoad(int position) {
        if (position >= smallPhotoUrlList.size()) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).uploadErrorMsg(JobComDetailActivity.class.getSimpleName(), "comId:" + comId);
            return;
        }
        int radius = (int) getResources().getDimension(R.dimen.dp_2);
        RequestOptions options = new RequestOptions()
                .transform(new CornersTransform(radius));
        options.placeholder(R.mipmap.white).error(R.mipmap.white);
        GlideApp.with(this).asDrawable().load(smallPhotoUrlList.get(position)).dontAnimate()
                .apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                Log.e(TAG, "preLoadPhoto onLoadFailed: " + position);
                //失败后重试，次数用完后重置
                if (failedTimes > 0) {
                    failedTimes--;
                    failedLoad(position);
                } else {
                    failedTimes = 5;
                }
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                Log.e(TAG, "preLoadPhoto onResourceReady position:" +  position + "---data:" + (resource == null));
                // A successful retry joins the normal path, so the handler counts it toward the
                // current round.
                bitmapMap.put(Integer.parseInt(String.valueOf(position)), resource);
                Message message = Message.obtain();
                message.what = HANDLER_BITMAP_LOADED;
                message.arg1 = position;
                handler.sendMessage(message);
            }
        });
    }


    private void buildVideoListView(List<ComVideoItem> videoList) {
        // A null or empty list hides the video section.
        if (null == videoList || videoList.size() <= 0) {
            mComVideoListLL.setVisibility(View.GONE);
            return;
        }
        mComVideoListLL.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mComVideoListRV.setLayoutManager(layoutManager);

        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = (int) getResources().getDimension(R.dimen.dp_14);
            }
        };
        // Guarded so a repeat call does not stack another 14dp gap on every video item.
        if (mComVideoListRV.getItemDecorationCount() == 0)
            mComVideoListRV.addItemDecoration(itemDecoration);

        final ComVideoListAdapter comVideoListAdapter = new ComVideoListAdapter();
        comVideoListAdapter.bindToRecyclerView(mComVideoListRV);
        comVideoListAdapter.setNewData(videoList);
        comVideoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click logs the video id, raises the shown play count by one locally and
                // refreshes that row, then opens the video URL in WebLinkActivity.
                ComVideoItem comVideoItem = (ComVideoItem) adapter.getItem(position);
                if (null != comVideoItem) {
                    LogUtil.takeBehaviorLog("per:app:comDetail:video",
                            "comId", comId, "video", String.valueOf(comVideoItem.getVideoId()));

                    //播放加一
                    int videoNum = comVideoItem.getVideoPlayNum();
                    comVideoItem.setVideoPlayNum(videoNum + 1);
                    comVideoListAdapter.setData(position, comVideoItem);

                    ActivityUtil.startActivity(WebLinkActivity.newBundle(comVideoItem.getVideoUrl(), "", true, true), WebLinkActivity.class);
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    private void buildVRView(ComDetailBean comDetailBean) {
        if (null == comDetailBean)
            return;
        // With no VR URL the whole block is hidden, and the cover and count are only filled when
        // it shows.
        if (TextUtils.isEmpty(comDetailBean.getVrUrl())) {
            mComVRLL.setVisibility(View.GONE);
            return;
        }
        mComVRLL.setVisibility(View.VISIBLE);
        int radius = (int) getResources().getDimension(R.dimen.dp_2);

        RequestOptions options = new RequestOptions()
                .transform(new CornersTransform(radius));
        options.placeholder(R.mipmap.ease_chat_pick_photo_com).error(R.mipmap.ease_chat_pick_photo_com);
        // Only a ready resource is applied, by hand, to the cover view through the SimpleTarget.
        GlideApp.with(getContext()).load(comDetailBean.getVrLogoUrl()).apply(options)
                .into(new SimpleTarget<Drawable>() {

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        mVRCover.setImageDrawable(resource);
                    }
                });
        // This text also serves as the counter that the VR click parses and increments.
        mVRViewCount.setText(String.valueOf(comDetailBean.getVrClickNum()));
    }

    private void buildMixInfoView(ComMixInfoBean comMixInfoBean) {
        // A null business-info bean hides the block; otherwise its four fields are copied into the
        // views as they are.
        if (null == comMixInfoBean) {
            mMixInfoLL.setVisibility(View.GONE);
            return;
        }
        mMixInfoLL.setVisibility(View.VISIBLE);
        mMixInfoComName.setText(comMixInfoBean.getComName());
        mMixInfoLegalPerson.setText(comMixInfoBean.getLegalPerson());
        mMixInfoCapital.setText(comMixInfoBean.getRegisteredCapital());
        mMixInfoRegistrationDate.setText(comMixInfoBean.getRegistrationDateStr());
    }

    private void planToRoutePage() {
        // Opens route planning with the company name, address and contact coordinates. If the
        // result, the detail or the contact base is null, the NullPointerException is caught and
        // printed, and no page opens.
        try {
            ComDetailResult comDetailResult = presenter.getComDetailResult();
            ComDetailBean comDetailBean = comDetailResult.getComDetail();
            ActivityUtil.startActivity(PlanComRouteActivity.newBundle(comDetailBean.getComName(), comDetailBean.getAddress(),
                    comDetailBean.getComContactBase().getLat(), comDetailBean.getComContactBase().getLng()),
                    PlanComRouteActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initPermission() {
        // Shows a loading dialog, asks for location permission through LocationPermission anchored
        // on mViewPop, and dismisses the dialog on success and failure alike.
        showLoadDialog();
        mLocationPermission = new LocationPermission(this, mViewPop);
        mLocationPermission.setOnListener(new LocationPermission.OnListener() {
            @Override
            public void requestSuccess() {
                dismissLoadDialog();
            }

            @Override
            public void requestFail() {
                dismissLoadDialog();
            }
        });
        mLocationPermission.request();
    }

    /**
     * 设置个人是否关注
     *
     * @param isAttention 是否关注
     */
    @Override
    public void setComAttention(boolean isAttention) {
        // The icon is drawn left of the follow text with 10px padding, and the stored flag is what
        // the next follow click and finish will use.
        mIsAttention = isAttention;
        Drawable drawable = getResources().getDrawable(isAttention ? R.mipmap.icon_com_detail_collect : R.mipmap.icon_com_detail_un_collect);
        mComAttentionCTV.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        mComAttentionCTV.setCompoundDrawablePadding(10);
    }

    public void wrapTabIndicatorToTitle(TabLayout tabLayout) {
        // The first child of a TabLayout is the strip that holds the tab views. When it is a
        // LinearLayout, dividers go between the tabs and each tab's background turns transparent
        // before layout is requested again; any other child type leaves the TabLayout unchanged.
        View tabStrip = tabLayout.getChildAt(0);
        if (tabStrip instanceof LinearLayout) {
            LinearLayout tabStripLayout = (LinearLayout) tabStrip;
            tabStripLayout.setDividerDrawable(getResources().getDrawable(R.drawable.shape_linea_divider_portal_marign_large));
            tabStripLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

            int tabCount = tabStripLayout.getChildCount();
            for (int i = 0; i < tabCount; i++) {
                View childAt = tabStripLayout.getChildAt(i);
                childAt.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
            tabLayout.requestLayout();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.job_detail_com_introduce_loadMore:
                // Flipping the flag and re-applying it lets the same button collapse and expand
                // the introduction.
                isOpenIntro = !isOpenIntro;
                buildComIntroView();
                break;
            case R.id.job_detail_com_vr_play:
                if (null != presenter.getComDetailResult() && null != presenter.getComDetailResult().getComDetail()) {
                    LogUtil.takeBehaviorLog("per:app:comDetail:vr", "comId", comId);

                    try {
                        // The shown count is raised locally before the VR page opens; text that is
                        // not a number is left unchanged.
                        int vrViewCount = Integer.parseInt(mVRViewCount.getText().toString());
                        mVRViewCount.setText(String.valueOf(vrViewCount + 1));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    String vrUrl = presenter.getComDetailResult().getComDetail().getVrUrl();
                    ActivityUtil.startActivity(VRPanoramaActivity.newBundle(getContext(), vrUrl), VRPanoramaActivity.class);
                }
                break;
            case R.id.job_detail_com_navigation:
                planToRoutePage();
                break;
            case R.id.head_title_back:
                finish();
                break;
            case R.id.head_title_other:
                LogUtil.takeBehaviorLog("per:app:com:favor", "comId", comId);
                // Sends the current follow state, the name as displayed (including the placeholder
                // text when the licence is verified), and the company id.
                presenter.postComAttention(mIsAttention, mComNameTV.getText().toString(), comId);
                break;
            case R.id.job_com_detail_cha:
                // A company without business info exits early, with no log and no navigation.
                ComMixInfoBean comMixInfoBean = presenter.getComDetailResult().getComDetail().getMixInfo();
                if (null == comMixInfoBean)
                    return;

                LogUtil.takeBehaviorLog("per:app:comDetail:information", "comId", comId);

                ActivityUtil.startActivity(ComMixInfoActivity.newBundle(comMixInfoBean), ComMixInfoActivity.class);
                break;
            case R.id.job_detail_com_fairName:
                //跳转到招聘会页面
                ActivityUtil.startActivity(JobFairNewActivity.class);
                break;
            case R.id.tv_copyForComNet_comDetailActivity://复制公司官网
                // Copies the home page URL to the system clipboard as plain text under the label
                // Label.
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("Label", presenter.getComDetailResult().getComDetail().getHomePage()));
                showToastTips("复制成功");
                LogUtil.takeBehaviorLog("per:app:com:copy", "comId", comId);
                break;
            default:
                break;
        }
    }

    /**
     * 首次加载查询职位后的回调
     */
    @Override
    public void loadPosDataCallBackFirst() {
        // Turns the search box on once the first position query has finished.
        mPosSearch.setEnabled(true);
    }

    /**
     * 加载查询职位后的回调
     */
    @Override
    public void loadPosDataCallBack() {
        //更新ComList状态
        updateComListEmptyView();

        // Replaces the shown rows with the presenter's current render list, after the empty view
        // has been switched away from loading.
        mJobListData = presenter.getRenderPosList();
        if (mPositionListAdapter != null) {
            mPositionListAdapter.setNewData(mJobListData);
        }
    }

    /**
     * 更新ComList的状态
     */
    private void updateComListEmptyView() {
        //更新ComList状态
        if (mPositionListAdapter.getEmptyView() == null || mPositionListAdapter.getEmptyViewLayoutId() == R.layout.layout_loading_round) {
            mPositionListAdapter.setEmptyView(R.layout.layout_status_pos_empty_transparent);
        }
        if (mPosListLoadStatusView.getVisibility() == View.VISIBLE) {
            mPosListLoadStatusView.setVisibility(View.GONE);
        }

    }

    /**
     * 创建职位列表的视图
     */
    public void buildPosListView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mPosListRV.setLayoutManager(linearLayoutManager);
        mPositionListAdapter = new ComDetailPositionListAdapter();
        mPositionListAdapter.bindToRecyclerView(mPosListRV);
        //设置空值页面
        mPositionListAdapter.setEmptyView(R.layout.layout_loading_round);
        mPositionListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Paging is skipped while searching, because the filtered list is already
                // complete.
                if (!isSearchStatus) {
                    presenter.render15PosItem();
                }

            }
        }, mPosListRV);
        mPositionListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens JobItemListActivity with the posNo of every row currently in the adapter,
                // filtered or paged, and the clicked index, so the detail pages line up with the
                // list the user saw.
                List<NetDataBean> netDataBeanList = adapter.getData();
                NetDataBean netDataBean = netDataBeanList.get(position);
                LogUtil.takeBehaviorLog("per:app:com:enterPosDetail", "comId", comId, "posNo", netDataBean.getPosNo(), "keyword", mKeyword);

                ArrayList<String> onLineJobList = new ArrayList<>();
                for (NetDataBean item : mPositionListAdapter.getData()) {
                    onLineJobList.add(item.getPosNo());
                }
                ActivityUtil.startActivity(JobItemListActivity.getBundle(onLineJobList, position, false, false), JobItemListActivity.class);
            }
        });
    }

    @Override
    public void loadMorePosHasNoData() {
        //更新ComList状态
        updateComListEmptyView();
        // Also called by the search filter when nothing matches; it swaps the empty view and then
        // ends load-more.
        if (mPositionListAdapter != null) {
            mPositionListAdapter.loadMoreEnd();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_com_detail;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_per_black;
    }

    @Override
    public void finish() {
        //从关注页进入且当前未关注时，回传结果
        if (!mIsAttention && backActivityName.equals("CareNoticeActivity")) {
            // The result has to be set before super.finish for the caller to receive it, and the
            // intent carries no extras.
            Intent rstData = new Intent();
            setResult(RESULT_OK, rstData);
        }
        super.finish();
    }

    /**
     * Renders benefit labels as chips: the page row uses the default white style, while the
     * dialog's copy switches to a colour resource through setColor.
     */
    private class CompanyBenefitAdapter extends RecyclerView.Adapter<CompanyBenefitAdapter.MyViewHolder> {
        private List<ComDetailBean.taoLabelVo> mList;
        private Context context;
        private RequestOptions options;
        /**
         * Holds a colour resource id, not a colour value, because onBindViewHolder passes it to
         * getColor.
         */
        private int customColor = 0;//自定义公司福利标签颜色  0为不自定义

        public CompanyBenefitAdapter(Context context, List<ComDetailBean.taoLabelVo> list) {
            this.mList = list;
            this.context = context;
            int radius = (int) getResources().getDimension(R.dimen.dp_4);
            options = new RequestOptions()
                    .transform(new CornersTransform(radius));
            options.placeholder(R.mipmap.icon_default_com_logo_44dp).error(R.mipmap.icon_default_com_logo_44dp);
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.items_benefit, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // The first text view always gets the whole label.
            holder.tvJobBenefitText1.setText(mList.get(position).getTaoLabel());
            // The default style loads the main picture on the benefit shape with white text; a
            // custom colour loads the extra picture on the job-benefit shape with that colour.
            if (this.customColor == 0) {
                GlideApp.with(context).load(mList.get(position).getPicUrl()).apply(options).into(holder.ivJobBenefitPic);
                holder.clayoutBg.setBackground(getResources().getDrawable(R.drawable.shape_company_benefit_items));
                holder.tvJobBenefitText1.setTextColor(getResources().getColor(R.color.white));
                holder.tvJobBenefitText2.setTextColor(getResources().getColor(R.color.white));
            } else {
                GlideApp.with(context).load(mList.get(position).getExtraPicUrl()).apply(options).into(holder.ivJobBenefitPic);
                holder.clayoutBg.setBackground(getResources().getDrawable(R.drawable.shape_job_benefit_items));
                holder.tvJobBenefitText1.setTextColor(getResources().getColor(this.customColor));
                holder.tvJobBenefitText2.setTextColor(getResources().getColor(this.customColor));
            }
            // Labels longer than four characters also fill the second text view with the part from
            // the fifth character on; a seven-character label puts its last three characters
            // there.
            if (mList.get(position).getTaoLabel().length() > 4) {
                holder.tvJobBenefitText2.setVisibility(View.VISIBLE);
                holder.tvJobBenefitText2.setText(mList.get(position).getTaoLabel().substring(4));
            } else {
                holder.tvJobBenefitText2.setVisibility(View.GONE);
            }
            //点击事件
            holder.clayoutBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //显示dialog
                    if (dialog == null) {
                        showBenefitDialog();
                    } else if (!dialog.isShowing()) {
                        showBenefitDialog();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ivJobBenefitPic;
            TextView tvJobBenefitText1;
            TextView tvJobBenefitText2;
            ConstraintLayout clayoutBg;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                ivJobBenefitPic = itemView.findViewById(R.id.iv_benefitPic_benefitItems);
                tvJobBenefitText1 = itemView.findViewById(R.id.tv_benefitText_benefitItems);
                tvJobBenefitText2 = itemView.findViewById(R.id.tv_benefitText2_benefitItems);
                clayoutBg = itemView.findViewById(R.id.clayout_bg_benefitItems);
            }
        }

        /**
         * 福利自定义颜色资源 0为不定义
         *
         * @param i
         */
        private void setColor(int i) {
            // notifyDataSetChanged rebinds every chip so the new style replaces the default one.
            customColor = i;
            notifyDataSetChanged();
        }
    }

    /**
     * Adds the raw pixel space on both sides of each benefit chip, so neighbouring chips end up
     * two spaces apart.
     */
    class CompanyBenefitItemDecortion extends RecyclerView.ItemDecoration {

        private int space;

        public CompanyBenefitItemDecortion(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = space;
            outRect.right = space;
        }
    }

    /**
     * 点击事件dialog
     */
    private void showBenefitDialog() {
        LogUtil.takeBehaviorLog("per:app:pos:tag:click", "comId", comId);

        // Built only once: layout, close button, grid and adapter are created on the first call,
        // and later calls only show the existing dialog.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.DialogBottom);
            //填充对话框的布局
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_benefit, null, false);
            //关闭按钮
            dialogView.findViewById(R.id.iv_close_benefitDialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.takeBehaviorLog("per:app:pos:tag:close", "comId", comId);

                    dialog.dismiss();
                }
            });
            //标题
            ((TextView) dialogView.findViewById(R.id.tv_title_benefitDialog)).setText("企业福利");
            RecyclerView rvBenefit = dialogView.findViewById(R.id.rv_benefitList_benefitDialog);
            //设置网格布局样式，3列
            rvBenefit.setLayoutManager(new GridLayoutManager(this, 3));
            rvBenefit.addItemDecoration(new DialogItemDecortion(ScreenUtils.dip2px(getContext(), 6)));
            CompanyBenefitAdapter companyBenefitAdapter = new CompanyBenefitAdapter(this, taoLabelVoList);
            rvBenefit.setAdapter(companyBenefitAdapter);
            // The dialog's copy of the adapter switches to the grey resource style, so its chips
            // differ from the ones on the page.
            companyBenefitAdapter.setColor(R.color.color_63666D);

            //将布局设置给Dialog
            dialog.setContentView(dialogView);
            //获取Dialog所在的窗体
            Window dialogWindow = dialog.getWindow();
            //设置Dialog从窗体底部弹出
            dialogWindow.setGravity(Gravity.BOTTOM);
            // Full screen width with content height, anchored at the bottom of the window.
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }

        dialog.show();
    }


    /**
     * Pads each grid cell by space on all four sides; showBenefitDialog passes 6dp converted to
     * pixels.
     */
    class DialogItemDecortion extends RecyclerView.ItemDecoration {

        private int space;

        public DialogItemDecortion(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = space;
            outRect.right = space;
            outRect.top = space;
            outRect.bottom = space;
        }
    }

    /**
     * 直接采用代码动态生成标签流
     */
    private class TagAdapter extends FlowLayoutCompact.TagAdapter<String> {
        public TagAdapter(Context mContext) {
            super(mContext);
        }

        public TagAdapter(List<String> datas, Context mContext) {
            super(datas, mContext);
        }

        /**
         * Tags never report a selected state.
         */
        @Override
        public boolean setSelected(int position, String s) {
            return false;
        }

        @Override
        public View getView(TagFlowLayoutCompact parent, int position, String s) {
            // Inflated without a parent and then given margins of 8dp right and bottom, with none
            // left or top; the TextView found inside the layout is what gets returned.
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_flow_pick_item_small_gray, null);
            TextView tagView = view.findViewById(R.id.layout_pick_item);

            ViewGroup.MarginLayoutParams lps = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lps.setMargins(0, ScreenUtils.dip2px(mContext, 0), ScreenUtils.dip2px(mContext, 8), ScreenUtils.dip2px(mContext, 8));
            tagView.setLayoutParams(lps);

            tagView.setText(s);
            return tagView;
        }
    }
}
