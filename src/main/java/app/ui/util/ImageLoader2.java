/*
 * Loads image URLs into ImageViews with Glide. Each instance builds a single bitmap request
 * template whose URLs pass through ThumbnailKeyGenerator. That generator swaps a "__w-<sizes>__"
 * marker for a width suited to the target view. Resolved GlideUrl objects are cached in a static
 * 150-entry ModelCache shared by all instances. Most display methods clone the template through
 * buildRequest, then add a fade-in and a placeholder. The load methods start plain drawable
 * requests from Glide.with(context), so they get neither width rewriting nor placeholders. A
 * default placeholder given at construction, where -1 means none, is used when a display call
 * supplies none.
 */
package app.ui.util;


import com.torsazo.sanping.gudou.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import h.y.d.b.image.CropCircleTransform;
import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageLoader2 {
    public static final ModelCache<String, GlideUrl> cache;
    public final com.bumptech.glide.BitmapTypeRequest<String> requestBuilder;
    /**
     * A CenterCrop transformation over Glide's bitmap pool; buildRequest applies it only to
     * thumbnail requests.
     */
    public final CenterCrop bitmapPool;
    /**
     * -1 means no default placeholder; displayWithOptions and displayWithDrawable test for it.
     */
    public int placeholder = -1;

    static {
        cache = new ModelCache<>(150);
    }

    /**
     * requestBuilder is built once per loader and copied by every display call.
     */
    public ImageLoader2(Context context) {
        ThumbnailKeyGenerator keyGenerator = new ThumbnailKeyGenerator(context);
        // using(keyGenerator) routes every String model of this template through
        // ThumbnailKeyGenerator.getUrl, with the target's width.
        requestBuilder = Glide.with(context).using(keyGenerator)
                .from(String.class)
                .asBitmap();
        bitmapPool = new CenterCrop(Glide.get(context).getBitmapPool());
    }

    public ImageLoader2(Context context, int placeholder) {
        this(context);
        this.placeholder = placeholder;
    }

    public static ModelCache<String, GlideUrl> getCache() {
        return cache;
    }

    /**
     * Both branches return a copy of the shared requestBuilder, so settings applied by one display call
     * do not carry over to the next; the thumbnail branch also passes bitmapPool.
     */
    public BitmapRequestBuilder buildRequest(String imageUrl, com.bumptech.glide.request.RequestListener<String, Bitmap> onLoadListener, boolean isThumbnail) {
        BitmapRequestBuilder builder;
        if (isThumbnail) {
            builder = requestBuilder.clone();
            builder.load(imageUrl);
            builder.listener(onLoadListener);
            builder.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{bitmapPool});
        } else {
            builder = requestBuilder.clone();
            builder.load(imageUrl);
            builder.listener(onLoadListener);
        }
        return builder;
    }


    /**
     * Starts a fresh request from Glide.with(context) instead of the shared builder, so this instance's
     * placeholder is not applied.
     */
    public void load(Context context, String imageUrl, ImageView imageView) {
        Glide.with(context).load(imageUrl).into(imageView);
    }

    public void loadWithPlaceholder(Context context, String imageUrl, ImageView imageView, int placeholder) {
        DrawableRequestBuilder request = Glide.with(context).load(imageUrl);
        request.placeholder(placeholder);
        request.error(placeholder);
        request.into(imageView);
    }

    public void loadWithListener(Context context, String imageUrl, ImageView imageView, com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable> listener) {
        DrawableRequestBuilder request = Glide.with(context).load(imageUrl);
        request.listener(listener);
        request.into(imageView);
    }

    public void display(String imageUrl, ImageView imageView) {
        displayWithFade(imageUrl, imageView, false);
    }

    /**
     * Unlike the other display methods, this adds a circle crop, has no fade-in, skips the memory
     * cache and ignores the instance's default placeholder.
     */
    public void displayWithPlaceholder(String imageUrl, ImageView imageView, int placeholder) {
        BitmapRequestBuilder builder = buildRequest(imageUrl, null, false);
        builder.transform(new CropCircleTransform(imageView.getContext()));
        builder.placeholder(placeholder);
        builder.skipMemoryCache(true);
        builder.into(imageView);
    }

    public void displayWithListener(String imageUrl, ImageView imageView, com.bumptech.glide.request.RequestListener<String, Bitmap> onLoadListener) {
        displayWithDrawable(imageUrl, imageView, onLoadListener, null, false);
    }

    public void displayWithOptions(String imageUrl, ImageView imageView, com.bumptech.glide.request.RequestListener<String, Bitmap> onLoadListener, int placeholder, boolean isThumbnail) {
        BitmapRequestBuilder builder = buildRequest(imageUrl, onLoadListener, isThumbnail);
        builder.animate(R.anim.image_fade_in);
        // The argument wins when it is not -1; with argument -1 and a default set, the default is
        // used; with both -1 no placeholder is set.
        if (placeholder != -1 || this.placeholder != -1) {
            builder.placeholder(placeholder != -1 ? placeholder : this.placeholder);
        }
        builder.into(imageView);
    }

    public void displayWithDrawable(String imageUrl, ImageView imageView, com.bumptech.glide.request.RequestListener<String, Bitmap> onLoadListener, Drawable placeHolderDrawable, boolean isThumbnail) {
        BitmapRequestBuilder builder = buildRequest(imageUrl, onLoadListener, isThumbnail);
        builder.animate(R.anim.image_fade_in);
        // A placeholder drawable takes precedence over the instance's default resource
        // placeholder.
        if (placeHolderDrawable != null) {
            builder.placeholder(placeHolderDrawable);
        } else {
            if (placeholder != -1) {
                builder.placeholder(placeholder);
            }
        }
        builder.into(imageView);
    }

    public void displayWithFade(String imageUrl, ImageView imageView, boolean isThumbnail) {
        displayWithDrawable(imageUrl, imageView, null, null, isThumbnail);
    }

    public void displayWithFadeAndPlaceholder(String imageUrl, ImageView imageView, boolean isThumbnail, int placeholder) {
        displayWithOptions(imageUrl, imageView, null, placeholder, isThumbnail);
    }

    public void displayWithPlaceholderAndFade(String imageUrl, ImageView imageView, int placeholder) {
        displayWithFadeAndPlaceholder(imageUrl, imageView, false, placeholder);
    }

    public static class ThumbnailKeyGenerator extends com.bumptech.glide.load.model.stream.BaseGlideUrlLoader<String> {
        /**
         * Matches markers such as "__w-100-200-400__", capturing "100-200-400" as the list of
         * widths.
         */
        public static final Pattern sizePattern = Pattern.compile("__w-((?:-?\\d+)+)__");

        public ThumbnailKeyGenerator(Context context) {
            super(context, ImageLoader2.getCache());
        }

        // Replaces the "__w-<sizes>__" marker with the first listed width not smaller than the requested one
        @Override
        public String getUrl(String original, int width, int height) {
            Matcher matcher = sizePattern.matcher(original);
            if (matcher.find()) {
                String[] sizes = matcher.group(1).split("-");
                int target = 0;
                int current = 0;
                // Widths are scanned in listed order, so they should ascend; for width 150 and
                // "100-200-400" the loop stops at 200.
                for (String sizeStr : sizes) {
                    current = Integer.parseInt(sizeStr);
                    if (current >= width) {
                        target = current;
                        break;
                    }
                }
                // No listed width reached the request, so the last one read is used; for width 500
                // that is 400.
                if (target <= 0) {
                    target = current;
                }
                // The whole marker, underscores included, is replaced: "img__w-100-200__.jpg" at
                // width 150 becomes "imgw200.jpg". A non-positive choice leaves the URL unchanged.
                return target > 0 ? matcher.replaceFirst("w" + target) : original;
            }
            return original;
        }
    }
}
