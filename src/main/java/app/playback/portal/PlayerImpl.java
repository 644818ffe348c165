/*
 * Empty concrete class implementing Playable; BasePlayer extends it and declares all player
 * behaviour.
 */
package app.playback.portal;

public class PlayerImpl implements Playable {

}
