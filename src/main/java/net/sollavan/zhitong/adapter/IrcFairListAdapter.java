/*
 * Backs a fair list with one row per IrcFairListVo, showing name, time, position count, a
 * five-star rating and a left frame that works as a single-choice selector. Row state is kept in
 * maps keyed by list position: selectedMap holds which row is chosen and starMap holds each row's
 * star value. The constructor fills both maps, and updateHashMap extends them. getView binds a row
 * from these maps and installs a click listener. That listener clears every other selection,
 * toggles the tapped frame, records the chosen id in idList and calls initTop on the IrcFairList
 * screen. Callers read the chosen id through getIdList.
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
import net.sollavan.zhitong.activity.personcenter.IrcFairList;
import net.sollavan.zhitong.vo.personcenter.IrcFairListVo;

/**
 * 
 * 招聘会列表适配器
 *
 */
public class IrcFairListAdapter extends BaseAdapter {
	
	private LayoutInflater mInflater;
	private ArrayList<IrcFairListVo> itemList;
	/**
	 * Position to chosen flag. getView unboxes this value, so every position that can be shown
	 * needs an entry, or the missing key would unbox null and throw.
	 */
	private HashMap<Integer, Boolean> selectedMap = null;//创建图片选中map
	/**
	 * Star value copied per position at construction or in updateHashMap. getView reads this copy
	 * rather than the item, so a star changed on an item later is not picked up.
	 */
	private HashMap<Integer, String> starMap = null;//创建星的map
	/**
	 * Holds at most one id, because each click clears it before adding. getIdList returns this
	 * same object.
	 */
	private ArrayList<String> idList = null;//返回的id集合
	/**
	 * Gets one entry per inflated row view, added only when a row is created, so recycled views
	 * are not added again. The click handler walks this list to reset the other frames.
	 */
	private ArrayList<ImageView> ivList = null;//获得所有ImageView的集合
	/**
	 * Number of positions the maps cover. updateHashMap starts filling from this index.
	 */
	private int size = 0;//记录大小

