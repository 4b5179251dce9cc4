package net.sollavan.zhitong.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading state panel of the list and detail screens: a spinner with a message while loading, the
 * message alone for an empty or failed load. A tap on the panel, while no load runs, asks the
 * ILoadDataProgress set through setInterfaceRef to load again.
 */
public class LoadDataProgress extends LinearLayout {
    private final ProgressBar mProgressBar;
    private final TextView mMessageView;
    private ILoadDataProgress mInterfaceRef;
    private boolean isLoading;

    public LoadDataProgress(Context context) {
        this(context, null);
    }

    public LoadDataProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        mProgressBar = new ProgressBar(context);
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mMessageView = new TextView(context);
        mMessageView.setGravity(Gravity.CENTER);
        mMessageView.setTextColor(Color.DKGRAY);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        mMessageView.setPadding(padding, padding, padding, padding);
        addView(mMessageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLoading && mInterfaceRef != null) {
                    mInterfaceRef.refresh();
                }
            }
        });
    }

    /**
     * Who reloads on a tap; null leaves the panel without action.
     */
    public void setInterfaceRef(ILoadDataProgress interfaceRef) {
        mInterfaceRef = interfaceRef;
    }

    public void show(int messageRes, boolean isShow, boolean isLoading) {
        show(getContext().getString(messageRes), isShow, isLoading, null);
    }

    public void show(String message, boolean isShow, boolean isLoading) {
        show(message, isShow, isLoading, null);
    }

    public void show(int messageRes, boolean isShow, boolean isLoading, String backgroundAlpha) {
        show(getContext().getString(messageRes), isShow, isLoading, backgroundAlpha);
    }

    /**
     * @param isShow          whether the panel is shown at all
     * @param isLoading       spinner shown (loading) or not (empty or failed, tap reloads)
     * @param backgroundAlpha alpha of the white background, "0" to "255"; null keeps it
     */
    public void show(String message, boolean isShow, boolean isLoading, String backgroundAlpha) {
        this.isLoading = isLoading;
        mMessageView.setText(message);
        mProgressBar.setVisibility(isLoading ? VISIBLE : GONE);
        if (backgroundAlpha != null && getBackground() != null) {
            try {
                getBackground().mutate().setAlpha(Math.max(0, Math.min(255, Integer.parseInt(backgroundAlpha.trim()))));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        setVisibility(isShow ? VISIBLE : GONE);
    }

    public void hidden() {
        isLoading = false;
        setVisibility(GONE);
    }
}
