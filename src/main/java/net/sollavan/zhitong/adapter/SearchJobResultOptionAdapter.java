/*
 * Feeds a list view with job search results, filling each row's text fields from a
 * DynSearchJobResultVo. At construction each item's posid is checked with
 * DBSearchJob.queryDataForLook, and the answer is stored in lookedMap by list position. getView
 * reads that entry to pick a viewed or unviewed background. When more results are appended to the
 * list, updateHashMap adds entries for the new positions.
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

public class SearchJobResultOptionAdapter extends BaseAdapter {
	
	private ArrayList<DynSearchJobResultVo> itemList;
	private int size;
	static class Holder{
		LinearLayout outLL;
		TextView posName;
		TextView area;
		TextView comName;
		TextView date;
		TextView degree;
		TextView workExp;
		TextView salary;
		TextView desc;
	}
	private LayoutInflater mInflater;
	private DBSearchJob dbSearchJob;
	/**
	 * Viewed flags keyed by list position; getView reads the entry for each position it draws, so
	 * every shown position needs one.
	 */
	private HashMap<Integer, Boolean> lookedMap;
	public SearchJobResultOptionAdapter(Context context,ArrayList<DynSearchJobResultVo> itemList){
		this.itemList = itemList;
		this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dbSearchJob = new DBSearchJob(context);
		lookedMap = new HashMap<Integer, Boolean>();
		/*初始化lookedMap，判断是否查看过这个条目*/
		if(itemList!=null){
			// A null list leaves size at 0 and lookedMap empty, and getCount reports no rows.
			size = itemList.size();
		}
		// Database lookups happen once per item here, so getView does none while scrolling.
		for(int i=0;i<size;i++){
			if(dbSearchJob.queryDataForLook(itemList.get(i).getPosid())){
				lookedMap.put(i, true);
			}else{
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
		// A recycled row already carries its Holder as its tag, so findViewById runs only when a
		// new row is inflated.
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.searchjob_result_item_option, null);
			holder = new Holder();/*holder.传控件变量赋值findViewById*/
			holder.outLL = (LinearLayout) convertView.findViewById(R.id.searchjob_result_item_out_ll);
			holder.posName = (TextView) convertView.findViewById(R.id.searchjob_result_posname);
			holder.area = (TextView) convertView.findViewById(R.id.searchjob_result_area);
			holder.comName = (TextView) convertView.findViewById(R.id.searchjob_result_comname);
			holder.date = (TextView) convertView.findViewById(R.id.searchjob_result_date);
			holder.degree = (TextView) convertView.findViewById(R.id.searchjob_result_item_option_degree_tv);
			holder.workExp = (TextView) convertView.findViewById(R.id.searchjob_result_item_option_workexp_tv);
			holder.salary = (TextView) convertView.findViewById(R.id.searchjob_result_item_option_salary_tv);
			holder.desc = (TextView) convertView.findViewById(R.id.searchjob_result_item_option_desc_tv);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		/*判断是否已经查看过，如果查看过，则呈现已查看过的背景图*/
		if(lookedMap.get(position)){
			// Both branches set a background explicitly, because a recycled row may still show the
			// previous item's state.
			holder.outLL.setBackgroundResource(R.drawable.bg_no_round_option_looked_se);
		}else{
			holder.outLL.setBackgroundResource(R.drawable.bg_no_round_option_se);
		}
		/*holder.控件Text*/
		DynSearchJobResultVo vo = itemList.get(position);
		// A null element still gets its background but keeps the texts the recycled row last held.
		if(vo!=null){
			holder.posName.setText(vo.getPosname());
			holder.area.setText(vo.getArea());
			holder.comName.setText(vo.getComname());
			holder.date.setText(vo.getDate());
			holder.degree.setText(vo.getDegree());
			holder.workExp.setText(vo.getWork());
			holder.salary.setText(vo.getSalary());
			holder.desc.setText(vo.getDescription());
		}
		return convertView;
	}
	
	/** 分页时更新数据Map*/
	public void updateHashMap(ArrayList<DynSearchJobResultVo> list){
		// Starts at the item count taken at construction, so earlier positions are not queried
		// again; e.g. an adapter built with 20 items and passed a 40-item list gets flags for
		// positions 20 to 39. Call this before the list shows the new rows, or getView finds no
		// entry for them.
		for(int i=size;i<list.size();i++){
			if(dbSearchJob.queryDataForLook(list.get(i).getPosid())){
				lookedMap.put(i, true);
			}else{
				lookedMap.put(i, false);
			}
		}
	}

}
