package lib.imageloader.listener;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Callbacks of one image load: started, failed, complete and cancelled.
 */
public interface LoadingCallback extends ImageLoadingListener {
}
