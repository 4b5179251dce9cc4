/*
 * Shows a pull-to-refresh, load-more list of notice items and lets the user narrow it by position,
 * work years, degree, sex and location. Loading is driven through a SawMineComContract presenter:
 * the activity forwards refresh, load-more and filter taps to it, and the presenter answers
 * through the View callbacks that fill the list, end the loading states or open dialogs and
 * popups. Filter choices are kept in this activity's fields, and getSearchFilterLabel turns them
 * into a query string. Tapping an item marks it read and checks the resume status. The chat and
 * apply buttons start a chat request through InitiateChat.
 */
package net.sollavan.zhitong.notice;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.collect.Lists;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.dict.Dictionaries;
import net.sollavan.zhitong.data.dict.ModeType;
import net.sollavan.zhitong.data.request.ComInitiatePerUserVo;
import net.sollavan.zhitong.data.request.VerifyChatPointReq;
import net.sollavan.zhitong.data.result.CreateConversationResult;
import net.sollavan.zhitong.data.result.NoticeComItem;
import net.sollavan.zhitong.data.result.PosManageItem;
import net.sollavan.zhitong.im.ui.EaseChatActivity;
import net.sollavan.zhitong.notice.adapter.NoticeComAdapter;
import net.sollavan.zhitong.notice.contract.SawMineComContract;
import net.sollavan.zhitong.notice.presenter.SawMeComPresenter;
import net.sollavan.zhitong.position.FilterAddressPop;
import net.sollavan.zhitong.position.Presenter.InitiateChat;
import net.sollavan.zhitong.talents.CurrentPositionPop;
import net.sollavan.zhitong.talents.OtherDataPop;
import net.sollavan.zhitong.talents.ResumeDetailActivity;
import net.sollavan.zhitong.talents.adapter.CurrentPositionAdapter;
import net.sollavan.zhitong.talents.adapter.OtherAdapter;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.widget.LineItemAllSpaceDecorator;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;

/**
 * 【看我的-收到的（企业投递、企业邀请）】页面
 *
 */

public class SawNoticeComActivity extends BaseActivity implements SawMineComContract.View {

