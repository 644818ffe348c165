package app.live.di;

import com.torsazo.sanping.master.live.ChannelListFragment;

import app.ui.util.ImageLoader2;

import i.b_2;

/**
 * Writes dependencies straight into ChannelListFragment's fields, so those fields must stay
 * accessible from this package.
 */
public final class ChannelListFragmentInjector implements b_2<ChannelListFragment> {

    public static void injectViewModelFactory(ChannelListFragment instance, c.a.b.t.b_2 viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectImageLoader(ChannelListFragment instance, ImageLoader2 imageLoader) {
        instance.imageLoader = imageLoader;
    }
}
