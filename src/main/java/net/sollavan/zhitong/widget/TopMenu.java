/*
 * Builds a title bar in code: a 44dp row with an optional left button, a centered title of one or
 * two lines, and an optional right button, followed by a 4dp bottom line unless the tag is
 * "shake". The full constructors copy every display setting into fields and then call init(),
 * which creates all child views and applies those settings once, so later field changes have no
 * effect. Taps on a visible side area are forwarded to the ITopMenuClickListener, which is looked
 * up at tap time.
 */
package net.sollavan.zhitong.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.sollavan.zhitong.HQCHApplication;
import net.sollavan.zhitong.R;

public class TopMenu extends LinearLayout {

	private Context context;
	/**
	 * When true only title is shown; when false seTitle also appears, in yellow, under it.
	 */
	private boolean isOneLineTitle;
	private String title, seTitle;
	/**
	 * isShowLeft decides whether the left area is visible at all; the Img and Tv flags choose an
	 * icon or a text, and if both are true the text wins because it is applied second.
	 */
	private boolean isShowLeft, isShowLeftImg, isShowLeftTv;
	/**
	 * Drawable resource id set as the left icon's background when isShowLeftImg is true.
	 */
	private int leftImg;
	private String leftTvStr;
	private boolean isShowRight, isShowRightImg, isShowRightTv;
	/**
	 * Drawable resource id for the right icon, used the same way as leftImg.
	 */
	private int rightImg;
	private String rightTvStr;
	/**
	 * Only the exact value "shake" changes the layout, by leaving out the bottom line.
	 */
	private String tag;
	// the interface of topMenuClickListener
	private ITopMenuClickListener clickListener;

