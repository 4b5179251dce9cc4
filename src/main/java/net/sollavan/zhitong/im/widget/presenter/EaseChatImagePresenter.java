package net.sollavan.zhitong.im.widget.presenter;

import com.hyphenate.chat.EMMessage;

import net.sollavan.zhitong.im.model.styles.EaseMessageListItemStyle;
import net.sollavan.zhitong.im.widget.EaseChatMessageList;

/**
 * Image messages: shown by the photo row, from the file in the message's body.
 */
public class EaseChatImagePresenter extends EaseChatPhotoPresenter {

    @Override
    public void setup(EMMessage message, int position,
                      EaseChatMessageList.MessageListItemClickListener itemClickListener,
                      EaseMessageListItemStyle itemStyle) {
        fileToExtra(message);
        super.setup(message, position, itemClickListener, itemStyle);
    }
}
