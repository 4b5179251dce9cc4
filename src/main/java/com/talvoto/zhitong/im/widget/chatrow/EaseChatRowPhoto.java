/*
 * Shows a chat message whose image path is stored in the message's "extra_params" JSON attribute.
 * The image is loaded with Glide as a bitmap and drawn into a fixed 160x160 bubble shape. Each
 * setup first clears any Glide load left from an earlier binding, so a load started for another
 * message cannot later land in this row's image view. On success the bubble frame and margins are
 * removed and the bitmap is masked to the bubble outline. On failure a placeholder drawable is
 * shown inside the bubble background instead.
 */
package com.talvoto.zhitong.im.widget.chatrow;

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
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talvoto.zhitong.R;
import com.talvoto.zhitong.im.EaseProperty;
import com.talvoto.zhitong.im.data.UserPhoto;
import com.talvoto.zhitong.loader.GlideApp;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;

public class EaseChatRowPhoto extends EaseChatRowFile {

    protected ImageView imageView;
    /**
     * Glide target of the load currently in flight, kept so onSetUpView can cancel it; null when
     * no load has been started since the last setup.
     */
    private SimpleTarget<Bitmap> photoTarget;

    public EaseChatRowPhoto(Context context, EMMessage message, String username, int position, BaseAdapter adapter) {
        super(context, message, username, position, adapter);
    }

    public EaseChatRowPhoto(Context context, EMMessage message, UserPhoto photo, int position, BaseAdapter adapter) {
        super(context, message, photo, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // The received and sent layouts must both provide the percentage and image views, and the
        // sent one also needs image_container, which the Glide callbacks look up only for sent
        // messages.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_picture : R.layout.ease_row_sent_picture, this);
    }

    @Override
    protected void onFindViewById() {
        percentageView = (TextView) findViewById(R.id.percentage);
        imageView = findViewById(R.id.image);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
    }

    @Override
    protected void onSetUpView() {
        // Both indicators start hidden; loadPhotoByGlide shows the progress bar again only when
        // there is a path to load.
        progressBar.setVisibility(View.GONE);
        percentageView.setVisibility(View.GONE);
        if (photoTarget != null) {
            GlideApp.with(context).clear(photoTarget);
            photoTarget = null;
        }
        // Clearing the drawable keeps an earlier message's picture from showing while the new load
        // runs, or for good when there is no path.
        imageView.setImageDrawable(null);
        EaseProperty property = null;
        // If reading or parsing the attribute throws, the error is only printed and property stays
        // null, so no load starts and the row stays blank.
        try {
            property = EaseProperty.parseToProperty(message.getJSONObjectAttribute("extra_params"));
        } catch (HyphenateException e) {
            e.printStackTrace();
        }

        if (property != null) {
            String url = property.getFilePath();
            if (!TextUtils.isEmpty(url)) {
                loadPhotoByGlide(url);
            }
        }
    }


    private void loadPhotoByGlide(String filePath) {
        progressBar.setVisibility(View.VISIBLE);
        photoTarget = GlideApp.with(context).asBitmap().load(filePath).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // Marks the row as failed through the inherited isFailed flag before swapping in
                // the failure placeholder.
                isFailed = true;
                progressBar.setVisibility(View.GONE);
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ease_load_photo_failed));

                // For sent rows the bubble is drawn on the container and the image is inset by
                // dp_5 on all four sides so the placeholder sits inside it. Received rows put the
                // bubble directly behind the image view.
                if (message.direct() == EMMessage.Direct.SEND) {
                    findViewById(R.id.image_container).setBackground(getResources().getDrawable(R.drawable.ease_chat_sent_to));
                    int l = (int) getResources().getDimension(R.dimen.dp_5);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
                    layoutParams.setMargins(l, l, l, l);
                    imageView.setLayoutParams(layoutParams);
                } else {
                    imageView.setBackground(getResources().getDrawable(R.drawable.ease_chat_from_bg));
                }
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                progressBar.setVisibility(View.GONE);
                // Undoes the failure styling, clearing the background and resetting the margins to
                // zero. A row that failed before would otherwise keep its frame around the masked
                // bitmap.
                if (message.direct() == EMMessage.Direct.SEND) {
                    findViewById(R.id.image_container).setBackground(null);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 0);
                    imageView.setLayoutParams(layoutParams);
                } else {
                    imageView.setBackground(null);
                }
                // The masked bitmap already has the bubble outline, so no background or padding is
                // needed around it.
                Bitmap result = getRoundCornerImage(resource, message.direct() == EMMessage.Direct.SEND);
                imageView.setImageBitmap(result);
                imageView.setPadding(0, 0, 0, 0);
            }
        });

    }



    /**
     * Draws the direction's nine-patch bubble stretched to 160x160 on a transparent ARGB canvas.
     * It then draws the photo into the same rectangle with SRC_IN, so the photo survives only
     * where the bubble is opaque. The caller must pass a non-null bitmap.
     */
    @NonNull
    public Bitmap getRoundCornerImage(Bitmap bitmap, boolean sendFlag) {
        Bitmap output = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, 160, 160);
        // The source rectangle is the whole bitmap, so the photo is scaled rather than cropped.
        // For example, an 800x600 photo is squeezed to 160x160 and its aspect ratio changes.
        final Rect rectSrc = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        paint.setAntiAlias(true);

        Bitmap image = BitmapFactory.decodeResource(getResources(), sendFlag ? R.drawable.ease_chat_sent_to : R.drawable.ease_chat_from_bg_image);
        NinePatch np1 = new NinePatch(image, image.getNinePatchChunk(), null);
        np1.draw(canvas, rect);

        //按气泡形状裁剪图片
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rectSrc, rect, paint);
        return output;
    }

}
