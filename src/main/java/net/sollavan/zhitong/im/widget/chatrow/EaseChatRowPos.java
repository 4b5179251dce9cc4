/*
 * Renders a position-card chat message whose layout and content depend on the inherited isCom
 * flag. onSetUpView reads the payload from the message's EaseProperty extra: chat type 4 is parsed
 * as a ChatPosition and chat type 6 as a DeliveryPos, and each fills the salary, summary and
 * header views. On the non-isCom layout, loadData then fetches the card details from the API, and
 * its callback fills the benefit tags and duty text and rebuilds the title with icon spans. The
 * row also manages its own timestamp, sends read acks, and opens a position screen when the bubble
 * is clicked.
 */
package net.sollavan.zhitong.im.widget.chatrow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.DateUtils;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.common.VerticalAlignImageSpan;
import net.sollavan.zhitong.data.dict.Dictionaries;
import net.sollavan.zhitong.data.result.ChatPosition;
import net.sollavan.zhitong.data.result.CurrentPositionItem;
import net.sollavan.zhitong.data.result.PosCardResult;
import net.sollavan.zhitong.im.EaseProperty;
import net.sollavan.zhitong.im.data.DeliveryPos;
import net.sollavan.zhitong.im.data.UserPhoto;
import net.sollavan.zhitong.me.PosDetailActivity;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.position.JobItemListActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.TimeUtils;
import net.sollavan.zhitong.widget.FakeBoldTextView;
import net.sollavan.zhitong.widget.FlowLayoutCompact;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;

public class EaseChatRowPos extends EaseChatRow {

	TextView          mTextViewSalary;
	FakeBoldTextView  mTextViewPosName;
	TextView          mTextViewSummary;
	View              mPosHeadView;
	TextView          mTextViewHeadTitle;
	TextView          mTextViewResumeDelivery;
	ImageView         mImageViewStatus;
	ImageView         mImageReadStatus;
	/**
	 * tfLayoutBenefit, tvDuty and tvTime are looked up only when isCom is false, so on the other
	 * layout they remain null.
	 */
	TagFlowLayoutCompact tfLayoutBenefit;
	TextView tvDuty;
	TextView tvTime;
	View                    mMsgStatus;
	/**
	 * posName and summary are saved during onSetUpView so that the asynchronous loadData callback
	 * can rebuild the title from them.
	 */
	String                  posName;
	String                  summary;
	boolean            		isReceive;

	public EaseChatRowPos(Context context, EMMessage message, String message1, int position, BaseAdapter adapter) {
		super(context, message, message1, position, adapter);
	}

	public EaseChatRowPos(Context context, EMMessage message, UserPhoto userPhoto, int position, BaseAdapter adapter) {
		super(context, message, userPhoto, position, adapter);
	}

	@Override
	protected void onInflateView() {
		// The layout chosen here must match the view lookups in onFindViewById, which also branch
		// on isCom.
		if(isCom) {
			inflater.inflate(R.layout.ease_row_resume_message,this);
		}else{
			inflater.inflate(R.layout.ease_row_resume_message_per,this);
		}

        isBackground = false;

	}

	@Override
	protected void onFindViewById() {
		mTextViewPosName = (FakeBoldTextView) findViewById(R.id.ease_item_pos_name);
		mTextViewSalary = (TextView) findViewById(R.id.ease_item_pos_salary);
		mTextViewSummary = (TextView) findViewById(R.id.ease_item_pos_summary);
		mPosHeadView = findViewById(R.id.ease_item_head_message);
		mTextViewHeadTitle = (TextView) findViewById(R.id.ease_chat_head_title);
		mTextViewResumeDelivery = (TextView) findViewById(R.id.resume_delivery_sawed);
		mImageViewStatus = (ImageView) findViewById(R.id.record_item_status);
		mImageReadStatus = (ImageView) findViewById(R.id.ease_chat_filter_icon);
		mMsgStatus = findViewById(R.id.ease_chat_message_status);

		// Tints the read-status icon grey, whatever colour its drawable has.
		mImageReadStatus.setColorFilter(getResources().getColor(R.color.text_color_999999));

		if(isCom){
			mTextViewSalary.setTextColor(ResourceUtils.getColor(R.color.color_com_red));
		}else{
			tfLayoutBenefit = (TagFlowLayoutCompact)findViewById(R.id.tfLayout_benefitTag_easeChatRowPos);
			tvDuty = (TextView)findViewById(R.id.tv_duty_easeChatRowPos);
			tvTime = (TextView)findViewById(R.id.tv_time_easeChatRowPos);
		}

	}

