/*
 * Shows a full-screen popup with a title, an optional content line, a cancel button and an
 * open-file button, built on PopBaseWindow. createView inflates the layout, keeps the four text
 * views in fields and sends the two button clicks to the registered OnListener. The setters write
 * to those fields, so they only work after createView has run. The listener is read at click time,
 * so it may be set before or after.
 */
package net.sollavan.zhitong.authorization;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.widget.PopBaseWindow;

public class DownloadFilePop extends PopBaseWindow {
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvOpenFile;
    private View customView;
    private OnListener listener;

    public interface OnListener {
        void onCancel();

        void onClick();
    }

    public void setOnListener(OnListener listener) {
        this.listener = listener;
    }

    public DownloadFilePop(Activity context, int layoutId) {
        super(context, layoutId);
    }

    @SuppressLint({"ClickableViewAccessibility", "InflateParams"})
    @Override
    protected View createView(ViewGroup container) {
        container.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        container.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        customView = LayoutInflater.from(mActivity).inflate(R.layout.layout_download_file_pop, null);
        // Returning false leaves every touch unconsumed, so it carries on through normal dispatch
        // to the child views.
        customView.setOnTouchListener((v, event) -> false);
        tvTitle = customView.findViewById(R.id.tv_title_DownloadFilePop);
        tvContent = customView.findViewById(R.id.tv_content_DownloadFilePop);
        tvCancel = customView.findViewById(R.id.tv_cancel_DownloadFilePop);
        tvOpenFile = customView.findViewById(R.id.tv_openFile_DownloadFilePop);
        // With no listener set, a click on either button does nothing.
        tvCancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        tvOpenFile.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick();
            }
        });
        return customView;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setContent(String content) {
        tvContent.setText(content);
        // Visibility is forced on each time, so content set here shows whatever visibility the
        // layout starts with.
        tvContent.setVisibility(View.VISIBLE);
    }

    /**
     * Switches the cancel text and the open-file button to the blue color and background
     * resources.
     */
    public void setComColor() {
        tvCancel.setTextColor(ResourceUtils.getColor(R.color.color_blue));
        tvOpenFile.setBackground(ResourceUtils.getDrawable(R.drawable.shape_button_blue_com));
    }

}
