/*
 * Gives each fragment one shared lifecycle: its layout is inflated from getLayoutId, bound with
 * ButterKnife, and then set up through initView and initData. Every lifecycle step except attach
 * and destroy-view is also published as a LifeCycleEvent on a subject that callers get from
 * provideLifeCycle. The fragment also owns a loading dialog that it creates when first shown and
 * dismisses when the view goes away.
 */
package net.sollavan.zhitong.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import net.sollavan.zhitong.network.LifeCycleProvider;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.widget.dialog.LoadingDialog;

import rx.subjects.PublishSubject;

/**
 * Fragment twin of BaseActivity: inflates getLayoutId into contentView, binds it with ButterKnife,
 * then runs initView and initData with the fragment's arguments. The arguments are also handed to
 * handleBundle when the fragment is created.
 */
public abstract class BaseFragment extends Fragment implements ViewImpl, LoadImpl, ContractImpl, DefaultImpl, LifeCycleProvider {

    protected View contentView;
    protected Activity mActivity;
    protected Context mContext;
    protected Unbinder unbinder;
    protected LoadingDialog mLoadingDialog;

    /**
     * A PublishSubject keeps no past events. A subscriber sees only the events emitted after it
     * subscribes.
     */
    private final PublishSubject<LifeCycleEvent> lifecycleSubject = PublishSubject.create();

    @Override
    public PublishSubject<LifeCycleEvent> provideLifeCycle() {
        return lifecycleSubject;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // mActivity stays null when the context is not an Activity. In that case showLoadDialog
        // does nothing.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // CREATE is emitted before handleBundle runs, so subscribers hear of creation before the
        // arguments are read.
        lifecycleSubject.onNext(LifeCycleEvent.CREATE);
        handleBundle(getArguments());
    }

    /**
     * 获取传递过来的参数
     */
    protected void handleBundle(Bundle bundle) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is not attached here (false), because the fragment manager adds the returned
        // view to the container itself.
        contentView = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before initView, so the bound fields are already filled when subclasses
        // use them.
        unbinder = ButterKnife.bind(this, contentView);
        initView();
        initData(getArguments());
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(LifeCycleEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(LifeCycleEvent.RESUME);
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleSubject.onNext(LifeCycleEvent.PAUSE);
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycleSubject.onNext(LifeCycleEvent.STOP);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here keeps a showing dialog from outliving the view it was opened over.
        dismissLoadDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycleSubject.onNext(LifeCycleEvent.DESTROY);
        // The unbinder is released in onDestroy, not onDestroyView. The null check and reset keep
        // unbind from running twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void showLoadDialog() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // One dialog is created and reused. The isShowing check stops a second show while it is
        // already visible.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mActivity);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void dismissLoadDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showToastTips(CharSequence tips) {
        // A null or empty tip shows no toast.
        if (!TextUtils.isEmpty(tips)) {
            ToastUtil.showShort(tips);
        }
    }

    @Override
    public void showDefaultView() {
    }

    @Override
    public void hideDefaultView() {
    }
}