	/**
	 * Can be called at any time after construction, because the click handlers read the field on
	 * each tap; until then taps do nothing.
	 */
	public void setClickListener(ITopMenuClickListener clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * the constructor with UI data for AttributeSet
	 */
	public TopMenu(Context context, AttributeSet attrs) {
		// Only calls the superclass: the fields stay unset and init() is not called, so a TopMenu
		// built this way has no child views.
		super(context, attrs);
	}

	/**
	 * the actual constructor
	 */
	public TopMenu(Context context, boolean isOneLineTitle, String title,
			String seTitle, boolean isShowLeft, boolean isShowLeftImg,
			int leftImg, boolean isShowLeftTv, String leftTvStr,
			boolean isShowRight, boolean isShowRightImg, int rightImg,
			boolean isShowRightTv, String rightTvStr) {
		super(context);
		this.context = context;
		this.isOneLineTitle = isOneLineTitle;
		this.title = title;
		this.seTitle = seTitle;
		this.isShowLeft = isShowLeft;
		this.isShowLeftImg = isShowLeftImg;
		this.isShowLeftTv = isShowLeftTv;
		this.leftImg = leftImg;
		this.leftTvStr = leftTvStr;
		this.isShowRight = isShowRight;
		this.isShowRightImg = isShowRightImg;
		this.isShowRightTv = isShowRightTv;
		this.rightImg = rightImg;
		this.rightTvStr = rightTvStr;
		// init() must run last, because it reads every field assigned above to build and configure
		// the views.
		init();
	}
	
	/**
	 * the actual constructor with a tag
	 */
	public TopMenu(Context context, boolean isOneLineTitle, String title,
			String seTitle, boolean isShowLeft, boolean isShowLeftImg,
			int leftImg, boolean isShowLeftTv, String leftTvStr,
			boolean isShowRight, boolean isShowRightImg, int rightImg,
			boolean isShowRightTv, String rightTvStr, String tag) {
		super(context);
		this.context = context;
		this.isOneLineTitle = isOneLineTitle;
		this.title = title;
		this.seTitle = seTitle;
		this.isShowLeft = isShowLeft;
		this.isShowLeftImg = isShowLeftImg;
		this.isShowLeftTv = isShowLeftTv;
		this.leftImg = leftImg;
		this.leftTvStr = leftTvStr;
		this.isShowRight = isShowRight;
		this.isShowRightImg = isShowRightImg;
		this.isShowRightTv = isShowRightTv;
		this.rightImg = rightImg;
		this.rightTvStr = rightTvStr;
		// The other full constructor leaves tag null, which means the bottom line is always added
		// there.
		this.tag = tag;
		init();
	}
	
	/**
	 * initialization method
	 */
	private void init()
	{
		// Vertical outer container holding the 44dp bar row and, below it, the optional bottom
		// line.
		LinearLayout out_ll = new LinearLayout(context);
		out_ll.setOrientation(VERTICAL);
		
		LinearLayout up_ll = new LinearLayout(context);
		up_ll.setBackgroundResource(R.drawable.topmenu_back);
		
		// left TxtView
		LinearLayout leftLL = new LinearLayout(context);
		// The left area has a fixed 80x44dp size, and the right area has the same size, so the
		// title between them stays centered.
		LinearLayout.LayoutParams leftLL_lp = new LinearLayout.LayoutParams(
				HQCHApplication.dip2px(80),
				HQCHApplication.dip2px(44));
		leftLL.setGravity(Gravity.CENTER_VERTICAL);
		leftLL.setOrientation(HORIZONTAL);

		RelativeLayout leftRL = new RelativeLayout(context);
		LinearLayout.LayoutParams leftRL_lp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Weight 1 lets the icon and text holder fill whatever width the 80dp area has left after
		// the 1dp separator line.
		leftRL_lp.weight = 1.0f;
		RelativeLayout.LayoutParams leftRL_rp = new RelativeLayout.LayoutParams(
				HQCHApplication.dip2px(14),
				HQCHApplication.dip2px(20));
		// The 14x20dp icon and the text share one RelativeLayout and are both centered, so they
		// overlap; the visibility settings further down show only one of them.
		leftRL_rp.addRule(RelativeLayout.CENTER_IN_PARENT);

		ImageView leftIv = new ImageView(context);
		leftRL.addView(leftIv, leftRL_rp);

		TextView leftTv = new TextView(context);
		RelativeLayout.LayoutParams leftRL_tv = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		leftRL_tv.addRule(RelativeLayout.CENTER_IN_PARENT);
		leftTv.setTextColor(Color.WHITE);
		leftTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		leftRL.addView(leftTv, leftRL_tv);

		leftLL.addView(leftRL, leftRL_lp);

		// A 1x34dp separator on the inner edge of the left area; the right area mirrors this by
		// adding its line first.
		ImageView leftLine = new ImageView(context);
		LinearLayout.LayoutParams leftLine_lp = new LinearLayout.LayoutParams(HQCHApplication.dip2px(1),
						HQCHApplication.dip2px(34));
		leftLine.setBackgroundResource(R.drawable.topmenu_line);
		leftLL.addView(leftLine, leftLine_lp);

		up_ll.addView(leftLL, leftLL_lp);

		// Title
		LinearLayout title_ll = new LinearLayout(context);
		LinearLayout.LayoutParams title_ll_lp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, HQCHApplication.dip2px(44));
		// Weight 1 gives the title all the width between the two 80dp side areas.
		title_ll_lp.weight = 1.0f;
		title_ll.setGravity(Gravity.CENTER);
		title_ll.setOrientation(VERTICAL);

		TextView mainTv = new TextView(context);
		LinearLayout.LayoutParams title_tv_lp = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mainTv.setPadding(HQCHApplication.dip2px(5), 0, HQCHApplication.dip2px(5), 0);
		// A long title is kept to one line ending in an ellipsis, so it cannot wrap and push the
		// subtitle out of the 44dp bar.
		mainTv.setSingleLine(true);
		mainTv.setEllipsize(TextUtils.TruncateAt.END);
		mainTv.setTextColor(Color.WHITE);
		mainTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		title_ll.addView(mainTv, title_tv_lp);

		// The subtitle reuses title_tv_lp from the main title and is not limited to one line.
		TextView seTitleTv = new TextView(context);
		seTitleTv.setTextColor(Color.YELLOW);
		seTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		title_ll.addView(seTitleTv, title_tv_lp);

		up_ll.addView(title_ll, title_ll_lp);

		// right TxtView
		LinearLayout rightLL = new LinearLayout(context);
		LinearLayout.LayoutParams rightLL_lp = new LinearLayout.LayoutParams(HQCHApplication.dip2px(80),
						HQCHApplication.dip2px(44));
		rightLL.setGravity(Gravity.CENTER_VERTICAL);
		rightLL.setOrientation(HORIZONTAL);

		ImageView rightLine = new ImageView(context);
		LinearLayout.LayoutParams rightLine_lp = new LinearLayout.LayoutParams(HQCHApplication.dip2px(1),
						HQCHApplication.dip2px(34));
		rightLine.setBackgroundResource(R.drawable.topmenu_line);
		rightLL.addView(rightLine, rightLine_lp);

		RelativeLayout rightRL = new RelativeLayout(context);
		LinearLayout.LayoutParams rightRL_lp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rightRL_lp.weight = 1.0f;
		RelativeLayout.LayoutParams rightRL_rp = new RelativeLayout.LayoutParams(
				HQCHApplication.dip2px(20),
				HQCHApplication.dip2px(20));
		rightRL_rp.addRule(RelativeLayout.CENTER_IN_PARENT);

		ImageView rightIv = new ImageView(context);
		rightRL.addView(rightIv, rightRL_rp);

		TextView rightTv = new TextView(context);
		RelativeLayout.LayoutParams rightRL_tv = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rightRL_tv.addRule(RelativeLayout.CENTER_IN_PARENT);
		rightTv.setTextColor(Color.WHITE);
		rightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		rightRL.addView(rightTv, rightRL_tv);

		rightLL.addView(rightRL, rightRL_lp);

		up_ll.addView(rightLL, rightLL_lp);
		// add up_ll to out_ll
		out_ll.addView(up_ll, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, HQCHApplication.dip2px(44)));
		
