/*
 * Activity for choosing up to five sub posts from an expandable list whose groups are post
 * categories. The lists it builds from come from HQCHApplication.main. Children are attached to a
 * group when the first two characters of their codes match. Each child click toggles that child in
 * selectStrList and in the adapter's map, and updates an "n/5" counter. "完成" joins the selected
 * names with commas and returns them under "post" with result code 2.
 */
package net.sollavan.zhitong.activity.searchjob;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import net.sollavan.zhitong.HQCHApplication;
import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.adapter.PostAdapter;
import net.sollavan.zhitong.vo.searchjob.PostChildVo;
import net.sollavan.zhitong.vo.searchjob.PostGroupVo;
import net.sollavan.zhitong.widget.TopMenu;

public class Post extends BaseActivity {

	/**
	 * Index-paired lists: the code at index i belongs to the name at the same index. initWidget
	 * walks them by shared index.
	 */
	private ArrayList<String> postCodeList;
	private ArrayList<String> postNameList;
	private ArrayList<String> sePostCodeList;
	private ArrayList<String> sePostNameList;
	
	private ArrayList<PostGroupVo> postGroupList;
	
	private ExpandableListView elv;
	private PostAdapter adapter;
	
	/**
	 * Image views of the currently selected rows. They are only ever added to or removed from.
	 */
	private ArrayList<ImageView> selectIvList;
	/**
	 * Names of the selected children, in click order. Its size drives the five-item limit, the
	 * counter and the joined result.
	 */
	private ArrayList<String> selectStrList;
	
	private TextView rateTv;
	
	private final static String back_post_key = "post";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.post);
		
		postCodeList = HQCHApplication.main.postCodeList;
		postNameList = HQCHApplication.main.postNameList;
		sePostCodeList = HQCHApplication.main.sePostCodeList;
		sePostNameList = HQCHApplication.main.sePostNameList;
		
		selectIvList = new ArrayList<ImageView>();
		selectStrList = new ArrayList<String>();
		
		initTop();
		initWidget();
	}
	
	@Override
	protected void initData(int type) {
	}
	
	@Override
	protected void onHandlerReturn(String result, Message msg) {
	}
	
	private void initTop() {
		leftLL = (LinearLayout) findViewById(R.id.top_menu_left_ll);
		leftIv = (ImageView) findViewById(R.id.top_menu_left_iv);
		leftTv = (TextView) findViewById(R.id.top_menu_left_tv);
		mainTv = (TextView) findViewById(R.id.top_menu_main_tv);
		
		seTitleTv = (TextView) findViewById(R.id.top_menu_setitle_tv);
		rightLL = (LinearLayout) findViewById(R.id.top_menu_right_ll);
		rightIv = (ImageView) findViewById(R.id.top_menu_right_iv);
		
		rightTv = (TextView) findViewById(R.id.top_menu_right_tv);

		topMenu(true, "选择职位", "", 
				true, true, R.drawable.topmenu_left_back, 
				false, "", true, 
				false, 0, true, 
				"完成");
		setClickListener(new TopMenu.ITopMenuClickListener() {
			@Override
			public void rightLinOnClick() {
				// Joins the names with commas and no trailing comma. For example, ["A","B","C"]
				// gives "A,B,C", and an empty list gives "".
				String str = "";
				for (int i = 0; i < selectStrList.size(); i++) {
					if (i==selectStrList.size()-1) {
						str += selectStrList.get(i);
					}else {
						str += selectStrList.get(i)+",";
					}
				}
				Intent intent = new Intent();
				intent.putExtra(back_post_key, str);
				// The result code is 2, not RESULT_OK (-1).
				Post.this.setResult(2, intent);
				
				finish();
			}

			@Override
			public void leftLinOnClick() {
				showDialog();
			}
		});
		
	}
	
	private void showDialog() {
		new AlertDialog.Builder(Post.this)
				.setTitle("信息确认")
				.setMessage("你还没有保存当前内容，确定退出吗？")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Post.this.finish();
							}
						})
				.setNegativeButton("取消", null)
				.create().show();
	}
	
	private void initWidget() {
		rateTv = (TextView) findViewById(R.id.post_rate_tv);
		
		elv = (ExpandableListView) findViewById(R.id.post_elv);
		
		postGroupList = new ArrayList<PostGroupVo>();
		// Each group scans every sub post, so the work grows as groups × sub posts. Children keep
		// the order of the sub post lists, and a sub post whose prefix matches several groups
		// appears under each of them.
		for (int i = 0; i < postCodeList.size(); i++) {
			PostGroupVo postGroupVo = new PostGroupVo();
			postGroupVo.setGroupName(postNameList.get(i));
			
			ArrayList<PostChildVo> childList = new ArrayList<PostChildVo>();
			for (int j = 0; j < sePostCodeList.size(); j++) {
				String group = postCodeList.get(i);
				String child = sePostCodeList.get(j);
				// A sub post belongs to the group whose code shares its first two characters
				if (group.substring(0, 2).equals(child.substring(0, 2))) {
					PostChildVo childVo = new PostChildVo();
					childVo.setChildName(sePostNameList.get(j));
					childList.add(childVo);
				}
			}
			postGroupVo.setChildList(childList);
			postGroupList.add(postGroupVo);
		}
		
		elv.setDivider(null);
		elv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
					int childPosition, long id) {
				ImageView iv = (ImageView) v.findViewById(R.id.post_child_iv);
				// The icon tag must be "0" (unselected) or "1" (selected). At 5 selections only
				// adding is refused, so deselecting still works. Rows are recycled, so the selection
				// is also kept in the adapter's map under "group_child", from which rows are drawn.
				if (selectStrList.size()>=5&&"0".equals(iv.getTag().toString())) {
					HQCHApplication.getInstance().initToast("最多只能选5项", Toast.LENGTH_SHORT);
				}else {
					if ("0".equals(iv.getTag().toString())) {
						iv.setTag("1");
						iv.setVisibility(View.VISIBLE);
						selectIvList.add(iv);
						adapter.getMap().put(groupPosition + "_" + childPosition, "1");
						selectStrList.add(postGroupList.get(groupPosition).getChildList().get(childPosition).getChildName());
					}else if ("1".equals(iv.getTag().toString())) {
						iv.setTag("0");
						iv.setVisibility(View.INVISIBLE);
						selectIvList.remove(iv);
						adapter.getMap().remove(groupPosition + "_" + childPosition);
						// remove(Object) drops the first entry equal to this name.
						selectStrList.remove(postGroupList.get(groupPosition).getChildList().get(childPosition).getChildName());
					}
					
					// For example, after three adds and one removal the counter reads "2/5".
					rateTv.setText(selectStrList.size()+"/5");
				}
				// Returning false reports the click as not handled by this listener.
				return false;
			}
			
		});
		// The adapter is assigned after the listener is set. This works because the listener reads
		// adapter only when a child is clicked.
		adapter = new PostAdapter(this, postGroupList);
		elv.setAdapter(adapter);
	}
}
