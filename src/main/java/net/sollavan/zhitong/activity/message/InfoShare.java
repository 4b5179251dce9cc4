/*
 * Shows a share popup with four rows and closes itself when any row is tapped or when a touch is
 * left unhandled. The popup body's empty click listener consumes taps on it, so only touches that
 * no child view consumes reach onTouchEvent, which finishes the activity.
 */
package net.sollavan.zhitong.activity.message;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import net.sollavan.zhitong.R;

public class InfoShare extends Activity implements View.OnClickListener {
    private LinearLayout qqLL;
    private LinearLayout sinaLL;
    private LinearLayout emailLL;
    private LinearLayout cancelLL;
    
    private LinearLayout layout;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_share);
        
        layout = (LinearLayout)findViewById(R.id.pop_layout);
        qqLL = (LinearLayout)findViewById(R.id.pop_qq_ll);
        sinaLL = (LinearLayout)findViewById(R.id.pop_sina_ll);
        emailLL = (LinearLayout)findViewById(R.id.pop_email_ll);
        cancelLL = (LinearLayout)findViewById(R.id.pop_cancel_ll);
        
        // swallow clicks on the popup body so they don't reach onTouchEvent and close it
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
            }
        });
        qqLL.setOnClickListener(this);
        sinaLL.setOnClickListener(this);
        emailLL.setOnClickListener(this);
        cancelLL.setOnClickListener(this);
    }
    
    /**
     * Any touch not consumed by a view, such as one beside the popup body, finishes the activity
     * and reports the event as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }
    
    @Override
    public void onClick(View v) {
        // The switch has only a default case, so each of the four rows, cancel included, just
        // calls finish.
        switch (v.getId()) {
            
            default:
                finish();
                break;
        }
    }
}
