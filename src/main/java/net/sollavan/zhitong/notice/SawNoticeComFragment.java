/*
 * Shows a pull-to-refresh, paged list of notice items, each with chat and apply buttons, and
 * filters it by position, location, degree, work years and gender. User actions go to the
 * presenter: refresh, load more, resume checks and filter taps. The presenter calls back into the
 * view methods here to fill the list, end loading, open the resume screen or show a filter popup.
 * The chosen filter values are kept in this fragment's fields, and the presenter reads them back
 * as a query string through getSearchFilterLabel. mPresenter is assigned only in setPresenter, so
 * every list and filter handler needs that call to have happened first.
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
import net.sollavan.zhitong.common.BaseFragment;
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
 * Acts both as the view side of the SawMineComContract and as a ComNoticeUpdateListener, so
 * outside notice updates can refresh this list or change its position filter.
 */
public class SawNoticeComFragment extends BaseFragment implements SawMineComContract.View,
                                                            ComNoticeUpdateListener {

    @BindView(R.id.head_title_back)
    ImageButton mHeadTitleBack;
    @BindView(R.id.head_title_content)
    TextView mHeadTitleContent;
    @BindView(R.id.head_title_arrow)
    ImageView mHeadTitleArrow;
    @BindView(R.id.head_common_layout)
    View mViewHeadCommonLayout;
    @BindView(R.id.head_title_content_layout)
    LinearLayout mHeadTitleContentLayout;
    @BindView(R.id.tv_district)
    TextView mTvDistrict;
    @BindView(R.id.iv_district)
    ImageView mIvDistrict;
    @BindView(R.id.ll_district)
    LinearLayout mLlDistrict;
    @BindView(R.id.tv_degree_required)
    TextView mTvDegreeRequired;
    @BindView(R.id.iv_degree_required)
    ImageView mIvDegreeRequired;
    @BindView(R.id.ll_degree_required)
    LinearLayout mLlDegreeRequired;
    @BindView(R.id.tv_work_experience)
    TextView mTvWorkExperience;
    @BindView(R.id.iv_work_experience)
    ImageView mIvWorkExperience;
    @BindView(R.id.ll_work_experience)
    LinearLayout mLlWorkExperience;
    @BindView(R.id.tv_more_filter)
    TextView mTvMoreFilter;
    @BindView(R.id.iv_more_filter)
    ImageView mIvMoreFilter;
    @BindView(R.id.ll_more_filter)
    LinearLayout mLlMoreFilter;
    @BindView(R.id.ll_options)
    LinearLayout mLlOptions;
    @BindView(R.id.notice_layout_recycleView)
    RecyclerView mNoticeLayoutRecycleView;
    @BindView(R.id.notice_layout_swipeRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Owns the list rows; the view methods below replace, clear or append its data.
     */
    private NoticeComAdapter mNoticeComAdapter;
    private SawMineComContract.Presenter mPresenter;
    /**
     * Built on the first configPosDialog call and reused after that.
     */
    private CurrentPositionPop mPositionPop;
    /**
     * Last work-years choice, null until the user picks one; an id of 99 counts as no filter.
     */
    private ItemData mItemDataWorkYear;
    private OtherDataPop mWorkExperiencePop;
    private OtherDataPop mDegreePop;
    /**
     * Last degree choice; null or id 0 counts as no filter.
     */
    private ItemData mItemDataDegree;
    private OtherDataPop mSexPop;
    /**
     * Last gender choice; null or id 0 counts as no filter.
     */
    private ItemData mItemDataSex;
    /**
     * Replaced by a new popup on every showFilterAddressPop call.
     */
    private FilterAddressPop mFilterAddressPop;

    /**
     * Id of the picked city or district, as a string; null or empty means no location filter.
     */
    private String location;
    /**
     * Last province data returned by the address popup, passed back to a new popup so it can
     * restore the previous choice.
     */
    private ProvinceData cityFilterData;

    @Override
    public int getLayoutId() {
        return R.layout.layout_notice_saw_com;
    }

    /**
     * Arguments start as an empty bundle; nothing is read from them in this class.
     */
    public static SawNoticeComFragment newInstance() {
        Bundle args = new Bundle();
        SawNoticeComFragment fragment = new SawNoticeComFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void initData(Bundle savedInstanceState) {
        // The presenter gets this view here, but the fragment keeps no reference to it at this
        // point; mPresenter comes only through setPresenter.
        new SawMeComPresenter(this);
    }

    @Override public void initView() {
        this.mViewHeadCommonLayout.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
            RecyclerView.VERTICAL, false);
        this.mNoticeLayoutRecycleView.setLayoutManager(layoutManager);
        this.mNoticeLayoutRecycleView.addItemDecoration(new LineItemAllSpaceDecorator());
        this.mNoticeComAdapter = new NoticeComAdapter();
        this.mNoticeComAdapter.bindToRecyclerView(this.mNoticeLayoutRecycleView);
        // The loading layout is the first empty view; configEmptyView swaps it for the "no items"
        // layout once data has arrived.
        this.mNoticeComAdapter.setEmptyView(R.layout.layout_status_com_load);

        // Both buttons are gated by isPermitViewFlag; when it is false, a one-button dialog shows
        // the tip Dictionaries builds from the user's name. Message type 1 starts an IM chat and
        // type 2 sends an apply invitation.
        this.mNoticeComAdapter.setOnClickListener(new NoticeComAdapter.OnClickListener() {
            @Override public void OnChatListener(NoticeComItem item) {
                if (item.isPermitViewFlag()) initiateChat(1/*IM*/, item);
                else showShieldDialog(Dictionaries.getResumeImperfectTip(item.getUserName()));
            }

            @Override public void OnApplyListener(NoticeComItem item) {
                if (item.isPermitViewFlag()) initiateChat(2/*投递*/, item);
                else showShieldDialog(Dictionaries.getResumeImperfectTip(item.getUserName()));
            }
        });

        // Pull-to-refresh asks the presenter to reload; onLoadCompleted or onLoadFailed later
        // stops the refresh animation.
        this.mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.onRefreshListData();
            }
        });

        // The row is marked read and redrawn locally without waiting for the request.
        // checkResumeStatus receives the resume id and item id as strings, plus the user name and
        // position id.
        this.mNoticeComAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NoticeComItem noticeComItem = mNoticeComAdapter.getData()
                    .get(position);
                noticeComItem.setReadFlag(1);
                String userName = noticeComItem.getUserName();
                mPresenter.checkResumeStatus(noticeComItem.getResumeId() + "", userName,
                    noticeComItem.getId() + "", noticeComItem.getPosId());
                mNoticeComAdapter.notifyItemChanged(position);
            }
        });

        // Paging is driven by the presenter; onLoadNoMoreData, onLoadCompleted and onLoadFailed
        // report the result back to the adapter.
        this.mNoticeComAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override public void onLoadMoreRequested() {
                mPresenter.loadMoreListData();
            }
        });

        // Tints the title arrow so it turns blue while the position popup is open.
        configFilterIcon(mHeadTitleArrow);

        configAllFilter();
    }

    /**
     * Sends a single-person request through InitiateChat.apply. If the user picks a position
     * during that flow, it is stored on the item, so a later IM chat for the same item reuses it.
     * On success, type 1 opens the chat screen and type 2 only shows a toast.
     */
    private void initiateChat(final int initiateChatMsgType, final NoticeComItem item) {
        InitiateChat<SawNoticeComFragment> initiateChat = new InitiateChat<>(this, getContext());
        initiateChat.setInitiateChatListener(new InitiateChat.OnInitiateChatListener() {
            @Override public void onPickPosListener(PosManageItem posManageItem) {
                item.setChatPosId(posManageItem.getPosId());
            }

            @Override public void onSuccessListener(CreateConversationResult result) {
                if (initiateChatMsgType == 1/*IM*/) {
                    try {
                        // The chat target id is the person's user id with a "per_" prefix, for
                        // example perUserId 305 gives "per_305".
                        String wraperId = "per_" + item.getPerUserId();
                        ActivityUtil.startActivity(

                            EaseChatActivity.newBundle(wraperId, item.getUserName(),
                                item.getPerUserPhotoUrl(), item.getGender()),
                            EaseChatActivity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else SawNoticeComFragment.this.showToastTips("已邀请投递");
            }
        });
        // The request always carries a list with exactly this one entry.
        List<ComInitiatePerUserVo> list = Lists.newArrayList();
        ComInitiatePerUserVo vo = new ComInitiatePerUserVo();
        vo.setPerUserId(item.getPerUserId());
        vo.setResumeId(item.getResumeId());
        vo.setSourceId(String.valueOf(item.getId()));

        list.add(vo);

        // For an IM chat, a position chosen earlier (a chatPosId other than 0) wins over the
        // notice's own position. For example, chatPosId 0 and posId 57 give "57", while chatPosId
        // 80 gives "80". Apply requests always use posId.
        if (initiateChatMsgType == 1/*IM*/ && item.getChatPosId() != 0) vo.setChatPosId(
            String.valueOf(item.getChatPosId()));
        else vo.setChatPosId(String.valueOf(item.getPosId()));

        VerifyChatPointReq req = new VerifyChatPointReq();
        // Tags the request as coming from the "seeme" module.
        req.setModType("seeme");
        req.setInitiateChatMsgType(initiateChatMsgType);
        req.setComInitiatePerUserVoList(list);

        initiateChat.apply(req);
    }

    /**
     * Switching the selected state is what swaps the title and arrow to their selected tint.
     */
    private void toggleViewSelected(boolean selected) {
        this.mHeadTitleContent.setSelected(selected);
        this.mHeadTitleArrow.setSelected(selected);
    }

    private void configFilterIcon(ImageView ivTitleIcon) {
        Drawable arrowDrawable = getResources().getDrawable(R.mipmap.icon_arrows_down_default);
        int defaultColor = getResources().getColor(R.color.text_color_333333);
        int selectedColor = getResources().getColor(R.color.color_blue);
        // The first matching state set wins: selected gives blue, not selected gives the default
        // color, and the empty set is the fallback.
        ColorStateList colorStateList = new ColorStateList(
            new int[][] { new int[] { android.R.attr.state_selected },
                new int[] { -android.R.attr.state_selected }, new int[] {} }, new int[] {
            selectedColor, defaultColor, defaultColor });
        DrawableCompat.setTintList(arrowDrawable, colorStateList);
        ivTitleIcon.setImageDrawable(arrowDrawable);
    }

    private void configAllFilter() {
        configFilterCondition(this.mIvDistrict, getResources(), R.mipmap.icon_search_triangle);
        configFilterCondition(this.mIvDegreeRequired, getResources(), R.mipmap.icon_search_triangle);
        configFilterCondition(this.mIvWorkExperience, getResources(), R.mipmap.icon_search_triangle);
        configFilterCondition(this.mIvMoreFilter, getResources(), R.mipmap.icon_search_triangle);
    }

    /**
     * Uses the same state-based tint as configFilterIcon, but with grey 666666 as the normal
     * color. The tiles' selected state then drives the triangle color.
     */
    public void configFilterCondition(ImageView imageView, Resources resources, int iconId) {
        Drawable chosenRentTypeTriDrawable = resources.getDrawable(iconId);
        int selectedColor = resources.getColor(R.color.color_blue);
        int normalColor = resources.getColor(R.color.text_color_666666);

        ColorStateList triColorStateList = new ColorStateList(
            new int[][] { new int[] { android.R.attr.state_selected },
                new int[] { -android.R.attr.state_selected }, new int[] {} }, new int[] {
            selectedColor, normalColor, normalColor });
        DrawableCompat.setTintList(chosenRentTypeTriDrawable, triColorStateList);
        imageView.setImageDrawable(chosenRentTypeTriDrawable);
    }

    /**
     * Binding right away means the presenter is ready before any list or filter handler calls it.
     */
    @Override public void setPresenter(SawMineComContract.Presenter presenter) {
        this.mPresenter = presenter;
        this.mPresenter.bindPresenter();
    }

    /**
     * Empties the list and puts the loading layout back, so the next updateListData can switch it
     * to the "no items" layout.
     */
    @Override public void notifyRecyclerView() {
        this.mNoticeComAdapter.setEmptyView(R.layout.layout_status_com_load);
        this.mNoticeComAdapter.getData().clear();
        this.mNoticeComAdapter.notifyDataSetChanged();
    }

    @Override public void updateListData() {
        // setNewData replaces all rows. disableLoadMoreIfNotFullPage turns paging off when the
        // first page does not fill the screen, so load-more is not triggered right away.
        this.mNoticeComAdapter.setNewData(this.mPresenter.getListData());
        this.mNoticeComAdapter.disableLoadMoreIfNotFullPage();
        this.configEmptyView();
    }

    /**
     * Does nothing when no empty view is set. It only replaces the loading layout, so any other
     * empty view set earlier stays in place.
     */
    private void configEmptyView() {
        if (this.mNoticeComAdapter.getEmptyView() == null) return;
        if (this.mNoticeComAdapter.getEmptyViewLayoutId() == R.layout.layout_status_com_load)
            this.mNoticeComAdapter.setEmptyView(R.layout.layout_saw_empty_com);
    }

    @Override public void onLoadCompleted() {
        this.mRefreshLayout.finishRefresh(true);
        this.mNoticeComAdapter.loadMoreComplete();
    }

    @Override public void onLoadNoMoreData() {
        this.mNoticeComAdapter.loadMoreEnd();
    }

    @Override public void onLoadFailed() {
        // Unlike onLoadCompleted, this path checks the refresh layout for null before finishing
        // the refresh.
        if (this.mRefreshLayout != null) this.mRefreshLayout.finishRefresh(false);
        this.mNoticeComAdapter.loadMoreFail();
    }

    /**
     * A single button, which just closes the dialog.
     */
    @Override public void showShieldDialog(String title) {
        new SimpleDialog.Builder(getContext()).title(title)
            .withPositiveContent("知道了", new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
    }

    /**
     * Opens the resume detail screen in SEEME mode, carrying the position id and the notice id as
     * the source.
     */
    @Override public void turnToResumeDetail(String resumeId, String sourceId, int posId) {
        ActivityUtil.startActivity(
            ResumeDetailActivity.newBundle(resumeId, ModeType.SEEME, posId, sourceId),
            ResumeDetailActivity.class);
    }

    /**
     * The popup and its listeners are built once. conditionVoList is applied only on that first
     * build, while each call shows the popup and highlights the title.
     */
    @Override public void configPosDialog(List<PosManageItem> conditionVoList) {
        if (this.mPositionPop == null) {
            this.mPositionPop = new CurrentPositionPop(getActivity(), 0);
            this.mPositionPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override public void onDismiss() {
                    toggleViewSelected(false);
                }
            });
            this.mPositionPop.setOnPositionSelectedListener(
                new CurrentPositionAdapter.OnPositionSelectedListener() {
                    @Override public void onSelected(int index, PosManageItem positionItem) {
                        // The first entry maps to posId -1 instead of its own id. For example,
                        // index 0 gives -1, and index 2 with posId 41 gives 41. The entry's name
                        // becomes the title.
                        updateFilePosId(index == 0 ? -1 : positionItem.getPosId(),
                            positionItem.getPosName());

                        mPositionPop.dismiss();

                        toggleViewSelected(false);
                    }
                });
            this.mPositionPop.updateListData(conditionVoList);
        }
        this.mPositionPop.show(this.mHeadTitleContentLayout, this.mHeadTitleArrow);

        this.toggleViewSelected(true);
    }

    /**
     * Passes the position id to the presenter, empties the rows, sets the title and puts the
     * loading empty view back.
     */
    private void updateFilePosId(int i, String pos) {
        mPresenter.updateFilterCondition(i);
        mNoticeComAdapter.getData().clear();
        mHeadTitleContent.setText(pos);
        mNoticeComAdapter.setEmptyView(R.layout.layout_status_com_load);
        mNoticeComAdapter.notifyDataSetChanged();
    }

    @Override public void onSysNoticeUpdate(int count) {
    }

    /**
     * Any outside update to this notice list triggers a full reload.
     */
    @Override public void onSawMineNoticeUpdate() {
        this.mPresenter.onRefreshListData();
    }

    /**
     * An outside position change sets the filter and leaves the title text empty.
     */
    @Override public void onSawMinePosUpdate(int chooseViewPosId) {
        updateFilePosId(chooseViewPosId, "");
    }

    /**
     * The district tile asks the presenter for address data. The other three tiles push an
     * OtherType onto the presenter's publish subject instead of opening a popup directly.
     */
    @OnClick({ R.id.ll_district, R.id.ll_degree_required, R.id.ll_work_experience,
                  R.id.ll_more_filter, }) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_district:
                this.mPresenter.loadPickAddress();
                break;
            case R.id.ll_degree_required: //学历要求
                this.mPresenter.getPublishSubject().onNext(SawMeComPresenter.OtherType.DEGREE);
                break;
            case R.id.ll_work_experience: //工作经验
                this.mPresenter.getPublishSubject().onNext(SawMeComPresenter.OtherType.WORK_YEAR);
                break;
            case R.id.ll_more_filter: //更多
                this.mPresenter.getPublishSubject().onNext(SawMeComPresenter.OtherType.SEX);
                break;
        }
    }

    /**
     * Built once: the data comes from the presenter, the last entry is selected by default, and
     * picking an entry stores it and reloads the list. The tile is highlighted while the popup is
     * open.
     */
    @Override public void showWorkExperiencePop() {
        if (this.mWorkExperiencePop == null) {
            this.mWorkExperiencePop = new OtherDataPop(getActivity());
            this.mWorkExperiencePop.setData(this.mPresenter.getWorkyearList());
            // Defaults to the last index, for example index 5 for a list of six.
            this.mWorkExperiencePop.setDefaultSelected(
                this.mPresenter.getWorkyearList().size() - 1);
            this.mWorkExperiencePop.setOnPositionSelectedListener(
                new OtherAdapter.OnPositionSelectedListener() {
                    @Override public void onSelected(ItemData item) {
                        mWorkExperiencePop.dismiss();

                        mItemDataWorkYear = item;
                        mPresenter.onRefreshListData();
                    }
                });
            this.mWorkExperiencePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override public void onDismiss() {
                    // After closing, the tile stays highlighted only when a real work-years filter
                    // is set. Id 99 counts as none, matching getSearchFilterLabel.
                    if (mItemDataWorkYear == null || mItemDataWorkYear.getId() == 99) {
                        SawNoticeComFragment.this.mLlWorkExperience.setSelected(false);
                    } else {
                        SawNoticeComFragment.this.mLlWorkExperience.setSelected(true);
                    }
                }
            });
        }
        this.mLlWorkExperience.setSelected(true);

        this.mWorkExperiencePop.show(this.mLlOptions, this.mIvWorkExperience);
    }

    /**
     * Same lazy setup as showWorkExperiencePop, but with no default selection and with id 0 as "no
     * filter".
     */
    @Override public void showDegreePop() {
        if (this.mDegreePop == null) {
            this.mDegreePop = new OtherDataPop(getActivity());
            this.mDegreePop.setData(this.mPresenter.getDegreeList());
            this.mDegreePop.setOnPositionSelectedListener(
                new OtherAdapter.OnPositionSelectedListener() {
                    @Override public void onSelected(ItemData item) {
                        mDegreePop.dismiss();

                        mItemDataDegree = item;
                        mPresenter.onRefreshListData();
                    }
                });
            this.mDegreePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override public void onDismiss() {
                    // Id 0 means no degree filter, so the tile loses its highlight.
                    if (mItemDataDegree == null || mItemDataDegree.getId() == 0) {
                        SawNoticeComFragment.this.mLlDegreeRequired.setSelected(false);
                    } else {
                        SawNoticeComFragment.this.mLlDegreeRequired.setSelected(true);
                    }
                }
            });
        }
        this.mLlDegreeRequired.setSelected(true);
        this.mDegreePop.show(this.mLlOptions, this.mIvDegreeRequired);
    }

    /**
     * Works like the degree popup, but for gender on the "more" tile, again with id 0 as "no
     * filter".
     */
    @Override public void showSaxPop() {
        if (this.mSexPop == null) {
            this.mSexPop = new OtherDataPop(getActivity());
            this.mSexPop.setData(this.mPresenter.getSexList());
            this.mSexPop.setOnPositionSelectedListener(
                new OtherAdapter.OnPositionSelectedListener() {
                    @Override public void onSelected(ItemData item) {
                        mSexPop.dismiss();

                        mItemDataSex = item;
                        mPresenter.onRefreshListData();
                    }
                });
            this.mSexPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override public void onDismiss() {
                    if (mItemDataSex == null || mItemDataSex.getId() == 0) {
                        SawNoticeComFragment.this.mLlMoreFilter.setSelected(false);
                    } else {
                        SawNoticeComFragment.this.mLlMoreFilter.setSelected(true);
                    }
                }
            });
        }
        this.mLlMoreFilter.setSelected(true);
        this.mSexPop.show(this.mLlOptions, this.mIvMoreFilter);
    }

    /**
     * A new popup and new listeners are built each time. Passing cityFilterData back restores the
     * last choice, and the tile stays highlighted while the popup is open.
     */
    @Override public void showFilterAddressPop() {
        this.mLlDistrict.setSelected(true);
        this.mFilterAddressPop = new FilterAddressPop(getActivity(), Gravity.TOP, true);
        this.mFilterAddressPop.setOnFilterAddressListener(new FilterAddressPop.OnFilterAddressListener() {
            @Override public void onFilterAddress(ProvinceData cityFilterData) {
                SawNoticeComFragment.this.cityFilterData = cityFilterData;
                // With no province or no cities, the label and location are reset and the list
                // reloads with no location filter.
                if (cityFilterData == null || cityFilterData.getChild() == null
                        || cityFilterData.getChild().size() == 0) {
                    SawNoticeComFragment.this.mTvDistrict.setText("所在地区");
                    location = null;
                    mPresenter.onRefreshListData();
                    return;
                }
                // Only the first city of the province is considered.
                CityData cityData = cityFilterData.getChild().get(0);
                // A picked city gives its own name and id; otherwise the first district under it
                // is used. For example, a picked city with id 12 gives "12", and an unpicked city
                // whose first child has id 1203 gives "1203". If neither applies, the label and
                // location keep their old values, but the list still reloads.
                if (cityData.isPick() || (cityData.getChild() != null
                        && cityData.getChild().size() > 0)) {
                    SawNoticeComFragment.this.mTvDistrict.setText(
                        cityData.isPick() ? cityData.getName()
                            : cityData.getChild().get(0).getName());
                    if (cityData.isPick()) {
                        location = cityData.getId() + "";
                    } else if (cityData.getChild() != null && cityData.getChild().size() > 0) {
                        location = cityData.getChild().get(0).getId() + "";
                    }
                }

                mPresenter.onRefreshListData();
            }
        });
        this.mFilterAddressPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override public void onDismiss() {
                // The highlight is dropped when no location filter is set: nothing chosen, or a
                // province with no cities.
                if (SawNoticeComFragment.this.cityFilterData == null
                        || SawNoticeComFragment.this.cityFilterData.getChild() == null
                        || SawNoticeComFragment.this.cityFilterData.getChild().size() == 0) {
                    SawNoticeComFragment.this.mLlDistrict.setSelected(false);
                }
            }
        });
        // The popup was just built, so this check holds unless show runs again before it opens.
        if (!this.mFilterAddressPop.isShowing()) {
            this.mFilterAddressPop.setNewAddressData(this.mPresenter.getAllCityData(),
                this.mPresenter.getHotCityData(), this.cityFilterData);
            this.mFilterAddressPop.show(this.mLlDistrict, this.mIvDistrict);
        }
    }

    /**
     * Builds "key=value&" pairs in the fixed order location, gender, degree, jobyearType, and
     * keeps the trailing "&". For example, location "12" and degree id 3 give
     * "location=12&degree=3&". With no filters set it returns "".
     */
    @Override public String getSearchFilterLabel() {
        StringBuilder condition = new StringBuilder();

        if (!TextUtils.isEmpty(this.location)) {
            condition.append("location")
                     .append("=")
                     .append(this.location)
                     .append("&");
        }
        if (mSexPop != null && this.mItemDataSex != null && this.mItemDataSex.getId() != 0)
            condition.append("gender")
                     .append("=")
                     .append(this.mItemDataSex.getId())
                     .append("&");
        if (mDegreePop != null && this.mItemDataDegree != null && this.mItemDataDegree.getId() != 0)
            condition.append("degree")
                     .append("=")
                     .append(this.mItemDataDegree.getId())
                     .append("&");
        // Work years treat 99 as the unset id, while gender and degree use 0.
        if (this.mWorkExperiencePop != null && this.mItemDataWorkYear != null
                && this.mItemDataWorkYear.getId() != 99) condition.append("jobyearType")
                                                                  .append("=")
                                                                  .append(
                                                                      this.mItemDataWorkYear.getId())
                                                                  .append("&");
        return condition.toString();
    }
}
