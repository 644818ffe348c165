/*
 * Static setters that copy a view-model factory and an image loader into a ChannelListFragment's
 * fields. Each call assigns exactly one field on the instance it is given.
 */
package app.live.di;

import com.torsazo.sanping.master.live.ChannelListFragment;

import android.arch.lifecycle.ViewModelProvider;

import app.ui.util.ImageLoader2;


public final class ChannelListFragmentInjector {

    public static void injectViewModelFactory(ChannelListFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectImageLoader(ChannelListFragment instance, ImageLoader2 imageLoader) {
        instance.imageLoader = imageLoader;
    }
}
