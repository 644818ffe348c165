/*
 * Empty marker interface that LifecycleBase implements; it declares nothing.
 */
package h.y.d.b.lifecycle;

public interface LifecycleMarker {}
