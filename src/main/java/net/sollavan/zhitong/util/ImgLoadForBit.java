/*
 * Loads bitmaps by URL, using an in-memory cache of soft references and a pool of three worker
 * threads. loadBitmap returns a cached bitmap at once if it is still reachable. Otherwise it
 * queues a download and returns null, and the callback later receives the bitmap through the
 * instance's Handler. Because that Handler is created with the object, the instance must be built
 * on a thread with a Looper, normally the main thread.
 */
package net.sollavan.zhitong.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载 异步
 * 
 */
public class ImgLoadForBit {
	/**
	 * Soft references let the garbage collector reclaim bitmaps under memory pressure. The map
	 * entry then stays but holds a cleared reference.
	 */
	public Map<String, SoftReference<Bitmap>> bitCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
	private ExecutorService executorService = Executors.newFixedThreadPool(3);// 固定三个线程来执行任务
	private final Handler handler = new Handler();

	/**
	 * 
	 * @param imageUrl
	 *            图像url地址
	 * @param callback
	 *            回调接口
	 * @return 返回内存中缓存的图像
	 */
	public Bitmap loadBitmap(final String imageUrl, final BitmapCallback callback) {
		if (bitCache.containsKey(imageUrl)) {
			// 从缓存中获取
			SoftReference<Bitmap> softReference = bitCache.get(imageUrl);
			// A cleared reference falls through to a fresh download, just like a missing key.
			if (softReference.get() != null) {
				return softReference.get();
			}
		}
		// 缓存中没有图像，则从网络上取出，并缓存到内存中
		executorService.submit(new Runnable() {
			public void run() {
				try {
					// getBitmap returns null on any failure; the null is cached and passed to the
					// callback, and the next call downloads again.
					final Bitmap bit = getBitmap(imageUrl);
					bitCache.put(imageUrl, new SoftReference<Bitmap>(bit)); // 缓存图像
					// 调用回调函数处理
					handler.post(new Runnable() {
						public void run() {
							// This runs on the Handler's thread, so the callback may touch views
							// when the instance was built on the main thread.
							callback.imageLoaded(bit);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		return null;
	}

	// 通过图片的url下载图片
	protected Bitmap getBitmap(String imageUrl) {
		URL url;
		InputStream is = null;
		ByteArrayOutputStream baos;
		Bitmap bitmap = null;
		try {
			url = new URL(imageUrl);
			is = url.openStream();
			baos = new ByteArrayOutputStream();
			// The whole response is copied into memory 512 bytes at a time, then decoded in one
			// step from the byte array.
			byte[] b = new byte[512];
			int len = 0;
			do {
				len = is.read(b, 0, 512);
				if (len == -1) // 读取完毕
					break;
				baos.write(b, 0, len); // 写入ByteArrayOutputStream中
				baos.flush();
			} while (len != -1);
			byte[] bytes = baos.toByteArray();
			// 把字节数据转换成图像
			bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (OutOfMemoryError e) {
			// OutOfMemoryError is an Error, not an Exception, so it needs its own catch; in that
			// case the method returns null.
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null)
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
		return bitmap;
	}

	/**
	 * Decodes straight from the connection stream at full size (inSampleSize 1) with no
	 * intermediate byte copy. It returns null on any failure.
	 */
	protected Bitmap getBitmapFromUrl(String imageUrl) {
		URL url;
		HttpURLConnection con = null;
		InputStream inputStream = null;
		Bitmap bitmap = null;
		try {
			url = new URL(imageUrl);
			con = (HttpURLConnection) url.openConnection();
			con.setDoInput(true);
			con.connect();
			inputStream = con.getInputStream();

			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 1;
			options.inDither = false;
			options.inJustDecodeBounds = false;

			bitmap = BitmapFactory.decodeStream(inputStream, null, options);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null)
				try {
					inputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
		return bitmap;
	}

	// 回调接口
	public interface BitmapCallback {
		/**
		 * bitmap is null when the download or decode failed.
		 */
		void imageLoaded(Bitmap bitmap);
	}
}
