/*
 * Shows a list of company entries in the platform's one-line list row, one company name a row.
 */
package net.sollavan.zhitong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.sollavan.zhitong.vo.bluecallar.BlueCollarListVo;

/**
 * 蓝领企业列表：the company name, one line a row.
 */
public class BlueCollarListAdapter extends BaseAdapter {

	private ArrayList<BlueCollarListVo> itemList;
	private LayoutInflater mInflater;

	public BlueCollarListAdapter(Context context, ArrayList<BlueCollarListVo> itemList) {
		this.itemList = itemList;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows rather than failing.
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
		if (convertView == null) {
			// A row passed back for reuse keeps its layout; only a new row is inflated.
			convertView = mInflater.inflate(android.R.layout.simple_list_item_1, null);
		}
		// A null entry shows an empty line, so a reused row never keeps an earlier name.
		BlueCollarListVo vo = itemList.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(vo == null ? "" : vo.getComname());
		return convertView;
	}
}
