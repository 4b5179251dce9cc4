/*
 * Binds a list of InviteListVo items to rows showing position name, company, area, date and an
 * optional status badge. A left frame on each row works as a single-select toggle. Selection is
 * kept three ways: selectedMap holds flags by position, each inflated frame view sits in ivList,
 * and idList holds the selected item's id. A click clears every flag and frame, toggles the
 * clicked one and updates the InviteList top bar through initTop. When the list grows,
 * updateHashMap must be called with the new size before those positions are bound.
 */
package net.sollavan.zhitong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.personcenter.InviteList;
import net.sollavan.zhitong.util.CheckString;
import net.sollavan.zhitong.vo.personcenter.InviteListVo;

public class InviteListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<InviteListVo> itemList;
	/**
	 * Position to selected flag; getView unboxes the value for its position, so every bound
	 * position needs an entry.
	 */
	private HashMap<Integer, Boolean> selectedMap;
	/**
	 * Frame view of every inflated row, added only when a row is first inflated, so a click can
	 * reset all frames on screen.
	 */
	private ArrayList<ImageView> ivList;
	/**
	 * Holds the id of the selected item, or nothing; never more than one.
	 */
	private ArrayList<String> idList;
	/**
	 * Count of positions that have entries in selectedMap.
	 */
	private int size;
	static class Holder{
		ImageView leftFrame;
		TextView posName;
		TextView area;
		TextView comName;
		TextView date;
		TextView posStatus;
	}
	public InviteListAdapter(Context context,ArrayList<InviteListVo> itemList){
		this.itemList = itemList;
		this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.idList = new ArrayList<String>();
		ivList = new ArrayList<ImageView>();
		selectedMap = new HashMap<Integer, Boolean>();
		size = itemList.size();
		for(int i = 0; i < size; i++){
			selectedMap.put(i, false);
		}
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.invite_list_item, null);
			holder = new Holder();
			holder.leftFrame = (ImageView) convertView.findViewById(R.id.left_frame_iv);
			ivList.add(holder.leftFrame);
			holder.posName = (TextView) convertView.findViewById(R.id.searchjob_result_posname);
			holder.area = (TextView) convertView.findViewById(R.id.searchjob_result_area);
			holder.comName = (TextView) convertView.findViewById(R.id.searchjob_result_comname);
			holder.date = (TextView) convertView.findViewById(R.id.searchjob_result_date);
			holder.posStatus = (TextView) convertView.findViewById(R.id.pos_status_tv);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		final InviteListVo vo = itemList.get(position);
		if(vo != null){
			holder.posName.setText(vo.getPosname());
			holder.comName.setText(vo.getComname());
			holder.area.setText(vo.getArea());
			holder.date.setText(vo.getDate());
			// The badge is hidden when CheckString.isNull reports the status as empty; the status
			// 停止招聘 (recruitment stopped) gets the red background.
			if(CheckString.isNull(vo.getPosstatus())){
				holder.posStatus.setVisibility(View.GONE);
			}else{
				holder.posStatus.setVisibility(View.VISIBLE);
				holder.posStatus.setText(vo.getPosstatus());
				if("停止招聘".equals(vo.getPosstatus())){
					holder.posStatus.setBackgroundResource(R.drawable.bg_status_red);
				}else{
					holder.posStatus.setBackgroundResource(R.drawable.bg_pos_status);
				}
			}
			// The tag mirrors the flag because the click handler reads the tag, not the map, to
			// decide whether to select or deselect.
			if(selectedMap.get(position)){
				holder.leftFrame.setTag("1");
				holder.leftFrame.setBackgroundResource(R.drawable.bg_frame_selected);
			}else{
				holder.leftFrame.setTag("0");
				holder.leftFrame.setBackgroundResource(R.drawable.bg_frame_no_selected);
			}
			final ImageView img = holder.leftFrame;
			holder.leftFrame.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// All flags are cleared first, so at most one position is ever true.
					Iterator<Map.Entry<Integer, Boolean>> iter = selectedMap.entrySet().iterator();
					while (iter.hasNext()) {
						Map.Entry<Integer, Boolean> entry = iter.next();
						entry.setValue(false);
					}
					// The clicked frame is skipped so its tag still shows its state from before
					// the click.
					for(int i = 0; i < ivList.size(); i++){
						if(ivList.get(i) != img){
							ivList.get(i).setBackgroundResource(R.drawable.bg_frame_no_selected);
							ivList.get(i).setTag("0");
						}
					}
					idList.clear();
					// For example, tapping unselected row 2 gives selectedMap {2: true}, puts that
					// item's id in idList and shows the rubbish icon; tapping it again leaves
					// every flag false, idList empty, and calls initTop(false, 0).
					if("0".equals(img.getTag().toString())){
						img.setBackgroundResource(R.drawable.bg_frame_selected);
						img.setTag("1");
						selectedMap.put(position, true);
						idList.add(vo.getId());
					}else if("1".equals(img.getTag().toString())){
						img.setBackgroundResource(R.drawable.bg_frame_no_selected);
						img.setTag("0");
					}
					if(idList != null && idList.size() > 0){
						InviteList.getInstance().initTop(true, R.drawable.bg_right_rubbish);
					}else{
						InviteList.getInstance().initTop(false, 0);
					}
				}
			});
		}
		return convertView;
	}
	/**
	 * Adds false flags for positions from the old size up to new_size minus 1 and keeps existing
	 * flags; size 10 to 15 adds 10 through 14.
	 */
	public void updateHashMap(int new_size){
		int update_size = new_size;
		for(int i = size; i < update_size; i++){
			selectedMap.put(i, false);
		}
		size = new_size;
	}
	/**
	 * Returns the adapter's own list, which holds the selected id or is empty.
	 */
	public ArrayList<String> getIdList(){
		return idList;
	}
}
