package lib.imageloader;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * How one image is shown: whether it is kept in the memory and disk caches and the bitmap
 * format it is decoded to.
 */
public final class DisplaySettings {

    public final DisplayImageOptions options;

    public DisplaySettings(DisplayImageOptions options) {
        this.options = options;
    }

    public static final class Builder {
        public final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        public Builder setMemoryCache(boolean cache) {
            builder.cacheInMemory(cache);
            return this;
        }

        public Builder setDiskCache(boolean cache) {
            builder.cacheOnDisk(cache);
            return this;
        }

        public Builder setBitmapConfig(Bitmap.Config config) {
            builder.bitmapConfig(config);
            return this;
        }

        public DisplaySettings build() {
            return new DisplaySettings(builder.build());
        }
    }
}
