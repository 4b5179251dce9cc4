/*
 * Shows the companies the user follows, each with up to three of its open positions, and opens
 * company or position screens on tap. onCreate requests page pn through ApiClient.getInterest. The
 * callback switches between the empty group and the list on page 1, creates MyAdapter for the
 * first result and replaces its data for later ones. Each company row nests its own
 * PosItemAdapter, and that adapter fills a TagAdapter with up to five labels per position. pn
 * starts at 1 and no shown code changes it.
 */
package net.sollavan.zhitong.notice;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.common.VerticalAlignImageSpan;
import net.sollavan.zhitong.data.result.InterestResult;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.position.JobComDetailActivity;
import net.sollavan.zhitong.position.JobItemListActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.TimeUtils;
import net.sollavan.zhitong.widget.FakeBoldTextView;
import net.sollavan.zhitong.widget.FlowLayoutCompact;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;

/**
 * 关注的企业及其在招职位列表
 */
public class InterestActivity extends BaseActivity {
    @BindView(R.id.group_empty_interestActivity)
    Group groupEmpty;
    @BindView(R.id.rv_list_interestActivity)
    RecyclerView rvList;
    /**
     * Page number passed to loadInterestData.
     */
    int pn = 1;
    private MyAdapter myAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUINoActionBar(false);

