/*
 * Adds a picture to the text row for big-expression messages. After the text row binds, it reads
 * the expression id from a message attribute and asks EaseUI's emoji info provider for the
 * matching icon. Nothing is set when there is no provider, no id, no match, or an icon of 0.
 */
package net.sollavan.zhitong.im.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.hyphenate.chat.EMMessage;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.im.EaseUI;
import net.sollavan.zhitong.im.domain.EaseEmojicon;

/**
 * A big expression: its picture from the emoji provider under the text, when the provider knows
 * the message's expression id.
 */
public class EaseChatRowBigExpression extends EaseChatRowText {

    private ImageView imageView;

    public EaseChatRowBigExpression(Context context, EMMessage message, String userAvatar, int position, BaseAdapter adapter) {
        super(context, message, userAvatar, position, adapter);
    }

    @Override
    protected void onFindViewById() {
        // Keeps the parent's lookups before adding the image view.
        super.onFindViewById();
        imageView = (ImageView) findViewById(R.id.image);
    }

    @Override
    public void onSetUpView() {
        super.onSetUpView();
        // A message without this attribute gives null, which skips the provider lookup.
        String id = message.getStringAttribute("em_expression_id", null);
        EaseUI.EaseEmojiconInfoProvider provider = EaseUI.getInstance().getEmojiconInfoProvider();
        EaseEmojicon emojicon = provider == null || id == null ? null : provider.getEmojiconInfo(id);
        // 0 is not a valid resource id, so such an icon is skipped.
        if (imageView != null && emojicon != null && emojicon.getIcon() != 0) {
            imageView.setImageResource(emojicon.getIcon());
        }
    }
}
