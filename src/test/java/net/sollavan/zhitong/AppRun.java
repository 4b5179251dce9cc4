/*
 * Finds the launcher activity through the package manager, drives it through Robolectric's full
 * setup and runs the main looper once. It then walks the window's views and any showing dialog to
 * print their texts, and renders both into one bitmap. collect and shot are public static and work
 * on any view or activity. draw is the shared helper that forces an exact size on a view, lays it
 * out and paints it at a given top offset, centered across the canvas.
 */
package net.sollavan.zhitong;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;


/**
 * The README's run command: starts the app from the manifest's launcher under Robolectric, with the backend
 * stand-in (stubs/backend) started and the app pointed at it, prints the texts that the first screen shows and
 * saves a PNG of it (-Dshot=PATH, default target/first-screen.png). Not a test: surefire runs it only by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
    static {
        // Starts the server once, when the class is loaded, before run is invoked.
        TestApp.startBackend();
    }

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent names the manifest's launcher. Its class is loaded by name and
        // narrowed to Activity so buildActivity accepts it. A manifest without a launcher makes
        // launch null here.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // the first screen is built before it is read.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Lets posted work, such as server replies, reach the screen before its texts are read.
        TestApp.idle();

        View decor = activity.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("== " + launcher.getName());
        List<String> texts = new ArrayList<>();
        collect(decor, texts);
        // A dialog's views live in their own window, so they are walked separately and appended
        // after the activity's texts.
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), texts);
        for (String t : texts) System.out.println(t);

        String out = System.getProperty("shot", "target/first-screen.png");
        shot(activity, out);
        System.out.println("== screenshot: " + out);
    }

    /** Draws the activity's window, and the latest dialog over it if it shows, to a 1080x1920 PNG at path. */
    public static void shot(Activity activity, String path) throws java.io.IOException {
        View decor = activity.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A fixed phone-sized canvas, so the picture does not depend on the display size the
        // runner configures.
        int w = 1080, h = 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        draw(decor, canvas, w, h, 0);
        if (dialog != null && dialog.isShowing()) {
            // Dims everything drawn so far with translucent black before the dialog is drawn over
            // it.
            canvas.drawColor(0x66000000);
            View d = dialog.getWindow().getDecorView();
            // The dialog gets 90% of the width (972 of 1080) and up to the full height. Its
            // measured height then sets both the height it is drawn at and its top, so a 600-pixel
            // dialog starts at (1920-600)/2 = 660.
            d.measure(View.MeasureSpec.makeMeasureSpec(w * 9 / 10, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
            draw(d, canvas, w * 9 / 10, d.getMeasuredHeight(), (h - d.getMeasuredHeight()) / 2);
        }
        try (FileOutputStream f = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
    }

    private static void draw(View v, Canvas canvas, int w, int h, int top) {
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
        canvas.save();
        // Centers horizontally: the full-width decor gets offset 0, and the 972-wide dialog gets
        // (1080-972)/2 = 54.
        canvas.translate((canvas.getWidth() - w) / 2f, top);
        v.draw(canvas);
        canvas.restore();
    }

    public static void collect(View v, List<String> out) {
        // An invisible or gone view drops its whole subtree, so hidden texts never reach the list.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Texts are trimmed and blank ones skipped, in the order of a depth-first walk of the
            // children.
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
