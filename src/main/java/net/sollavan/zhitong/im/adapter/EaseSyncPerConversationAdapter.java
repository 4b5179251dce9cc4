package net.sollavan.zhitong.im.adapter;

import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.im.data.ChatMsgItem;
import net.sollavan.zhitong.im.data.EaseContent;
import net.sollavan.zhitong.im.data.SyncConversationItem;
import net.sollavan.zhitong.im.utils.EaseCommonUtils;
import net.sollavan.zhitong.im.utils.EaseSmileUtils;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.TimeUtils;
import net.sollavan.zhitong.widget.ComAvatarView;
import net.sollavan.zhitong.widget.SwipeRevealLayout;

import org.apache.commons.lang3.StringUtils;

public class EaseSyncPerConversationAdapter extends
		BaseQuickAdapter<SyncConversationItem, EaseSyncPerConversationAdapter.ViewHolder> {
	private Map<String, String> mUnReadMap = Maps.newHashMap();
	private boolean isHasUnRead;
	private String contactsType = "";

	private SwipeRevealLayout.ViewBinderHelper mViewBindHelper = new SwipeRevealLayout.ViewBinderHelper();

	public EaseSyncPerConversationAdapter(int layoutResId) {
		super(layoutResId);
	}

	public EaseSyncPerConversationAdapter(int layoutResId,
			@Nullable List<SyncConversationItem> data) {
		super(layoutResId, data);
	}

	public EaseSyncPerConversationAdapter(
			@Nullable List<SyncConversationItem> data) {
		super(data);
	}

	public EaseSyncPerConversationAdapter(String contactsType) {
		this(R.layout.ease_layout_sync_per_conversation);
		this.contactsType = contactsType;
	}

	public EaseSyncPerConversationAdapter() {
		this(R.layout.ease_layout_sync_per_conversation);
	}

	private ChatItemActionListener mActionListener;

	public void setOnChatItemClickListener(ChatItemActionListener l) {
		mActionListener = l;
	}

	public void setUnReadMap(Map<String, String> unReadmap) {
		mUnReadMap = unReadmap;
	}

	@Override
	public void setNewData(@Nullable List<SyncConversationItem> data) {
		perfectChatMsgByLocal(data);
		super.setNewData(data);
	}

	/** Index of the row with this conversation id in the data, or -1. */
	public int indexOfConversation(String conversationId) {
		for (int i = 0; i < getData().size(); i++) {
			if (StringUtils.equals(getData().get(i).getConversationId(), conversationId)) {
				return i;
			}
		}
		return -1;
	}

	public void sortConversationList() {
		if (getData().size() > 0) {
			perfectChatMsgByLocal(getData());
			Collections.sort(getData(), mComparator);
			notifyDataSetChanged();
		}
	}

	private void perfectChatMsgByLocal(List<SyncConversationItem> data) {
		boolean isCom = SPUtils.getInstance().getVersionTypeIsCom();
		if (data == null) {
			return;
		}

		for (SyncConversationItem item : data) {
			String conversationId = isCom ? ("per_" + item.getPerUserId())
					: ("com_" + item.getComUserId());
			EMChatManager emChatManager = EMClient.getInstance().chatManager();
			if (emChatManager == null || emChatManager.getConversation(conversationId) == null) {
				continue;
			}
			EMMessage emMessage = EMClient.getInstance().chatManager()
					.getConversation(conversationId).getLastMessage();
			if (emMessage != null && item.getChatHistoryList().size() > 0 &&
					emMessage.getMsgTime() >= item.getChatHistoryList().get(0).getCreateDate()) {
				item.getChatHistoryList().get(0)
						.setCreateDate(emMessage.getMsgTime());
			}
		}
		Collections.sort(data, mComparator);
	}

	private CharSequence parseHeadTitle(SyncConversationItem item, boolean isCom) {
		if (isCom) {
			return item.getUserName();
		}
		return item.getNickName();
	}

	private void isConnctNoticeMsg() {

	}

	@Override
	protected void convert(ViewHolder helper, final SyncConversationItem item) {
		helper.setIsRecyclable(false);

		boolean isCom = SPUtils.getInstance().getVersionTypeIsCom();
		// 标题
		helper.mTextViewUserName.setText(parseHeadTitle(item, isCom));
		// 加粗显示
		helper.mTextViewUserName.getPaint().setFakeBoldText(true);
		// 公司名称
		String comName = item.getComName();
		if (StringUtils.isNotEmpty(item.getComShortName())) {
			comName = item.getComShortName();
		}
		helper.mTextViewComName.setText(comName);

		List<ChatMsgItem> chatMsgItems = item.getChatHistoryList();

		// 未读数
		int unRead = 0;
		if (mUnReadMap.get(item.getConversationId()) != null) {
			unRead = Integer.parseInt(mUnReadMap.get(item.getConversationId()));
		}
		helper.mTextViewCount.setVisibility(unRead > 0 ? View.VISIBLE : View.INVISIBLE);
		helper.mTextViewCount.setText(unRead > 99 ? "99+" : String.valueOf(unRead));

		if (chatMsgItems != null && chatMsgItems.size() > 0) {
			ChatMsgItem chatMsgItem = chatMsgItems.get(0);
			// 最后时间
			helper.mTextViewTime.setText(TimeUtils.getTimeSpanChatNotice(
					chatMsgItem.getCreateDate()));

			try {
				EaseContent easeContent = new Gson().fromJson(
						chatMsgItem.getContent(), EaseContent.class);
				helper.mTextViewContent.setText(EaseSmileUtils.getSmiledText(
						mContext,
						helper.mTextViewContent,
						EaseCommonUtils.getMessageDigest(easeContent.getMessage(),
								chatMsgItem.getMsgType(), mContext)));
			} catch (Exception e) {
				Log.e(TAG, "convert: " + chatMsgItem.getContent());
				helper.mTextViewContent.setText(EaseSmileUtils
						.getSmiledText(mContext, helper.mTextViewContent,
								EaseCommonUtils.getMessageDigest("", chatMsgItem.getMsgType(), mContext)));
				e.printStackTrace();
			}
		}
		if (item.getNewEntity() != 0 || item.getDeliverEntity() != 0) {
			if (item.getNewEntity() != 0) {
				switch (item.getNewEntity()) {
					case 1:
						helper.mTextViewContent.setText(Html.fromHtml("<font color=\"#0052FF\">[新招呼]</font>" + helper.mTextViewContent.getText().toString()));
						break;
					case 2:
						helper.mTextViewContent.setText(Html.fromHtml("<font color=\"#63666D\">[新招呼]</font>" + helper.mTextViewContent.getText().toString()));
						break;
					case 3:
						helper.mTextViewContent.setText(Html.fromHtml("<font color=\"#0052FF\">[邀请投递]</font>" + helper.mTextViewContent.getText().toString()));
						break;
					case 4:
						helper.mTextViewContent.setText(Html.fromHtml("<font color=\"#63666D\">[邀请投递]</font>" + helper.mTextViewContent.getText().toString()));
						break;
					default:
						break;
				}
			} else {
				if (helper.tvChatTag != null) {
					helper.tvChatTag.setVisibility(View.VISIBLE);
					switch (item.getDeliverEntity()) {
						case 1:
							//已投递
							helper.tvChatTag.setText("已投递");
							helper.tvChatTag.setTextColor(ResourceUtils.getColor(R.color.color_C1C3D9));
							helper.tvChatTag.setBackground(ResourceUtils.getDrawable(R.drawable.shape_delivery));
							break;
						case 2:
							//已查看
							helper.tvChatTag.setText("已查看");
							helper.tvChatTag.setTextColor(ResourceUtils.getColor(R.color.white));
							helper.tvChatTag.setBackground(ResourceUtils.getDrawable(R.drawable.shape_viewed));
							break;
						case 3:
							//合适
							helper.tvChatTag.setText("合适");
							helper.tvChatTag.setTextColor(ResourceUtils.getColor(R.color.color_88E2D3));
							helper.tvChatTag.setBackground(ResourceUtils.getDrawable(R.drawable.shape_suitable));
							break;
						case 4:
							//不合适
							helper.tvChatTag.setText("不合适");
							helper.tvChatTag.setTextColor(ResourceUtils.getColor(R.color.color_FF8A8A));
							helper.tvChatTag.setBackground(ResourceUtils.getDrawable(R.drawable.shape_imprope));
							break;
						case 5:
							//考虑中
							helper.tvChatTag.setText("考虑中");
							helper.tvChatTag.setTextColor(ResourceUtils.getColor(R.color.color_7FA8FF));
							helper.tvChatTag.setBackground(ResourceUtils.getDrawable(R.drawable.shape_consider));
							break;
						case 6:
							//已邀约
							helper.tvChatTag.setText("已邀约");
							helper.tvChatTag.setTextColor(ResourceUtils.getColor(R.color.color_ACA4FF));
							helper.tvChatTag.setBackground(ResourceUtils.getDrawable(R.drawable.shape_invite));
							break;
						default:
							break;
					}
				}
				//红点
				helper.tvRedPoint.setVisibility(item.getDeliverEntityRedPoint() == 1 ? View.VISIBLE : View.GONE);
			}
		}

		//用户头像
		if (isCom) {
			helper.mUserAvatar.setGender(item.getGender());
			if (item.getBuyFlag() == 0 && item.isHasUserPhotoUrl()) {
				helper.mUserAvatar.setAvatarVisibility(true);
			} else {
				helper.mUserAvatar.setAvatarVisibility(false);
				if (StringUtils.isNotBlank(item.getUserPhotoUrl())) {
					GlideApp.with(helper.itemView.getContext()).load(item.getUserPhotoUrl())
							.apply(RequestOptions.bitmapTransform(new CircleCrop()))
							.loadAvatar().into(helper.mUserAvatar.getImageView());
				}
			}
		} else {
			helper.mUserAvatar.setAvatarVisibility(false);
			GlideApp.with(helper.itemView.getContext()).load(item.getComUserPictureUrl())
					.loadCircleComLogin().into(helper.mUserAvatar.getImageView());
		}

		mViewBindHelper.bind(helper.mSwipeRevealLayout, item.getConversationId());
		mViewBindHelper.setOpenOnlyOne(true);
		if (getData().size() == 1 && contactsType.equals("")) {
			helper.mSwipeRevealLayout.setLockDrag(true);
		} else {
			helper.mButtonTop.setText(item.isTopFlag() ? "取消置顶" : "置顶");
			helper.mButtonDelete.setText("删除");
			helper.mSwipeRevealLayout.setLockDrag(false);
		}
		// 置顶条目特殊背景色
		if (item.isTopFlag()) {
			helper.mLayoutContent.setBackgroundColor(Color.parseColor("#f8f7fc"));
		} else {
			helper.mLayoutContent.setBackgroundColor(ResourceUtils.getColor(R.color.white));
		}

		if (contactsType.equals("")) {
			helper.mButtonDelete.setVisibility(View.VISIBLE);
		} else {
			helper.mButtonDelete.setVisibility(View.GONE);
		}
		helper.mButtonDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				helper.mSwipeRevealLayout.close(true);
				if (mActionListener != null) {
					mActionListener.onChatItemDelete(helper.getAdapterPosition()
							- getHeaderLayoutCount(), item);
				}
			}
		});

		helper.mButtonTop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				helper.mSwipeRevealLayout.close(true);
				if (mActionListener != null) {
					mActionListener.onCancelTopItem(helper.getAdapterPosition()
							- getHeaderLayoutCount(), item, !item.isTopFlag());
				}
			}
		});

		helper.mLayoutContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (helper.mSwipeRevealLayout.isOpened()) {
					helper.mSwipeRevealLayout.close(true);
				} else if (mViewBindHelper.getOpenCount() >= 1) {
					mViewBindHelper.closeOthers(item.getConversationId());
				} else {
					if (mActionListener != null) {
						mActionListener.onEaseSyncItemClick(helper.getAdapterPosition()
								- getHeaderLayoutCount(), item);
					}
				}
			}
		});

	}

	public class ViewHolder extends BaseViewHolder {

		RelativeLayout mLayoutContent;

		SwipeRevealLayout mSwipeRevealLayout;

		ComAvatarView mUserAvatar;
		TextView mTextViewUserName;
		TextView mTextViewComName;
		TextView mTextViewContent;
		TextView mTextViewTime;

		TextView mTextViewCount;

		Button mButtonTop;
		Button mButtonDelete;
		TextView tvChatTag;
		TextView tvRedPoint;

		public ViewHolder(View view) {
			super(view);
			mLayoutContent = (RelativeLayout) view.findViewById(R.id.ease_chat_content_layout);
			mSwipeRevealLayout = (SwipeRevealLayout) view.findViewById(R.id.ease_chat_item_swipeLayout);
			mUserAvatar = (ComAvatarView) view.findViewById(R.id.ease_chat_item_avatar);
			mTextViewUserName = (TextView) view.findViewById(R.id.ease_chat_item_userName);
			mTextViewComName = (TextView) view.findViewById(R.id.ease_chat_item_comName);
			mTextViewContent = (TextView) view.findViewById(R.id.ease_chat_item_content);
			mTextViewTime = (TextView) view.findViewById(R.id.ease_chat_item_time);
			mButtonTop = (Button) view.findViewById(R.id.ease_chat_item_top);
			mButtonDelete = (Button) view.findViewById(R.id.ease_chat_item_delete);
			mTextViewCount = (TextView) view.findViewById(R.id.ease_chat_item_unRead);
			tvChatTag = (TextView) view.findViewById(R.id.tv_chatTag_EaseSyncPerConversationAdapter);
			tvRedPoint = (TextView) view.findViewById(R.id.tv_redPoint_EaseSyncPerConversationAdapter);
		}
	}

	private Comparator<SyncConversationItem> mComparator = new Comparator<SyncConversationItem>() {
		@Override
		public int compare(SyncConversationItem item1, SyncConversationItem item2) {
			long time1 = 0;
			long time2 = 0;

			if (item1.getChatHistoryList().size() > 0) {
				time1 = item1.getChatHistoryList().get(0).getCreateDate();
			}
			if (item2.getChatHistoryList().size() > 0) {
				time2 = item2.getChatHistoryList().get(0).getCreateDate();
			}

			if (item1.isTopFlag() == item2.isTopFlag()) {
				return Long.compare(time2, time1);
			}

			return item1.isTopFlag() ? -1 : 1;
		}
	};

	/**
	 * 点击监听
	 */
	public interface ChatItemActionListener {
		/**
		 * 删除会话
		 *
		 * @param position
		 */
		void onChatItemDelete(int position, SyncConversationItem item);

		/**
		 * 取消/置顶会话
		 *
		 * @param position
		 */
		void onCancelTopItem(int position, SyncConversationItem item, boolean isTop);

		/**
		 * 点击
		 *
		 * @param position
		 */
		void onEaseSyncItemClick(int position, SyncConversationItem item);

		/**
		 * 清除无效会话
		 */
		void OnInvalidMsgClean();
	}


	/**
	 * 只有一个条目时禁止滑动
	 */
	public void judgeLockDrag() {
		if (getItemCount() == 1) {
			SwipeRevealLayout mSwipeRevealLayout = (SwipeRevealLayout) getViewByPosition(0, R.id.ease_chat_item_swipeLayout);
			if (mSwipeRevealLayout != null) {
				mSwipeRevealLayout.setLockDrag(true);
			}
		}
	}

}
