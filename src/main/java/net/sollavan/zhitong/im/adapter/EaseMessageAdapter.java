/*
 * Backs a chat ListView with the messages of one Hyphenate conversation and picks a row presenter
 * for each message. Refresh requests go through the inner handler, which queues three kinds of
 * step: reload, reload and scroll to the end, and seek to a position. A reload reads the
 * conversation on an io thread and tops it up from the local database to one page. It then
 * replaces the list contents, marks everything read and notifies the view on the main thread. View
 * types and presenters are both chosen from the SDK message type, its direction and a chat type
 * read from the "extra_params" attribute, with custom provider types placed after the built-in
 * ones.
 */
package net.sollavan.zhitong.im.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

import net.sollavan.zhitong.im.EaseProperty;
import net.sollavan.zhitong.im.data.MsgExtra;
import net.sollavan.zhitong.im.data.UserPhoto;
import net.sollavan.zhitong.im.model.styles.EaseMessageListItemStyle;
import net.sollavan.zhitong.im.utils.EaseCommonUtils;
import net.sollavan.zhitong.im.widget.EaseChatMessageList;
import net.sollavan.zhitong.im.widget.chatrow.EaseCustomChatRowProvider;
import net.sollavan.zhitong.im.widget.presenter.EaseChatComChangePosPresenter;
import net.sollavan.zhitong.im.widget.presenter.EaseChatComPresenter;
import net.sollavan.zhitong.im.widget.presenter.EaseChatDeliveryPresenter;
import net.sollavan.zhitong.im.widget.presenter.EaseChatDeliveryRequestPresenter;
import net.sollavan.zhitong.im.widget.presenter.EaseChatFilePresenter;
import net.sollavan.zhitong.im.widget.presenter.EaseChatHistoryPresenter;
import net.sollavan.zhitong.im.widget.presenter.EaseChatImagePresenter;
import net.sollavan.zhitong.im.widget.presenter.EaseChatInterestedPresenter;
import net.sollavan.zhitong.im.widget.presenter.EaseChatInvitePresenter;
import net.sollavan.zhitong.im.widget.presenter.EaseChatLocationPresenter;
import net.sollavan.zhitong.im.widget.presenter.EaseChatMediaPresenter;
import net.sollavan.zhitong.im.widget.presenter.EaseChatPerChangePosPresenter;
import net.sollavan.zhitong.im.widget.presenter.EaseChatPhotoPresenter;
import net.sollavan.zhitong.im.widget.presenter.EaseChatPosPresenter;
import net.sollavan.zhitong.im.widget.presenter.EaseChatPosPresenterPerT4;
import net.sollavan.zhitong.im.widget.presenter.EaseChatResumePresenter;
import net.sollavan.zhitong.im.widget.presenter.EaseChatRowPresenter;
import net.sollavan.zhitong.im.widget.presenter.EaseChatSayHiPresenter;
import net.sollavan.zhitong.im.widget.presenter.EaseChatSysPresenter;
import net.sollavan.zhitong.im.widget.presenter.EaseChatTextPresenter;
import net.sollavan.zhitong.im.widget.presenter.EaseChatVideoCallPresenter;
import net.sollavan.zhitong.im.widget.presenter.EaseChatVideoPresenter;
import net.sollavan.zhitong.im.widget.presenter.EaseChatVoicePresenter;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EaseMessageAdapter extends BaseAdapter{

	/**
	 * Smallest number of messages a reload tries to hold in memory; if fewer are loaded and the
	 * conversation holds more, older ones are fetched from the database to fill up to this count.
	 */
	private final static int PAGE_SIZE = 20;

    /**
     * Built-in view type ids; ListView requires every type returned by getItemViewType to lie
     * below getViewTypeCount, so these must stay in 0 to MESSAGE_TYPE_COUNT - 1.
     */
    private static final int MESSAGE_TYPE_RECV_TXT = 0;

	private static final int MESSAGE_TYPE_SENT_TXT = 1;

	private static final int MESSAGE_TYPE_SENT_IMAGE = 2;
	private static final int MESSAGE_TYPE_RECV_IMAGE = 3;

	private static final int MESSAGE_TYPE_SENT_VOICE = 4;
	private static final int MESSAGE_TYPE_RECV_VOICE = 5;

	private static final int MESSAGE_TYPE_RECV_POS = 6;
	private static final int MESSAGE_TYPE_SENT_POS = 7;

	private static final int MESSAGE_TYPE_RECV_INVITE = 8;
	private static final int MESSAGE_TYPE_SENT_INVITE = 9;

	private static final int MESSAGE_TYPE_RECV_PHOTO = 10;
	private static final int MESSAGE_TYPE_SENT_PHOTO = 11;

	private static final int MESSAGE_TYPE_RECV_MEDIA = 12;
	private static final int MESSAGE_TYPE_SENT_MEDIA = 13;

	private static final int MESSAGE_TYPE_RESUME = 14;
	private static final int MESSAGE_TYPE_SYSTEM_MSG = 15;
	private static final int MESSAGE_TYPE_RECV_VIDEO = 16;
	private static final int MESSAGE_TYPE_SENT_VIDEO = 17;

	private static final int MESSAGE_TYPE_SYSTEM_PER_CHANGE_POS_MSG = 18;

	private static final int MESSAGE_TYPE_SYSTEM_COM_CHANGE_POS_MSG = 19;
	private static final int MESSAGE_TYPE_SET_SAY_HI = 20;
	private static final int MESSAGE_TYPE_DELIVERY_REQUEST = 21;

	private static final int MESSAGE_TYPE_COM_INFO = 22;
	private static final int MESSAGE_TYPE_RECV_DELIVERY = 23;
	private static final int MESSAGE_TYPE_SYS_APPLY = 24;
	private static final int MESSAGE_TYPE_SYS_POS_DETAIL = 25;
	private static final int MESSAGE_TYPE_HISTORY = 26;


	/**
	 * Number of built-in types, 0 through 26; custom provider types are shifted by this value so
	 * they never reuse a built-in id, and adding a built-in type means raising it.
	 */
	private static final int MESSAGE_TYPE_COUNT = 27;

	private String toChatUsername;
	private EaseChatMessageList.MessageListItemClickListener itemClickListener;
	private EaseCustomChatRowProvider customRowProvider;

	/**
	 * Null until the first reload, which adopts the list returned by the conversation; later
	 * reloads clear and refill that same list on the main thread instead of replacing the
	 * reference.
	 */
	private List<EMMessage> messages = null;

	private Context context;

	private ListView listView;
	private EMConversation conversation;
	/**
	 * Avatar handed to newly built rows when no UserPhoto is set; stays null with the shorter
	 * constructor.
	 */
	private String chatUserAvatar;
	private EaseMessageListItemStyle itemStyle;
	private UserPhoto mUserPhoto;

	public EaseMessageAdapter(Context context, String toChatUsername, int chatType, ListView listView) {
		this.context = context;
		this.listView = listView;
		this.toChatUsername = toChatUsername;
		// The true argument asks the SDK to create the conversation when none exists for this user
		// and type.
		this.conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, EaseCommonUtils.getConversationType(chatType), true);
	}

	public EaseMessageAdapter(Context context, String toChatUsername, String chatUserAvatar, int chatType, ListView listView) {
		this.context = context;
		this.listView = listView;
		this.toChatUsername = toChatUsername;
		this.chatUserAvatar = chatUserAvatar;
		this.conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, EaseCommonUtils.getConversationType(chatType), true);
	}

	public void setUserPhoto(UserPhoto userPhoto) {
		this.mUserPhoto = userPhoto;
		// Only rows built after this call receive the photo, because getView passes it to a
		// presenter only when inflating a new row; recycled rows are bound through setup without
		// it.
		notifyDataSetChanged();
	}

	/**
	 * Emits nothing when the conversation lookup yields null, so the shown list then stays
	 * unchanged; isLast true scrolls to the final row once the new data is applied.
	 */
	private void notifyDataChanged(final boolean isLast) {
		Observable.create(new Observable.OnSubscribe<List<EMMessage>>() {

			@Override
			public void call(Subscriber<? super List<EMMessage>> subscriber) {
				EMClient.getInstance().chatManager().loadAllConversations();
				// The conversation is looked up again on every reload, keeping the type it already
				// had, or Chat when none was held.
				conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
						conversation != null ? conversation.getType() : EMConversation.EMConversationType.Chat, true);
				if (conversation != null) {
					List<EMMessage> messages = conversation.getAllMessages();
					int msgCount = messages != null ? messages.size() : 0;
					// Tops up only when the in-memory copy is both incomplete and shorter than a
					// page. Example: 5 in memory and 40 stored loads 15 more, older than the first
					// message's id; 25 in memory loads nothing.
					if (msgCount < conversation.getAllMsgCount() && msgCount < PAGE_SIZE) {
						String msgId = null;
						if (messages != null && messages.size() > 0) {
							msgId = messages.get(0).getMsgId();
						}
						conversation.loadMoreMsgFromDB(msgId, PAGE_SIZE - msgCount);
					}
					subscriber.onNext(conversation.getAllMessages());
				}
			}
		}).subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Action1<List<EMMessage>>() {

			@Override
			public void call(List<EMMessage> emMessages) {
				// Runs on the main thread, so the list read by getView is only changed on the
				// thread that draws it.
				if(messages == null) {
					messages = emMessages;
				} else {
					messages.clear();
					messages.addAll(emMessages);
				}
				if (conversation != null) {
					conversation.markAllMessagesAsRead();
				}
				notifyDataSetChanged();
				// listView.getCount() also counts header and footer views, so this selects the
				// ListView's last row, not necessarily this adapter's last item.
				if(isLast && listView.getCount() > 0) {
					listView.setSelection(listView.getCount() - 1);
				}
			}
		});
	}

	/**
	 * When a plain reload is still pending, both pending reload kinds are dropped first. A
	 * scroll-to-end reload and a plain reload are then queued in that order, so each call leads to
	 * two loads.
	 */
	public void refresh() {
		if(handler.hasMessages(HANDLER_MESSAGE_REFRESH_LIST)){
			handler.removeMessages(HANDLER_MESSAGE_REFRESH_LIST);
			handler.removeMessages(HANDLER_MESSAGE_SELECT_LAST);
		}
		handler.sendEmptyMessage(HANDLER_MESSAGE_SELECT_LAST);
		handler.sendMessage(handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST));
	}

	/**
	 * Cancels pending reloads and queues one scroll-to-end reload after 100 ms, so calls arriving
	 * within that window collapse into a single load.
	 */
	public void refreshSelectLast(){
	    handler.removeMessages(HANDLER_MESSAGE_REFRESH_LIST);
	    handler.removeMessages(HANDLER_MESSAGE_SELECT_LAST);
	    handler.sendEmptyMessageDelayed(HANDLER_MESSAGE_SELECT_LAST, 100);
	}

	/**
	 * Queues a reload that does not scroll to the end, then selects the given position.
	 */
	public void refreshSeekTo(int position){
		// The seek message is handled right after the reload message, and the reload's result
		// arrives asynchronously, so the position can be applied to the rows shown before the new
		// data.
		handler.sendMessage(handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST));
		Message seekMsg = handler.obtainMessage(HANDLER_MESSAGE_SEEK_TO);
		seekMsg.arg1 = position;
		handler.sendMessage(seekMsg);
	}

	@Override
	public int getCount() {
		return messages == null ? 0 : messages.size();
	}

	@Override
	public EMMessage getItem(int position) {
		// Returns null both before the first load and for positions at or past the end.
		if (messages != null && position < messages.size()) {
			return messages.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Custom types are counted on top of the built-in ones. Example: a provider reporting 3
		// custom types gives 30.
		if(customRowProvider != null && customRowProvider.getCustomChatRowTypeCount() > 0){
			return customRowProvider.getCustomChatRowTypeCount() + MESSAGE_TYPE_COUNT;
		}
		return MESSAGE_TYPE_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
		EMMessage message = getItem(position);
		// -1 equals AdapterView.ITEM_VIEW_TYPE_IGNORE, so ListView does not recycle views of
		// missing or unmatched messages.
		if (message == null) {
		    return -1;
		}

		// Only a positive custom type counts, so a provider returning 0 falls through to the
		// built-in mapping. Example: custom type 2 becomes view type 29.
		if(customRowProvider != null && customRowProvider.getCustomChatRowType(message) > 0){
			return customRowProvider.getCustomChatRowType(message) + MESSAGE_TYPE_COUNT;
		}

		if (message.getType() == EMMessage.Type.TXT) {
			// When the attribute is missing, the default property is kept and getChatType reads
			// its default chat type.
			EaseProperty property = new EaseProperty();
			try {
				property = EaseProperty.parseToProperty(message.getJSONObjectAttribute("extra_params"));
			} catch (HyphenateException e) {
				LogUtil.d("getTtemType is not find ");
			}
			int chatType = getChatType(property);
			// Codes 1 to 5 and 8 split by direction into receive and send types; the other codes
			// map to one type whatever the direction.
			if (chatType == 1) {
				return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TXT : MESSAGE_TYPE_SENT_TXT;
			} else if (chatType == 2) {
				return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_PHOTO : MESSAGE_TYPE_SENT_PHOTO;
			} else if (chatType == 3) {
				return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_MEDIA : MESSAGE_TYPE_SENT_MEDIA;
			} else if (chatType == 4) {
				return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_POS : MESSAGE_TYPE_SENT_POS;
			} else if (chatType == 5) {
				return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_INVITE : MESSAGE_TYPE_SENT_INVITE;
			} else if(chatType == 6){
				return MESSAGE_TYPE_RESUME;
			} else if(chatType == 7){
				return MESSAGE_TYPE_SYSTEM_MSG;
			} else if(chatType == 8){
				return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VIDEO : MESSAGE_TYPE_SENT_VIDEO;
			} else if (chatType == 9){
				return MESSAGE_TYPE_RECV_DELIVERY;
			} else if (chatType == 10) {
				return MESSAGE_TYPE_SYSTEM_PER_CHANGE_POS_MSG;
			} else if (chatType == 11) {
				return MESSAGE_TYPE_SYSTEM_COM_CHANGE_POS_MSG;
			} else if (chatType == 12) {
				return MESSAGE_TYPE_SET_SAY_HI;
			} else if (chatType == 13) {
				return MESSAGE_TYPE_DELIVERY_REQUEST;
			} else if (chatType == 14) {
				return MESSAGE_TYPE_COM_INFO;
			} else if (chatType == 15) {
				return MESSAGE_TYPE_HISTORY;
			} else if (chatType == 16) {
				return MESSAGE_TYPE_SYS_APPLY;
			} else if (chatType == 17) {
				return MESSAGE_TYPE_SYS_POS_DETAIL;
			}
		}
		// Text messages whose chat type matches none of the codes above fall through these checks
		// and end at -1.
		if(message.getType() == EMMessage.Type.IMAGE){
			return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_IMAGE : MESSAGE_TYPE_SENT_IMAGE;

		}
		if(message.getType() == EMMessage.Type.VOICE){
			return  message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VOICE : MESSAGE_TYPE_SENT_VOICE;
		}

		return -1;// invalid
	}

	/**
	 * Builds the presenter for a newly inflated row. A custom provider's row wins; otherwise text
	 * messages are mapped by chat type, and for some codes by the company-version flag, while
	 * other SDK types map by type alone. Null is returned when nothing matches, and getView then
	 * shows an empty View.
	 */
	protected EaseChatRowPresenter createChatRowPresenter(EMMessage message, int position) {
		EaseChatRowPresenter presenter = null;
		if(customRowProvider != null && customRowProvider.getCustomChatRow(message, position, this) != null){
			return customRowProvider.getCustomChatRow(message, position, this);
		}
		EaseProperty property = new EaseProperty();
		try {
			property = EaseProperty.parseToProperty(message.getJSONObjectAttribute("extra_params"));
		} catch (HyphenateException e) {
			LogUtil.d("chatType params is not find");
		}
		int chatType = getChatType(property);
		// Read from preferences on every call. Codes 9, 15 and 16 get a presenter only when the
		// flag is true, and codes 13, 14 and 18 only when it is false.
		boolean isCom = SPUtils.getInstance().getVersionTypeIsCom();
		switch (message.getType()) {
		case TXT:
			if (chatType == 1) {
				presenter = new EaseChatTextPresenter();
			} else if (chatType == 2) {
				presenter = new EaseChatPhotoPresenter();
			} else if (chatType == 3) {
				presenter = new EaseChatMediaPresenter();
			} else if (chatType == 4) {
				// Code 4 always gets a presenter, but which class depends on the version flag.
				if (isCom) {
					return new EaseChatPosPresenter();
				} else {
					return new EaseChatPosPresenterPerT4();
				}
			} else if (chatType == 5) {
				return new EaseChatInvitePresenter();
			} else if (chatType == 6) {
				return new EaseChatResumePresenter();
			} else if (chatType == 7) {
				return new EaseChatSysPresenter();
			} else if (chatType == 8) {
				return new EaseChatVideoCallPresenter();
			} else if (isCom && chatType == 9) {
				return new EaseChatDeliveryPresenter();
			} else if (chatType == 10) {
				return new EaseChatPerChangePosPresenter();
			} else if (chatType == 11) {
				return new EaseChatComChangePosPresenter();
			} else if (chatType == 12) {
				return new EaseChatSayHiPresenter();
			} else if (!isCom &&chatType == 13) {
				return new EaseChatDeliveryRequestPresenter();
			} else if (!isCom && chatType == 14) {
				return new EaseChatComPresenter();
			} else if (isCom && chatType == 15) {
				return new EaseChatHistoryPresenter();
			} else if (isCom && chatType == 16) {
				return new EaseChatSysPresenter();
			} else if (chatType == 17) {
				return new EaseChatSysPresenter();
			} else if (!isCom && chatType == 18) {
				return new EaseChatInterestedPresenter();
			}
			// A text message whose code matched no branch leaves presenter null. Example: code 9
			// with the flag false ends here.
			break;
		case VOICE:
			presenter = new EaseChatVoicePresenter();
			break;
		case IMAGE:
			presenter = new EaseChatImagePresenter();
			break;
		case VIDEO:
			presenter = new EaseChatVideoPresenter();
			break;
		case LOCATION:
			presenter = new EaseChatLocationPresenter();
			break;
		case FILE:
			presenter = new EaseChatFilePresenter();
			break;
		default:
			break;
		}

		return presenter;
	}

	/**
	 * A plain text message (chat type 1) may carry its real chat type in the extra JSON.
	 */
	private int getChatType(EaseProperty property) {
		if (property.getChatType() == 1) {
			MsgExtra msgExtra = JSONObject.parseObject(property.getExtra(), MsgExtra.class);
			// Example: property chat type 1 with a chatType of 5 in extra yields 5; a missing or
			// zero chatType there keeps 1. Any other property chat type is returned unchanged.
			if (msgExtra != null && msgExtra.getChatType() != 0) {
				return msgExtra.getChatType();
			}
		}
		return property.getChatType();
	}

	/**
	 * A new row gets a presenter, which builds the view and is stored as its tag; a recycled row
	 * reuses the tagged presenter. Every call then binds the current message through setup with
	 * the click listener and style.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EMMessage message = getItem(position);
		EaseChatRowPresenter presenter;
		if (convertView == null) {
			presenter = createChatRowPresenter(message, position);
			if(presenter == null) {
				// This placeholder carries no tag, so if it is recycled, the tag lookup yields
				// null and another placeholder is returned.
				return new View(context);
			}
			// The UserPhoto takes precedence over the avatar string when both are set.
			if (mUserPhoto != null) {
				convertView = presenter.createChatRow(context, message, mUserPhoto, position, this);
			} else {
				convertView = presenter.createChatRow(context, message, chatUserAvatar, position, this);
			}
			convertView.setTag(presenter);
		} else {
			// ListView only hands back a view built for the same item view type, so the tagged
			// presenter is expected to fit this message.
			presenter = (EaseChatRowPresenter) convertView.getTag();
		}
		if(presenter != null){
			presenter.setup(message, position, itemClickListener, itemStyle);
		}else{
			return new View(context);
		}
		return convertView;
	}

	/**
	 * Read at every setup call, so the style applies to rows bound after it is set.
	 */
	public void setItemStyle(EaseMessageListItemStyle itemStyle) {
		this.itemStyle = itemStyle;
	}

	public void setItemClickListener(EaseChatMessageList.MessageListItemClickListener listener) {
		itemClickListener = listener;
	}

	/**
	 * Changes getViewTypeCount; ListView reads that count when the adapter is set, so the provider
	 * needs to be set before then.
	 */
	public void setCustomChatRowProvider(EaseCustomChatRowProvider rowProvider) {
		customRowProvider = rowProvider;
	}

	/**
	 * Handler message codes; refresh and refreshSelectLast remove pending messages by these codes
	 * to collapse repeated requests.
	 */
	private static final int HANDLER_MESSAGE_REFRESH_LIST = 0;
	private static final int HANDLER_MESSAGE_SELECT_LAST = 1;
	private static final int HANDLER_MESSAGE_SEEK_TO = 2;
	/**
	 * The no-argument Handler constructor binds to the looper of the thread that builds the
	 * adapter, so list and selection changes run there.
	 */
	Handler handler = new Handler() {
		private void refreshList(boolean isLast) {
			notifyDataChanged(isLast);
		}

		@Override
		public void handleMessage(android.os.Message message) {
			switch (message.what) {
			case HANDLER_MESSAGE_REFRESH_LIST:
				refreshList(false);
				break;
			case HANDLER_MESSAGE_SELECT_LAST:
				refreshList(true);
				break;
			case HANDLER_MESSAGE_SEEK_TO:
				// arg1 holds the position put there by refreshSeekTo.
				int position = message.arg1;
				listView.setSelection(position);
				break;
			default:
				break;
			}
		}
	};
}
