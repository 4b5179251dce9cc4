/*
 * Fills a grid of emoji cells from a list of EaseEmojicon items, inflating a big or normal row
 * layout according to the type given at construction, then setting each cell's optional name and
 * its image from a resource id or a decoded file.
 */
package net.sollavan.zhitong.im.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.im.domain.EaseEmojicon;

public class EmojiconGridAdapter extends ArrayAdapter<EaseEmojicon> {

	/**
	 * Fixed per adapter, so every cell inflated by this adapter uses the same row layout.
	 */
	private EaseEmojicon.Type emojiconType;
	
	public EmojiconGridAdapter(Context context, int textViewResourceId, List<EaseEmojicon> objects, EaseEmojicon.Type emojiconType) {
		super(context, textViewResourceId, objects);
		this.emojiconType = emojiconType;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled convertView is reused without re-inflating, which works because every cell
		// shares one layout.
		if(convertView == null){
		    if(emojiconType == EaseEmojicon.Type.BIG_EXPRESSION){
		        convertView = View.inflate(getContext(), R.layout.ease_row_big_expression, null);
		    }else{
                convertView = View.inflate(getContext(), R.layout.ease_row_expression, null);
		    }
		}
		
		ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_expression);
		// May be null if the inflated layout has no tv_name, hence the null check before setting
		// text.
		TextView textView = (TextView) convertView.findViewById(R.id.tv_name);
		
		final EaseEmojicon emojicon = getItem(position);
		if(textView != null && emojicon.getName() != null){
            textView.setText(emojicon.getName());
		}
		
		// This emoji text marks the delete key, which always shows the built-in delete drawable.
		if("em_delete_delete_expression".equals(emojicon.getEmojiText())){
		    imageView.setImageResource(R.drawable.ease_delete_expression);
		}else{
			// An icon of 0 means no resource id, so the image is decoded from iconPath instead.
			if(emojicon.getIcon() != 0){
                imageView.setImageResource(emojicon.getIcon());
			}else{
				imageView.setImageBitmap(BitmapFactory.decodeFile(emojicon.getIconPath()));
			}
		}
		
		return convertView;
	}

}
