// Stand-in for Umeng Share's UMEmoji (not on Maven Central): an animated image (GIF) to share.
// It is an image here, as the app's casts to UMImage need.
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMEmoji extends UMImage {

    public UMEmoji(Context context, File file) {
        super(context, file);
    }
}
