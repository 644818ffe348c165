package h.y.d.b.di;

import app.webview.JsWebFragment;

import i.c.b_2;

/**
 * Typed to JsWebFragment; the nested builder carries the same type argument.
 */
public interface ComponentBinder extends b_2<JsWebFragment> {

    interface ComponentBinderBuilder extends b_2.b_3<JsWebFragment> {
    }
}
