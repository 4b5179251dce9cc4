/*
 * Shows four fixed help pages, each with a background bitmap and a foreground image decoded from
 * drawable resources. getView picks the two image names for a position and asks getBitmap for
 * them. getBitmap keeps decoded bitmaps in a soft-reference cache keyed by image name, so
 * returning to a page reuses its bitmaps unless the garbage collector has cleared them. The last
 * page also shows a button. That button starts Main when the first-start flag is set, and then
 * ends the Help screen.
 */
package net.sollavan.zhitong.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import net.sollavan.zhitong.HQCHApplication;
import net.sollavan.zhitong.Main;
import net.sollavan.zhitong.R;
import net.sollavan.zhitong.activity.more.Help;
import net.sollavan.zhitong.util.ButtonColorFilter;

public class HelpAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context context;
	/**
	 * Decoded bitmaps keyed by image name; soft references let memory pressure clear them, after
	 * which getBitmap decodes the image again.
	 */
	private Map<String, SoftReference<Bitmap>> bitCache;
	/**
	 * View lookups stored in the row's tag so a recycled row skips findViewById.
	 */
	static class Holder{
		RelativeLayout out_rl;
		ImageView iv;
		Button button;
		TextView tv;
	}
	public HelpAdapter(Context context){
		this.context = context;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		bitCache = new HashMap<String, SoftReference<Bitmap>>();
	}
	@Override
	public int getCount() {
		// Fixed at four pages, matching the position branches 0 to 3 in getView.
		return 4;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.help_adapter, null);
			holder = new Holder();
			holder.out_rl = (RelativeLayout) convertView.findViewById(R.id.help_adapter_rl);
			holder.iv = (ImageView) convertView.findViewById(R.id.help_adapter_iv);
			holder.button = (Button) convertView.findViewById(R.id.help_adapter_btn);
			holder.tv = (TextView) convertView.findViewById(R.id.help_adapter_tv);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		// Reset on every bind because a recycled view last used for page 4 would otherwise keep
		// its button on other pages.
		holder.button.setVisibility(View.GONE);
		holder.tv.setVisibility(View.GONE);
		// Decode failures, including OutOfMemoryError, are caught so the row is still returned;
		// the finally block sets up page 4 whether or not its images loaded.
		try {
			if(position == 0){
				holder.out_rl.setBackgroundDrawable(new BitmapDrawable(context.getResources(), getBitmap("page1_bg")));
				holder.iv.setImageBitmap(getBitmap("page1_start"));
			}else if(position == 1){
				holder.out_rl.setBackgroundDrawable(new BitmapDrawable(context.getResources(), getBitmap("page2_bg")));
				holder.iv.setImageBitmap(getBitmap("page2_start"));
			}else if(position == 2){
				holder.out_rl.setBackgroundDrawable(new BitmapDrawable(context.getResources(), getBitmap("page3_bg")));
				holder.iv.setImageBitmap(getBitmap("page3_start"));
			}else if(position == 3){
				holder.out_rl.setBackgroundDrawable(new BitmapDrawable(context.getResources(), getBitmap("page4_bg")));
				holder.iv.setImageBitmap(getBitmap("page4_start"));
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			// The text view is made INVISIBLE rather than GONE so it still takes its 1-wide,
			// scaled-height space in the layout; with scaleUnite 1.5 it is 90 px high and the
			// button is 225 by 66 px.
			if(position == 3){
				holder.tv.setVisibility(View.INVISIBLE);
				holder.tv.getLayoutParams().height = (int) (60 * HQCHApplication.scaleUnite);
				holder.tv.getLayoutParams().width = 1;
				holder.button.setVisibility(View.VISIBLE);
				holder.button.getLayoutParams().width = (int) (HQCHApplication.scaleUnite * 150);
				holder.button.getLayoutParams().height = (int) (HQCHApplication.scaleUnite * 44);
				ButtonColorFilter.setButtonFocusChanged(holder.button);
				holder.button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Main is started only on first start; in either case the Help screen is
						// then ended.
						if(HQCHApplication.mHelper.getFirstStart()){
							Intent intent = new Intent(context, Main.class);
							context.startActivity(intent);
						}
						Help.getinstance().endFinish();
					}
				});
			}
		}
		return convertView;
	}
	/**
	 * Returns the cached bitmap if its soft reference still holds one; otherwise it decodes the
	 * resource mapped from the name, caches it on success and returns null on failure.
	 */
	private Bitmap getBitmap(String iamgeName){
		InputStream is = null;
		Bitmap bmp = null;
		// An entry whose referent was cleared falls through to a fresh decode, which then replaces
		// the entry.
		if(bitCache.containsKey(iamgeName)){
			SoftReference<Bitmap> srBmp = bitCache.get(iamgeName);
			if(srBmp!=null){
				bmp = srBmp.get();
				if(bmp!=null){
					return bmp;
				}
			}
		}
		final BitmapFactory.Options options = new BitmapFactory.Options();  
		// RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha, so a 480x800 image needs
		// 768,000 bytes rather than 1,536,000.
		options.inPreferredConfig = Bitmap.Config.RGB_565;   
		options.inPurgeable = true;  
		options.inInputShareable = true;  
		// read image
		try{
			if("page1_bg".equals(iamgeName)){
				is = context.getResources().openRawResource(R.drawable.help_page1_start_bg);
			}else if("page1_start".equals(iamgeName)){
				is = context.getResources().openRawResource(R.drawable.help_page1_start);
			}else if("page2_bg".equals(iamgeName)){
				is = context.getResources().openRawResource(R.drawable.help_page2_start_bg);
			}else if("page2_start".equals(iamgeName)){
				is = context.getResources().openRawResource(R.drawable.help_page2_start);
			}else if("page3_bg".equals(iamgeName)){
				is = context.getResources().openRawResource(R.drawable.help_page3_start_bg);
			}else if("page3_start".equals(iamgeName)){
				is = context.getResources().openRawResource(R.drawable.help_page3_start);
			}else if("page4_bg".equals(iamgeName)){
				is = context.getResources().openRawResource(R.drawable.help_page4_start_bg);
			}else if("page4_start".equals(iamgeName)){
				is = context.getResources().openRawResource(R.drawable.help_page4_start);
			}
			bmp = BitmapFactory.decodeStream(is, null, options);
		}catch(OutOfMemoryError ome){
			// A failed decode leaves bmp null, so nothing is cached and the caller receives null.
			bmp = null;
			ome.printStackTrace();
		}catch(Exception e){
			bmp = null;
			e.printStackTrace();
		}finally{
			try {
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Only successful decodes are cached, so a failed image is tried again on the next call.
		if(bmp!=null){
			bitCache.put(iamgeName, new SoftReference<Bitmap>(bmp));
		}
		return bmp;
	}
}
