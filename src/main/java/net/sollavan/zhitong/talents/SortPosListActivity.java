/*
 * Lets the user pick one position from a list that the presenter loads, with a name filter applied
 * as they type, and returns the tapped item to the calling activity. Loaded items arrive through
 * getSortPoCallBack, which keeps them as the filter source and shows them. Each text change in the
 * search box goes through a PublishSubject that is debounced, then filtered on the main thread. A
 * tap on an item stores it and finishes the activity with RESULT_OK, carrying the item in the
 * result intent.
 */
package net.sollavan.zhitong.talents;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.result.PosManageItem;
import net.sollavan.zhitong.talents.adapter.SortPosAdapter;
import net.sollavan.zhitong.talents.contract.SortPosListContract;
import net.sollavan.zhitong.talents.presenter.SortPosListPresenter;

import org.apache.commons.lang3.StringUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public class SortPosListActivity extends BaseActivity implements SortPosListContract.View {

    private SortPosListContract.Presenter mPresenter;
    private SortPosAdapter mSortPosAdapter;

    /**
     * The leading zero makes this an octal literal; its value is 1.
     */
    public static final int REQUEST_CODE_POSITION=01;
    public static final String REQUEST_POSITION="REQUEST_POSITION";
    /**
     * Set by the adapter's click callback just before finishAndCallBackResult reads it.
     */
    private PosManageItem mPositionItem;

    @BindView(R.id.rv_pos_list)
    RecyclerView mRecyclerViewPosList;
    @BindView(R.id.job_research_input)
    EditText mEditTextInput;
    @BindView(R.id.iv_input_delete)
    ImageButton mImageButtonDelete;

    private PublishSubject<String> mPublishSubject;
    /**
     * The full list from the last non-empty load, and the source that every filter pass reads; it
     * stays null until a load delivers items.
     */
    private List<PosManageItem> mSortPositionItems;

    /**
     * No arguments are needed, so the bundle is always empty.
     */
    public static Bundle newBundle(){
        return new Bundle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sort_pos_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        new SortPosListPresenter(this);
    }

    @Override
    public void initView() {
        // Vertical and not reversed, so items run top to bottom in list order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        mRecyclerViewPosList.setLayoutManager(layoutManager);
        mSortPosAdapter = new SortPosAdapter();
        mSortPosAdapter.bindToRecyclerView(mRecyclerViewPosList);
        mSortPosAdapter.setOnClickListener(new SortPosAdapter.setOnClickListener() {
            @Override
            public void onClick(PosManageItem item) {
                mPositionItem=item;
                finishAndCallBackResult();
            }
        });

        // Filter the loaded positions by name once typing pauses
        mPublishSubject = PublishSubject.create();
        // Only the last key in a 500 ms quiet period passes. debounce emits on RxJava's
        // computation scheduler by default, so observeOn is needed before touching the adapter.
        mPublishSubject.debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String key) {
                        List<PosManageItem> sortPosItems=null;
                        // An empty key restores the full list, which is null if nothing has loaded
                        // yet.
                        if (TextUtils.isEmpty(key)){
                            sortPosItems=mSortPositionItems;
                        }else {
                            sortPosItems= Lists.newArrayList();
                            if (mSortPositionItems!=null){
                                for (PosManageItem item:mSortPositionItems)
                                {
                                    // The match is case-insensitive, so the key "dev" keeps a
                                    // position named "Android Developer". containsIgnoreCase
                                    // returns false for a null name.
                                    if (StringUtils.containsIgnoreCase(item.getPosName(),key)){
                                        sortPosItems.add(item);
                                    }
                                }
                            }
                        }
                        mSortPosAdapter.setNewData(sortPosItems);
                        mSortPosAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void setPresenter(SortPosListContract.Presenter presenter) {
        this.mPresenter=presenter;
        // bindPresenter runs as soon as the presenter is attached.
        this.mPresenter.bindPresenter();
    }

    @Override
    public void getSortPoCallBack(List<PosManageItem> positionItems) {
        // A null or empty result is ignored, so the list on screen and mSortPositionItems both
        // stay as they were.
        if (positionItems!=null&&positionItems.size()>0){
            mSortPositionItems=positionItems;
            // This shows the whole list even if a key is typed; the filter applies again on the
            // next text change.
            mSortPosAdapter.setNewData(positionItems);
            mSortPosAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.iv_cancel,R.id.iv_input_delete})
    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.iv_input_delete:
                // Clearing the text fires afterTextChanged, which hides this button and sends an
                // empty key that restores the full list after the debounce.
                mEditTextInput.setText("");
                break;
        }
    }

    @OnTextChanged(value = R.id.job_research_input,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // afterTextChanged relies on mPublishSubject from initView; a text change before initView
        // has run would find it null.
        String searchKeyWord = getSearchKeyWord();
        // The key is trimmed, so input of only spaces also hides the delete button.
        mImageButtonDelete.setVisibility(TextUtils.isEmpty(searchKeyWord) ? View.GONE : View.VISIBLE);
        mPublishSubject.onNext(searchKeyWord);
    }

    private String getSearchKeyWord(){
        // Returns null if the view is not bound; TextUtils.isEmpty treats null as empty.
        return mEditTextInput != null ? mEditTextInput.getEditableText().toString().trim() : null;
    }

    private void finishAndCallBackResult(){
        // The caller reads the chosen item from the result intent under the key REQUEST_POSITION.
        Intent intent = new Intent();
        intent.putExtra(REQUEST_POSITION,mPositionItem);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }
}