	@Override
	protected void onViewUpdate(EMMessage message) {
		// Any update to this message refreshes the whole list through the adapter, not just this
		// row.
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onSetUpView() {
		isReceive = message.direct() == EMMessage.Direct.RECEIVE;

		EaseProperty property = EaseProperty.parseToProperty(message);
		if (property != null && !TextUtils.isEmpty(property.getExtra())) {

			// For type 4 the position name is set directly only when isCom is true; otherwise the
			// title is set later by buildJobPosNameEndIcon once loadData returns.
			if (property.getChatType() == 4) {
				ChatPosition chatPosition = JSONObject.parseObject(property.getExtra(), ChatPosition.class);
				posName = chatPosition.getPosName();
				summary = getPosIntroduce(chatPosition);
				mTextViewSalary.setText(chatPosition.getSalaryStr());
				mTextViewSummary.setText(getPosIntroduce(chatPosition));
				mPosHeadView.setVisibility(View.GONE);
				mTextViewHeadTitle.setText(isReceive ? "对方希望与您沟通如下职位" : "您已投递如下职位");
				mMsgStatus.setVisibility(message.isAcked() && isCom ? View.VISIBLE : View.GONE);//只有当已读时，且是企业用户时才显示

				if(!isCom) {
					tvTime.setText(String.format("%s 向你发起的沟通",
							TimeUtils.millis2String(message.getMsgTime(), TimeUtils.FORMAT_MMDD_HHmm)));
					loadData(String.valueOf(chatPosition.getPosId()));
				}else{
					mTextViewPosName.setText(posName);
				}
			} else if (property.getChatType() == 6) {
				DeliveryPos pos = JSONObject.parseObject(property.getExtra(), DeliveryPos.class);

				if (!isCom) {
					loadData(String.valueOf(pos.getPosId()));
				}
				posName = pos.getPosName();
				summary = getPosIntroduce(pos);
				mTextViewPosName.setText(pos.getPosName());
				mTextViewSalary.setText(pos.getSalaryStr());
				mTextViewSummary.setText(getPosIntroduce(pos));
				mPosHeadView.setVisibility(View.VISIBLE);
				// The status icon appears only when posFlag is exactly "0"; in every other case
				// INVISIBLE keeps its space in the layout.
				mImageViewStatus.setVisibility(!TextUtils.isEmpty(pos.getPosFlag()) && pos.getPosFlag().equals("0") ? View.VISIBLE : View.INVISIBLE);
				mTextViewHeadTitle.setText(isCom ? "对方已投递如下职位" : "您已投递如下职位");
				mPosHeadView.setVisibility(isCom ? View.GONE : View.VISIBLE);
				mTextViewResumeDelivery.setVisibility(View.GONE);
				mMsgStatus.setVisibility(isCom ? View.VISIBLE : View.GONE);//只有企业用户时才显示

				if(!isCom){
					tvTime.setText(String.format("%s 向你发起的沟通",
							TimeUtils.millis2String(message.getMsgTime(), TimeUtils.FORMAT_MMDD_HHmm)));
					loadData(String.valueOf(pos.getPosId()));
				}
			}
		}
	}

	/**
	 * 从后台获取职位卡片详情，刷新福利标签、职责描述和职位名称图标
	 */
	private void loadData(String posId) {
		// The result is delivered through SimpleCallBack, bound to this row; a response whose
		// getPosDetail is null leaves the tags, duty text and title unchanged.
		ApiClient.getApiClientInstance(BaseApplication.getInstance()).buildPosCard(posId, new SimpleCallBack<PosCardResult>(EaseChatRowPos.this, new ProcessCallBack<PosCardResult>() {
			@Override
			public void onProcessResult(PosCardResult posCardResult) {
				if (posCardResult.getPosDetail()!=null) {
					PosCardResult.PosDetailDTO posDetailDTO = posCardResult.getPosDetail();
					boolean type = false;
					if(posDetailDTO.getTaoLableList()!=null && posDetailDTO.getTaoLableList().size()>0){
						tfLayoutBenefit.setVisibility(View.VISIBLE);
						tfLayoutBenefit.setIsSingleLine(true);
						int size = posDetailDTO.getTaoLableList().size();
						// Shows at most five labels: seven labels give subList(0, 5), and three
						// labels are all kept.
						List<String> data = posDetailDTO.getTaoLableList().subList(0,Math.min(size,5));
						tfLayoutBenefit.setAdapter( new TagAdapter(data,getContext()));
					}else{
						tfLayoutBenefit.setVisibility(View.GONE);
					}
					if(posDetailDTO.getDescription()!=null && !posDetailDTO.getDescription().isEmpty()){
						tvDuty.setVisibility(View.VISIBLE);
						tvDuty.setText(posDetailDTO.getDescription());
					}else{
						tvDuty.setVisibility(View.GONE);
					}
					// Only an urgent value of exactly 1 adds the urgent icon.
					if(posDetailDTO.getUrgent()==1){
						type = true;
					}
					// The title is rebuilt from the saved posName and summary, and the summary
					// text decides whether a part-time or internship icon is added.
					buildJobPosNameEndIcon(posName,type,summary);
				}
			}
		}));
	}

	//给人才端职位名称加icon
	public void buildJobPosNameEndIcon(String jobPos,boolean urgent,String reqLocationAndExp){
		// jobPos must be non-null because isEmpty is called on it directly; an empty name leaves
		// the title unchanged.
		if(!jobPos.isEmpty()) {
			Drawable drawable = getResources().getDrawable(R.mipmap.icon_per_job_detail_urgent);
			Drawable part_time = getResources().getDrawable(R.mipmap.icon_per_job_detail_part_time);
			Drawable internship = getResources().getDrawable(R.mipmap.icon_per_job_detail_internship);
			// Each icon is scaled to 70% of its width and 80% of its height with a 5 px top
			// offset: a 40×20 icon gets bounds (0, 5, 28, 16).
			drawable.setBounds(0, 5, drawable.getIntrinsicWidth()*7/10, drawable.getIntrinsicHeight()*8/10);
			part_time.setBounds(0, 5, part_time.getIntrinsicWidth()*7/10, part_time.getIntrinsicHeight()*8/10);
			internship.setBounds(0,5,internship.getIntrinsicWidth()*7/10,internship.getIntrinsicHeight()*8/10);
			VerticalAlignImageSpan imageSpan = new VerticalAlignImageSpan(drawable);
			VerticalAlignImageSpan part_time_span = new VerticalAlignImageSpan(part_time);
			VerticalAlignImageSpan internship_span = new VerticalAlignImageSpan(internship);

			if (urgent) {
				// Text markers are appended and then replaced by image spans that each cover
				// their own marker. The urgent marker always comes first.
				jobPos += " 急聘_icon";
			}
			// At most one of the part-time and internship markers is added, and part-time is
			// checked first, by substring match on the summary.
			if(!TextUtils.isEmpty(reqLocationAndExp)) {
				if (reqLocationAndExp.contains("兼职")) {
					jobPos += " 兼职_icon";
				}else if(reqLocationAndExp.contains("实习")){
					jobPos += " 实习_icon";
				}
			}
			SpannableString spannableString = new SpannableString(jobPos);
			if (jobPos.contains("急聘_icon")) {
				// The span covers exactly the urgent marker: for "Java 急聘_icon" it runs from index
				// 5 to 12, since the marker is 7 characters.
				spannableString.setSpan(imageSpan, jobPos.lastIndexOf("急聘_icon"), jobPos.lastIndexOf("急聘_icon") + "急聘_icon".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if(jobPos.contains("兼职_icon")){
				// These spans run to the end of the string, which is where the marker ends because
				// it is always appended last.
				spannableString.setSpan(part_time_span, jobPos.lastIndexOf("兼职_icon"), jobPos.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}else if(jobPos.contains("实习_icon")){
				spannableString.setSpan(internship_span, jobPos.lastIndexOf("实习_icon"), jobPos.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			mTextViewPosName.setText(spannableString);
		}
	}

	@Override
	public void setUpBaseView() {
		TextView timestamp = (TextView) findViewById(R.id.timestamp);
		if (timestamp != null) {
            if (position == 0) {
                String timeStr = TimeUtils.getFriendlyTimeSpanNotice(message.getMsgTime());
                timestamp.setText(timeStr);
                timestamp.setVisibility(View.VISIBLE);
            }
            else{
                 // hide time stamp if the message is close enough to the previous one
				EMMessage prevMessage = (EMMessage) adapter.getItem(position - 1);
					if (prevMessage != null && DateUtils.isCloseEnough(message.getMsgTime(), prevMessage.getMsgTime())) {
						timestamp.setVisibility(View.GONE);
					} else {
						String timeStr =  TimeUtils.getFriendlyTimeSpanNotice(message.getMsgTime());
						timestamp.setText(timeStr);
						timestamp.setVisibility(View.VISIBLE);
					}
          }
     }
	}

	/**
	 * Builds "city丨experience丨degree" and leaves out the city segment when it is empty. Experience
	 * is read at index reqWorkYear + 1 of the dictionary list (so 0 reads index 1) and degree at
	 * reqDegree; any exception, such as an index out of range, gives "不限". No separator follows
	 * the last part.
	 */
	private String getPosIntroduce(ChatPosition position) {
		StringBuilder builder = new StringBuilder();
		if (!TextUtils.isEmpty(position.getReqWorkLocationCityAddr())) {
			builder.append(position.getReqWorkLocationCityAddr());
			builder.append("丨");
		}
		try {
			builder.append(Dictionaries.getWorkExperienceList().get(position.getReqWorkYear() + 1).getName());
			builder.append("丨");
		} catch (Exception e) {
			builder.append("不限丨");
		}
		try {
			builder.append(Dictionaries.getDegreeList().get(position.getReqDegree()).getName());
		} catch (Exception e) {
			builder.append("不限");
		}
		return builder.toString();
	}

	/**
	 * Every segment falls back to "不限" and ends with "丨", the last one included, so an empty
	 * DeliveryPos yields "不限丨不限丨不限丨".
	 */
	private String getPosIntroduce(DeliveryPos pos){
		StringBuilder builder = new StringBuilder();
		if(!TextUtils.isEmpty(pos.getReqLocationStr())){
			builder.append(pos.getReqLocationStr());
			builder.append("丨");
		}else{
			builder.append("不限");
			builder.append("丨");
		}

		if(!TextUtils.isEmpty(pos.getReqWorkYearStr())){
			builder.append(pos.getReqWorkYearStr());
			builder.append("丨");
		}else{
			builder.append("不限");
			builder.append("丨");
		}

		if(!TextUtils.isEmpty(pos.getReqDegreeStr())){
			builder.append(pos.getReqDegreeStr());
			builder.append("丨");
		}else{
			builder.append("不限");
			builder.append("丨");
		}

		return builder.toString();
	}

	/**
	 * For sent messages, CREATE and FAIL show statusView, while SUCCESS hides it and shows
	 * ackedView. For received single-chat messages that are not yet acked, a read ack is sent
	 * through EMClient and any failure is only printed; group messages are never acked here.
	 */
	protected void handleTextMessage() {
		if (message.direct() == EMMessage.Direct.SEND) {
			switch (message.status()) {
				case CREATE:
			        statusView.setVisibility(View.VISIBLE);
					break;
				case SUCCESS:
			        statusView.setVisibility(View.GONE);
					ackedView.setVisibility(View.VISIBLE);
					break;
				case FAIL:
			        statusView.setVisibility(View.VISIBLE);
					break;
				case INPROGRESS:
			        statusView.setVisibility(View.GONE);
					break;
				default:
					break;
			}
		}else{
			if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
				try {
					EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
				} catch (HyphenateException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Parses the extra as a CurrentPositionItem for any chat type. The choice of screen comes from
	 * the SPUtils version flag rather than isCom: one branch opens a job list holding only posNum,
	 * the other opens PosDetailActivity with posId and "wait".
	 */
	protected void onBubbleClick() {
		EaseProperty property = EaseProperty.parseToProperty(message);
		String extra = property.getExtra();
		if (!TextUtils.isEmpty(extra)) {
			CurrentPositionItem positionItem = JSONObject.parseObject(extra, CurrentPositionItem.class);
			if(!SPUtils.getInstance().getVersionTypeIsCom()){
				ArrayList<String> posIds = new ArrayList<>();
				posIds.add(String.valueOf(positionItem.getPosNum()));
				ActivityUtil.startActivity(JobItemListActivity.getBundle(posIds, 0, false,false),JobItemListActivity.class);
			}else{
				ActivityUtil.startActivity(PosDetailActivity.newBundle(positionItem.getPosId(), "wait"), PosDetailActivity.class);
			}
		}
	}

	/**
	 * Benefit tags are never selectable. Each tag is inflated from a layout, and the adapter
	 * returns the inner TextView, not the layout root, with 8 dp right and bottom margins.
	 */
	private class TagAdapter extends FlowLayoutCompact.TagAdapter<String> {

		public TagAdapter(List<String> datas,Context context) {
			super(datas,context);
		}

		public TagAdapter(Context context) {
			super(context);
		}

		@Override
		public boolean setSelected(int position, String s) {
			return false;
		}

		@Override
		public View getView(TagFlowLayoutCompact parent, int position, String s) {
			View view = LayoutInflater.from(mContext).inflate(R.layout.layout_flow_index_pos, null);
			TextView tag = (TextView) view.findViewById(R.id.layout_pick_item);
			tag.setText(s);
			ViewGroup.MarginLayoutParams layoutParams = new  ViewGroup.MarginLayoutParams (
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(0, 0, ScreenUtils.dip2px(mContext, 8.0f), ScreenUtils.dip2px(mContext, 8.0f));
			tag.setLayoutParams(layoutParams);
			return tag;
		}
	}
}
