/*
 * Callback that receives the url, the target view and the decoded bitmap once an image has loaded.
 */
package app.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageLoadListener {
     void onImageLoaded(String url, ImageView imageView, Bitmap bmp);
}