        loadInterestData(pn);
    }

    @Override
    protected boolean isFitSystemWindow() {
        return false;
    }

    /**
     * The second argument to getInterest is always 1. The empty-state toggle runs only for page 1,
     * so a later page never hides the list. The adapter and its layout manager are created once,
     * and after that each result replaces the whole list rather than appending to it.
     */
    private void loadInterestData(int page) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getInterest(page, 1, new SimpleCallBack<InterestResult>(this, new ProcessCallBack<InterestResult>() {
            @Override
            public void onProcessResult(InterestResult data) {
                if (page == 1) {
                    // A null or empty company list shows the empty group and hides the list;
                    // otherwise the reverse.
                    if (data.getPerFollowComList() == null || data.getPerFollowComList().size() == 0) {
                        groupEmpty.setVisibility(View.VISIBLE);
                        rvList.setVisibility(View.GONE);
                    } else {
                        groupEmpty.setVisibility(View.GONE);
                        rvList.setVisibility(View.VISIBLE);
                    }
                }

                if (myAdapter == null) {
                    rvList.setLayoutManager(new LinearLayoutManager(getContext()));
                    myAdapter = new MyAdapter(getContext(), data.getPerFollowComList());
                    rvList.setAdapter(myAdapter);
                } else {
                    myAdapter.setNewData(data.getPerFollowComList());
                }
            }
        }, true));
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {

    }

    /**
     * Formats a millisecond time relative to now, reading both dates from one Calendar.
     * Calendar.MONTH is zero-based, hence the +1.
     */
    private String getTime(long time) {
        Calendar cal = Calendar.getInstance();
        int currentYear = cal.get(Calendar.YEAR);
        int currentMonth = cal.get(Calendar.MONTH);
        int currentDay = cal.get(Calendar.DAY_OF_MONTH);
        cal.setTime(TimeUtils.millis2Date(time));
        int itemYear = cal.get(Calendar.YEAR);
        int itemMonth = cal.get(Calendar.MONTH);
        int itemDay = cal.get(Calendar.DAY_OF_MONTH);
        // A different year gives year/month/day with no zero padding, for example itemYear/3/5.
        if (itemYear != currentYear) {
            return String.format("%s/%s/%s", itemYear, itemMonth + 1, itemDay);
        }

        // Same month with the current day at most one ahead: one day back gives 昨天, the same day
        // gives hour and minute. An item day later than today in the same month makes the
        // difference negative, so it also takes the hour-minute path. Two or more days back, or
        // another month of the same year, falls through to month/day, such as 3/5.
        if (itemMonth == currentMonth && currentDay - itemDay <= 1) {

            if (currentDay - itemDay == 1) {
                return "昨天";
            } else {
                return TimeUtils.millis2String(time, TimeUtils.DEFAULT_FORMAT_HOUR_MINUTE);
            }
        }
        return String.format("%s/%s", itemMonth + 1, itemDay);
    }

    /**
     * Joins property, staff size and industry, skipping empty parts. The " | " separator is added
     * only when something is already in the builder. For example, property A and industry C with
     * an empty staff size give "A | C"; all three empty give "".
     */
    private String getComTag(InterestResult.PerFollowComListDTO item) {
        StringBuilder sb = new StringBuilder();
        if (!item.getPropertyStr().isEmpty()) {
            sb.append(item.getPropertyStr());
        }

        if (!item.getEmployeeNumberStr().isEmpty()) {
            sb.append(sb.length() > 0 ? " | " : "").append(item.getEmployeeNumberStr());
        }

        if (!item.getIndustry().isEmpty()) {
            sb.append(sb.length() > 0 ? " | " : "").append(item.getIndustry());
        }

        return sb.toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_interest;
    }

    /**
     * Bound to the back icon; the id check means only that view leads to onBackPressed.
     */
    @OnClick({R.id.iv_back_interestActivity})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back_interestActivity) {
            onBackPressed();
        }
    }

    /**
     * Supplies label chips to a TagFlowLayoutCompact.
     */
    private class TagAdapter extends FlowLayoutCompact.TagAdapter<String> {

        public TagAdapter(Context context) {
            super(context);
        }

        public TagAdapter(List<String> datas, Context context) {
            super(datas, context);
        }

        /**
         * Returns the inner TextView, not the inflated root. It gets wrap-content margin params
         * with an 8dp right margin to space the chips.
         */
        @Override
        public View getView(TagFlowLayoutCompact parent, int position, String s) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_flow_index_pos, null);
            TextView tv = view.findViewById(R.id.layout_pick_item);
            tv.setText(s);
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0,0, ScreenUtils.dip2px(mContext,8),0);
            tv.setLayoutParams(lp);
            return tv;
        }

        /**
         * Reports false for every tag.
         */
        @Override
        public boolean setSelected(int position, String str) {
            return false;
        }
    }

    /**
     * Binds one followed company per row. The list may be null, and getItemCount treats null as
     * zero rows.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
        private List<InterestResult.PerFollowComListDTO> mlist;
        private Context mContext;

        public MyAdapter(Context context, List<InterestResult.PerFollowComListDTO> list) {
            this.mContext = context;
            this.mlist = list;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_interest_list, null, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
            // The default company logo serves both as placeholder and as error image. The short
            // name is shown when non-empty, else the full name.
            InterestResult.PerFollowComListDTO item = mlist.get(position);
            GlideApp.with(mContext).load(item.getLogoPath()).error(ResourceUtils.getDrawable(R.mipmap.icon_default_com_logo_60dp))
                    .placeholder(ResourceUtils.getDrawable(R.mipmap.icon_default_com_logo_60dp)).loadR4().into(myViewHolder.ivComLogo);
            if (!item.getComShortName().isEmpty()) {
                myViewHolder.fbtvComName.setText(item.getComShortName());
            } else {
                myViewHolder.fbtvComName.setText(item.getComName());
            }
            myViewHolder.tvTime.setText(getTime(item.getCreateDate()));
            myViewHolder.tvComTag.setText(getComTag(item));
            // Each bind gives the row a fresh layout manager and a PosItemAdapter, so a recycled
            // holder never shows another company's positions.
            myViewHolder.rvPosList.setLayoutManager(new LinearLayoutManager(mContext));
            myViewHolder.rvPosList.setAdapter(new PosItemAdapter(mContext, item.getPosItemList()));
            // The red dot shows only when readFlag equals 1.
            myViewHolder.viewRedPoint.setVisibility(item.getReadFlag() == 1 ? View.VISIBLE : View.GONE);

            // More than three positions reveals the show-more group, matching PosItemAdapter's
            // three-row cap. The highlighted count comes from getPosCount rather than the list
            // size. Show-more opens the company detail screen, as does tapping the company area
            // below.
            if (item.getPosItemList().size() > 3) {
                myViewHolder.groupShowMore.setVisibility(View.VISIBLE);
                myViewHolder.tvPosNum.setText(Html.fromHtml("在招职位 <font color=\"#0052FF\">" + item.getPosCount() + "</font>"));
                myViewHolder.tvShowMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.takeBehaviorLog("per:app:interest:MorePos");
                        ActivityUtil.startActivity(JobComDetailActivity.newBundle(String.valueOf(item.getComId())),
                                JobComDetailActivity.class);
                    }
                });
            } else {
                myViewHolder.groupShowMore.setVisibility(View.GONE);
            }

            myViewHolder.viewTouchAreaForCom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.takeBehaviorLog("per:app:interest:enterComDetail", "comId", String.valueOf(item.getComId()));
                    ActivityUtil.startActivity(JobComDetailActivity.newBundle(String.valueOf(item.getComId())),
                            JobComDetailActivity.class);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows rather than failing.
            return null == mlist ? 0 : mlist.size();
        }

        /**
         * Swaps the list reference and redraws every row; nothing is merged or diffed.
         */
        public void setNewData(List<InterestResult.PerFollowComListDTO> list) {
            this.mlist = list;
            notifyDataSetChanged();
        }

        /**
         * Looks up the row's views once, at creation, so binds only set content.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ivComLogo;
            FakeBoldTextView fbtvComName;
            TextView tvTime;
            TextView tvComTag;
            RecyclerView rvPosList;
            TextView tvPosNum;
            TextView tvShowMore;
            Group groupShowMore;
            View viewTouchAreaForCom;
            View viewRedPoint;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                ivComLogo = itemView.findViewById(R.id.iv_comLogo_interestListItem);
                fbtvComName = itemView.findViewById(R.id.fbtv_comName_interestListItem);
                tvTime = itemView.findViewById(R.id.tv_time_interestListItem);
                tvComTag = itemView.findViewById(R.id.tv_comTag_interestListItem);
                rvPosList = itemView.findViewById(R.id.rv_posList_interestListItem);
                tvPosNum = itemView.findViewById(R.id.tv_posNum_interestListItem);
                tvShowMore = itemView.findViewById(R.id.tv_showMorePos_interestListItem);
                groupShowMore = itemView.findViewById(R.id.group_showMore_interestListItem);
                viewTouchAreaForCom = itemView.findViewById(R.id.view_touchAreaForCom_interestListItem);
                viewRedPoint = itemView.findViewById(R.id.view_redPoint_interestListItem);
            }
        }
    }

    /**
     * Shows a company's positions inside its row; the list must be non-null because getItemCount
     * reads its size directly.
     */
    class PosItemAdapter extends RecyclerView.Adapter<PosItemAdapter.PosViewHolder> {

        private List<InterestResult.PerFollowComListDTO.PosItemListDTO> mList;
        private Context mContext;

        public PosItemAdapter(Context context, List<InterestResult.PerFollowComListDTO.PosItemListDTO> list) {
            this.mList = list;
            this.mContext = context;
        }

        @NonNull
        @Override
        public PosViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_interest_com_pos, null, false);
            return new PosViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PosViewHolder holder, int position) {
            InterestResult.PerFollowComListDTO.PosItemListDTO item = mList.get(position);
            buildJobPosNameEndIcon(item, holder.tvPosName);
            holder.tvSalary.setText(item.getSalaryStr());

            // Labels stay on one line and at most the first five are shown; subList(0, min(size,
            // 5)) turns 8 labels into 5 and leaves 3 labels as 3. A null or empty label list hides
            // the tag layout.
            holder.tfLayoutPosTag.setIsSingleLine(true);
            if (null != item.getComplexLabelList() && item.getComplexLabelList().size() > 0) {
                holder.tfLayoutPosTag.setVisibility(View.VISIBLE);
                int size = item.getComplexLabelList().size();
                List<String> tags = item.getComplexLabelList().subList(0, Math.min(size, 5));
                TagAdapter tagAdapter = new TagAdapter(tags, mContext);
                holder.tfLayoutPosTag.setAdapter(tagAdapter);
            } else {
                holder.tfLayoutPosTag.setVisibility(View.GONE);
            }

            holder.tvTime.setText(item.getCreateDateStr());

            // Logs the tapped posId, collects posNo for every position in mList (including ones
            // beyond the three shown) and opens the job list at the tapped index. The position
            // used is the one captured at bind time.
            holder.clayoutBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> posIds = new ArrayList<>();
                    LogUtil.takeBehaviorLog("per:app:interest:enterComDetail", "posId", String.valueOf(mList.get(position).getPosId()));
                    for (InterestResult.PerFollowComListDTO.PosItemListDTO posItemListDTO : mList) {
                        posIds.add(String.valueOf(posItemListDTO.getPosNo()));
                    }
                    ActivityUtil.startActivity(JobItemListActivity.getBundle(posIds, position, false, false), JobItemListActivity.class);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Caps the rows at three; for example, 5 positions show 3 rows, and 2 positions show
            // 2.
            return mList.size() > 3 ? 3 : mList.size();
        }

        /**
         * For an urgent position it appends the marker " 急聘_icon" to the name. The span from the
         * marker's last occurrence to the end is replaced by the scaled urgent icon, and the text
         * view gets the result. The returned string still contains the marker text; a null item
         * returns "" and leaves the text view untouched.
         */
        public String buildJobPosNameEndIcon(InterestResult.PerFollowComListDTO.PosItemListDTO posItem, FakeBoldTextView textView) {
            if (null == posItem) {
                return "";
            }

            String posName = posItem.getPosName();
            Drawable drawableUrgent = getResources().getDrawable(R.mipmap.icon_per_job_detail_urgent);
            Drawable drawablePartTime = getResources().getDrawable(R.mipmap.icon_per_job_detail_part_time);
            Drawable drawableInternship = getResources().getDrawable(R.mipmap.icon_per_job_detail_internship);

            // Each icon is drawn from top 5 at 70% of its intrinsic width and 80% of its height; a
            // 60x40 icon gets bounds (0, 5, 42, 32).
            drawableUrgent.setBounds(0, 5, drawableUrgent.getIntrinsicWidth() * 7 / 10, drawableUrgent.getIntrinsicHeight() * 8 / 10);
            drawablePartTime.setBounds(0, 5, drawablePartTime.getIntrinsicWidth() * 7 / 10, drawablePartTime.getIntrinsicHeight() * 8 / 10);
            drawableInternship.setBounds(0, 5, drawableInternship.getIntrinsicWidth() * 7 / 10, drawableInternship.getIntrinsicHeight() * 8 / 10);

            VerticalAlignImageSpan urgentImageSpan = new VerticalAlignImageSpan(drawableUrgent);
            VerticalAlignImageSpan partTimeImageSpan = new VerticalAlignImageSpan(drawablePartTime);
            VerticalAlignImageSpan internshipImageSpan = new VerticalAlignImageSpan(drawableInternship);


            if (posItem.isUrgentFlag()) {
                posName = posName + " 急聘_icon";
            }

            SpannableString sbs = new SpannableString(posName);

            if (posName.contains("急聘_icon")) {
                sbs.setSpan(urgentImageSpan, posName.lastIndexOf("急聘_icon"), posName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            textView.setText(sbs);

            return sbs.toString();
        }

        /**
         * Caches the position row's views once, at creation, for reuse in each bind.
         */
        class PosViewHolder extends RecyclerView.ViewHolder {
            FakeBoldTextView tvPosName;
            TextView tvSalary;
            TagFlowLayoutCompact tfLayoutPosTag;
            TextView tvTime;
            ConstraintLayout clayoutBg;

            public PosViewHolder(@NonNull View itemView) {
                super(itemView);
                tvPosName = itemView.findViewById(R.id.tv_posName_interestComPosItem);
                tvSalary = itemView.findViewById(R.id.tv_salary_interestComPosItem);
                tfLayoutPosTag = itemView.findViewById(R.id.tfLayout_comTag_interestComPosItem);
                tvTime = itemView.findViewById(R.id.tv_time_interestComPosItem);
                clayoutBg = itemView.findViewById(R.id.clayout_bg_interestComPosItem);
            }
        }
    }
}
