/*
 * Shows an image ad in a dialog whose back key sends the user to the home screen instead of
 * closing it. newInstance stores the image URL in the arguments, and onCreate reads it back and
 * raises the static isShow flag. onViewCreated loads the image with Glide and routes taps on the
 * image and the close icon to OnListener. onStart fixes the window at 80% of screen height each
 * time the fragment starts. onDestroyView lowers isShow again, and the dialog does not dismiss
 * itself on either tap.
 */
package net.sollavan.zhitong.widget.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.loader.GlideApp;

/**
 * 广告dialog
 */
public class IndexADDialog extends DialogFragment implements View.OnClickListener {
    private static final String BUNDLE_KEY_IMG_URL = "BUNDLE_KEY_IMG_URL";

    private String imgUrl;
    /**
     * Held only in memory, not in the arguments, so a fragment recreated by the system has no
     * listener and its taps do nothing.
     */
    private OnListener mOnListener;
    /**
     * One flag shared by every instance: set true in onCreate and false in onDestroyView, so it
     * reflects the last instance to pass either point.
     */
    public static boolean isShow;

    public static IndexADDialog newInstance(String imgUrl) {
        IndexADDialog indexADDialog = new IndexADDialog();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_IMG_URL, imgUrl);
        indexADDialog.setArguments(bundle);
        return indexADDialog;
    }

    public void setOnListener(OnListener onListener) {
        this.mOnListener = onListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShow = true;
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.SimpleDialogStyle);

        Bundle bundle = getArguments();
        if (bundle != null) {
            imgUrl = bundle.getString(BUNDLE_KEY_IMG_URL);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // These window settings are reapplied on every onStart, which comes after onCreateView and
        // onViewCreated.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is consumed by returning true, so the dialog stays up while the home screen
                // is launched; any other key falls through to default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Intent home = new Intent(Intent.ACTION_MAIN);
                    home.addCategory(Intent.CATEGORY_HOME);
                    startActivity(home);
                    return true;
                }
                return false;
            }
        });
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;

        // Only the height is forced; for example a 1920 px tall screen gives (int)(1920 * 0.8f) =
        // 1536 px, and the width keeps the style's value.
        params.height = (int) (screenHeight * 0.8f);
        window.setAttributes(params);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.index_ad_dialog, container);

        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ImageView ivAdImg = view.findViewById(R.id.iv_ad_img);
        GlideApp.with(getContext()).load(imgUrl).into(ivAdImg);
        ivClose.setOnClickListener(this);
        ivAdImg.setOnClickListener(this);
        // onInit fires only if setOnListener was called before the view was built, since this runs
        // from onViewCreated.
        if (null != mOnListener) {
            mOnListener.onInit();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();

    }

    private void initData() {
        initEvents();
    }

    private void initEvents() {

    }

    @Override
    public void onClick(View v) {
        // Neither branch dismisses the dialog; closing on either tap is up to the listener.
        switch (v.getId()) {
            case R.id.iv_close:
                if (null != mOnListener) {
                    mOnListener.onClose();
                }
                break;
            case R.id.iv_ad_img:
                if (null != mOnListener) {
                    mOnListener.onClick();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // isDestroyed is checked only on API levels above 16; a destroyed manager means the call
        // returns and nothing is shown.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            if (manager.isDestroyed()) {
                return;
            }
        }
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            // Any exception from the framework's show, for example one thrown after state was
            // saved, is printed and swallowed, so the dialog simply does not appear.
            e.printStackTrace();
        }
    }

    public interface OnListener {
        void onInit();

        void onClick();

        void onClose();
    }


    @Override
    public void onDestroyView() {
        isShow = false;
        super.onDestroyView();
    }

}
