/*
 * Loads images into ImageViews through the ImageFetcher singleton, with disk caching on and memory
 * caching off, decoding to RGB_565 and passing each loaded bitmap to an optional listener. A
 * lazily created singleton builds the disk cache directory and initialises ImageFetcher. Every
 * display method leads into displayImageWithCache. displayImageFit also crops the result to a
 * circle before showing it.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;

import app.cache.DiskCache;
import app.cache.MemoryCache;
import app.log.DebugLog;
import com.torsazo.sanping.gudou.R;

import lib.imageloader.DisplaySettings;
import lib.imageloader.ImageConfig;
import app.fetch.ImageFetcher;
import lib.imageloader.listener.LoadingCallback;

import java.util.Collections;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;

@ SuppressWarnings("all")
public class ImageLoader2 {
    public Context context;
    public static ImageLoader2 instance;

    // setThreadPriority with one argument changes the calling thread, so the thread that builds
    // this runs at background priority while ImageFetcher is initialised, then gets its previous
    // priority back. Constructing this also creates the cache
    // directory and re-initialises ImageFetcher.
    public ImageLoader2(Context context) {
        new MemoryCache();
        Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

        this.context = context;

        //File cache directory
        new DiskCache(context);

        //Thread pool size
        final int pool_size = 5;
        Executors.newFixedThreadPool(pool_size);

        //Lower the calling thread's priority to background.
        final int previousPriority = android.os.Process.getThreadPriority(android.os.Process.myTid());
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

        //Initialize ImageFetcher
        ImageConfig config = ImageConfig.create(context);
        ImageFetcher.getInstance().init(config);
        android.os.Process.setThreadPriority(previousPriority);

    }

    // Builds the loader with the given context only on the first call; every later call returns
    // that same instance whatever context it passes.
    public static ImageLoader2 getInstance(Context context){
        if (instance == null) {
            instance = new ImageLoader2(context);
        }
        return instance;
    }

    // Shows the image cropped to a circle by toCircleBitmap and stretched with FIT_XY to fill the
    // view.
    public void displayImageFit(final ImageView imageView,String url,int width,int height) {
        // The cropping happens in this listener, which runs only when ImageFetcher finishes the
        // load.
        ImageLoader2.getInstance(context).displayImage(url, imageView, R.drawable.ic_launcher, width, height, new ImageLoadListener() {
            @Override
            public void onImageLoaded(String url, ImageView view, Bitmap bmp) {
                Bitmap bmp2 = null;
                // A null bitmap is logged and the view is left as ImageFetcher set it.
                if (bmp == null) {
                    DebugLog.logErrorTagged("jdoe", "bmp == null");
                    return;
                }
                try {
                    bmp2 = image.photo.ImageLoader2.toCircleBitmap(bmp);
                    imageView.setImageBitmap(bmp2);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setAdjustViewBounds(true);
                } catch (Exception e) {
                }
            }
        });
    }

    // This path goes through displayImageRgb, which calls loadListener when loading completes.
    public void displayImageSimple(String url,ImageView imageView,ImageLoadListener loadListener){
        displayImageRgb(url, imageView, 0, 0, loadListener);
    }

    public void displayImageRgb(String url, ImageView imageView,int width,int height,ImageLoadListener loadListener) {
        displayImageWithCache(url, imageView, width, height, loadListener, false);
    }

    // Builds settings with the memory cache off, the disk cache on and RGB_565 decoding, which
    // uses two bytes per pixel rather than the four of ARGB_8888, then hands the load to
    // ImageFetcher.
    public void displayImageWithCache(final String url,final ImageView imageView,int width,int height,final ImageLoadListener loadListener,boolean cache) {
        DisplaySettings.Builder builder = new DisplaySettings.Builder();
        builder.setMemoryCache(false);
        builder.setDiskCache(true);
        builder.setBitmapConfig(Bitmap.Config.RGB_565);
        DisplaySettings displaySettings = builder.build();
        // Only completion reaches the listener; start, failure and cancellation are ignored, so a
        // listener hears nothing when a load fails.
        ImageFetcher.getInstance().displayImage(url, imageView, displaySettings, new LoadingCallback() {

            @Override
            public void onLoadingStarted(String s, View view) {
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                // The listener is optional; passing null skips the callback.
                if (loadListener != null) {
                    loadListener.onImageLoaded(url, (ImageView) view, bitmap);
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
            }

        });
    }

    public void displaySized(String url, ImageView imageView,int loadingImage,int width,int height,ImageLoadListener loadListener,boolean mCache){
        displayImageWithCache(url, imageView,width,height, loadListener,mCache);
    }

    // Passes the cache flag as true on to displaySized.
    public void displayImage(String url, ImageView imageView,int loadingImage,int width,int height,ImageLoadListener loadListener) {
        displaySized(url, imageView,loadingImage,width,height, loadListener,true);
    }
}
