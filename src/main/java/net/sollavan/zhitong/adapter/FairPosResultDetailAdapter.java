/*
 * Shows job-fair position rows and lets each row open a company detail screen, open an address
 * map, share the position, or book the position over the network. getView caches each row's views
 * in a Holder and attaches new click listeners on every bind. The booking listener checks the
 * login token and calls initData, which fills the inherited keys and values and posts the request
 * through httpRequestToWeb with message code 11. The reply returns through onHandlerReturn, which
 * closes the progress dialog and shows a toast with the outcome.
 */
package net.sollavan.zhitong.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import net.sollavan.zhitong.HQCHApplication;
import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.more.ShareWindow;
import net.sollavan.zhitong.activity.personcenter.Login;
import net.sollavan.zhitong.activity.searchjob.AddressMap;
import net.sollavan.zhitong.activity.searchjob.ComDetail;
import net.sollavan.zhitong.jsonparser.PublicJsonParser;
import net.sollavan.zhitong.vo.base.ReturnVo;
import net.sollavan.zhitong.vo.searchjob.DynSearchJobResultDetailVo;

public class FairPosResultDetailAdapter extends PagedAdapter {

    /**
     * The list is stored by reference, so getCount, getItem and getView see any later changes the
     * owner makes to it on the next bind.
     */
    private ArrayList<DynSearchJobResultDetailVo> itemList;
    private LayoutInflater mInflater;

    public FairPosResultDetailAdapter(Context context, ArrayList<DynSearchJobResultDetailVo> itemList) {
        super(context);
        this.itemList = itemList;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes if items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // A new row is inflated and its views are looked up once, then kept in the view's tag. A
        // recycled row gets them back through getTag and skips findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.fair_pos_result_detail_item, null);
            holder = new Holder();
            holder.posname = (TextView) convertView.findViewById(R.id.searchjob_result_detail_item_posname);
            holder.comname = (TextView) convertView.findViewById(R.id.searchjob_result_detail_item_comname);
            holder.area = (TextView) convertView.findViewById(R.id.searchjob_result_detail_item_area);
            holder.date = (TextView) convertView.findViewById(R.id.searchjob_result_detail_item_date);
            holder.degree = (TextView) convertView.findViewById(R.id.searchjob_result_detail_item_degree);
            holder.work = (TextView) convertView.findViewById(R.id.searchjob_result_detail_item_work);
            holder.salary = (TextView) convertView.findViewById(R.id.searchjob_result_detail_item_salary);
            holder.num = (TextView) convertView.findViewById(R.id.searchjob_result_detail_item_num);
            holder.labels = (TextView) convertView.findViewById(R.id.searchjob_result_detail_item_labels);
            holder.description = (TextView) convertView.findViewById(R.id.searchjob_result_detail_item_description);
            holder.address = (TextView) convertView.findViewById(R.id.searchjob_result_detail_item_address);
            holder.fairinfo = (TextView) convertView.findViewById(R.id.fair_pos_result_detail_item_fairinfo_tv);
            holder.orderLL = (LinearLayout) convertView.findViewById(R.id.fair_pos_result_detail_item_order_ll);
            holder.shareLL = (LinearLayout) convertView.findViewById(R.id.fair_pos_result_detail_item_share_ll);
            holder.comname_ll = (LinearLayout) convertView.findViewById(R.id.searchjob_result_detail_item_comname_ll);
            holder.address_ll = (LinearLayout) convertView.findViewById(R.id.searchjob_result_detail_item_address_ll);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Every text is set on every bind, so a recycled row keeps no value from the position it
        // showed before.
        DynSearchJobResultDetailVo vo = itemList.get(position);
        holder.posname.setText(vo.getPosname());
        holder.comname.setText(vo.getComname());
        holder.area.setText(vo.getArea());
        holder.date.setText(vo.getDate());
        holder.degree.setText(vo.getDegree());
        holder.work.setText(vo.getWork());
        holder.salary.setText(vo.getSalary());
        holder.num.setText(vo.getNum());
        holder.labels.setText(vo.getLabel());
        holder.description.setText(vo.getDescription());
        holder.address.setText(vo.getAddress());
        holder.fairinfo.setText(vo.getFairinfo());

        // Listeners are rebuilt on each bind because a recycled row would otherwise act on the
        // item it showed earlier. The company-name area carries only the company id, while the
        // address area carries the whole item.
        holder.comname_ll.setOnClickListener(new SetComNameOnClickListener(itemList.get(position).getComid(), "com_detail"));
        holder.address_ll.setOnClickListener(new SetComNameOnClickListener(itemList.get(position), "com_addr"));
        holder.orderLL.setOnClickListener(new SetPosOnClickListener(itemList.get(position).getPosid(), "order_pos"));
        // The share text is the position name and the company name on two lines.
        holder.shareLL.setOnClickListener(new SetShareClickListener(itemList.get(position).getPosname() + "\n" + itemList.get(position).getComname()));

        return convertView;
    }

    /**
     * This paging hook does nothing here. Requests in this adapter start only from the booking
     * click.
     */
    @Override
    protected void initData(int msgWhat) {
    }

