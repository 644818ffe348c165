package app.live.di;

import com.torsazo.omc.common.viewmodel.ViewModelFactory;

import i.b_2;

public final class ChannelTabFragmentInjector implements b_2<ChannelTabFragment> {

    /**
     * Sets the field directly; call it before onViewCreated, which reads it.
     */
    public static void injectViewModelFactory(ChannelTabFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;

    }
}
