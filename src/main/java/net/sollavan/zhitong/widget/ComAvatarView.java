/*
 * Builds an avatar widget by inflating fragment_com_avatar into itself and keeping its image and
 * text views. Callers choose a default picture by gender, set the text size, show or hide the
 * text, and can load a remote avatar through GlideApp into the same image view.
 */
package net.sollavan.zhitong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.loader.GlideApp;

import org.apache.commons.lang3.StringUtils;

public class ComAvatarView extends LinearLayout {
    protected LayoutInflater layoutInflater;
    private Context context;
    private ImageView mImageView;
    private TextView mTextView;

    public ComAvatarView(Context context) {
        this(context, null);
    }

    public ComAvatarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComAvatarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        layoutInflater = LayoutInflater.from(context);
        // Passing this as the root attaches the layout's views directly to this LinearLayout, so
        // the findViewById calls below find them.
        layoutInflater.inflate(R.layout.fragment_com_avatar, this);
        mImageView = ((ImageView) findViewById(R.id.image));
        mTextView = ((TextView) findViewById(R.id.tv_text));
    }

    public ImageView getImageView() {
        return mImageView;
    }

    /**
     * 传入头像信息
     * @param gender    0:女 1:男
     */
    public void setGender(int gender) {
        // Only 1 selects the male image; 0 and any other value, such as -1, fall to the female
        // image.
        if (gender == 1) {
            mImageView.setImageResource(R.mipmap.avatar_male);
        } else {
            mImageView.setImageResource(R.mipmap.avatar_female);
        }
    }

    public void setTextSize(float textSize) {
        // The single-float form treats the value as sp, so 14 means 14 scaled pixels.
        mTextView.setTextSize(textSize);
    }

    /**
     * Shows or removes only the text view; the image stays visible, and GONE also releases the
     * text's space in the layout.
     */
    public void setAvatarVisibility(boolean visibility){
        if(visibility){
            mTextView.setVisibility(View.VISIBLE);
        }else{
            mTextView.setVisibility(View.GONE);
        }
    }

    public void setAvatarVisibility(boolean visibility, String path){
        setAvatarVisibility(visibility);

        // A null, empty or whitespace-only path skips Glide and keeps the image already set, such
        // as the gender default.
        if (StringUtils.isNotBlank(path)) {
            GlideApp.with(context)
                    .load(path)
                    .loadAvatar()
                    .into(mImageView);
        }
    }

}