	/**
	 * Expects a non-null list. With three items, the maps get keys 0, 1 and 2, each unselected and
	 * each holding that item's star.
	 */
	public IrcFairListAdapter(Context context, ArrayList<IrcFairListVo> itemList) {
		this.itemList = itemList;
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		idList = new ArrayList<String>();
		ivList = new ArrayList<ImageView>();
		selectedMap = new HashMap<Integer, Boolean>();
		starMap = new HashMap<Integer, String>();
    	//初始化设置map中的数据
		size = itemList.size();
        for(int i = 0; i < size; i++){     
        	selectedMap.put(i, false); 
        	starMap.put(i, itemList.get(i).getStar());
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
		// The row id is just the position, not the item's own id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		if(convertView == null){
			// A view is inflated only when there is none to recycle, and only then is its frame
			// added to ivList. Reused views bring their holder back through the tag.
			convertView = mInflater.inflate(R.layout.irc_fair_list_item, null);
			holder = new Holder();
			holder.leftFrame = (ImageView) convertView.findViewById(R.id.left_frame_iv);
			ivList.add(holder.leftFrame);
			holder.fair = (TextView) convertView.findViewById(R.id.irc_fair_list_item_fair_tv);
			holder.date = (TextView) convertView.findViewById(R.id.irc_fair_list_item_time_tv);
			holder.poscount = (TextView) convertView.findViewById(R.id.irc_fair_list_item_poscount_tv);
			holder.star1 = (ImageView) convertView.findViewById(R.id.irc_fair_list_item_star1);
			holder.star2 = (ImageView) convertView.findViewById(R.id.irc_fair_list_item_star2);
			holder.star3 = (ImageView) convertView.findViewById(R.id.irc_fair_list_item_star3);
			holder.star4 = (ImageView) convertView.findViewById(R.id.irc_fair_list_item_star4);
			holder.star5 = (ImageView) convertView.findViewById(R.id.irc_fair_list_item_star5);
			convertView.setTag(holder);
		} else{
			holder = (Holder) convertView.getTag();
		}
		final IrcFairListVo vo = itemList.get(position);
		if(vo != null){
			holder.fair.setText(vo.getFairname());
			holder.date.setText(vo.getFairtime());
			holder.poscount.setText(vo.getPoscount());
			// Each value from star1 to star5 fills that many stars from the left. For example,
			// star3 selects stars 1 to 3 and clears 4 and 5. Any other value, null or empty,
			// clears all five.
			String str = starMap.get(position);
			if (str != null && !("".equals(str))) {
				if (str.equals("star1")) {
					holder.star1.setBackgroundResource(R.drawable.star_selected);
					holder.star2.setBackgroundResource(R.drawable.star_no_selected);
					holder.star3.setBackgroundResource(R.drawable.star_no_selected);
					holder.star4.setBackgroundResource(R.drawable.star_no_selected);
					holder.star5.setBackgroundResource(R.drawable.star_no_selected);
				} else if (str.equals("star2")) {
					holder.star1.setBackgroundResource(R.drawable.star_selected);
					holder.star2.setBackgroundResource(R.drawable.star_selected);
					holder.star3.setBackgroundResource(R.drawable.star_no_selected);
					holder.star4.setBackgroundResource(R.drawable.star_no_selected);
					holder.star5.setBackgroundResource(R.drawable.star_no_selected);
				} else if (str.equals("star3")) {
					holder.star1.setBackgroundResource(R.drawable.star_selected);
					holder.star2.setBackgroundResource(R.drawable.star_selected);
					holder.star3.setBackgroundResource(R.drawable.star_selected);
					holder.star4.setBackgroundResource(R.drawable.star_no_selected);
					holder.star5.setBackgroundResource(R.drawable.star_no_selected);
				} else if (str.equals("star4")) {
					holder.star1.setBackgroundResource(R.drawable.star_selected);
					holder.star2.setBackgroundResource(R.drawable.star_selected);
					holder.star3.setBackgroundResource(R.drawable.star_selected);
					holder.star4.setBackgroundResource(R.drawable.star_selected);
					holder.star5.setBackgroundResource(R.drawable.star_no_selected);
				} else if (str.equals("star5")) {
					holder.star1.setBackgroundResource(R.drawable.star_selected);
					holder.star2.setBackgroundResource(R.drawable.star_selected);
					holder.star3.setBackgroundResource(R.drawable.star_selected);
					holder.star4.setBackgroundResource(R.drawable.star_selected);
					holder.star5.setBackgroundResource(R.drawable.star_selected);
				} else {
					holder.star1.setBackgroundResource(R.drawable.star_no_selected);
					holder.star2.setBackgroundResource(R.drawable.star_no_selected);
					holder.star3.setBackgroundResource(R.drawable.star_no_selected);
					holder.star4.setBackgroundResource(R.drawable.star_no_selected);
					holder.star5.setBackgroundResource(R.drawable.star_no_selected);
				}
			} else {
				holder.star1.setBackgroundResource(R.drawable.star_no_selected);
				holder.star2.setBackgroundResource(R.drawable.star_no_selected);
				holder.star3.setBackgroundResource(R.drawable.star_no_selected);
				holder.star4.setBackgroundResource(R.drawable.star_no_selected);
				holder.star5.setBackgroundResource(R.drawable.star_no_selected);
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
    		// The listener is replaced on every bind, so the position and vo it captures always
    		// match what the recycled row now shows.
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
		            // Tag "0" selects this row and stores its id. Tag "1" only clears the frame,
		            // which leaves the map all false and idList empty after the steps above.
		            if ("0".equals(img.getTag().toString())) {
		            	img.setBackgroundResource(R.drawable.bg_frame_selected);
		            	img.setTag("1");
		            	selectedMap.put(position, true);
		            	idList.add(vo.getId());//存入选中的ID
					} else if ("1".equals(img.getTag().toString())){
						img.setBackgroundResource(R.drawable.bg_frame_no_selected);
						img.setTag("0");
					}
		            // initTop gets true with the rubbish drawable when a row was just selected,
		            // and false with 0 after a deselect.
		            if (idList != null && idList.size() > 0) {//有选中项
		            	IrcFairList.getInstance().initTop(true, R.drawable.bg_right_rubbish);
					} else {
						IrcFairList.getInstance().initTop(false, 0);
					}
				}
			});
		}
		return convertView;
	}
	
	//更新HashMap
	public void updateHashMap(ArrayList<IrcFairListVo> list){
		// Call this after items are appended to the shared list and before the new rows are shown.
		// Only positions from the old size up to the new end get entries; earlier ones keep their
		// flags and stars. For example, growing from 10 to 20 items adds keys 10 to 19.
		for(int i = size; i < list.size(); i++){     
        	selectedMap.put(i, false);
        	starMap.put(i, list.get(i).getStar());
        }
		size = list.size();
	}
	
	//获取集合
	public ArrayList<String> getIdList() {
		// Returns the live list, which later clicks clear and refill.
		return idList;
	}
	
	/**
	 * Caches a row's child views in the row view's tag, so findViewById runs once per inflated
	 * view.
	 */
	static class Holder {
		ImageView leftFrame;//边框
		TextView fair;
		TextView date;
		TextView poscount;
		ImageView star1,star2,star3,star4,star5;
	}

}
