/*
 * Shows job entries in the search result row layout, one job a row with its title, area, company
 * and date. Each row's four text views are found once and kept in a Holder that is set as the
 * row's tag.
 */
package net.sollavan.zhitong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.vo.searchjob.PositionVo;

/**
 * 企业职位列表, one job a row in the search result row layout.
 */
public class ComPosAdapter extends BaseAdapter {

	private ArrayList<PositionVo> itemList;
	private LayoutInflater mInflater;

	public ComPosAdapter(Context context, ArrayList<PositionVo> itemList) {
		this.itemList = itemList;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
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
		// A reused row brings its Holder in its tag, so the view lookups run only when a row is
		// first inflated.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.searchjob_result_item, null);
			holder = new Holder();
			holder.posName = (TextView) convertView.findViewById(R.id.searchjob_result_posname);
			holder.area = (TextView) convertView.findViewById(R.id.searchjob_result_area);
			holder.comName = (TextView) convertView.findViewById(R.id.searchjob_result_comname);
			holder.date = (TextView) convertView.findViewById(R.id.searchjob_result_date);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		PositionVo vo = itemList.get(position);
		// A null entry leaves the row's text views untouched, so a reused row still shows the job
		// it showed before.
		if (vo != null) {
			holder.posName.setText(vo.getPosname());
			holder.area.setText(vo.getArea());
			holder.comName.setText(vo.getComname());
			holder.date.setText(vo.getDate());
		}
		return convertView;
	}

	/**
	 * Holds one row's four text views, filled once for each inflated row.
	 */
	static class Holder {
		TextView posName;
		TextView area;
		TextView comName;
		TextView date;
	}
}
