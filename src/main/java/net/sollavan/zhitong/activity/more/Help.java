/*
 * Shows a swipeable help gallery with four indicator dots and keeps the dots in step with the
 * selected page. initWidget binds the TempGallery and the four dot ImageViews, attaches a
 * HelpAdapter and a selection listener that gives the dot for the current page the selected
 * drawable and the others the unselected one. A static reference to the live screen is kept from
 * onCreate until onDestroy. Other code can reach it through getinstance() and close it with
 * endFinish(). No network request is made, so initData and onHandlerReturn are empty.
 */
package net.sollavan.zhitong.activity.more;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.base.BaseActivity;
import net.sollavan.zhitong.adapter.HelpAdapter;
import net.sollavan.zhitong.widget.TempGallery;

/**
 *帮助
 */
public class Help extends BaseActivity {
	/**
	 * Set in onCreate and cleared in onDestroy. It is null whenever no Help screen is alive.
	 */
	public static Help instance;
	private TempGallery gallery;			//画廊
	private HelpAdapter adapter;			//适配器
	private ImageView point1;				//point1
	private ImageView point2;				//point2
	private ImageView point3;				//point3
	private ImageView point4;				//point4
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.help);
		Help.instance = this;
		
		this.initWidget();
	}
	
	private void initWidget() {
		this.gallery = (TempGallery) this.findViewById(R.id.help_gallery);
		this.point1 = (ImageView) this.findViewById(R.id.help_point1);
		this.point2 = (ImageView) this.findViewById(R.id.help_point2);
		this.point3 = (ImageView) this.findViewById(R.id.help_point3);
		this.point4 = (ImageView) this.findViewById(R.id.help_point4);
		
		this.adapter = new HelpAdapter(this);
		this.gallery.setAdapter(this.adapter);
		this.gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions 0 to 3 map to point1 to point4. For example, position 2 selects point3
				// and unselects the other three. Any position above 3 leaves the dots as they
				// were, so a fifth page would need a fifth dot and branch.
				if(position == 0) {
					Help.this.point1.setBackgroundResource(R.drawable.help_point_selecte);
					Help.this.point2.setBackgroundResource(R.drawable.help_point_no_selecte);
					Help.this.point3.setBackgroundResource(R.drawable.help_point_no_selecte);
					Help.this.point4.setBackgroundResource(R.drawable.help_point_no_selecte);
				} else if(position == 1) {
					Help.this.point1.setBackgroundResource(R.drawable.help_point_no_selecte);
					Help.this.point2.setBackgroundResource(R.drawable.help_point_selecte);
					Help.this.point3.setBackgroundResource(R.drawable.help_point_no_selecte);
					Help.this.point4.setBackgroundResource(R.drawable.help_point_no_selecte);
				} else if(position == 2) {
					Help.this.point1.setBackgroundResource(R.drawable.help_point_no_selecte);
					Help.this.point2.setBackgroundResource(R.drawable.help_point_no_selecte);
					Help.this.point3.setBackgroundResource(R.drawable.help_point_selecte);
					Help.this.point4.setBackgroundResource(R.drawable.help_point_no_selecte);
				} else if(position == 3) {
					Help.this.point1.setBackgroundResource(R.drawable.help_point_no_selecte);
					Help.this.point2.setBackgroundResource(R.drawable.help_point_no_selecte);
					Help.this.point3.setBackgroundResource(R.drawable.help_point_no_selecte);
					Help.this.point4.setBackgroundResource(R.drawable.help_point_selecte);
				}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
			
		});
	}
	
	/**
	 * Returns null if no Help screen has been created or the last one was destroyed, so callers
	 * must check before calling endFinish.
	 */
	public static Help getinstance() {
		return Help.instance;
	}
	
	public void endFinish() {
		this.finish();
	}

	@Override
	protected void onDestroy() {
		// Clears the reference only if it still points to this screen, so destroying an older
		// instance does not erase a newer one created later.
		if(Help.instance == this) {
			Help.instance = null;
		}
		super.onDestroy();
	}

	@Override
	protected void initData(int type) {

	}

	@Override
	protected void onHandlerReturn(String result, Message msg) {

	}
}
