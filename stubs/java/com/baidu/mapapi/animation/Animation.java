// Stand-in for the Baidu map SDK (native map renderer): nothing is drawn; answers are computed from the given points.
package com.baidu.mapapi.animation;

import android.os.Handler;
import android.os.Looper;

/** Nothing moves on screen; the listener hears start, each repeat and end over the set duration. */
public abstract class Animation {
    public enum RepeatMode { RESTART, REVERSE }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long duration;
    private int repeatCount;
    private AnimationListener listener;
    private final Runnable end = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                for (int i = 0; i < repeatCount; i++) {
                    listener.onAnimationRepeat();
                }
                listener.onAnimationEnd();
            }
        }
    };

    public void setDuration(long duration) { this.duration = duration; }
    public void setRepeatCount(int repeatCount) { this.repeatCount = Math.max(0, repeatCount); }
    public void setRepeatMode(RepeatMode mode) { }
    public void setAnimationListener(AnimationListener listener) { this.listener = listener; }

    /** Run by the marker that carries this animation. */
    public void start() {
        handler.removeCallbacks(end);
        if (listener != null) {
            listener.onAnimationStart();
        }
        handler.postDelayed(end, duration * (repeatCount + 1));
    }

    /** Run by the marker that carries this animation. */
    public void cancel() {
        handler.removeCallbacks(end);
        if (listener != null) {
            listener.onAnimationCancel();
        }
    }
}
