package lib.imageloader;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Configuration of the shared image fetcher for an application context.
 */
public final class ImageConfig {

    public final ImageLoaderConfiguration configuration;

    public ImageConfig(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }

    public static ImageConfig create(Context context) {
        return new ImageConfig(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
    }
}
