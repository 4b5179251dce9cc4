/*
 * Builds one banner page per interview notice, showing a congratulation line with the user's name,
 * plus the location and the company name.
 */
package net.sollavan.zhitong.position.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.IndexNoticeInterviewItem;
import net.sollavan.zhitong.widget.BannerAdapter;

public class IndexNoticeAdapter extends BannerAdapter<IndexNoticeInterviewItem> {

    public IndexNoticeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, IndexNoticeInterviewItem data) {
        // A new view is inflated with no parent on every call, so no page view is reused.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_noticon_interview, null);
        TextView tvNotice = (TextView) view.findViewById(R.id.tv_notice);
        TextView tvLocation = (TextView) view.findViewById(R.id.tv_location);
        TextView tvComName = (TextView) view.findViewById(R.id.tv_com_name);
        tvNotice.setText("恭喜" + data.getPerUserName() + "拿到面试机会");
        tvLocation.setText(data.getLocationStr());
        tvComName.setText(data.getComName());
        return view;
    }
}
