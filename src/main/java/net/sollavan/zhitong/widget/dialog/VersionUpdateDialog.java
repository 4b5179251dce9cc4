/*
 * Presents an available app update from a VersionResult and sends the user to an app store page or
 * a download link. newInstance stores the result in the arguments; onCreate reads it back,
 * onViewCreated finds the views and onActivityCreated fills in version and notes and binds the two
 * buttons. A forced update hides the ignore button and keeps the dialog open after the user is
 * sent away, and back press goes to the home screen instead of closing it. The static isShow flag
 * is true from onCreate until onDestroyView.
 */
package net.sollavan.zhitong.widget.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.VersionResult;
import net.sollavan.zhitong.util.SPUtils;

public class VersionUpdateDialog extends DialogFragment implements View.OnClickListener {

    public static final String BUNDLE_KEY_VERSION_IGNORE = "BUNDLE_KEY_VERSION_IGNORE";
    public static final String BUNDLE_KEY_VERSION_RESULT = "BUNDLE_KEY_VERSION_RESULT";
    /**
     * Shared across instances, set in onCreate and cleared in onDestroyView.
     */
    public static boolean isShow = false;

    private TextView mContentTextView, mTitleTextView;

    private Button mUpdateOkButton,btnIgonre;

    private VersionResult mVersionResult;

    public static VersionUpdateDialog newInstance(VersionResult versionResult) {
        VersionUpdateDialog fragment = new VersionUpdateDialog();
        Bundle bundle = new Bundle();
        // Stored as a Serializable argument so the result is kept when the fragment is re-created.
        bundle.putSerializable(BUNDLE_KEY_VERSION_RESULT, versionResult);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShow = true;
        // The style has to be set in onCreate, before the fragment creates its dialog.
        setStyle(STYLE_NO_TITLE, R.style.SimpleDialogStyle);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mVersionResult = (VersionResult) bundle.getSerializable(BUNDLE_KEY_VERSION_RESULT);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Tapping outside does not close the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back launches the home screen and the key is consumed, so back sends the app to
                // the background instead of dismissing the dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Intent home = new Intent(Intent.ACTION_MAIN);
                    home.addCategory(Intent.CATEGORY_HOME);
                    startActivity(home);
                    return true;
                }
                return false;
            }
        });
        //调节dialog的位置
        getDialog().getWindow().setGravity(Gravity.CENTER);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_version_update, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);

    }


    private void initView(View view) {
        mContentTextView = view.findViewById(R.id.tv_content_versionUpdateDialog);
        mTitleTextView = view.findViewById(R.id.tv_version_versionUpdateDialog);
        mUpdateOkButton = view.findViewById(R.id.btn_update_versionUpdateDialog);
        btnIgonre = view.findViewById(R.id.btn_ignore_versionUpdateDialog);
        // Forced updates leave only the update button.
        btnIgonre.setVisibility(mVersionResult.isForce() ? View.GONE : View.VISIBLE);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the views found in initView are ready here.
        initData();
    }

    private void initData() {
        String newVersion = mVersionResult.getVersion();

        String desc = mVersionResult.getUpdateMsg();
        // Null or empty notes show as an empty string.
        String strDesc = "";
        if (!TextUtils.isEmpty(desc)) {
            strDesc = strDesc + desc;
        }
        mContentTextView.setText(strDesc);
        mContentTextView.setMovementMethod(ScrollingMovementMethod.getInstance());

        // The title reads V plus the version, so version 2.1.0 shows as V2.1.0.
        mTitleTextView.setText(String.format("V%s", newVersion));

        initEvents();
    }

    private void initEvents() {
        // 更新
        mUpdateOkButton.setOnClickListener(this);
        btnIgonre.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_ignore_versionUpdateDialog:
                // Stores the version as ignored through SPUtils before closing.
                SPUtils.getInstance().setIgnoreVersionCode(mVersionResult.getVersion());
                this.dismiss();
                break;
            case R.id.btn_update_versionUpdateDialog:
                openApplicationMarket();
                break;

        }

    }


    private void openApplicationMarket() {
        // Flag "0" opens the store page; any other value, including null or empty, goes straight
        // to the download URL.
        if(mVersionResult.getUseOwnDownloadUrlFlag() != null && !mVersionResult.getUseOwnDownloadUrlFlag().isEmpty()
            && "0".equals(mVersionResult.getUseOwnDownloadUrlFlag())){

            try{
                String str = "market://details?id="+BaseApplication.getInstance().getPackageName();
                Intent localIntent = new Intent("android.intent.action.VIEW");
                localIntent.setData(Uri.parse(str));
                startActivity(localIntent);
                // Non-forced updates close after leaving; forced ones stay open, so the user meets
                // the dialog again on return.
                if (!mVersionResult.isForce()) {
                    this.dismiss();
                }


            } catch (Exception e) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(mVersionResult.getDownloadUrl()));
                getActivity().startActivity(intent);
                if (!mVersionResult.isForce()) {
                    this.dismiss();
                }
            }

        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(mVersionResult.getDownloadUrl()));
            getActivity().startActivity(intent);
            if (!mVersionResult.isForce()) {
                this.dismiss();
            }

        }

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Skips showing on a destroyed FragmentManager; isDestroyed exists only from API 17, hence
        // the version check.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN && manager.isDestroyed())
            return;
        // Exceptions from showing, such as a commit after the state is saved, are printed and
        // swallowed.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared here, so isShow follows the view's lifetime and not only the dismiss button.
        isShow = false;
        super.onDestroyView();
    }


}
