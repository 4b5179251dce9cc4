/*
 * Backs the fair invitation list with one row per IrcInviteListVo, showing position, company,
 * date, fair name and number, plus a left frame used as a single-choice selector. selectedMap
 * keeps the chosen flag per list position. It is filled by the constructor and extended by
 * updateHashMap, which must cover every position before getView shows it. A click on a frame
 * clears all other selections, toggles that frame, keeps the chosen id in idList and calls initTop
 * on the IrcInviteList screen.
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
import net.sollavan.zhitong.activity.personcenter.IrcInviteList;
import net.sollavan.zhitong.vo.personcenter.IrcInviteListVo;

/**
 * 
 * 招聘会邀请管理列表适配器
 *
 */
public class IrcInviteListAdapter extends BaseAdapter {
	
	private LayoutInflater mInflater;
	private ArrayList<IrcInviteListVo> itemList;
	/**
	 * getView unboxes the flag for each shown position, so a position without an entry would
	 * throw.
	 */
	private HashMap<Integer, Boolean> selectedMap = null;//创建图片选中map
	private ArrayList<String> idList = null;//返回的id集合
	/**
	 * Gets one entry per inflated row view. The click handler repaints every entry except the
	 * tapped one.
	 */
	private ArrayList<ImageView> ivList = null;//获得所有ImageView的集合
	private int size = 0;//记录大小

	public IrcInviteListAdapter(Context context, ArrayList<IrcInviteListVo> itemList) {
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
			// Only freshly inflated views are added to ivList; recycled ones bring their holder
			// back through the tag.
			convertView = mInflater.inflate(R.layout.irc_invite_list_item, null);
			holder = new Holder();
			holder.leftFrame = (ImageView) convertView.findViewById(R.id.left_frame_iv);
			ivList.add(holder.leftFrame);
			holder.posName = (TextView) convertView.findViewById(R.id.searchjob_result_posname);
			holder.comName = (TextView) convertView.findViewById(R.id.searchjob_result_comname);
			holder.date = (TextView) convertView.findViewById(R.id.searchjob_result_date);
			holder.fair = (TextView) convertView.findViewById(R.id.irc_pos_list_item_fair_tv);
			holder.number = (TextView) convertView.findViewById(R.id.irc_invite_list_item_number);
			convertView.setTag(holder);
		} else{
			holder = (Holder) convertView.getTag();
		}
		final IrcInviteListVo vo = itemList.get(position);
		if(vo != null){
			holder.posName.setText(vo.getPosname());
			holder.comName.setText(vo.getComname());
			holder.date.setText(vo.getDate());
			holder.fair.setText(vo.getFairname());
			holder.number.setText(vo.getNumber());
			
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
    		// Rebound each time, so the captured position and vo follow the row's current item.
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
		            // On tag "0" the row becomes selected and its id is stored. On tag "1" the
		            // frame is cleared and nothing is stored, so idList stays empty.
		            if ("0".equals(img.getTag().toString())) {
		            	img.setBackgroundResource(R.drawable.bg_frame_selected);
		            	img.setTag("1");
		            	selectedMap.put(position, true);
		            	idList.add(vo.getId());//存入选中的ID
					} else if ("1".equals(img.getTag().toString())){
						img.setBackgroundResource(R.drawable.bg_frame_no_selected);
						img.setTag("0");
					}
		            // initTop gets true with the rubbish drawable for a selection, otherwise false
		            // and 0.
		            if (idList != null && idList.size() > 0) {//有选中项
		            	IrcInviteList.getInstance().initTop(true, R.drawable.bg_right_rubbish);
					} else {
						IrcInviteList.getInstance().initTop(false, 0);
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
		TextView fair;
		TextView number;
	}

}
