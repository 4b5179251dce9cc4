/*
 * Pages through job details in a ViewPager2, one page per position number. handleIntent fills the
 * list, start page and two flags from either a web link's posId parameter or the extras built by
 * getBundle, and onCreate passes them to JobDetailListAdapter. Because onCreate reads these fields
 * right after super.onCreate, they and the bound pager must already be set by then. Each time the
 * pager comes to rest, the position number on screen is logged as a behavior event. The first time
 * this screen opens, a full-screen tips dialog appears, and any finish reports RESULT_OK.
 */
package net.sollavan.zhitong.position;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.position.adapter.JobDetailListAdapter;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;

public class JobItemListActivity extends BaseActivity {

    private static final String TAG = JobItemListActivity.class.getSimpleName();
    /**
     * Filled in by JobItemListActivity_ViewBinding.
     */
    @BindView(R.id.viewpager2_jobList_jobItemListActivity)
    ViewPager2 viewPager2JobList;

    /**
     * Position numbers, one per pager page, in page order; a pager index is also an index into
     * this list.
     */
    private List<String> posNumList;
    private int currentPosition;
    private boolean isFairJob;
    private boolean fromIndexRecommend;
    /**
     * Keys shared by getBundle and handleIntent, so both sides must use the same names.
     */
    private static String BUNDLE_jobList = "jobList";
    private static String BUNDLE_position = "position";
    private static String BUNDLE_isFairJob = "isFairJob";
    private static String BUNDLE_fromIndexRecommend = "fromIndexRecommend";
    private JobDetailListAdapter jobDetailListAdapter;

    /**
     * Example: jobList ["A","B","C"] with currentPosition 1 opens on page "B" and lets the user
     * swipe to "A" or "C".
     */
    public static Bundle getBundle(ArrayList<String> jobList, int currentPosition, boolean isFairJob, boolean fromIndexRecommend) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(BUNDLE_jobList, jobList);
        bundle.putInt(BUNDLE_position, currentPosition);
        bundle.putBoolean(BUNDLE_isFairJob, isFairJob);
        bundle.putBoolean(BUNDLE_fromIndexRecommend, fromIndexRecommend);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate: " );
        setUINoActionBar(false);

        // The adapter gets the values handleIntent set; if there was neither a link nor a bundle,
        // posNumList is still null here.
        jobDetailListAdapter = new JobDetailListAdapter(this, posNumList,isFairJob,fromIndexRecommend);

        viewPager2JobList.setAdapter(jobDetailListAdapter);
        viewPager2JobList.setCurrentItem(currentPosition);

        viewPager2JobList.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Logging only at IDLE records one event per settled page, not one for each frame
                // of a swipe.
                if (state == ViewPager2.SCROLL_STATE_IDLE){
                    // Bounds check keeps posNumList.get from throwing if the pager index is
                    // outside the list.
                    if (viewPager2JobList.getCurrentItem() < posNumList.size() && viewPager2JobList.getCurrentItem() >= 0){
                        LogUtil.takeBehaviorLog("per:app:pos:slide", "posNum", posNumList.get(viewPager2JobList.getCurrentItem()));
                        Log.e(TAG, "onPageScrollStateChanged: "+viewPager2JobList.getCurrentItem());
                    }
                }
            }
        });

        //弹窗提示
        if (!SPUtils.getInstance().contains("jobDetail")){
            // The key is written before the dialog is shown, so the check above sees it on later
            // visits; only the key's presence is tested, not the stored false.
            SPUtils.getInstance().put("jobDetail",false);
            showTips();
        }
    }

    @Override
    public void initData(Bundle bundle) {
        Log.e(TAG, "initData: " );

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_job_item_list;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        Log.e(TAG, "handleIntent: " );
        //判断是否是外链跳转
        Uri uriFromExterior = this.getIntent().getData();
        // A link URI takes precedence over the extras, so a web link always opens a single page.
        if (uriFromExterior != null){
            Log.e(TAG, "handleIntent: url"+uriFromExterior.getQueryParameter("posId") );
            //外部网页链接跳转过来的
            posNumList = new ArrayList<>();
            // getQueryParameter returns null when the link has no posId, and that null becomes the
            // only entry.
            posNumList.add(uriFromExterior.getQueryParameter("posId"));
            currentPosition = 0;
            isFairJob = false;
            fromIndexRecommend = false;

        }else
        if (bundle!=null){
            posNumList = bundle.getStringArrayList(BUNDLE_jobList);
            // Falls back to the first page when the extras carry no position.
            currentPosition = bundle.getInt(BUNDLE_position,0);
            isFairJob = bundle.getBoolean(BUNDLE_isFairJob);
            fromIndexRecommend = bundle.getBoolean(BUNDLE_fromIndexRecommend);
        }
    }

    @Override
    public void finish(){
        // Every way out of this screen, including the default back action, reports RESULT_OK with
        // an empty intent, so the caller can't tell how it was closed.
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK,intent);
        super.finish();
    }

    @Override
    protected boolean isFitSystemWindow(){
        return false;
    }

    /**
     * 弹窗提醒
     */
    private void showTips() {
        final Dialog dialog = new Dialog(this,R.style.DialogTheme);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_jobitemactivity_tips, null);
        TextView btnConfirm = view.findViewById(R.id.tv_confirm_jobItemActivityDialog);


        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        // Stretching the window to fill the screen makes the tips cover the whole activity.
        window.setLayout(ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.MATCH_PARENT);
        dialog.setContentView(view);
        // A tap outside does not close the dialog; the confirm button dismisses it.
        dialog.setCanceledOnTouchOutside(false);

        if (!dialog.isShowing()){
            dialog.show();
        }
    }

}
