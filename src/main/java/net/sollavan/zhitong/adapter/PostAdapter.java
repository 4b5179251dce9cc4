/*
 * Expandable list adapter that shows groups, each with its own child list, and marks chosen
 * children with an icon. The selection state lives in map. Callers reach it through getMap and
 * change it themselves, while getChildView only reads it, using keys built from the group
 * position, an underscore and the child position. Group rows cache their text view in a Holder
 * tag, but child rows look up their views on every bind.
 */
package net.sollavan.zhitong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.vo.searchjob.PostChildVo;
import net.sollavan.zhitong.vo.searchjob.PostGroupVo;

public class PostAdapter extends BaseExpandableListAdapter {

	private ArrayList<PostGroupVo> postGroupList;
	private ArrayList<PostChildVo> childList;
	private LayoutInflater mInflater;
	/**
	 * Only the keys matter for display; the stored values are never read in this class.
	 */
	Map<String, Object> map = new HashMap<String, Object>();

	public PostAdapter(Context context, ArrayList<PostGroupVo> vo) {
		this.postGroupList = vo;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getGroupCount() {
		return postGroupList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each group's child list must be non-null, or counting its children fails.
		return postGroupList.get(groupPosition).getChildList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return postGroupList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return postGroupList.get(groupPosition).getChildList().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are the positions themselves, so a child id is unique only within its own group.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			// Inflated without a parent, so the row takes no layout params from the list. The
			// holder tag saves the findViewById lookup when the row is reused.
			convertView = mInflater.inflate(R.layout.post_group, null);
			holder = new Holder();
			holder.tv = (TextView) convertView.findViewById(R.id.post_group_tv);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.tv.setText(postGroupList.get(groupPosition).getGroupName());

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// Overwritten on every child bind, so this field only holds the child list of the group
		// bound most recently.
		childList = postGroupList.get(groupPosition).getChildList();
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.post_child, null);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.post_child_tv);
		ImageView iv = (ImageView) convertView.findViewById(R.id.post_child_iv);
		// A recycled row still shows another child, so the text and icon are set on every call. The
		// icon is tagged "1" and shown when map holds the key "group_child", else tagged "0".
		boolean selected = map.containsKey(groupPosition + "_" + childPosition);
		// For example, child 2 of group 1 is marked only if map contains the key "1_2".
		iv.setTag(selected ? "1" : "0");
		iv.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
		tv.setText(childList.get(childPosition).getChildName());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public Map<String, Object> getMap() {
		return map;
	}

	static class Holder {
		TextView tv;
	}

	static class ChildHolder {
		TextView tv;
		ImageView iv;
	}

}
