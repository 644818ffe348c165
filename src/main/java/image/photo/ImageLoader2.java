/*
 * Loads local image files into ImageViews with downsampling and a shared in-memory cache, and also
 * downloads bitmaps from URLs and crops bitmaps to a circle. loadInto checks the cache first;
 * otherwise it decodes on a ten-thread pool via decodeFile and posts the bitmap back through a
 * Handler, which caches and shows it. decodeFile relies on computeSampleSize, which rounds
 * computeSampleRatio's result. addToCache bounds the cache by tracking the last 80 keys in a ring.
 */
package image.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import app.collection.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * ImageLoader
 * 
 */
public class ImageLoader2 {

	public static ExecutorService executor = Executors.newFixedThreadPool(10);

	public static int cursor;

	public static Map<String, Bitmap> cache = new HashMap<String, Bitmap>();
	/**
	 * Ring of keys in insertion order. cursor points at the next slot to overwrite, and the key
	 * stored there is evicted from cache.
	 */
	public static String recentKeys[] = new String[80];

	public static void loadInto(final ImageView imageView, final String path, final int maxPixels) {
		if (StringUtils.isEmpty(path)) {
			return;
		}

		// The tag records which path the view currently wants. Both the worker and the handler
		// compare against it, so a view reused for another path does not get this bitmap.
		imageView.setTag(path);

		Bitmap bitmap = null;
		if (cache.get(path) != null) {
			bitmap = cache.get(path);
		}

		if (bitmap != null) {
			// set using cache
			imageView.setImageBitmap(bitmap);
		} else {

			// The no-argument Handler binds to the calling thread's Looper, so loadInto must run
			// on a thread that has one, normally the UI thread, where handleMessage then updates
			// the view.
			final Handler handler = new Handler() {
				@Override
				public void handleMessage(Message message) {

					if (!path.equals(imageView.getTag().toString())) {
						// If this bitmap is not ImageView for a specific
						// reference is to return immediately
						return;
					}

					if (message.obj != null) {
						Bitmap bm = (Bitmap)message.obj;
						if (bm != null) {
							cacheBitmap(path, bm);
						}

						imageView.setImageBitmap(bm);
					}
				}
			};

			executor.execute(new Runnable() {
				@Override
				public void run() {

					try {
						Thread.sleep(200);
					} catch (Exception e) {
						timber.log.Timber.tag("ImageLoader").e(e, "Exception");
					}

					// Checked after the 200 ms pause, so a view retagged in the meantime skips the
					// decode entirely.
					if (!path.equals(imageView.getTag().toString())) {
						// If this bitmap is not ImageView for a specific
						// reference is to return immediately
						return;
					}

					Message msg = Message.obtain();
					msg.obj = decodeFile(path, maxPixels);
					handler.sendMessage(msg);
				}
			});
		}
	}

	public static void cacheBitmap(String path, Bitmap bitmap) {
		addToCache(path, bitmap);
	}

	public static int computeSampleRatio(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
		double w = options.outWidth;
		double h = options.outHeight;
		// Example from decodeFile with minSideLength -1 and maxNumOfPixels 1,000,000 on a
		// 4000x3000 image: sqrt(12) is about 3.46, and ceil gives 4. lowerBound is 128, which is
		// not below 4, so 4 is returned. With both arguments -1 the result is 1.
		int initialSize = (maxNumOfPixels == -1) ? 1 : (int)Math.ceil(Math.sqrt(w * h / maxNumOfPixels));

		int lowerBound = (minSideLength == -1) ? 128 : (
				(int)Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength)));
		if (lowerBound < initialSize) {
			return initialSize;
		} else if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
			return 1;
		} else {
			return (minSideLength == -1 ? initialSize : lowerBound);
		}
	}

	public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
		int initialSize = computeSampleRatio(options, minSideLength, maxNumOfPixels);

		int roundedSize;
		// Ratios up to 8 become the next power of two (3 becomes 4); larger ones are rounded up to
		// a multiple of 8 (10 becomes 16).
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}

		return roundedSize;
	}

	public static Bitmap downloadBitmap(String url, int width, int height) {
		Bitmap bitmap = null;

		InputStream in = null;
		try {
			// decodeStream
			if (!StringUtils.isEmpty(url)) {
				final URL url_ = new URL(Uri.encode(url, ":/=?&"));
				in = url_.openConnection().getInputStream();

				final BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeStream(in, null, options);

				// The bounds-only pass consumes the stream, so a second connection is opened for
				// the real decode.
				in.close();

				// The larger of these ratios is applied as inSampleSize for the real decode
				int sampleRatioX = 1;
				int sampleRatioY = 1;

				// Ratios use integer division and only shrink. A 1000x800 image at 300x300 gives X
				// 3; Y stays 1 because 2 is not above 3, so inSampleSize is 3.
				if (width != 0 && height != 0) {
					if (options.outWidth > width) {
						sampleRatioX = (options.outWidth / width);
					}
					if (options.outHeight > height) {
						int temp = options.outHeight / height;
						if (sampleRatioX < temp) {
							sampleRatioY = temp;
						}
					}
				}

				in = url_.openConnection().getInputStream();

				options.inJustDecodeBounds = false;
				options.inSampleSize = Math.max(sampleRatioX, sampleRatioY);
				options.inPreferredConfig = Bitmap.Config.RGB_565;
				options.inPurgeable = true;
				options.inInputShareable = true;
				bitmap = BitmapFactory.decodeStream(in, null, options);
			}
		} catch (MalformedURLException e) {
			timber.log.Timber.tag("ImageLoader").e(e, "MalformedURLException");
		} catch (IOException e) {
			timber.log.Timber.tag("ImageLoader").e(e, "IOException");
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					timber.log.Timber.tag("ImageLoader").e(e, "IOException");
				}
			}
		}

		return bitmap;
	}

	public static Bitmap decodeFile(String path, int maxPixels) {
		if (StringUtils.isEmpty(path)) {
			return null;
		}

		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);

		options.inSampleSize = computeSampleSize(options, -1, maxPixels);

		// Decode with inSampleSize

		options.inJustDecodeBounds = false;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;

		Bitmap bitmap = BitmapFactory.decodeFile(path, options);

		return bitmap;
	}

	public static Bitmap toCircleBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		paint.setShader(bitmapShader);
		// The radius is half the longer side, centred on the bitmap. A 200x100 bitmap is drawn
		// with radius 100 at (100, 50) onto the initially transparent ARGB_8888 output.
		int radius = width > height ? width / 2 : height / 2;
		canvas.drawCircle(width / 2, height / 2, radius, paint);
		return output;
	}

	public static void addToCache(String key, Bitmap bitmap) {
		// Evict the key stored in the ring slot that is about to be reused
		String old = recentKeys[cursor % 80];
		if (!StringUtils.isEmpty(old)) {
			cache.remove(old);
		}

		cache.put(key, bitmap);
		// The modulo keeps cursor in 0..79, so this is the same slot that was read above.
		recentKeys[cursor] = key;
		cursor = (cursor + 1) % 80;
	}
}
