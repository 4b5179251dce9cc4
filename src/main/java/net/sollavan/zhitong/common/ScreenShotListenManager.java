/*
 * Turns media-store change notifications into screenshot callbacks. startListen registers one
 * MediaObserver on the internal images URI and one on the external images URI. Each change runs
 * handleMediaContentChange on the main thread, which reads only the newest image row and checks it
 * with isScreenShot. It passes the path to the listener unless that path equals the last one
 * reported. stopListen unregisters both observers and forgets that last path.
 */
package net.sollavan.zhitong.common;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Locale;

/**
 * Watches the media store for new images and reports those that look like screenshots (a path
 * naming a screenshot, added within the last few seconds).
 */
public class ScreenShotListenManager {

    /**
     * Matched as substrings of the lower-cased path, so "Screenshot_01.png" matches "screenshot";
     * the list includes a Chinese term, which lower-casing leaves unchanged.
     */
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "screen_cap",
            "screen-cap", "screen cap", "截屏"};

    /**
     * Only the file path and the add time, in seconds since the epoch, are read from each row.
     */
    private static final String[] PROJECTION = {MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_ADDED};

    /** A new image older than this (seconds) is not taken for a fresh screenshot. */
    private static final long MAX_AGE_SECONDS = 10;

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }

    private final Context mContext;
    /**
     * Observers are given this main-looper handler, so onChange, the query and the listener call
     * all run on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnScreenShotListener mListener;
    private MediaObserver mInternalObserver;
    private MediaObserver mExternalObserver;
    /**
     * Path last passed to the listener; without it, both observers or repeated change events for
     * one image would report it more than once.
     */
    private String mLastPath;

    private ScreenShotListenManager(Context context) {
        // The application context is kept when there is one, so the manager does not hold on to an
        // Activity while registered.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        mListener = listener;
    }

    /**
     * Each call registers two new observers and replaces both fields, so stopListen can only
     * unregister the pair from the latest call.
     */
    public void startListen() {
        mInternalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        mExternalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        mContext.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, mInternalObserver);
        mContext.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mExternalObserver);
    }

    public void stopListen() {
        if (mInternalObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mInternalObserver);
            mInternalObserver = null;
        }
        if (mExternalObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mExternalObserver);
            mExternalObserver = null;
        }
        // Clearing the last path lets the same image be reported again after listening restarts.
        mLastPath = null;
    }

    private void handleMediaContentChange(Uri contentUri) {
        Cursor cursor = null;
        try {
            // Sorting by add time descending puts the newest image in the first row, the only one
            // examined; a null cursor or an empty result ends here.
            cursor = mContext.getContentResolver().query(contentUri, PROJECTION, null, null,
                    MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED));
            // Example: a change at now=1000 s for an image added at 995 with "screenshot" in its
            // path is reported; a second event for the same path is dropped by the mLastPath
            // check.
            if (isScreenShot(path, dateAdded) && !path.equals(mLastPath)) {
                mLastPath = path;
                if (mListener != null) {
                    mListener.onShot(path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    private boolean isScreenShot(String path, long dateAddedSeconds) {
        if (path == null) {
            return false;
        }
        // Age is the absolute difference in seconds. With now 1000, an image added at 995 gives 5
        // and passes, while one added at 985 gives 15 and is rejected. A time more than 10 s in
        // the future is also rejected.
        if (Math.abs(System.currentTimeMillis() / 1000 - dateAddedSeconds) > MAX_AGE_SECONDS) {
            return false;
        }
        // Locale.ROOT keeps case folding the same whatever the device locale is.
        String lower = path.toLowerCase(Locale.ROOT);
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private class MediaObserver extends ContentObserver {
        private final Uri mContentUri;

        MediaObserver(Uri contentUri) {
            super(mHandler);
            mContentUri = contentUri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            handleMediaContentChange(mContentUri);
        }
    }
}
