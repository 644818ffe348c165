/*
 * Declares no methods; a class implementing it gains only the marker type.
 */
package app.uba.marker;

public interface Tagged {
}
