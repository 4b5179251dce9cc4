package net.sollavan.zhitong.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that counts seconds down: startCount shows the format with the seconds left each
 * second, then calls the listener once the count reaches zero.
 */
public class TimerTextView extends AppCompatTextView {

    public interface Listener {
        void onFinish();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mTick;

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param seconds seconds to count down
     * @param format  text with one %s for the seconds left
     */
    public void startCount(final int seconds, final String format, final Listener listener) {
        cancelCount();
        mTick = new Runnable() {
            int left = seconds;

            @Override
            public void run() {
                if (left <= 0) {
                    mTick = null;
                    if (listener != null) {
                        listener.onFinish();
                    }
                    return;
                }
                setText(String.format(format, left));
                left--;
                mHandler.postDelayed(this, 1000);
            }
        };
        mTick.run();
    }

    public void cancelCount() {
        if (mTick != null) {
            mHandler.removeCallbacks(mTick);
            mTick = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelCount();
        super.onDetachedFromWindow();
    }
}
