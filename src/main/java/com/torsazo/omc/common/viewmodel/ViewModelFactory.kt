/*
 * Builds view models from a map of class-to-provider entries. Requests for RefCountViewModel
 * subtypes are served from a weak cache, so one instance is shared and its reference count is
 * raised on every request. Other classes get a new instance from their provider each time. The
 * companion extensions fetch activity-scoped models through a given factory.
 */
package com.torsazo.omc.common.viewmodel

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity

import h.y.d.b.cache.WeakCache
import javax.inject.Provider
import timber.log.Timber

class ViewModelFactory(
    private val creator: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>,
    private val cache: WeakCache<ViewModel, Unit>
) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        fun createViewModel(): T {
            // find a creator that knows how to return: ViewModel
            val creator =
                creator.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
                    ?: throw IllegalArgumentException("Unknown viewModel class $modelClass")
            return creator.get() as T
        }

        if (RefCountViewModel::class.java.isAssignableFrom(modelClass)) {
            Timber.d("refCount: $cache")
            // Matches cached instances by runtime type; only the keys matter, since the stored
            // value is always Unit.
            var viewModel = cache.keys.firstOrNull { modelClass.isAssignableFrom(it.javaClass) }
            if (viewModel == null) {
                viewModel = createViewModel()
                Timber.d("put into cache: $viewModel")
                cache.put(viewModel, Unit)
                (viewModel as RefCountViewModel).setListener(DisconnectListener(viewModel))
                Timber.d("cache: $cache")
            }
            // Incremented once per request, whether the instance was just created or found in the
            // cache.
            val count = (viewModel as RefCountViewModel).refCount.incrementAndGet()
            Timber.d("count: $count, $viewModel")
            return viewModel as T
        }
        return createViewModel()
    }

    class DisconnectListener(private val viewModel: ViewModel) :
        RefCountViewModel.OnReleaseListener {
        /**
         * Only logs the release; it does not remove the model from the cache.
         */
        override fun onRelease(model: RefCountViewModel) {
            Timber.d("onDisconnect: $viewModel")
        }
    }

    companion object {
        @JvmStatic
        fun <T : ViewModel> Fragment.activityViewModel(
            factory: ViewModelProvider.Factory,
            modelClass: Class<T>
        ): T {
            // Scoped to the hosting activity, so fragments of one activity share the instance;
            // requireActivity throws if the fragment is not attached.
            return ViewModelProviders.of(requireActivity(), factory)
                .get(modelClass)
        }

        @JvmStatic
        fun <T : ViewModel> FragmentActivity.activityViewModel(
            factory: ViewModelProvider.Factory,
            modelClass: Class<T>
        ): T {
            return ViewModelProviders.of(this, factory)
                .get(modelClass)
        }
    }
}
