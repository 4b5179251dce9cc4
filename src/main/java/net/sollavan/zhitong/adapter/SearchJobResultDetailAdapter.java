/*
 * Adapter for job detail rows that binds each posting's fields and wires actions to its company,
 * address, apply, favorite and share controls. Company and address taps open other activities,
 * passing the company id or the whole value object. Apply and favorite first require a saved token
 * and open Login without one. With a token they rebuild the request parameters, show the progress
 * dialog and post to the server on a background thread under message code 7 or 8. The reply comes
 * back through the inherited handler to onHandlerReturn, which closes the dialog and shows a toast
 * for the outcome.
 */
package net.sollavan.zhitong.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import net.sollavan.zhitong.activity.searchjob.ComPos;
import net.sollavan.zhitong.jsonparser.PublicJsonParser;
import net.sollavan.zhitong.vo.base.ReturnVo;
import net.sollavan.zhitong.vo.searchjob.DynSearchJobResultDetailVo;

public class SearchJobResultDetailAdapter extends PagedAdapter {

	private ArrayList<DynSearchJobResultDetailVo> itemList;
	private LayoutInflater mInflater;

	public SearchJobResultDetailAdapter(Context context, ArrayList<DynSearchJobResultDetailVo> itemList) {
		super(context);
		this.itemList = itemList;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// itemList must be non-null here, since its size is read directly.
		return itemList.size();
	}

