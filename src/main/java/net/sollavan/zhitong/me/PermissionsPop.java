/*
 * Builds the body of a popup on top of PopBaseWindow: createView inflates a full-size layout with
 * a title, a content text and two buttons, and sends the agree and cancel taps to one OnListener.
 * setTitle, setContent and setComColor write into views that createView assigns, so they only work
 * once createView has run. setOnListener can be called before or after that, because the click
 * handlers read the field at tap time.
 */
package net.sollavan.zhitong.me;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.widget.PopBaseWindow;

public class PermissionsPop extends PopBaseWindow {
    private View customView;
    private TextView tvTitle;
    private TextView tvContact;
    private TextView tvAgree;
    private TextView tvCancel;
    private OnListener listener;

    public void setOnListener(OnListener listener){
        this.listener =listener;
    }
    public PermissionsPop(Activity activity, int style) {
        super(activity, style);
    }

    @Override
    protected View createView(ViewGroup parent) {
        // The parent's layout params are stretched to fill both dimensions, so the popup takes the
        // parent's full area rather than wrapping its content.
        ViewGroup.LayoutParams params = parent.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        customView = LayoutInflater.from(mActivity).inflate(R.layout.layout_permission_pop, null);
        customView.setOnTouchListener((v, event) -> true);//拦截弹窗背景上的触摸事件

        tvTitle = customView.findViewById(R.id.tv_title);
        tvContact =customView.findViewById(R.id.tv_contact) ;
        tvAgree =customView.findViewById(R.id.tv_btn);
        tvCancel = customView.findViewById(R.id.tv_cancle_permissionPopLayout);
        // A null listener makes this button do nothing; the same holds for the cancel button
        // below.
        tvAgree.setOnClickListener(view -> {
            if (listener!=null){
                listener.onClick();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        return customView;
    }

    public void setTitle(String title){
        tvTitle.setText(title);
    }

    public void setContent(String content){
        tvContact.setText(content);
    }

    public  void setComColor(){
        // Switches both buttons to the blue scheme; without this call they keep whatever colours
        // the layout defines.
        tvCancel.setTextColor(ResourceUtils.getColor(R.color.color_blue));
        tvAgree.setBackground(ResourceUtils.getDrawable(R.drawable.shape_button_blue_com));
    }

    public interface OnListener{
        public void onClick();
        public void onCancel();
    }

}
