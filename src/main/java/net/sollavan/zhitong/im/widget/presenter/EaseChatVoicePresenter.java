/*
 * Copies a voice body's file, name and length into the message extra before the media presenter
 * binds it.
 */
package net.sollavan.zhitong.im.widget.presenter;

import com.hyphenate.chat.EMMessage;

import net.sollavan.zhitong.im.model.styles.EaseMessageListItemStyle;
import net.sollavan.zhitong.im.widget.EaseChatMessageList;

/**
 * Voice messages: played like chat type 3, from the file in the message's body.
 */
public class EaseChatVoicePresenter extends EaseChatMediaPresenter {

    @Override
    public void setup(EMMessage message, int position,
                      EaseChatMessageList.MessageListItemClickListener itemClickListener,
                      EaseMessageListItemStyle itemStyle) {
        // Must precede super.setup: the rows read the file from the extra, and fileToExtra leaves
        // an extra that already holds a path untouched.
        EaseChatPhotoPresenter.fileToExtra(message);
        super.setup(message, position, itemClickListener, itemStyle);
    }
}
