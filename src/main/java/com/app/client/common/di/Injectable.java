package com.app.client.common.di;

import h.y.d.b.di.ModuleMarker;

/**
 * Marks a fragment or activity whose fields are injected when it is created: the ModuleMarker that
 * the injection registry looks for.
 */
public interface Injectable extends ModuleMarker {
}
