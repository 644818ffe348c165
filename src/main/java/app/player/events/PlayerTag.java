/*
 * Declares no members; PlayerController implements it as a type tag.
 */
package app.player.events;

public interface PlayerTag {
}