	@Override
	public Object getItem(int position) {
		return itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		View v = convertView;
		if (null == v) {
			v = mInflater.inflate(R.layout.searchjob_result_detail_item, null);
			holder = new Holder();
			holder.posname = (TextView) v.findViewById(R.id.searchjob_result_detail_item_posname);
			holder.comname = (TextView) v.findViewById(R.id.searchjob_result_detail_item_comname);
			holder.area = (TextView) v.findViewById(R.id.searchjob_result_detail_item_area);
			holder.date = (TextView) v.findViewById(R.id.searchjob_result_detail_item_date);
			holder.degree = (TextView) v.findViewById(R.id.searchjob_result_detail_item_degree);
			holder.work = (TextView) v.findViewById(R.id.searchjob_result_detail_item_work);
			holder.salary = (TextView) v.findViewById(R.id.searchjob_result_detail_item_salary);
			holder.num = (TextView) v.findViewById(R.id.searchjob_result_detail_item_num);
			holder.labels = (TextView) v.findViewById(R.id.searchjob_result_detail_item_labels);
			holder.description = (TextView) v.findViewById(R.id.searchjob_result_detail_item_description);
			holder.address = (TextView) v.findViewById(R.id.searchjob_result_detail_item_address);
			holder.favLL = (LinearLayout) v.findViewById(R.id.searchjob_result_detail_item_fav_ll);
			holder.applyLL = (LinearLayout) v.findViewById(R.id.searchjob_result_detail_item_apply_ll);
			holder.iv = (ImageView) v.findViewById(R.id.searchjob_result_detail_item_apply_iv);
			holder.shareLL = (LinearLayout) v.findViewById(R.id.searchjob_result_detail_item_share_ll);
			holder.comname_ll = (LinearLayout) v.findViewById(R.id.searchjob_result_detail_item_comname_ll);
			holder.address_ll = (LinearLayout) v.findViewById(R.id.searchjob_result_detail_item_address_ll);
			holder.network_pos_ll = (LinearLayout) v.findViewById(R.id.searchjob_result_detail_item_network_pos_ll);

			v.setTag(holder);
		} else {
			holder = (Holder) v.getTag();
		}

		// Every field is set on every call, so a recycled row never keeps text from the posting it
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
		// 公司详情
		holder.comname_ll.setOnClickListener(new SetComNameOnClickListener(itemList.get(position).getComid(), "com_detail"));
		// 网申职位
		holder.network_pos_ll.setOnClickListener(new SetComNameOnClickListener(itemList.get(position).getComid(), "com_pos"));
		// 上班地址
		holder.address_ll.setOnClickListener(new SetComNameOnClickListener(itemList.get(position), "com_addr"));
		// 申请职位
		holder.iv.setOnClickListener(new SetPosOnClickListener(itemList.get(position).getPosid(), "apply_pos"));
		// Listeners are rebuilt on every bind, so a recycled row's controls act on the current
		// posting. The icon and this layout both start an apply request for the same posid.
		holder.applyLL.setOnClickListener(new SetPosOnClickListener(itemList.get(position).getPosid(), "apply_pos"));
		// 收藏职位
		holder.favLL.setOnClickListener(new SetPosOnClickListener(itemList.get(position).getPosid(), "collect_pos"));
		// 分享
		holder.shareLL.setOnClickListener(new SetShareClickListener(new StringBuilder(String.valueOf(itemList.get(position).getPosname())).append("\n")
				.append(itemList.get(position).getComname()).toString()));
		return v;
	}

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
		LinearLayout favLL;
		LinearLayout applyLL;
		ImageView iv;
		LinearLayout shareLL;
		LinearLayout comname_ll;
		LinearLayout address_ll;
		LinearLayout network_pos_ll;
	}

	class SetComNameOnClickListener implements View.OnClickListener {
		/**
		 * The type string picks the target activity in onClick: com_detail and com_pos use id, and
		 * com_addr uses vo. Whichever constructor is used leaves the other field null.
		 */
		private String type;
		private String id;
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
		public void onClick(View v) {
			Intent intent = null;
			if (type.equals("com_detail")) {
				intent = new Intent(mContext, ComDetail.class);
				intent.putExtra("id", id);
			} else if (type.equals("com_pos")) {
				intent = new Intent(mContext, ComPos.class);
				intent.putExtra("id", id);
			} else if (type.equals("com_addr")) {
				intent = new Intent(mContext, AddressMap.class);
				// putExtra accepts the value object only because it is Serializable or Parcelable,
				// and AddressMap receives it under the key vo.
				intent.putExtra("vo", vo);
			}

			mContext.startActivity(intent);
		}

	}

	class SetPosOnClickListener implements View.OnClickListener {
		// id 岗位id
		private String id;
		private String type;

		public SetPosOnClickListener(String id, String type) {
			this.id = id;
			this.type = type;
		}

		@Override
		public void onClick(View v) {
			// A null or empty token counts as logged out, so the tap opens Login and no request is
			// sent.
			if (null == HQCHApplication.mHelper.getToken() || "".equals(HQCHApplication.mHelper.getToken())) {
				Intent intent = new Intent(mContext, Login.class);
				mContext.startActivity(intent);
			} else {
				if (type.equals("apply_pos")) {
					// 申请职位
					initData(7, id);
				} else if (type.equals("collect_pos")) {
					// 收藏
					initData(8, id);
				}
			}
		}

	}

	class SetShareClickListener implements View.OnClickListener {
		// 分享内容
		private String content;

		public SetShareClickListener(String content) {
			this.content = content;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(mContext, ShareWindow.class);
			Bundle bundle = new Bundle();
			// ShareWindow receives, under the key content, the position name and the company name,
			// each on its own line, followed by a fixed two-line suffix.
			bundle.putString("content", new StringBuilder(String.valueOf(content)).append("\n招聘，找工作上职达\nhttp://www.jobsite.example").toString());
			intent.putExtras(bundle);
			mContext.startActivity(intent);
		}
	}

	/**
	 * Left empty because this adapter's requests go through the private overload, which also takes
	 * a posting id.
	 */
	@Override
	protected void initData(int type) {

	}

	private void initData(int type, String id) {
		// initArray must come first. It clears the lists, so parameters from an earlier tap are
		// not sent again, and it puts the four fixed pairs ahead of token and id.
		initArray();
		switch (type) {
		case 8:
			showPd("正在提交收藏...");
			initParams(id);
			getData(8);
			break;

		case 7:
			showPd("正在提交申请...");
			initParams(id);
			getData(7);
			break;

		default:
			break;
		}
	}

	/**
	 * Appends after the fixed pairs, giving the keys uuid, hardware, osversion, channel, token and
	 * id, with the values in the same order.
	 */
	private void initParams(String id) {
		keys.add("token");
		keys.add("id");
		values.add(HQCHApplication.mHelper.getToken());
		values.add(id);
	}

	private void getData(int msgWhat) {
		// Code 8 posts to the favorite endpoint and code 7 to the apply endpoint, and the same
		// code returns as msg.what in onHandlerReturn.
		switch (msgWhat) {
		case 8:
			httpRequestToWeb(msgWhat, publicHandler, "https://www.jobsite.example/open/api/per_fav_pos.json", keys, values, "post");
			break;

		case 7:
			httpRequestToWeb(msgWhat, publicHandler, "https://www.jobsite.example/open/api/per_apply_pos.json", keys, values, "post");
			break;

		default:
			break;
		}
	}

	@Override
	protected void onHandlerReturn(String result, Message msg) {
		switch (msg.what) {
		case 8:
			// The dialog is closed before any toast, whatever the outcome.
			if (null != pd)
				pd.dismiss();
			// A sentinel string, or a reply that does not parse, shows the fixed failure toast. A
			// parsed reply shows success only when ret is "1"; any other value shows the server's
			// error text.
			if (checkNull(result)) {
				HQCHApplication.getInstance().initToast("职位收藏失败", Toast.LENGTH_SHORT);
			} else {
				ReturnVo vo = (ReturnVo) PublicJsonParser.parserJson2Vo(result, ReturnVo.class);
				if (null != vo) {
					String ret = vo.getRet();
					if ("1".equals(ret)) {
						HQCHApplication.getInstance().initToast("职位收藏成功", Toast.LENGTH_SHORT);
					} else {
						HQCHApplication.getInstance().initToast(vo.getError(), Toast.LENGTH_SHORT);
					}
				} else
					HQCHApplication.getInstance().initToast("职位收藏失败", Toast.LENGTH_SHORT);
			}
			break;

		// Handled the same way as the favorite case, but with the apply messages.
		case 7:
			if (null != pd)
				pd.dismiss();
			if (checkNull(result)) {
				HQCHApplication.getInstance().initToast("职位申请失败", Toast.LENGTH_SHORT);
			} else {
				ReturnVo vo = (ReturnVo) PublicJsonParser.parserJson2Vo(result, ReturnVo.class);
				if (null != vo) {
					String ret = vo.getRet();
					if ("1".equals(ret)) {
						HQCHApplication.getInstance().initToast("职位申请成功", Toast.LENGTH_SHORT);
					} else {
						HQCHApplication.getInstance().initToast(vo.getError(), Toast.LENGTH_SHORT);
					}
				} else
					HQCHApplication.getInstance().initToast("职位申请失败", Toast.LENGTH_SHORT);
			}
			break;

		default:
			break;
		}

	}
}