		// judge whether add bottom line
		if (tag == null || "".equals(tag) || !"shake".equals(tag)) {
			// down_line
			ImageView down_line = new ImageView(context);
			// Reached for every tag except exactly "shake", including null and the empty string,
			// so by default a 4dp line sits under the bar.
			down_line.setBackgroundResource(R.drawable.topmenu_down_line);
			out_ll.addView(down_line, new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, HQCHApplication.dip2px(4)));
		}
		
		// add out_ll to topMenu
		this.addView(out_ll);
		
		// set the UI data to widgets
		if (isOneLineTitle) {
			// GONE frees the subtitle's space, so the main title is centered alone in the 44dp bar
			// and seTitle is ignored.
			seTitleTv.setVisibility(View.GONE);
			mainTv.setText(title);
		} else {
			seTitleTv.setVisibility(View.VISIBLE);
			mainTv.setText(title);
			seTitleTv.setText(seTitle);
		}

		// left part
		if (isShowLeft) {
			leftLL.setVisibility(View.VISIBLE);
			// If both flags are true, this branch runs and then the text branch hides the icon
			// again; if neither is true, both views keep their default visibility and show
			// nothing.
			if (isShowLeftImg) {
				leftIv.setVisibility(View.VISIBLE);
				leftTv.setVisibility(View.GONE);
				leftIv.setBackgroundResource(leftImg);
			}
			if (isShowLeftTv) {
				leftIv.setVisibility(View.GONE);
				leftTv.setVisibility(View.VISIBLE);
				leftTv.setText(leftTvStr);
			}
			// The selector background and the click handler are set on the whole 80dp area, so a
			// press anywhere in it counts, not just on the icon or text.
			leftLL.setBackgroundResource(R.drawable.item_selector_bg);
			
			leftLL.setOnClickListener(new android.view.View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (clickListener != null) {
						clickListener.leftLinOnClick();
					}	
				}
			});
			
		} else {
			// INVISIBLE rather than GONE keeps the 80dp slot, so the title stays centered when
			// only one side is shown; no click handler is attached.
			leftLL.setVisibility(View.INVISIBLE);
		}

		// right part
		if (isShowRight) {
			rightLL.setVisibility(View.VISIBLE);
			// The same precedence as on the left applies: when both flags are true, the text
			// replaces the 20x20dp icon.
			if (isShowRightImg) {
				rightIv.setVisibility(View.VISIBLE);
				rightTv.setVisibility(View.GONE);
				rightIv.setBackgroundResource(rightImg);
			}
			if (isShowRightTv) {
				rightIv.setVisibility(View.GONE);
				rightTv.setVisibility(View.VISIBLE);
				rightTv.setText(rightTvStr);
			}
			rightLL.setBackgroundResource(R.drawable.item_selector_bg);
			
			rightLL.setOnClickListener(new android.view.View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (clickListener != null) {
						clickListener.rightLinOnClick();
					}	
				}
			});
			
		} else {
			// Hidden but still taking up its 80dp, the same as the left side.
			rightLL.setVisibility(View.INVISIBLE);
		}
	}
	
	// the interface of top menu event!!
	public interface ITopMenuClickListener {
		/**
		 * Called only when the left area was shown at construction and is tapped.
		 */
		void leftLinOnClick();
		/**
		 * Called only when the right area was shown at construction and is tapped.
		 */
		void rightLinOnClick();
	}

}
