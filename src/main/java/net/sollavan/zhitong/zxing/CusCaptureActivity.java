// Stand-in for the QR-code scan screen: the camera and the barcode decoder are a device and are
// not rebuilt here. This plain screen shows a title and a note, and closes with no scan result.
package net.sollavan.zhitong.zxing;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;

public class CusCaptureActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_cus_capture;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.head_title_content)).setText("扫一扫");
        findViewById(R.id.head_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
    }
}
