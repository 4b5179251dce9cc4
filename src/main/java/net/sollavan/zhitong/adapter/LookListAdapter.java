/*
 * Backs the "who viewed me" list with one row per LookListVo, showing company, area, view status
 * and date, plus a left frame that works as a single-choice selector. selectedMap stores the
 * chosen flag per list position. The constructor fills it, and updateHashMap extends it when items
 * are appended. A tap on a frame clears every other selection, toggles that frame, keeps the
 * chosen id in idList and calls initTop on the LookList screen.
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
import net.sollavan.zhitong.activity.personcenter.LookList;
import net.sollavan.zhitong.vo.personcenter.LookListVo;

/**
 * 
 * 我被看了适配器
 *
 */
public class LookListAdapter extends BaseAdapter {
	
	private LayoutInflater mInflater;
	private ArrayList<LookListVo> itemList;
	/**
	 * getView unboxes the flag for each shown position, so every shown position needs an entry.
	 */
	private HashMap<Integer, Boolean> selectedMap = null;//创建图片选中map
	private ArrayList<String> idList = null;//返回的id集合
	/**
	 * Gets one entry per inflated row view. The click handler repaints all of them except the
	 * tapped one.
	 */
	private ArrayList<ImageView> ivList = null;//获得所有ImageView的集合
	private int size = 0;//记录大小

	public LookListAdapter(Context context, ArrayList<LookListVo> itemList) {
		this.itemList = itemList;
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		idList = new ArrayList<String>();
		ivList = new ArrayList<ImageView>();
		selectedMap = new HashMap<Integer, Boolean>();
    	//初始化设置map中的数据
		if (itemList != null) {
			size = itemList.size();
		}
		for(int i = 0; i < size; i++){     
        	selectedMap.put(i, false);   
        }   
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so getView is not asked for any position.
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
			// Only new views are added to ivList; recycled ones bring their holder back from the
			// tag.
			convertView = mInflater.inflate(R.layout.look_list_item, null);
			holder = new Holder();
			holder.leftFrame = (ImageView) convertView.findViewById(R.id.left_frame_iv);
			ivList.add(holder.leftFrame);
			// Company name and view status are bound into views whose ids read posname and
			// comname, so the ids do not match what the rows show.
			holder.comName = (TextView) convertView.findViewById(R.id.searchjob_result_posname);
			holder.area = (TextView) convertView.findViewById(R.id.searchjob_result_area);
			holder.lookStatus = (TextView) convertView.findViewById(R.id.searchjob_result_comname);
			holder.date = (TextView) convertView.findViewById(R.id.searchjob_result_date);
			convertView.setTag(holder);
		} else{
			holder = (Holder) convertView.getTag();
		}
		final LookListVo vo = itemList.get(position);
		if(vo != null){
			holder.comName.setText(vo.getComname());
			holder.area.setText(vo.getArea());
			holder.lookStatus.setText(vo.getLookstatus());
			holder.date.setText(vo.getDate());
			
			//设置选中状态
    		if(selectedMap.get(position)){
    			holder.leftFrame.setTag("1");
    			holder.leftFrame.setBackgroundResource(R.drawable.bg_frame_selected);
    		}else{
    			holder.leftFrame.setTag("0");
    			holder.leftFrame.setBackgroundResource(R.drawable.bg_frame_no_selected);
    		}
    		//设置监听
    		final ImageView img = holder.leftFrame;
    		// Rebound on every bind so the captured position and vo follow the row's current item.
    		holder.leftFrame.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//设置选中状态
		            Iterator<Map.Entry<Integer, Boolean>> iter = selectedMap.entrySet().iterator(); 
		            while (iter.hasNext()) { 
		                Map.Entry<Integer, Boolean> entry = iter.next(); 
		                entry.setValue(false);
		            }
		            //修改背景为选中和非选中
		            for (int i = 0; i < ivList.size(); i++) {
		            	if (ivList.get(i) != img) {
		            		ivList.get(i).setBackgroundResource(R.drawable.bg_frame_no_selected);
		            		ivList.get(i).setTag("0");
		            	}
					}
		            idList.clear();//清空id集合
		            // Tag "0" selects the row and stores its id. Tag "1" clears it and leaves
		            // idList empty.
		            if ("0".equals(img.getTag().toString())) {
		            	img.setBackgroundResource(R.drawable.bg_frame_selected);
		            	img.setTag("1");
		            	selectedMap.put(position, true);
		            	idList.add(vo.getId());//存入选中的ID
					} else if ("1".equals(img.getTag().toString())){
						img.setBackgroundResource(R.drawable.bg_frame_no_selected);
						img.setTag("0");
					}
		            // initTop gets true with the rubbish drawable while a row is chosen, and false
		            // with 0 after a deselect.
		            if (idList != null && idList.size() > 0) {//有选中项
		            	LookList.getInstance().initTop(true, R.drawable.bg_right_rubbish);
					} else {
						LookList.getInstance().initTop(false, 0);
					}
				}
			});
		}
		return convertView;
	}
	
	//更新HashMap
	public void updateHashMap(int listSize){
		for(int i = size; i < listSize; i++){     
        	selectedMap.put(i, false);   
        }
		size = listSize;
	}
	
	//获取集合
	public ArrayList<String> getIdList() {
		// Returns the live list, which holds zero or one id.
		return idList;
	}

	static class Holder {
		ImageView leftFrame;//边框
		TextView comName;
		TextView area;
		TextView lookStatus;
		TextView date;
	}
	
}
