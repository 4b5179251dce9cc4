/*
 * Lists work experience entries with a single-choice frame on each row. selectedMap holds each
 * position's selected flag, ivList collects every frame view inflated so far, and idList holds the
 * work id of the chosen entry, which getIdList exposes. A frame click clears all flags and the
 * other frames, toggles the clicked frame, then redraws the WorkExperience top bar with or without
 * the rubbish icon. updateHashMap adds unselected flags for positions appended later.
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

import net.sollavan.zhitong.HQCHApplication;
import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.resumecenter.WorkExperience;
import net.sollavan.zhitong.vo.resume.WorkExperVo;

public class WorkExperienceAdapter extends BaseAdapter {
	
	private ArrayList<WorkExperVo> itemList;
	private int size;
	private ArrayList<String> idList;
	private HashMap<Integer, Boolean> selectedMap;
	/**
	 * Grows by one per inflated row and never shrinks, so it covers every frame a click may need
	 * to reset, including frames on recycled rows.
	 */
	private ArrayList<ImageView> ivList;
	static class Holder{
		ImageView leftFrame;
		TextView schName;
		TextView time;
		TextView major;
	}
	private LayoutInflater mInflater;
	public WorkExperienceAdapter(Context context,ArrayList<WorkExperVo> itemList){
		this.itemList = itemList;
		this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		idList = new ArrayList<String>();
		ivList = new ArrayList<ImageView>();
		selectedMap = new HashMap<Integer, Boolean>();
		if(itemList!=null){
			size = itemList.size();
		}
		for(int i=0;i<size;i++){
			selectedMap.put(i, false);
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.edu_list_item, null);
			holder = new Holder();/*holder.传控件变量赋值findViewById*/
			holder.leftFrame = (ImageView) convertView.findViewById(R.id.left_frame_iv);
			// Added only at inflation, because a recycled row keeps the same ImageView.
			ivList.add(holder.leftFrame);
			holder.schName = (TextView) convertView.findViewById(R.id.edu_list_item_schollname);
			holder.time = (TextView) convertView.findViewById(R.id.edu_list_item_time);
			holder.major = (TextView) convertView.findViewById(R.id.edu_list_item_major);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		/*holder.控件Text*/
		final WorkExperVo vo = itemList.get(position);
		if(vo!=null){
			holder.schName.setText(vo.getComname());
			// The begin and end parts are joined without padding, e.g. 2010, 3, 2012 and 7 give
			// 2010年3月-2012年7月.
			holder.time.setText(vo.getBeginyear()+"年"+vo.getBeginmonth()+"月-"+vo.getEndyear()+"年"+vo.getEndmonth()+"月");
			/*设置选中状态*/
			if(selectedMap.get(position)){
				// The tag mirrors the flag as "1" or "0"; the click handler reads it to decide
				// between selecting and deselecting.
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
					// Clearing every flag first keeps at most one position selected.
					Iterator<Map.Entry<Integer, Boolean>> iter = selectedMap.entrySet().iterator();
					while(iter.hasNext()){
						Map.Entry<Integer, Boolean> entry = iter.next();
						entry.setValue(false);
					}
					for(int i=0;i<ivList.size();i++){
						// The clicked frame is skipped so that its tag still holds its prior state
						// for the toggle below.
						if(ivList.get(i)!=img){
							ivList.get(i).setBackgroundResource(R.drawable.bg_frame_no_selected);
							ivList.get(i).setTag("0");
						}
					}
					idList.clear();
					// Deselecting leaves this position's flag false from the reset above and
					// idList empty, so the top bar is redrawn without the icon.
					if("0".equals(img.getTag().toString())){
						img.setBackgroundResource(R.drawable.bg_frame_selected);
						img.setTag("1");
						selectedMap.put(position, true);
						idList.add(vo.getWorkid());/*放入选中的ID，以便在删除时使用*/
					}else if("1".equals(img.getTag().toString())){
						img.setBackgroundResource(R.drawable.bg_frame_no_selected);
						img.setTag("0");
					}
					if(idList!=null&&idList.size()>0){
						// A languageType other than 0 or 1 leaves the top bar unchanged.
						if(HQCHApplication.languageType==0){
							WorkExperience.getInstance().initTop("工作经验", true, R.drawable.bg_right_rubbish);
						}else if(HQCHApplication.languageType==1){
							WorkExperience.getInstance().initTop("Work Experience", true, R.drawable.bg_right_rubbish);
						}
					}else{
						if(HQCHApplication.languageType==0){
							WorkExperience.getInstance().initTop("工作经验", false, 0);
						}else if(HQCHApplication.languageType==1){
							WorkExperience.getInstance().initTop("Work Experience", false, 0);
						}
					}
				}
			});
		}
		// The major field is hidden on every row, new or recycled.
		holder.major.setVisibility(View.GONE);
		return convertView;
	}
	
	/** 分页时更新数据Map*/
	public void updateHashMap(int total){
		// Fills indices from size to total minus one with false, then moves size to total; e.g.
		// size 10 and total 25 adds entries 10 to 24. A total not above size adds nothing but
		// still sets size.
		for(int i=size;i<total;i++){
			selectedMap.put(i, false);
		}
		size = total;
	}

	public ArrayList<String> getIdList(){
		return idList;
	}
}
