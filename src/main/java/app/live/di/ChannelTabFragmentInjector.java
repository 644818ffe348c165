/*
 * Assigns a ViewModelFactory to ChannelTabFragment's field, which its onViewCreated later reads.
 */
package app.live.di;

import com.torsazo.omc.common.viewmodel.ViewModelFactory;


public final class ChannelTabFragmentInjector {

    public static void injectViewModelFactory(ChannelTabFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;

    }
}
