/*
 * Empty marker interface with no methods; PlayerImpl implements it, so every BasePlayer is a
 * Playable.
 */
package app.playback.portal;

public interface Playable {
}
