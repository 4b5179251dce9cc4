/*
 * List adapter for search results that gives a different row background to items whose posid
 * DBSearchJob.queryDataForLook reports as true. At construction each item is checked once, and the
 * answer is stored in lookedMap by position; getView then reads that map. When items are appended,
 * updateHashMap must be called with the longer list so that the new positions get entries before
 * they are drawn.
 */
package net.sollavan.zhitong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.db.DBSearchJob;
import net.sollavan.zhitong.vo.searchjob.DynSearchJobResultVo;

public class SearchJobResultAdapter extends BaseAdapter {

	private ArrayList<DynSearchJobResultVo> itemList;
	private LayoutInflater mInflater;
	private DBSearchJob dbSearchJob;
	private HashMap<Integer, Boolean> lookedMap;
	/**
	 * Item count captured at construction. It stays 0 when the list is null, which also skips the
	 * lookup loop.
	 */
	private int size;

	public SearchJobResultAdapter(Context context, ArrayList<DynSearchJobResultVo> itemList) {
		this.itemList = itemList;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dbSearchJob = new DBSearchJob(context);
		lookedMap = new HashMap<Integer, Boolean>();
		//  mark read or unread
		if(itemList != null){
			size = itemList.size(); 
		}
		for (int i = 0; i < size; i++) {
			if (dbSearchJob.queryDataForLook(itemList.get(i).getPosid())) {
				lookedMap.put(i, true);
			} else {
				lookedMap.put(i, false);
			}
		}
	}

	@Override
	public int getCount() {
		return itemList == null ? 0 : itemList.size();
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
			v = mInflater.inflate(R.layout.searchjob_result_item, null);
			holder = new Holder();
			holder.outLL = (LinearLayout) v.findViewById(R.id.searchjob_result_item_out_ll);
			holder.posName = (TextView) v.findViewById(R.id.searchjob_result_posname);
			holder.area = (TextView) v.findViewById(R.id.searchjob_result_area);
			holder.comName = (TextView) v.findViewById(R.id.searchjob_result_comname);
			holder.date = (TextView) v.findViewById(R.id.searchjob_result_date);
			v.setTag(holder);
		} else
			holder = (Holder) v.getTag();
		// The Boolean is unboxed, so every position drawn must already have an entry in lookedMap.
		if (lookedMap.get(position)) {
			holder.outLL.setBackgroundResource(R.drawable.searchjob_result_row_se);
		} else {
			holder.outLL.setBackgroundResource(R.drawable.bg_no_round_se);
		}
		DynSearchJobResultVo vo = itemList.get(position);
		
		if (null != vo){
			holder.posName.setText(vo.getPosname());
			holder.area.setText(vo.getArea());
			holder.comName.setText(vo.getComname());
			holder.date.setText(vo.getDate());
		}
		return v;
	}

	static class Holder {
		LinearLayout outLL;
		TextView posName;
		TextView area;
		TextView comName;
		TextView date;
	}

	public void updateHashMap(ArrayList<DynSearchJobResultVo> newList) {
		// Starts at the count captured at construction and never moves it, so each call re-checks
		// everything past that point. For example, an adapter built with 20 items and called with
		// 30 queries indices 20 to 29.
		for (int i = size; i < newList.size(); i++) {
			if (dbSearchJob.queryDataForLook(newList.get(i).getPosid())) {
				lookedMap.put(i, true);
			} else {
				lookedMap.put(i, false);
			}
		}

	}

}
