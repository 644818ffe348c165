/*
 * Empty marker interface with no members; it declares no behaviour.
 */
package h.y.d.b.di;

public interface ModuleMarker {
}
