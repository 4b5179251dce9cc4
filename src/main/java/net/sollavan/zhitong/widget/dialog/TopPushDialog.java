/*
 * Shows a short notice at the top of the screen with a title, a text and one button, and closes it
 * by itself after a countdown. show() posts a tick message one second later; each tick lowers
 * second by one and either posts the next tick or calls dismiss(). dismiss() and cancel() drop
 * pending ticks and reset the count, so the next show() starts again from three. The button
 * dismisses first and then calls Listener.go(). The window sits at the top and is not touch-modal,
 * so touches outside it reach the screen below.
 */
package net.sollavan.zhitong.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.FakeBoldTextView;

public class TopPushDialog extends Dialog{

    private static final String TAG = "TopPushDialog";

    /**
     * Countdown length in ticks of one second each, so the dialog stays up about three seconds
     * after show().
     */
    private static final int totalSecond = 3;

    /**
     * The what code of the tick message, used both to post ticks and to remove pending ones.
     */
    private static final int HANDLER_COUNT = 100;

    private Handler handler;

    private Listener listener;

    private String title;

    private String content;

    /**
     * Seconds left; lowered by each tick and reset to totalSecond on dismiss or cancel.
     */
    private int second;

    public TopPushDialog(Context context, String title,String content,Listener listener) {
        super(context, R.style.TopPushDialogTheme);

        this.title = title;

        this.content = content;

        this.listener = listener;

        this.second = totalSecond;

        // The no-argument Handler binds to the constructing thread's Looper, so ticks and the
        // dismiss() they trigger run on that thread. Trace: second starts at 3, the first tick
        // makes 2 and reposts, the second makes 1 and reposts, the third makes 0 and dismisses.
        handler = new Handler(){
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if(msg.what == HANDLER_COUNT){
                    second--;

                    if(second != 0){
                        sendEmptyMessageDelayed(HANDLER_COUNT,1000);
                    } else {
                        dismiss();
                    }
                }
            }
        };

        // Content is built in the constructor, so title and content must already be stored in the
        // fields at this point; the views are filled once.
        initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            Window window = getWindow();

            WindowManager.LayoutParams lp = window.getAttributes();

            // Reuses the dialog theme as the window animation style for showing and hiding.
            lp.windowAnimations = R.style.TopPushDialogTheme;

            window.setGravity(Gravity.TOP);

            // FLAG_NOT_TOUCH_MODAL lets touches outside the window pass to the windows behind it
            // instead of being held by the dialog.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

            window.setAttributes(lp);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Bounds of the content view within its parent, filled after the first layout pass;
     * onTouchEvent tests touches against it.
     */
    RectF rect;

    private void initView(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        final View view = inflater.inflate(R.layout.dialog_top_push,null);
        FakeBoldTextView fbtvTitle = view.findViewById(R.id.fbtv_title_topPushDialog);
        fbtvTitle.setText(this.title);
        TextView tvContent = view.findViewById(R.id.tv_content_topPushDialog);
        tvContent.setText(this.content);
        Button btnGo = view.findViewById(R.id.btn_go_topPushDialog);
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before go() stops the countdown and resets it even when go() opens
                // another screen.
                dismiss();
                if(TopPushDialog.this.listener != null){
                    TopPushDialog.this.listener.go();
                }
            }
        });

        setContentView(view);
        setCanceledOnTouchOutside(false);

        // Posted so the bounds are read after layout, when getLeft, getTop, getRight and getBottom
        // hold real values.
        view.post(new Runnable() {
            @Override
            public void run() {
                rect = new RectF(view.getLeft(),view.getTop(),view.getRight(),view.getBottom());
            }
        });
    }

    @Override
    public void show() {
        super.show();

        // A pending tick is removed first so repeated show() calls don't run two countdowns at
        // once, which would make the dialog close twice as fast.
        if(handler != null){
            if(handler.hasMessages(HANDLER_COUNT)){
                handler.removeMessages(HANDLER_COUNT);
            }
            handler.sendEmptyMessageDelayed(HANDLER_COUNT,1000);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();

        if(this.handler != null){
            this.handler.removeMessages(HANDLER_COUNT);
            // Reset here so a later show() counts the full totalSecond again.
            this.second = totalSecond;
        }

    }

    @Override
    public void cancel() {
        super.cancel();
        if(this.handler != null){
            this.handler.removeMessages(HANDLER_COUNT);
            this.second = totalSecond;
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // 消费落在内容区域内的按下事件
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            if(rect.contains(event.getX(),event.getY())){
                return true;
            }

        }

        // Touches outside the rect fall through to Dialog.onTouchEvent; with
        // setCanceledOnTouchOutside(false) set in initView, those do not close the dialog.
        return super.onTouchEvent(event);
    }

    /**
     * Callback for the button; go() runs after the dialog has been dismissed.
     */
    public interface Listener {
        void go();
    }
}