    /**
     * Header views: the back button, and the title with its arrow, which opens the position
     * filter.
     */
    @BindView(R.id.head_title_back)
    ImageButton mHeadTitleBack;
    @BindView(R.id.head_title_content)
    TextView mHeadTitleContent;
    @BindView(R.id.head_title_arrow)
    ImageView mHeadTitleArrow;
    @BindView(R.id.head_title_content_layout)
    LinearLayout mHeadTitleContentLayout;
    /**
     * The list and its refresh container; pull-to-refresh and load-more both report back through
     * onLoadCompleted, onLoadNoMoreData or onLoadFailed.
     */
    @BindView(R.id.notice_layout_recycleView)
    RecyclerView mNoticeLayoutRecycleView;
    @BindView(R.id.notice_layout_swipeRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Filter bar row; each tab's selected state drives the tint of its triangle icon, set up by
     * configAllFilter.
     */
    @BindView(R.id.ll_options)
    LinearLayout mLlOptions;
    @BindView(R.id.ll_work_experience)
    LinearLayout mLlWorkExperience;
    @BindView(R.id.tv_work_experience)
    TextView mTvWorkExperience;
    @BindView(R.id.iv_work_experience)
    ImageView mIvWorkExperience;
    @BindView(R.id.ll_degree_required)
    LinearLayout mLlDegreeRequired;
    @BindView(R.id.tv_degree_required)
    TextView mTvDegreeRequired;
    @BindView(R.id.iv_degree_required)
    ImageView mIvDegreeRequired;
    @BindView(R.id.ll_district)
    LinearLayout mLlDistrict;
    @BindView(R.id.tv_district)
    TextView mTvDistrict;
    @BindView(R.id.iv_district)
    ImageView mIvDistrict;
    @BindView(R.id.ll_more_filter)
    LinearLayout mLlMoreFilter;
    @BindView(R.id.tv_more_filter)
    TextView mTvMoreFilter;
    @BindView(R.id.iv_more_filter)
    ImageView mIvMoreFilter;

    /**
     * The three option popups are built on their first opening and reused after that; the address
     * popup is rebuilt on every opening.
     */
    private OtherDataPop mWorkExperiencePop;
    private OtherDataPop mDegreePop;
    private OtherDataPop mSexPop;
    private FilterAddressPop mFilterAddressPop;

    /**
     * The item last picked in each option popup, null until the user picks one;
     * getSearchFilterLabel reads these.
     */
    private ItemData mItemDataWorkYear;
    private ItemData mItemDataDegree;
    private ItemData mItemDataSex;

    /**
     * The last result of the address popup, passed back to it on reopening so the earlier choice
     * shows again; it also decides whether the district tab stays highlighted.
     */
    private ProvinceData cityFilterData;


    /**
     * Assigned only in setPresenter; every list action goes through it.
     */
    private SawMineComContract.Presenter mPresenter;
    private NoticeComAdapter mNoticeComAdapter;
    /**
     * Position popup, built on the first call to configPosDialog.
     */
    private CurrentPositionPop mPositionPop;
    /**
     * Location id for the filter: the picked city's id, or the id of that city's first child; null
     * after a clear.
     */
    private String location;

    @Override
    public int getLayoutId() {
        return R.layout.layout_notice_saw_com;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is built with this view, and the reference is not kept here; mPresenter is
        // only set when setPresenter is called.
        new SawMeComPresenter(this);
    }

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mNoticeLayoutRecycleView.setLayoutManager(linearLayoutManager);
        mNoticeLayoutRecycleView.addItemDecoration(new LineItemAllSpaceDecorator());
        mNoticeComAdapter = new NoticeComAdapter();
        // The adapter binds itself to the RecyclerView; the loading layout serves as the empty
        // view until configEmptyView swaps it.
        mNoticeComAdapter.bindToRecyclerView(mNoticeLayoutRecycleView);
        mNoticeComAdapter.setEmptyView(R.layout.layout_status_com_load);
        // With no position filter chosen, the header reads as all positions.
        mHeadTitleContent.setText("全部职位");
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh does not reset the list itself; the presenter reloads it and
                // reports back through updateListData and onLoadCompleted.
                mPresenter.onRefreshListData();
            }
        });
        mNoticeComAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is marked read locally before the status check, and notifyItemChanged
                // then redraws only that row, so the read look shows whatever the check returns;
                // ids are sent as strings, posId as is.
                NoticeComItem noticeComItem = mNoticeComAdapter.getData().get(position);
                //设置消息为已读

                noticeComItem.setReadFlag(1);
                String userName = noticeComItem.getUserName();
                mPresenter.checkResumeStatus(
                        noticeComItem.getResumeId() + "", userName, noticeComItem.getId() + "",
                        noticeComItem.getPosId());
                mNoticeComAdapter.notifyItemChanged(position);
            }
        });
        mNoticeComAdapter.setOnClickListener(new NoticeComAdapter.OnClickListener() {
            @Override
            public void OnChatListener(final NoticeComItem noticeComItem) {
                // Both buttons are gated on isPermitViewFlag; when it is false, a tip dialog is
                // shown instead of a request. Type 1 opens a chat and type 2 sends an invitation,
                // as initiateChat handles them.
                if (noticeComItem.isPermitViewFlag()) {
                    initiateChat(1, noticeComItem);
                } else {
                    showShieldDialog(Dictionaries.getResumeImperfectTip(noticeComItem.getUserName()));
                }
            }

            @Override
            public void OnApplyListener(final NoticeComItem noticeComItem) {
                if (noticeComItem.isPermitViewFlag()) {
                    initiateChat(2, noticeComItem);
                } else {
                    showShieldDialog(Dictionaries.getResumeImperfectTip(noticeComItem.getUserName()));
                }
            }
        });
        mNoticeComAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The adapter calls this when the list is scrolled to its end while load-more is
                // enabled.
                mPresenter.loadMoreListData();
            }
        });
        // The header arrow uses the darker unselected colour; the filter bar icons use the lighter
        // one through configAllFilter.
        configFilterIcon(mHeadTitleArrow);
        configAllFilter(); //配置所有筛选项的icon样式
    }

    /**
     * 配置箭头旋转样式
     *
     * @param selected
     */
    private void toggleViewSelected(boolean selected) {
        // Title and arrow share one state, so the arrow tints blue together with the text while
        // the position popup is open.
        mHeadTitleContent.setSelected(selected);
        mHeadTitleArrow.setSelected(selected);
    }

    /**
     * 配置Drawable的颜色 切换效果
     *
     * @param view
     */
    private void configFilterIcon(ImageView view) {
        // ColorStateList picks the first matching state set: a selected view gets blue, anything
        // else gets the normal colour. The empty set at the end is the fallback.
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_arrows_down_default);
        int selected = getResources().getColor(R.color.color_blue);
        int normal = getResources().getColor(R.color.text_color_333333);

        DrawableCompat.setTintList(drawable, new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_selected},   //设置selected属性
                        new int[]{-android.R.attr.state_selected},   //设置un-selected属性
                        new int[]{}
                },
                new int[]{
                        selected,
                        normal,
                        normal
                }
        ));
        view.setImageDrawable(drawable);
    }

    @Override
    public void setPresenter(SawMineComContract.Presenter presenter) {
        // The presenter is stored before bindPresenter runs, so any callback it makes during
        // binding already finds mPresenter set.
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public void notifyRecyclerView() {
        // Clears the rows and brings back the loading empty view, so the next updateListData swaps
        // in the real empty layout.
        mNoticeComAdapter.setEmptyView(R.layout.layout_status_com_load);
        mNoticeComAdapter.getData().clear();
        mNoticeComAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新页面布局
     */
    @Override
    public void updateListData() {
        // setNewData replaces the rows. disableLoadMoreIfNotFullPage stops load-more when the
        // first page does not fill the screen, and configEmptyView swaps in the empty layout.
        mNoticeComAdapter.setNewData(mPresenter.getListData());
        mNoticeComAdapter.disableLoadMoreIfNotFullPage();
        configEmptyView();
    }

    /**
     * 停止下滑加载状态
     */
    @Override
    public void onLoadCompleted() {
        // Ends both the pull-to-refresh and the load-more indicator, since either one may have
        // started the load.
        mRefreshLayout.finishRefresh(true);
        mNoticeComAdapter.loadMoreComplete();
    }

    /**
     * 切换emptyView
     */
    private void configEmptyView() {
        // Swaps only while the loading layout is still the empty view. Once the first result has
        // arrived, an empty list shows the empty layout instead of a spinner that never ends.
        if (mNoticeComAdapter.getEmptyView() != null && mNoticeComAdapter.getEmptyViewLayoutId() == R.layout.layout_status_com_load) {
            mNoticeComAdapter.setEmptyView(R.layout.layout_saw_empty_com);
        }
    }

    /**
     * 禁用下滑加载更多
     */
    @Override
    public void onLoadNoMoreData() {
        // Marks the end of the data so the footer stops asking for more pages.
        mNoticeComAdapter.loadMoreEnd();
    }

    /**
     * 刷新失败
     */
    @Override
    public void onLoadFailed() {
        // The refresh layout is null-checked before it is marked failed; the load-more footer is
        // then switched to its failed state.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(false);
        }
        mNoticeComAdapter.loadMoreFail();
    }


    @Override
    public void showShieldDialog(String title) {
        // A single-button dialog whose button only dismisses it; it is used for the tip shown when
        // an item cannot be viewed.
        new SimpleDialog.Builder(this)
                .title(title)
                .withPositiveContent("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int which) {
                        di.dismiss();
                    }
                }).show();
    }

    @Override
    public void turnToResumeDetail(String resumeId, String sourceId, int posId) {
        // Opens the resume detail in SEEME mode; newBundle takes resumeId, mode, posId, sourceId
        // in that order, not the order of this method's parameters.
        ActivityUtil.startActivity(ResumeDetailActivity.newBundle(
                resumeId, ModeType.SEEME, posId, sourceId
        ), ResumeDetailActivity.class);
    }

    @Override
    public void configPosDialog(List<PosManageItem> posManageItemList) {
        // The popup and its list are set up only on the first call; later calls just show it
        // again, and the list passed to them is not loaded.
        if (mPositionPop == null) {
            mPositionPop = new CurrentPositionPop(this, 0);
            mPositionPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    toggleViewSelected(false);
                }
            });
            mPositionPop.setOnPositionSelectedListener(new CurrentPositionAdapter.OnPositionSelectedListener() {
                @Override
                public void onSelected(int position, PosManageItem item) {
                    // Row 0 maps to -1, used here as no position filter; any other row sends its
                    // own posId. For example, tapping row 0 sends -1 and puts that row's name into
                    // the title.
                    updateFilePosId(position == 0 ? -1 : item.getPosId(), item.getPosName());
                    mPositionPop.dismiss();
                    toggleViewSelected(false);
                }
            });
            mPositionPop.updateListData(posManageItemList);
        }
        mPositionPop.show(mHeadTitleContentLayout, mHeadTitleArrow);
        toggleViewSelected(true);
    }

    private void updateFilePosId(int positionId, String posName) {
        // The presenter gets the new position id, and the list is cleared at once with the loading
        // empty view, so old rows do not show under the new title.
        mPresenter.updateFilterCondition(positionId);
        mNoticeComAdapter.getData().clear();
        mHeadTitleContent.setText(posName);
        mNoticeComAdapter.setEmptyView(R.layout.layout_status_com_load);
        mNoticeComAdapter.notifyDataSetChanged();
    }


    /**
     * 监听点击事件
     *
     * @param view
     */
    @OnClick({R.id.head_title_back, R.id.head_common_layout, R.id.ll_degree_required,
            R.id.ll_district, R.id.ll_more_filter, R.id.ll_work_experience})
    public void onViewClicked(View view) {
        // The header asks the presenter for positions, which come back through configPosDialog.
        // The three option tabs push an OtherType into the presenter's subject, and the district
        // tab loads address data first.
        switch (view.getId()) {
            case R.id.head_title_back:
                finish();
                break;
            case R.id.head_common_layout:
                mPresenter.loadCurrentPosition();
                break;
            case R.id.ll_work_experience:
                mPresenter.getPublishSubject().onNext(SawMeComPresenter.OtherType.WORK_YEAR);
                break;
            case R.id.ll_degree_required:
                mPresenter.getPublishSubject().onNext(SawMeComPresenter.OtherType.DEGREE);
                break;
            case R.id.ll_more_filter:
                // The more-filter tab opens the sex options.
                mPresenter.getPublishSubject().onNext(SawMeComPresenter.OtherType.SEX);
                break;
            case R.id.ll_district:
                mPresenter.loadPickAddress();
                break;
        }
    }

    /**
     *初始化所有筛选Filter
     */
    private void configAllFilter() {
        // All four filter icons share the same triangle resource, tinted by selected state.
        configFilterCondition(mIvDistrict, getResources(), R.mipmap.icon_search_triangle);
        configFilterCondition(mIvDegreeRequired, getResources(), R.mipmap.icon_search_triangle);
        configFilterCondition(mIvWorkExperience, getResources(), R.mipmap.icon_search_triangle);
        configFilterCondition(mIvMoreFilter, getResources(), R.mipmap.icon_search_triangle);
    }

    @Override
    public void showWorkExperiencePop() {
        // On first opening, the default selection is the last item: with five items, index 4. When
        // dismissed, the tab stays highlighted only if an item whose id is not 99 was picked.
        if (mWorkExperiencePop == null) {
            mWorkExperiencePop = new OtherDataPop(this);
            mWorkExperiencePop.setData(mPresenter.getWorkyearList());
            mWorkExperiencePop.setDefaultSelected(mPresenter.getWorkyearList().size() - 1);
            mWorkExperiencePop.setOnPositionSelectedListener(new OtherAdapter.OnPositionSelectedListener() {
                @Override
                public void onSelected(ItemData item) {
                    mWorkExperiencePop.dismiss();
                    mItemDataWorkYear = item;
                    // Each pick closes the popup, stores the item and reloads the list from the
                    // presenter.
                    mPresenter.onRefreshListData();
                }
            });
            mWorkExperiencePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (mItemDataWorkYear != null && mItemDataWorkYear.getId() != 99) {
                        mLlWorkExperience.setSelected(true);
                    } else {
                        mLlWorkExperience.setSelected(false);
                    }
                }
            });
        }
        // The tab is highlighted while the popup is open; the dismiss listener then decides
        // whether it stays highlighted.
        mLlWorkExperience.setSelected(true);
        mWorkExperiencePop.show(mLlOptions, mIvWorkExperience);
    }

    @Override
    public void showDegreePop() {
        // No default selection here; an id of 0 counts as no degree filter, both for the highlight
        // and in getSearchFilterLabel.
        if (mDegreePop == null) {
            mDegreePop = new OtherDataPop(this);
            mDegreePop.setData(mPresenter.getDegreeList());
            mDegreePop.setOnPositionSelectedListener(new OtherAdapter.OnPositionSelectedListener() {
                @Override
                public void onSelected(ItemData item) {
                    mDegreePop.dismiss();
                    mItemDataDegree = item;
                    mPresenter.onRefreshListData();
                }
            });
            mDegreePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (mItemDataDegree != null && mItemDataDegree.getId() != 0) {
                        mLlDegreeRequired.setSelected(true);
                    } else {
                        mLlDegreeRequired.setSelected(false);
                    }
                }
            });
        }
        mLlDegreeRequired.setSelected(true);
        mDegreePop.show(mLlOptions, mIvDegreeRequired);
    }

    @Override
    public void showSaxPop() {
        // Same pattern as the degree popup, with id 0 meaning no sex filter.
        if (mSexPop == null) {
            mSexPop = new OtherDataPop(this);
            mSexPop.setData(mPresenter.getSexList());
            mSexPop.setOnPositionSelectedListener(new OtherAdapter.OnPositionSelectedListener() {
                @Override
                public void onSelected(ItemData item) {
                    mSexPop.dismiss();
                    mItemDataSex = item;
                    mPresenter.onRefreshListData();
                }
            });
            mSexPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (mItemDataSex != null && mItemDataSex.getId() != 0) {
                        mLlMoreFilter.setSelected(true);
                    } else {
                        mLlMoreFilter.setSelected(false);
                    }
                }
            });
        }
        mLlMoreFilter.setSelected(true);
        mSexPop.show(mLlOptions, mIvMoreFilter);
    }

    /**
     * 配置Drawable的颜色 切换效果
     *
     * @param view
     */
    public void configFilterCondition(ImageView view, Resources resources, int res) {
        // Works like configFilterIcon but takes the icon resource and uses the 666 grey for
        // unselected states.
        Drawable drawable = resources.getDrawable(res);
        int selected = resources.getColor(R.color.color_blue);
        int normal = resources.getColor(R.color.text_color_666666);

        DrawableCompat.setTintList(drawable, new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_selected},   //设置select属性
                        new int[]{-android.R.attr.state_selected},   //设置un-selected属性
                        new int[]{}
                },
                new int[]{
                        selected,
                        normal,
                        normal
                }
        ));
        view.setImageDrawable(drawable);
    }

    /**
     * * 显示新的所在地筛选弹出框
     */
    @Override
    public void showFilterAddressPop() {
        // A new popup is built and new listeners are attached on every call; what survives between
        // openings is cityFilterData and location.
        mLlDistrict.setSelected(true);
        mFilterAddressPop = new FilterAddressPop(this, Gravity.TOP, true);
        mFilterAddressPop.setOnFilterAddressListener(new FilterAddressPop.OnFilterAddressListener() {
            @Override
            public void onFilterAddress(ProvinceData data) {
                cityFilterData = data;
                // A null result or a province with no cities counts as a clear: the label is reset
                // and the location filter is dropped.
                if (data == null || data.getChild() == null || data.getChild().size() == 0) { //清空
                    mTvDistrict.setText("所在地区");
                    location = null;
                } else {
                    // Only the first city is read. A picked city supplies its own name and id;
                    // otherwise the city's first child supplies them. For example, a picked city
                    // with id 12 gives location "12". If neither holds, the label and location
                    // stay as they were.
                    CityData cityData = data.getChild().get(0);
                    if ((cityData.isPick() || (cityData.getChild() != null && cityData.getChild().size() > 0))) {
                        mTvDistrict.setText(cityData.isPick() ? cityData.getName() : cityData.getChild().get(0).getName());
                        if (cityData.isPick()) {
                            location = cityData.getId() + "";
                        } else {
                            if (cityData.getChild() != null && cityData.getChild().size() > 0) {
                                location = cityData.getChild().get(0).getId() + "";
                            }
                        }
                    }
                }
                // The list reloads after every result, clears included.
                mPresenter.onRefreshListData();
            }
        });
        mFilterAddressPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closing the popup un-highlights the tab only when nothing is selected; a kept
                // selection leaves it highlighted.
                if (cityFilterData == null || cityFilterData.getChild() == null || cityFilterData.getChild().size() == 0) {
                    mLlDistrict.setSelected(false);
                }
            }
        });
        if (!mFilterAddressPop.isShowing()) {
            // City and hot-city data are fetched from the presenter each time, and the previous
            // result is passed along so it shows as already chosen.
            mFilterAddressPop.setNewAddressData(mPresenter.getAllCityData(), mPresenter.getHotCityData(), cityFilterData); //每次显示时更新cityData
            mFilterAddressPop.show(mLlDistrict, mIvDistrict);
        }
    }

    @Override
    public String getSearchFilterLabel() {
        // Builds "key=value&" pairs in the fixed order location, gender, degree, jobyearType, each
        // pair with a trailing "&". With no filters the result is an empty string. For example,
        // location "12" plus degree id 3 gives "location=12&degree=3&". An option counts only
        // after its popup has been built and an item picked.
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(location)) {
            stringBuilder.append("location=");
            stringBuilder.append(location);
            stringBuilder.append("&");
        }
        if (mSexPop != null && mItemDataSex != null) {
            if (mItemDataSex.getId() != 0) {
                stringBuilder.append("gender=");
                stringBuilder.append(mItemDataSex.getId());
                stringBuilder.append("&");
            }
        }
        if (mDegreePop != null && mItemDataDegree != null) {
            if (mItemDataDegree.getId() != 0) {
                stringBuilder.append("degree=");
                stringBuilder.append(mItemDataDegree.getId());
                stringBuilder.append("&");
            }
        }
        if (mWorkExperiencePop != null && mItemDataWorkYear != null) {
            if (mItemDataWorkYear.getId() != 99) {
                stringBuilder.append("jobyearType=");
                stringBuilder.append(mItemDataWorkYear.getId());
                stringBuilder.append("&");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Sets up a single InitiateChat for one item. It builds a request with one person entry, then
     * hands it to apply; success either opens the chat or shows a toast, depending on the type.
     */
    private void initiateChat(final int initiateChatMsgType, final NoticeComItem noticeComItem) {
        final InitiateChat initiateChat = new InitiateChat(this, getContext());
        initiateChat.setInitiateChatListener(new InitiateChat.OnInitiateChatListener() {
            @Override
            public void onPickPosListener(PosManageItem posManageItem) {
                // A position picked during the chat flow is stored on the item, so a later chat
                // request for it uses that position.
                noticeComItem.setChatPosId(posManageItem.getPosId());
            }

            @Override
            public void onSuccessListener(CreateConversationResult createConversationResult) {
                if (initiateChatMsgType == 1) {
                    try {
                        // The chat target id is "per_" followed by the person's user id; failures
                        // while starting the chat screen are only printed.
                        ActivityUtil.startActivity(
                                EaseChatActivity.newBundle("per_" + noticeComItem.getPerUserId(), noticeComItem.getUserName(),
                                        noticeComItem.getPerUserPhotoUrl(), noticeComItem.getGender()),
                                EaseChatActivity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Type 2 shows a toast that the invitation was sent, without leaving the page.
                    showToastTips("已邀请投递");
                }
            }
        });
        List<ComInitiatePerUserVo> comInitiatePerUserVoList = Lists.newArrayList();
        ComInitiatePerUserVo comInitiatePerUserVo = new ComInitiatePerUserVo();
        comInitiatePerUserVo.setPerUserId(noticeComItem.getPerUserId());
        comInitiatePerUserVo.setResumeId(noticeComItem.getResumeId());
        comInitiatePerUserVo.setSourceId(String.valueOf(noticeComItem.getId()));
        comInitiatePerUserVoList.add(comInitiatePerUserVo);
        // A chat request uses the position picked earlier if there is one (not 0); an apply
        // request, or a chat with none picked, uses the item's own posId.
        if (initiateChatMsgType == 1 && noticeComItem.getChatPosId() != 0) {
            comInitiatePerUserVo.setChatPosId(String.valueOf(noticeComItem.getChatPosId()));
        } else {
            comInitiatePerUserVo.setChatPosId(String.valueOf(noticeComItem.getPosId()));
        }

        VerifyChatPointReq verifyChatPointReq = new VerifyChatPointReq();
        // The module type, the request type (1 or 2) and the one-person list make up the request.
        verifyChatPointReq.setModType("seeme");
        verifyChatPointReq.setInitiateChatMsgType(initiateChatMsgType);
        verifyChatPointReq.setComInitiatePerUserVoList(comInitiatePerUserVoList);

        initiateChat.apply(verifyChatPointReq);
    }

}
