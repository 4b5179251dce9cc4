/*
 * Shows a list of image urls in a ViewPager, with one ImageView per page loaded through GlideApp
 * and a "current/total" text. The static starters pack the urls and the start index into the
 * launching Intent. handleIntent reads them back into mUrls and mPosition, initView wires the
 * pager's page listener to the indicator, and initData installs the adapter and jumps to the start
 * index. Only the start page's image gets the transition name the starter used, and this shared
 * name is what pairs it with the tapped view.
 */
package net.sollavan.zhitong.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.loader.GlideApp;

/**
 * Full-screen browser of a list of photo urls, opened at one index; the tapped view can be the
 * shared element of the opening transition. A tap on a photo closes the browser.
 */
public class PhotoBrowseActivity extends BaseActivity {

    private static final String BUNDLE_KEY_URLS = "BUNDLE_KEY_URLS";
    private static final String BUNDLE_KEY_POSITION = "BUNDLE_KEY_POSITION";
    /**
     * Shared by the starter and the adapter; the two must match for the scene transition to find
     * its target view.
     */
    private static final String TRANSITION_NAME = "photo_browse";

    private ArrayList<String> mUrls;
    private int mPosition;
    private ViewPager mViewPager;
    private TextView mIndicator;

    /**
     * Always asks for the transition, which is still skipped when element is null.
     */
    public static void startWithElement(Activity activity, List<String> urls, int position, View element) {
        startWithElement(activity, urls, position, element, true);
    }

    /**
     * With useElement false the browser opens without the shared-element transition.
     */
    public static void startWithElement(Activity activity, List<String> urls, int position, View element, boolean useElement) {
        Intent intent = new Intent(activity, PhotoBrowseActivity.class);
        // Copied into an ArrayList because putStringArrayListExtra takes only that type; a null
        // urls list throws a NullPointerException here.
        intent.putStringArrayListExtra(BUNDLE_KEY_URLS, new ArrayList<>(urls));
        intent.putExtra(BUNDLE_KEY_POSITION, position);
        if (useElement && element != null) {
            ActivityCompat.startActivity(activity, intent,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(activity, element, TRANSITION_NAME).toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            mUrls = bundle.getStringArrayList(BUNDLE_KEY_URLS);
            // A missing position falls back to 0, the first photo.
            mPosition = bundle.getInt(BUNDLE_KEY_POSITION, 0);
        }
        // Guarantees a non-null list, so getCount and the indicator never dereference null; a
        // missing extra gives a pager with no pages.
        if (mUrls == null) {
            mUrls = new ArrayList<>();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_browse;
    }

    @Override
    public void initView() {
        mViewPager = findViewById(R.id.photo_browse_viewPager);
        mIndicator = findViewById(R.id.photo_browse_indicator);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is 0-based, so page index 2 of 5 urls shows 3/5.
                mIndicator.setText((position + 1) + "/" + mUrls.size());
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        mViewPager.setAdapter(new PhotoAdapter());
        mViewPager.setCurrentItem(mPosition);
        // Reads the index back from the pager rather than using mPosition, so the text matches the
        // page the pager actually shows.
        mIndicator.setText((mViewPager.getCurrentItem() + 1) + "/" + mUrls.size());
    }

    /**
     * Pages are bare ImageViews that also serve as the key object, which is why isViewFromObject
     * is an identity check.
     */
    private class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Only the start page carries the transition name, so no more than one view in the
            // pager can answer the shared-element transition.
            if (position == mPosition) {
                imageView.setTransitionName(TRANSITION_NAME);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // GlideApp.with(this activity) ties the request to the activity's lifecycle.
            GlideApp.with(PhotoBrowseActivity.this).load(mUrls.get(position)).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view that instantiateItem returned, keeping the container in step
            // with the pages the pager holds.
            container.removeView((View) object);
        }
    }
}
