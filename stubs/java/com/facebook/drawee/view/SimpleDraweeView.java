// Stand-in for Fresco (com.facebook.fresco; the served library needs its native image pipeline and Fresco.initialize, which the app never calls): an ImageView that shows its controller's image. Only app resources (res:///<id>) are loaded
// here; an animated drawable starts when the controller says so.
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.controller.AbstractDraweeController;

public class SimpleDraweeView extends AppCompatImageView {

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setController(AbstractDraweeController controller) {
        Uri uri = controller == null ? null : controller.getUri();
        if (uri == null || !UriUtil.LOCAL_RESOURCE_SCHEME.equals(uri.getScheme()) || uri.getLastPathSegment() == null) {
            setImageDrawable(null);
            return;
        }
        setImageResource(Integer.parseInt(uri.getLastPathSegment()));
        Drawable drawable = getDrawable();
        if (controller.isAutoPlayAnimations() && drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }
}
