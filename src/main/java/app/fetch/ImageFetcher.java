package app.fetch;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import lib.imageloader.DisplaySettings;
import lib.imageloader.ImageConfig;
import lib.imageloader.listener.LoadingCallback;

/**
 * The app's image fetcher: loads an image from its URL into a view through the shared
 * image loader, which init configures once per process.
 */
public final class ImageFetcher {

    public static final ImageFetcher instance = new ImageFetcher();

    public static ImageFetcher getInstance() {
        return instance;
    }

    /** A second init keeps the first configuration, as the image loader does. */
    public void init(ImageConfig config) {
        ImageLoader.getInstance().init(config.configuration);
    }

    public void displayImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    public void displayImage(String url, ImageView imageView, DisplaySettings settings) {
        ImageLoader.getInstance().displayImage(url, imageView, settings.options);
    }

    public void displayImage(String url, ImageView imageView, DisplaySettings settings, LoadingCallback callback) {
        ImageLoader.getInstance().displayImage(url, imageView, settings.options, callback);
    }

    /** Loads with the image loader's own options (the detail screen's images). */
    public void display(String url, ImageView imageView, DisplayImageOptions options, LoadingCallback callback) {
        ImageLoader.getInstance().displayImage(url, imageView, options, callback);
    }
}
