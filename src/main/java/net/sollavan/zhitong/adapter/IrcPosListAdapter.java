/*
 * Backs the list of applied fair positions with one row per IrcPosListVo, showing position,
 * company, date, fair name and an optional status badge, plus a left frame that acts as a
 * single-choice selector. selectedMap stores the chosen flag per position. The constructor fills
 * it, and updateHashMap extends it as items are appended. getView binds each row and installs a
 * click listener that clears other selections, toggles the tapped frame, keeps the chosen id in
 * idList and calls initTop on the IrcPosList screen.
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
import net.sollavan.zhitong.activity.personcenter.IrcPosList;
import net.sollavan.zhitong.vo.personcenter.IrcPosListVo;

/**
 * 
 * 我申请的招聘会职位列表适配器
 *
 */
public class IrcPosListAdapter extends BaseAdapter {
	
	private LayoutInflater mInflater;
	private ArrayList<IrcPosListVo> itemList;
	/**
	 * Every shown position needs an entry, since getView unboxes it directly.
	 */
	private HashMap<Integer, Boolean> selectedMap = null;//创建图片选中map
	private ArrayList<String> idList = null;//返回的id集合
	/**
	 * Gets one entry per inflated row view, used by the click handler to clear the other frames.
	 */
	private ArrayList<ImageView> ivList = null;//获得所有ImageView的集合
	private int size = 0;//记录大小

	public IrcPosListAdapter(Context context, ArrayList<IrcPosListVo> itemList) {
		this.itemList = itemList;
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		idList = new ArrayList<String>();
		ivList = new ArrayList<ImageView>();
		selectedMap = new HashMap<Integer, Boolean>();
    	//初始化设置map中的数据
		size = itemList.size();
        // Expects a non-null list. Every position starts unselected.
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
		Holder holder;
		if(convertView == null){
			// Only new views join ivList; recycled views reuse their holder from the tag.
			convertView = mInflater.inflate(R.layout.irc_pos_list_item, null);
			holder = new Holder();
			holder.leftFrame = (ImageView) convertView.findViewById(R.id.left_frame_iv);
			ivList.add(holder.leftFrame);
			holder.posName = (TextView) convertView.findViewById(R.id.searchjob_result_posname);
			holder.comName = (TextView) convertView.findViewById(R.id.searchjob_result_comname);
			holder.date = (TextView) convertView.findViewById(R.id.searchjob_result_date);
			holder.posStatus = (TextView) convertView.findViewById(R.id.pos_status_tv);
			holder.fair = (TextView) convertView.findViewById(R.id.irc_pos_list_item_fair_tv);
			convertView.setTag(holder);
		} else{
			holder = (Holder) convertView.getTag();
		}
		final IrcPosListVo vo = itemList.get(position);
		if(vo != null){
			holder.posName.setText(vo.getPosname());
			holder.comName.setText(vo.getComname());
			holder.date.setText(vo.getDate());
			holder.fair.setText(vo.getFairname());
			// A null or empty status hides the badge with GONE so it takes no space. Any other
			// text is shown, with the red background only when it equals 已拒绝 and the usual
			// background otherwise. The background is set in both cases, so a recycled row never
			// keeps the previous row's colour.
			if (vo.getStatus() != null && !"".equals(vo.getStatus())) {
				holder.posStatus.setVisibility(View.VISIBLE);
				holder.posStatus.setText(vo.getStatus());
				if ("已拒绝".equals(vo.getStatus())) {
					holder.posStatus.setBackgroundResource(R.drawable.bg_status_red);
				} else {
					holder.posStatus.setBackgroundResource(R.drawable.bg_pos_status);
				}
			} else {
				holder.posStatus.setVisibility(View.GONE);
			}
			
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
    		// Rebound each time, so the captured position and vo match the row's current item.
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
		            // Tag "0" selects and stores the id. Tag "1" clears the frame and leaves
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
		            // with 0 otherwise.
		            if (idList != null && idList.size() > 0) {//有选中项
		            	IrcPosList.getInstance().initTop(true, R.drawable.bg_right_rubbish);
					} else {
						IrcPosList.getInstance().initTop(false, 0);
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
		// Returns the live list, holding zero or one id.
		return idList;
	}
	
	static class Holder {
		ImageView leftFrame;//边框
		TextView posName;
		TextView comName;
		TextView date;
		TextView posStatus;
		TextView fair;
	}

}
