/*
 * Renders a chat message that carries a job position as a card with the job name, salary, a
 * location, experience and degree summary, benefit tags, the duty text and a header line.
 * onSetUpView reads the message's EaseProperty and takes a position id from its JSON extra. The
 * extra is read as ChatPosition for chat type 4 and as DeliveryPos for type 6. loadData then asks
 * the server for the position card, and its callback fills the card's views.
 * buildJobPosNameEndIcon rewrites the name with inline icons. onBubbleClick opens a position
 * screen that depends on whether the app runs as the company or the job-seeker version.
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
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.TimeUtils;
import net.sollavan.zhitong.widget.FakeBoldTextView;
import net.sollavan.zhitong.widget.FlowLayoutCompact;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;

/**
 * Views are assigned in onFindViewById. onSetUpView and the asynchronous loadData callback write
 * into them.
 */
public class PerEaseChatRowPosT4 extends EaseChatRow {
	View mPosHeadView;
	TextView mTextViewHeadTitle;
	FakeBoldTextView mTextViewPosName;
	TextView mTextViewSalary;
	TextView mTextViewSummary;
	TextView mTextViewResumeDelivery;
	/**
	 * Set from the message direction in onSetUpView. It picks the header wording for chat type 4.
	 */
	boolean isReceive;
	/**
	 * Shown only for chat type 6, and only when the delivery's posFlag is exactly "0".
	 */
	ImageView mImageViewStatus;
	ImageView mImageReadStatus;
	View mMsgStatus;

	// 标签、职责说明、岗位发布时间
	TagFlowLayoutCompact tfLayoutBenefit;
	TextView tvDuty;
	TextView tvTime;


	public PerEaseChatRowPosT4(Context context, EMMessage message, String toUsername, int position,
							   BaseAdapter adapter) {
		super(context, message, toUsername, position, adapter);
	}

	public PerEaseChatRowPosT4(Context context, EMMessage message, UserPhoto toUser, int position,
							   BaseAdapter adapter) {
		super(context, message, toUser, position, adapter);
	}

	@Override
	protected void onInflateView() {
		inflater.inflate(R.layout.ease_row_resume_message_per, this);
		isBackground = false;
	}

	@Override
	protected void onFindViewById() {
		mTextViewPosName = (FakeBoldTextView) findViewById(R.id.ease_item_pos_name);
		mTextViewSalary = (TextView) findViewById(R.id.ease_item_pos_salary);
		mTextViewSummary = (TextView) findViewById(R.id.ease_item_pos_summary);
		mPosHeadView = findViewById(R.id.ease_item_head_message);
		mTextViewHeadTitle = (TextView) findViewById(R.id.ease_chat_head_title);
		mTextViewResumeDelivery = findViewById(R.id.resume_delivery_sawed);
		mImageViewStatus = findViewById(R.id.record_item_status);
		mImageReadStatus = findViewById(R.id.ease_chat_filter_icon);
		mMsgStatus = findViewById(R.id.ease_chat_message_status);
		// Tints the read-status icon with the gray text color.
		mImageReadStatus.setColorFilter(getResources().getColor(R.color.text_color_999999));

		tfLayoutBenefit = (TagFlowLayoutCompact)findViewById(R.id.tfLayout_benefitTag_easeChatRowPos);
		tvDuty = findViewById(R.id.tv_duty_easeChatRowPos);
		tvTime = findViewById(R.id.tv_time_easeChatRowPos);
	}

