/*
 * Shows an image chat message: the layout depends on whether the message was received or sent, the
 * image URL comes from the "extra_params" JSON attribute, and Glide loads it as a bitmap. Each
 * setup first cancels the previous load and blanks the image, so a reused row does not show
 * another message's picture. On success the bitmap is clipped to a 160×160 bubble shape. On
 * failure a placeholder drawable and a bubble background are shown instead.
 */
package net.sollavan.zhitong.im.widget.chatrow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.im.EaseProperty;
import net.sollavan.zhitong.im.data.UserPhoto;
import net.sollavan.zhitong.loader.GlideApp;

public class EaseChatRowPhoto extends EaseChatRowFile {

    protected ImageView imageView;
    /**
     * Holds the current Glide target so that the next onSetUpView can cancel it; null when no load
     * has started since the last setup.
     */
    private SimpleTarget<Bitmap> photoTarget;

    public EaseChatRowPhoto(Context context, EMMessage message, String message1, int position, BaseAdapter adapter) {
        super(context, message, message1, position, adapter);
    }

    public EaseChatRowPhoto(Context context, EMMessage message, UserPhoto userPhoto, int position, BaseAdapter adapter) {
        super(context, message, userPhoto, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
        R.layout.ease_row_received_picture : R.layout.ease_row_sent_picture, this);
    }

    @Override
    protected void onFindViewById() {
        percentageView = (TextView) findViewById(R.id.percentage);
        imageView = (ImageView) findViewById(R.id.image);
    }

    @Override
    protected void onSetUpView() {
        progressBar.setVisibility(View.GONE);
        percentageView.setVisibility(View.GONE);
        // Clearing the old target before the row is reused stops a slow earlier load from
        // delivering its bitmap into this row after it has been bound to another message.
        if (photoTarget != null) {
            GlideApp.with(context).clear(photoTarget);
            photoTarget = null;
        }
        imageView.setImageDrawable(null);

        // If the attribute is missing or cannot be read, the exception is printed and property
        // stays null, so the row is left empty with no progress indicator.
        EaseProperty property = null;
        try {
            property = EaseProperty.parseToProperty(message.getJSONObjectAttribute("extra_params"));
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        if (property != null) {
            String imageUrl = property.getFilePath();
            if (!TextUtils.isEmpty(imageUrl)) {
                loadPhotoByGlide(imageUrl);
            }
        }
    }

    private void loadPhotoByGlide(String imageUrl){
        // The progress bar stays visible until one of the two callbacks below hides it.
        progressBar.setVisibility(View.VISIBLE);
        photoTarget = GlideApp.with(context)
                .asBitmap()
                .load(imageUrl)
                .loadR8()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        isFailed = true;
                        progressBar.setVisibility(View.GONE);
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.ease_load_photo_failed));
                        // For sent messages the bubble drawable goes on the container and the
                        // image is inset by dp_5 on every side, so the placeholder sits inside the
                        // bubble; received rows put the background on the image itself.
                        if (message.direct() == EMMessage.Direct.SEND) {
                            findViewById(R.id.image_container).setBackground(getResources().getDrawable(R.drawable.ease_chat_sent_to));
                            int margin = (int) getResources().getDimension(R.dimen.dp_5);
                            ViewGroup.MarginLayoutParams params =
                                    (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
                            params.setMargins(margin, margin, margin, margin);
                            imageView.setLayoutParams(params);
                        } else {
                            imageView.setBackground(getResources().getDrawable(R.drawable.ease_chat_from_bg));
                        }
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        progressBar.setVisibility(View.GONE);
                        // Success undoes the failure styling (container background and margins for
                        // sent rows, the image background for received rows), because the rounded
                        // bitmap already carries the bubble shape.
                        if (message.direct() == EMMessage.Direct.SEND) {
                            findViewById(R.id.image_container).setBackground(null);
                            ViewGroup.MarginLayoutParams params =
                                    (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
                            params.setMargins(0, 0, 0, 0);
                            imageView.setLayoutParams(params);
                        } else {
                            imageView.setBackground(null);
                        }
                        imageView.setImageBitmap(getRoundCornerImage(bitmap, message.direct() == EMMessage.Direct.SEND));
                        imageView.setPadding(0, 0, 0, 0);
                    }
                });
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {

    }

    /**
     * Stretches the sent or received bubble nine-patch over a fixed 160×160 canvas, then draws the
     * whole source bitmap scaled into the same square with SRC_IN, so the photo keeps only the
     * pixels where the bubble is opaque. The aspect ratio is not kept: a 320×160 photo is squeezed
     * to half its width, and the output is 160×160 pixels for any input.
     */
    public Bitmap getRoundCornerImage(Bitmap bitmap, boolean isSend) {
        Bitmap output = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint bitMapPaint = new Paint();
        Rect src = new Rect(0, 0, 160, 160); //图像区域
        Rect dst = new Rect(0, 0, 160, 160);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        //使抗锯齿
        bitMapPaint.setAntiAlias(true);

        //绘制气泡背景
        Bitmap patch = BitmapFactory.decodeResource(getResources(),
                isSend ? R.drawable.ease_chat_sent_to : R.drawable.ease_chat_from_bg_image);
        // The chunk holds the nine-patch stretch regions, which let the bubble scale to 160×160
        // without distorting its corners.
        byte[] chunk = patch.getNinePatchChunk();
        NinePatch ninePatch = new NinePatch(patch, chunk, null);
        ninePatch.draw(canvas, dst);
        //取两层绘制交集。显示上层
        bitMapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        //绘制源Bitmap
        canvas.drawBitmap(bitmap, rect, src, bitMapPaint);
        return output;
    }
}
