// Stands in for youth Banner 1.4's com.youth.banner.loader.ImageLoader.
// A plain stand-in written from the app's calls, not the library's code.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Shows one item of the list given to setImages in the page's image view. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
