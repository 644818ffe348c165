package h.y.d.b.web;

/**
 * Event callback contract
 */

public interface WebEventMarker {
}