    /**
     * Only type 11 does anything: it shows a progress dialog, adds the token and id parameters,
     * and sends the request. initArray runs before initParams appends its entries.
     */
    private void initData(int type, String id) {
        initArray();
        switch (type) {
            case 11:
                showPd("正在预约中...");
                initParams(id);
                getData(11);
                break;
        }
    }

    /**
     * keys and values are parallel lists. Index 0 pairs "token" with the stored login token, and
     * index 1 pairs "id" with the position id.
     */
    private void initParams(String id) {
        keys.add("token");
        keys.add("id");
        values.add(HQCHApplication.mHelper.getToken());
        values.add(id);
    }

    private void getData(int msgWhat) {
        switch (msgWhat) {
            case 11:
                // The request is a POST sent with msgWhat 11, the same code that onHandlerReturn
                // switches on for the reply.
                httpRequestToWeb(msgWhat, publicHandler, "https://www.jobsite.example/open/api/per_bespeak_pos.json", keys, values, "post");
                break;
        }
    }

    @Override
    protected void onHandlerReturn(String rs, Message msg) {
        switch (msg.what) {
            case 11:
                // The dialog is dismissed before the response is checked, so it closes whatever
                // the result.
                if (pd != null) {
                    pd.dismiss();
                }
                // When checkNull flags the response, a fixed failure toast is shown and nothing is
                // parsed.
                if (checkNull(rs)) {
                    HQCHApplication.getInstance().initToast("预约失败", Toast.LENGTH_SHORT);
                } else {
                    ReturnVo vo = (ReturnVo) PublicJsonParser.parserJson2Vo(rs, ReturnVo.class);
                    if (vo != null) {
                        String ret = vo.getRet();
                        // Only ret "1" counts as success. Any other value shows the server's error
                        // text, and a parse that returns null falls back to the fixed failure
                        // toast.
                        if ("1".equals(ret)) {
                            HQCHApplication.getInstance().initToast("预约成功", Toast.LENGTH_SHORT);
                        } else {
                            HQCHApplication.getInstance().initToast(vo.getError(), Toast.LENGTH_SHORT);
                        }
                    } else {
                        HQCHApplication.getInstance().initToast("预约失败", Toast.LENGTH_SHORT);
                    }
                }
                break;
        }
    }

    /**
     * Caches one row's views so that getView looks them up only when the row is first inflated.
     */
    static class Holder {
        TextView posname;
        TextView comname;
        TextView area;
        TextView date;
        TextView degree;
        TextView work;
        TextView salary;
        TextView num;
        TextView labels;
        TextView description;
        TextView address;
        TextView fairinfo;
        LinearLayout orderLL;
        LinearLayout shareLL;
        LinearLayout comname_ll;
        LinearLayout address_ll;
    }

    /**
     * 预约职位
     */
    class SetPosOnClickListener implements View.OnClickListener {

        private String id;
        private String type;

        public SetPosOnClickListener(String id, String type) {
            this.id = id;
            this.type = type;
        }

        @Override
        public void onClick(View view) {
            // A null or empty token means no logged-in user. In that case the user gets a toast
            // and the Login screen, and no request is sent.
            if (HQCHApplication.mHelper.getToken() == null || "".equals(HQCHApplication.mHelper.getToken())) {
                HQCHApplication.getInstance().initToast("请登录", Toast.LENGTH_SHORT);
                Intent intent = new Intent(mContext, Login.class);
                mContext.startActivity(intent);
            } else {
                // Only the "order_pos" type starts a booking, and that always goes through message
                // code 11.
                if (type.equals("order_pos")) {
                    initData(11, id);
                }
            }
        }
    }

    /**
     * The id constructor serves "com_detail" and the item constructor serves "com_addr". Whichever
     * field a constructor doesn't set stays null.
     */
    class SetComNameOnClickListener implements View.OnClickListener {

        private String id;
        private String type;
        private DynSearchJobResultDetailVo vo;

        public SetComNameOnClickListener(String id, String type) {
            this.id = id;
            this.type = type;
        }

        public SetComNameOnClickListener(DynSearchJobResultDetailVo vo, String type) {
            this.type = type;
            this.vo = vo;
        }

        @Override
        public void onClick(View view) {
            Intent intent = null;
            // "com_detail" opens ComDetail with the company id under "id". "com_addr" opens
            // AddressMap with the whole item under "vo", which putExtra accepts only if the item
            // is Serializable or Parcelable.
            if (type.equals("com_detail")) {
                intent = new Intent(mContext, ComDetail.class);
                intent.putExtra("id", id);
            } else if (type.equals("com_addr")) {
                intent = new Intent(mContext, AddressMap.class);
                intent.putExtra("vo", vo);
            }
            mContext.startActivity(intent);
        }
    }

    /**
     * 分享
     */
    class SetShareClickListener implements View.OnClickListener {

        private String content;

        public SetShareClickListener(String content) {
            this.content = content;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(mContext, ShareWindow.class);
            Bundle bundle = new Bundle();
            // A fixed promotional line and web address are appended to the position and company
            // names before the text goes to ShareWindow under "content".
            bundle.putString("content", content + "\n招聘，找工作上职达\nhttp://www.jobsite.example");
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
    }
}
