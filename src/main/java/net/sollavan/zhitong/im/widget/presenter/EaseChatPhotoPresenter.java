package net.sollavan.zhitong.im.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;

import net.sollavan.zhitong.im.EaseProperty;
import net.sollavan.zhitong.im.data.UserPhoto;
import net.sollavan.zhitong.im.widget.chatrow.EaseChatRow;
import net.sollavan.zhitong.im.widget.chatrow.EaseChatRowPhoto;

/**
 * Chat type 2: a photo whose address is in the message's extra.
 */
public class EaseChatPhotoPresenter extends EaseChatRowPresenter {

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, String userAvatar, int position, BaseAdapter adapter) {
        return new EaseChatRowPhoto(cxt, message, userAvatar, position, adapter);
    }

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, UserPhoto userPhoto, int position, BaseAdapter adapter) {
        return new EaseChatRowPhoto(cxt, message, userPhoto, position, adapter);
    }

    /**
     * The rows read the file from the message's extra. A message that carries the file in its
     * body (a photo or voice just sent or received) gets the body's file written into its extra:
     * the local copy for one's own, the remote one for a received message.
     */
    static void fileToExtra(EMMessage message) {
        if (!(message.getBody() instanceof EMFileMessageBody)) return;
        EaseProperty property = EaseProperty.parseToProperty(message);
        if (property.getFilePath() != null && !property.getFilePath().isEmpty()) return;
        EMFileMessageBody body = (EMFileMessageBody) message.getBody();
        property.setFilePath(message.direct() == EMMessage.Direct.SEND || body.getRemoteUrl() == null
                ? body.getLocalUrl() : body.getRemoteUrl());
        property.setFileName(body.getFileName());
        if (body instanceof EMImageMessageBody) {
            property.setWidth(((EMImageMessageBody) body).getWidth());
            property.setHeight(((EMImageMessageBody) body).getHeight());
        } else if (body instanceof EMVoiceMessageBody) {
            property.setFileCount(((EMVoiceMessageBody) body).getLength());
        }
        message.setAttribute("extra_params", property.parseToJsonObject());
    }
}
