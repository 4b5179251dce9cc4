package net.sollavan.zhitong.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载 异步，Drawable版 (ImgLoadForBit gives Bitmaps)
 */
public class ImgLoad {
	public Map<String, SoftReference<Drawable>> imageCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Drawable>>());
	private ExecutorService executorService = Executors.newFixedThreadPool(3);
	/** callbacks run on the thread that made this loader */
	private final Handler handler = new Handler();

	/**
	 * A cache hit is returned at once and the callback is not called; otherwise this returns null
	 * and the callback gets the drawable (null if the download failed) later.
	 */
	public Drawable loadDrawable(final String imageUrl, final ImageCallback callback) {
		SoftReference<Drawable> softReference = imageCache.get(imageUrl);
		if (softReference != null && softReference.get() != null) {
			return softReference.get();
		}
		executorService.submit(new Runnable() {
			public void run() {
				final Drawable drawable = loadImageFromUrl(imageUrl);
				imageCache.put(imageUrl, new SoftReference<Drawable>(drawable));
				handler.post(new Runnable() {
					public void run() {
						callback.imageLoaded(drawable);
					}
				});
			}
		});
		return null;
	}

	protected Drawable loadImageFromUrl(String imageUrl) {
		InputStream is = null;
		try {
			is = new URL(imageUrl).openStream();
			return Drawable.createFromStream(is, "src");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	// 回调接口
	public interface ImageCallback {
		void imageLoaded(Drawable imageDrawable);
	}
}
