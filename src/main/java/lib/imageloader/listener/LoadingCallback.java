package lib.imageloader.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Callbacks of one image load: started, failed, complete and cancelled.
 */
public interface LoadingCallback extends ImageLoadingListener {

    /** The image is loaded (the short form; onLoadingComplete hands on to it). */
    default void onComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    /** The load failed (the short form; onLoadingFailed hands on to it). */
    default void onFailed(String imageUri, View view, FailReason reason) {
    }

    @Override
    default void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    default void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        onFailed(imageUri, view, failReason);
    }

    @Override
    default void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        onComplete(imageUri, view, loadedImage);
    }

    @Override
    default void onLoadingCancelled(String imageUri, View view) {
    }
}
