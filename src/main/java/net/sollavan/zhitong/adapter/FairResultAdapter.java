/*
 * Shows job-fair summary rows, each with a name, position count, time, and a five-star rating
 * picked from a star string. The constructor copies each item's star string into starMap by
 * position, and updateHashMap extends the map when the list grows. getView reads the rating from
 * the map rather than from the item. So after items are appended, updateHashMap must run for the
 * new rows to show their stars.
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

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.vo.fair.FairMainVo;

public class FairResultAdapter extends BaseAdapter {

    private ArrayList<FairMainVo> itemList;
    private LayoutInflater mInflater;
    /**
     * Maps each list position to the star string captured for it. size counts how many leading
     * positions the map covers.
     */
    private HashMap<Integer, String> starMap;
    private int size;

    public FairResultAdapter(Context context, ArrayList<FairMainVo> itemList) {
        this.itemList = itemList;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        starMap = new HashMap<Integer, String>();
        // Records how many items were captured, so that updateHashMap knows where new entries
        // begin.
        size = itemList.size();
        for(int i = 0; i < size; i ++) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Same holder pattern as the other adapters: views are found once on inflate and fetched
        // from the tag on reuse.
        Holder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.fair_result_item, null);
            holder = new Holder();
            holder.fairname = (TextView) convertView.findViewById(R.id.fair_result_item_fairname);
            holder.poscount = (TextView) convertView.findViewById(R.id.fair_result_item_poscount);
            holder.fairtime = (TextView) convertView.findViewById(R.id.fair_result_item_fairtime);
            holder.star1 = (ImageView) convertView.findViewById(R.id.fair_result_item_star1);
            holder.star2 = (ImageView) convertView.findViewById(R.id.fair_result_item_star2);
            holder.star3 = (ImageView) convertView.findViewById(R.id.fair_result_item_star3);
            holder.star4 = (ImageView) convertView.findViewById(R.id.fair_result_item_star4);
            holder.star5 = (ImageView) convertView.findViewById(R.id.fair_result_item_star5);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        FairMainVo vo = itemList.get(position);
        // A null item skips all binding, so a recycled row keeps whatever it showed last.
        if (vo != null) {
            holder.fairname.setText(vo.getFairname());
            holder.poscount.setText(vo.getPoscount());
            holder.fairtime.setText(vo.getFairtime());

            // A position the map doesn't cover yet returns null here and falls to the all-grey
            // branch.
            String star = starMap.get(position);
            // For example, "star3" lights stars one to three and greys four and five. An
            // unrecognised, null or empty string greys all five.
            if (star != null && !"".equals(star)) {
                if (star.equals("star1")) {
                    // Each branch sets all five images, because a recycled row still shows the
                    // stars of the row it last held.
                    holder.star1.setBackgroundResource(R.drawable.fair_main_star_selected);
                    holder.star2.setBackgroundResource(R.drawable.fair_main_star_no_selected);
                    holder.star3.setBackgroundResource(R.drawable.fair_main_star_no_selected);
                    holder.star4.setBackgroundResource(R.drawable.fair_main_star_no_selected);
                    holder.star5.setBackgroundResource(R.drawable.fair_main_star_no_selected);
                } else if (star.equals("star2")) {
                    holder.star1.setBackgroundResource(R.drawable.fair_main_star_selected);
                    holder.star2.setBackgroundResource(R.drawable.fair_main_star_selected);
                    holder.star3.setBackgroundResource(R.drawable.fair_main_star_no_selected);
                    holder.star4.setBackgroundResource(R.drawable.fair_main_star_no_selected);
                    holder.star5.setBackgroundResource(R.drawable.fair_main_star_no_selected);
                } else if (star.equals("star3")) {
                    holder.star1.setBackgroundResource(R.drawable.fair_main_star_selected);
                    holder.star2.setBackgroundResource(R.drawable.fair_main_star_selected);
                    holder.star3.setBackgroundResource(R.drawable.fair_main_star_selected);
                    holder.star4.setBackgroundResource(R.drawable.fair_main_star_no_selected);
                    holder.star5.setBackgroundResource(R.drawable.fair_main_star_no_selected);
                } else if (star.equals("star4")) {
                    holder.star1.setBackgroundResource(R.drawable.fair_main_star_selected);
                    holder.star2.setBackgroundResource(R.drawable.fair_main_star_selected);
                    holder.star3.setBackgroundResource(R.drawable.fair_main_star_selected);
                    holder.star4.setBackgroundResource(R.drawable.fair_main_star_selected);
                    holder.star5.setBackgroundResource(R.drawable.fair_main_star_no_selected);
                } else if (star.equals("star5")) {
                    holder.star1.setBackgroundResource(R.drawable.fair_main_star_selected);
                    holder.star2.setBackgroundResource(R.drawable.fair_main_star_selected);
                    holder.star3.setBackgroundResource(R.drawable.fair_main_star_selected);
                    holder.star4.setBackgroundResource(R.drawable.fair_main_star_selected);
                    holder.star5.setBackgroundResource(R.drawable.fair_main_star_selected);
                } else {
                    holder.star1.setBackgroundResource(R.drawable.fair_main_star_no_selected);
                    holder.star2.setBackgroundResource(R.drawable.fair_main_star_no_selected);
                    holder.star3.setBackgroundResource(R.drawable.fair_main_star_no_selected);
                    holder.star4.setBackgroundResource(R.drawable.fair_main_star_no_selected);
                    holder.star5.setBackgroundResource(R.drawable.fair_main_star_no_selected);
                }
            } else {
                holder.star1.setBackgroundResource(R.drawable.fair_main_star_no_selected);
                holder.star2.setBackgroundResource(R.drawable.fair_main_star_no_selected);
                holder.star3.setBackgroundResource(R.drawable.fair_main_star_no_selected);
                holder.star4.setBackgroundResource(R.drawable.fair_main_star_no_selected);
                holder.star5.setBackgroundResource(R.drawable.fair_main_star_no_selected);
            }
        }
        return convertView;
    }

    /**
     * Adds map entries only for indexes from size up to the end of the list, treating earlier
     * positions as unchanged. For example, going from 10 to 25 items adds keys 10 to 24 and sets
     * size to 25. A shorter list runs no iterations but still lowers size, and the old entries
     * stay in the map.
     */
    public void updateHashMap(ArrayList<FairMainVo> list) {
        for(int i = size; i < list.size(); i ++) {
            starMap.put(i, list.get(i).getStar());
        }
        size = list.size();
    }

    /**
     * Caches one fair row's text fields and its five star images.
     */
    static class Holder {
        TextView fairname;
        TextView poscount;
        TextView fairtime;
        ImageView star1;
        ImageView star2;
        ImageView star3;
        ImageView star4;
        ImageView star5;
    }

}