	@Override
	protected void onViewUpdate(EMMessage msg) {
		// Refreshes the whole list through the adapter instead of rebinding only this row.
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onSetUpView() {
		isReceive = message.direct() == EMMessage.Direct.RECEIVE;
		EaseProperty property = EaseProperty.parseToProperty(message);
		// Without a parsable property, nothing is bound and every view keeps its current state.
		if (null == property) {
			return;
		}
		// 投递当前岗位
		if (!TextUtils.isEmpty(property.getExtra())) {
			if (property.getChatType() == 4) {
				// Only the position id of the parsed ChatPosition is used here; the rest of the
				// card comes from the server.
				ChatPosition chatPosition = JSONObject.parseObject(property.getExtra(), ChatPosition.class);
				mPosHeadView.setVisibility(GONE);
				mTextViewHeadTitle.setText(
						isReceive ? "对方希望与您沟通如下职位"
								: "您已投递如下职位"
				);
				mMsgStatus.setVisibility(GONE);

				// 使用发起沟通消息的发布时间
				String sendTimeStr = TimeUtils.millis2String(message.getMsgTime(), TimeUtils.FORMAT_MMDD_HHmm);
				// Uses the message's own timestamp in month-day hour:minute form, followed by the
				// fixed phrase.
				tvTime.setText(String.format("%s 向你发起的沟通", sendTimeStr));

				// The name, salary, tags and duty are filled later, when the pos-card request
				// returns.
				loadData(String.valueOf(chatPosition.getPosId()));
			} else if (property.getChatType() == 6) {
				DeliveryPos deliveryPos = JSONObject.parseObject(property.getExtra(), DeliveryPos.class);
				mPosHeadView.setVisibility(View.VISIBLE);
				// A null or empty posFlag, or any value other than "0", makes the icon INVISIBLE,
				// so it still takes its layout space.
				mImageViewStatus.setVisibility(TextUtils.isEmpty(deliveryPos.getPosFlag()) ||
						!deliveryPos.getPosFlag().equals("0") ? View.INVISIBLE : View.VISIBLE);
				mTextViewHeadTitle.setText("您已投递如下职位");
				mPosHeadView.setVisibility(View.VISIBLE);
				mTextViewResumeDelivery.setVisibility(View.GONE);
				mMsgStatus.setVisibility(GONE);
				loadData(String.valueOf(deliveryPos.getPosId()));
			}
		}
	}

	/**
	 * Requests the pos card for posId. The callback acts only when the result has a posDetail;
	 * otherwise the views keep whatever they showed before.
	 */
	private void loadData(String posId) {
		ApiClient.getApiClientInstance(BaseApplication.getInstance())
				.buildPosCard(posId, new SimpleCallBack<>(this,
						new ProcessCallBack<PosCardResult>() {
							@Override
							public void onProcessResult(PosCardResult result) {
								if (result.getPosDetail() != null) {
									PosCardResult.PosDetailDTO posDetail = result.getPosDetail();


									List<String> list_benefitTag = posDetail.getTaoLableList();
									// Shows at most the first five tags on a single line. For
									// example, seven tags give subList(0, 5), and three tags give
									// all three.
									if (list_benefitTag != null && posDetail.getTaoLableList().size() > 0) {
										tfLayoutBenefit.setVisibility(View.VISIBLE);
										tfLayoutBenefit.setIsSingleLine(true);

										int size = posDetail.getTaoLableList().size();
										List<String> list_benefit = posDetail.getTaoLableList().subList(0, Math.min(size, 5));
										TagAdapter tview_adapter = new TagAdapter(list_benefit, PerEaseChatRowPosT4.this.getContext());
										tfLayoutBenefit.setAdapter(tview_adapter);
									} else {
										tfLayoutBenefit.setVisibility(View.GONE);
									}

									// A null or empty description hides the duty line completely.
									if (posDetail.getDescription() != null && !posDetail.getDescription().isEmpty()) {
										tvDuty.setVisibility(View.VISIBLE);
										tvDuty.setText(posDetail.getDescription());
									} else {
										tvDuty.setVisibility(View.GONE);
									}
									// The plain name set here is replaced by
									// buildJobPosNameEndIcon's spannable text, unless the name is
									// empty and that method returns early.
									mTextViewPosName.setText(posDetail.getPosName());
									mTextViewSummary.setText(getPosIntroduce(posDetail));
									mTextViewSalary.setText(posDetail.getSalaryStr());
									// 岗位名称后追加岗位属性icon
									buildJobPosNameEndIcon(posDetail.getPosName(), posDetail.getUrgent() == 1,
											getPosIntroduce(posDetail));
								}
							}
						}));
	}

	/**
	 * 根据查询岗位结果，添加岗位属性icon为岗位标题icon
	 * @param jobName 岗位名称
	 * @param isUrgentness 是否急聘
	 * @param settings 岗位简介，用于判断兼职、实习
	 */
	public void buildJobPosNameEndIcon(String jobName, boolean isUrgentness, String settings) {
		// An empty name returns early, so the plain text set by the caller stays.
		if (jobName.isEmpty()) {
			return;
		}
		// Each of the three drawables is loaded and sized on every call, even when its icon ends
		// up unused.
		Drawable drawable_urgentness = getResources().getDrawable(R.mipmap.icon_per_job_detail_urgent);
		Drawable drawable_part_time = getResources().getDrawable(R.mipmap.icon_per_job_detail_part_time);
		Drawable drawable_internship = getResources().getDrawable(R.mipmap.icon_per_job_detail_internship);
		//这一步必须要做,否则不会显示.
		drawable_urgentness.setBounds(0, 5, drawable_urgentness.getIntrinsicWidth() * 7 / 10,
				drawable_urgentness.getIntrinsicHeight() * 8 / 10);
		drawable_part_time.setBounds(0, 5, drawable_part_time.getIntrinsicWidth() * 7 / 10,
				drawable_part_time.getIntrinsicHeight() * 8 / 10);
		drawable_internship.setBounds(0, 5, drawable_internship.getIntrinsicWidth() * 7 / 10,
				drawable_internship.getIntrinsicHeight() * 8 / 10);

		VerticalAlignImageSpan span_urgentness = new VerticalAlignImageSpan(drawable_urgentness);
		VerticalAlignImageSpan span_part_time = new VerticalAlignImageSpan(drawable_part_time);
		VerticalAlignImageSpan span_internship = new VerticalAlignImageSpan(drawable_internship);

		// Marker text is appended and later covered by image spans. For example, an urgent
		// part-time job becomes "name 急聘_icon 兼职_icon".
		String labelStr = jobName;
		if (isUrgentness) {
			labelStr += " 急聘_icon";
		}
		// settings is the summary built by getPosIntroduce. Part-time is checked first, so at most
		// one of part-time or internship is added.
		if (!TextUtils.isEmpty(settings)) {
			if (settings.contains("兼职")) {
				labelStr += " 兼职_icon";
			} else if (settings.contains("实习")) {
				labelStr += " 实习_icon";
			}
		}
		SpannableString ss = new SpannableString(labelStr);
		if (labelStr.contains("急聘_icon")) {
			// Each span starts at the last occurrence of its marker, so marker text inside the job
			// name itself is never matched; the urgent span covers only its own marker, and the
			// others run to the end of the string.
			int urgentStart = labelStr.lastIndexOf("急聘_icon");
			ss.setSpan(span_urgentness, urgentStart, urgentStart + "急聘_icon".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if (labelStr.contains("兼职_icon")) {
			ss.setSpan(span_part_time, labelStr.lastIndexOf("兼职_icon"), labelStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else if (labelStr.contains("实习_icon")) {
			ss.setSpan(span_internship, labelStr.lastIndexOf("实习_icon"), labelStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		mTextViewPosName.setText(ss);
	}

	@Override
	public void setUpBaseView() {
		// The first row always shows its time. Any later row hides it when DateUtils.isCloseEnough
		// judges it close to the previous message's time.
		TextView timeStamp = (TextView) findViewById(R.id.timestamp);
		if (timeStamp != null) {
			if (position == 0) {
				timeStamp.setText(TimeUtils.getFriendlyTimeSpanNotice(message.getMsgTime()));
				timeStamp.setVisibility(View.VISIBLE);
			} else {
				// hide time stamp if close enough to the last message
				EMMessage prevMessage = (EMMessage) adapter.getItem(position - 1);
				if (prevMessage != null && DateUtils.isCloseEnough(message.getMsgTime(), prevMessage.getMsgTime())) {
					timeStamp.setVisibility(View.GONE);
				} else {
					timeStamp.setText(TimeUtils.getFriendlyTimeSpanNotice(message.getMsgTime()));
					timeStamp.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Builds "city丨experience丨degree" from a ChatPosition, and the city part is skipped when
	 * empty. Experience is read at index reqWorkYear + 1, so reqWorkYear 2 reads element 3. Any
	 * exception, such as an out-of-range index, falls back to "不限".
	 */
	private String getPosIntroduce(ChatPosition chatPosition) {
		StringBuilder temp = new StringBuilder();
		if (!TextUtils.isEmpty(chatPosition.getReqWorkLocationCityAddr())) {
			temp.append(chatPosition.getReqWorkLocationCityAddr()).append("丨");
		}
		try {
			temp.append(Dictionaries.getWorkExperienceList().get(chatPosition.getReqWorkYear() + 1).getName()).append("丨");
		} catch (Exception e) {
			temp.append("不限丨");
		}

		try {
			temp.append(Dictionaries.getDegreeList().get(chatPosition.getReqDegree()).getName());
		} catch (Exception e) {
			temp.append("不限");
		}
		return temp.toString();
	}

	/**
	 * Always yields three parts, each falling back to "不限" when empty. For example, location "X",
	 * an empty year and degree "Y" give "X丨不限丨Y".
	 */
	private String getPosIntroduce(PosCardResult.PosDetailDTO chatPosition) {
		StringBuilder temp = new StringBuilder();
		if (!TextUtils.isEmpty(chatPosition.getWorkLocationStr())) {
			temp.append(chatPosition.getWorkLocationStr()).append("丨");
		} else {
			temp.append("不限").append("丨");
		}
		if (!TextUtils.isEmpty(chatPosition.getReqWorkYearStr())) {
			temp.append(chatPosition.getReqWorkYearStr()).append("丨");
		} else {
			temp.append("不限").append("丨");
		}
		if (!TextUtils.isEmpty(chatPosition.getReqDegreeStr())) {
			temp.append(chatPosition.getReqDegreeStr());
		} else {
			temp.append("不限");
		}
		return temp.toString();
	}

	/**
	 * On the sending side, statusView and ackedView follow the message status. On the receiving
	 * side, an unacked single-chat message gets a read ack, and a failed ack is only printed.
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
		} else {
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
	 * Parses the extra as CurrentPositionItem whatever the chat type was, and does nothing when
	 * the extra is empty.
	 */
	protected void onBubbleClick() {
		EaseProperty property = EaseProperty.parseToProperty(message);
		String msg = property.getExtra();
		if (!TextUtils.isEmpty(msg)) {
			CurrentPositionItem currentPositionItem = JSONObject.parseObject(msg, CurrentPositionItem.class);
			// The job-seeker version opens JobItemListActivity with a one-element id list from
			// posNum at index 0. The company version opens PosDetailActivity by posId with "wait".
			if (!SPUtils.getInstance().getVersionTypeIsCom()) {
				// 求职者端进入岗位详情
				ArrayList<String> idList = new ArrayList<>();
				idList.add(String.valueOf(currentPositionItem.getPosNum()));
				ActivityUtil.startActivity(JobItemListActivity.getBundle(idList, 0, false, false),
						JobItemListActivity.class);
			} else {
				// 企业端进入岗位详情
				ActivityUtil.startActivity(PosDetailActivity.newBundle(currentPositionItem.getPosId(),
						"wait"), PosDetailActivity.class);
			}
		}
	}

	// 标签列表适配器
	private class TagAdapter extends FlowLayoutCompact.TagAdapter<String> {

		public TagAdapter(Context context) {
			super(context);
		}

		public TagAdapter(List<String> datas, Context context) {
			super(datas, context);
		}

		@Override
		public View getView(TagFlowLayoutCompact parent, int position, String s) {
			// The tag layout is inflated, but only its inner TextView is returned. That TextView
			// gets new wrap-content margin params with 8 dp of right and bottom spacing, which
			// replace any params from the layout file.
			View tagVeiw = LayoutInflater.from(mContext).inflate(R.layout.layout_flow_index_pos, null);
			TextView textView = tagVeiw.findViewById(R.id.layout_pick_item);
			textView.setText(s);
			ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, ScreenUtils.dip2px(mContext, 8), ScreenUtils.dip2px(mContext, 8));
			textView.setLayoutParams(lp);
			return textView;
		}

		@Override
		public boolean setSelected(int position, String obj) {
			// Always reports false for every tag.
			return false;
		}
	}
}
