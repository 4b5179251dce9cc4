/*
 * Shows the job fair sites in a three-column grid, marks the site the caller passed in, and hands
 * the tapped site back to the caller. handleIntent reads the caller's site from the extras, and
 * initView builds the grid and passes that site's area code to the adapter. initData creates a
 * PickSitePresenter for this view; setPresenter stores it and calls its bindPresenter at once.
 * When the data is ready, updatePickSiteData pulls the presenter's list into the adapter, so it
 * must not run before initView has created mSiteAdapter. A tap logs the site's area, then returns
 * the site with RESULT_OK and closes the screen.
 */
package net.sollavan.zhitong.position;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.result.FairSiteItem;
import net.sollavan.zhitong.position.Presenter.PickSitePresenter;
import net.sollavan.zhitong.position.adapter.FairSiteAdapter;
import net.sollavan.zhitong.position.contract.PickSiteContract;
import net.sollavan.zhitong.util.LogUtil;

public class JobFairPickSiteActivity extends BaseActivity implements PickSiteContract.View, View.OnClickListener {

    public static final int REQUEST_CODE_SITE = 9;
    /**
     * The same key carries the caller's current site in and the picked site back out in the result
     * intent.
     */
    public static final String BUNDLE_KEY_FAIR_SITE = "BUNDLE_KEY_FAIR_SITE";

    private PickSiteContract.Presenter mPresenter;
    /**
     * The site the caller passed in; only its getIreArea value is read, to mark it in the grid.
     */
    private FairSiteItem prePickAreaCode;
    private FairSiteAdapter mSiteAdapter;

    /**
     * Builds the extras for starting this screen; initView reads the site without a null check, so
     * callers should pass a non-null site.
     */
    public static Bundle newBundle(FairSiteItem preSite) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_FAIR_SITE, preSite);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null){
            // Stays null when the bundle has no entry under the key, and then initView fails on
            // getIreArea.
            prePickAreaCode = (FairSiteItem) bundle.getSerializable(BUNDLE_KEY_FAIR_SITE);
        }
    }

    @Override
    public void initData(Bundle bundle) {

        // No reference is kept here; the presenter reaches this activity through setPresenter.
        new PickSitePresenter(this);

    }

    @Override
    public void initView() {
        RecyclerView recyclerView= findViewById(R.id.job_fair_pick_site_recycleView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mSiteAdapter = new FairSiteAdapter();
        mSiteAdapter.setPickAreaCode(prePickAreaCode.getIreArea());
        recyclerView.setAdapter(mSiteAdapter);

        TextView mTitle = findViewById(R.id.head_title_content);
        ImageButton mBack = findViewById(R.id.head_title_back);
        mTitle.setText("站点切换");
        mBack.setOnClickListener(this);

        mSiteAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item from the adapter's own data at the tapped position, so it matches
                // what the grid shows.
                final FairSiteItem item = (FairSiteItem) adapter.getData().get(position);
                LogUtil.takeBehaviorLog("per:app:recruit:SiteSelect", "location", String.valueOf(item.getIreArea()));
                parsePickResultAndBack(item);
            }
        });
    }

    /**
     * Sends the chosen site back under BUNDLE_KEY_FAIR_SITE with RESULT_OK and closes the screen;
     * the caller reads it in its result callback.
     */
    private void parsePickResultAndBack(FairSiteItem item) {

        Intent intent =new Intent();
        intent.putExtra(BUNDLE_KEY_FAIR_SITE,item);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_job_fair_pick_site;
    }

    @Override
    public void setPresenter(PickSiteContract.Presenter presenter) {
        mPresenter = presenter;
        // Binding happens as soon as the presenter is assigned, so mPresenter is set before the
        // presenter's work can call back into this view.
        mPresenter.bindPresenter();
    }


    @Override
    public void updatePickSiteData() {
        mSiteAdapter.setNewData(mPresenter.getFairSiteList());
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Only the header back button is handled; it closes the screen without setting a result.
        if (i == R.id.head_title_back) {
            finish();
        }
    }
}
