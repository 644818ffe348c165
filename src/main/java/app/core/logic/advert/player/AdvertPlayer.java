package app.core.logic.advert.player;

/** Plays video ads in the player (its field is declared but not yet used). */
public class AdvertPlayer {
}
