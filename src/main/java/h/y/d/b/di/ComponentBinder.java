/*
 * Injector contract for JsWebFragment, with a nested factory interface that builds such injectors.
 */
package h.y.d.b.di;

import app.webview.JsWebFragment;

import dagger.android.AndroidInjector;

public interface ComponentBinder extends AndroidInjector<JsWebFragment> {

    interface ComponentBinderBuilder extends AndroidInjector.Factory<JsWebFragment> {
    }
}
