/*
 * Shows a web page as a portrait-only panorama screen, hiding the inherited title bar and using a
 * small back button in its place.
 */
package net.sollavan.zhitong.position;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.me.WebLinkActivity;
import net.sollavan.zhitong.util.ResourceUtils;

/**
 * @ClassName VRPanoramaActivity
 * @Description VR全景图
 */
public class VRPanoramaActivity extends WebLinkActivity {

    @Override
    protected void onResume() {
        // Forces portrait before super.onResume runs; the check avoids requesting the same
        // orientation again.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
    }

    @Override
    public void initView() {
        super.initView();
        mTitleLayout.setVisibility(View.GONE);
        ImageButton btnClose = new ImageButton(getContext());
        // Rounding common_height gives a square button; for example, a dimension of 48.4 px
        // becomes 48 by 48.
        int dimCommon = Math.round(ResourceUtils.getDimension(R.dimen.common_height));
        btnClose.setLayoutParams(new ViewGroup.LayoutParams(dimCommon, dimCommon));
        btnClose.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_back_left));
        // Clearing the background leaves only the icon visible.
        btnClose.setBackground(null);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing goes through the normal back handling, as if the system back key were
                // pressed.
                onBackPressed();
            }
        });
        mWebLayout.addView(btnClose);
    }
}
