/*
 * Binds job results to shake_job_item rows showing position name, area, company name and date,
 * with a Holder cached in each row's tag to skip repeated view lookups.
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
import net.sollavan.zhitong.vo.searchjob.DynSearchJobResultVo;

public class ShakeJobAdapter extends BaseAdapter {
	
	private ArrayList<DynSearchJobResultVo> itemList;
	static class Holder{
		TextView posName;
		TextView area;
		TextView comName;
		TextView date;
	}
	private LayoutInflater mInflater;
	public ShakeJobAdapter(Context context,ArrayList<DynSearchJobResultVo> itemList){
		this.itemList = itemList;
		this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// There is no null check here, so the list given to the constructor must not be null.
		return itemList.size();
	}

	@Override
	public Object getItem(int position) {
		return itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so ids follow list order, not item identity.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.shake_job_item, null);
			holder = new Holder();/*holder.传控件变量赋值findViewById*/
			holder.posName = (TextView) convertView.findViewById(R.id.searchjob_result_posname);
			holder.area = (TextView) convertView.findViewById(R.id.searchjob_result_area);
			holder.comName = (TextView) convertView.findViewById(R.id.searchjob_result_comname);
			holder.date = (TextView) convertView.findViewById(R.id.searchjob_result_date);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		/*holder.控件Text*/
		
		DynSearchJobResultVo vo = itemList.get(position);
		// A null element leaves whatever text the recycled row last held.
		if(vo!=null){
			holder.posName.setText(vo.getPosname());
			holder.area.setText(vo.getArea());
			holder.comName.setText(vo.getComname());
			holder.date.setText(vo.getDate());
		}
		return convertView;
	}

}
