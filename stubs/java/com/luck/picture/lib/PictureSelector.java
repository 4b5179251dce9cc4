// Stand-in for PictureSelector 2.x (com.luck.picture, not served at this API): opens the device's own gallery
// (ACTION_GET_CONTENT) or camera (ACTION_IMAGE_CAPTURE) for a result, and reads that result back as LocalMedia,
// each copied into a local file. No selector screens, cropping or compression of its own.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, which reads its result list from an extra of the returned intent,
 * obtainMultipleResult builds the list from the intent's ClipData, its data URI or a camera
 * thumbnail. It copies each one into the cache dir of the last context passed to create.
 */
public final class PictureSelector {

    private static final String TAG = "PictureSelector";
    /** The app's context, kept so that a result can be copied into its cache. */
    private static Context appContext;

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        Context context = activity != null ? activity : fragment.requireContext();
        appContext = context.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, true);
    }

    void startForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** The pictures in a gallery or camera result; empty when there are none. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                if (clipData.getItemAt(i).getUri() != null) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            String file = "file".equals(uri.getScheme()) ? uri.getPath() : copyToCache(uri);
            if (file != null) {
                result.add(new LocalMedia(uri.toString(), file));
            }
        }
        // The camera intent carries no output URI, so the camera app returns only a small
        // thumbnail bitmap in the "data" extra, and that thumbnail is what gets saved, not the
        // full picture.
        Object thumbnail = uris.isEmpty() && data.getExtras() != null ? data.getExtras().get("data") : null;
        if (thumbnail instanceof Bitmap) {
            String file = saveToCache((Bitmap) thumbnail);
            if (file != null) {
                result.add(new LocalMedia(file, file));
            }
        }
        return result;
    }

    private static File newCacheFile(String extension) {
        return new File(appContext.getCacheDir(), "picture_" + System.nanoTime() + extension);
    }

    private static String copyToCache(Uri uri) {
        if (appContext == null) {
            return null;
        }
        File file = newCacheFile(".jpg");
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "cannot read " + uri, e);
            return null;
        }
    }

    private static String saveToCache(Bitmap bitmap) {
        if (appContext == null) {
            return null;
        }
        File file = newCacheFile(".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.w(TAG, "cannot save the camera picture", e);
            return null;
        }
    }
}
