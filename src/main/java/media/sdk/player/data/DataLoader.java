package media.sdk.player.data;

/** Loads the data of the player screen. */
public class DataLoader {
}
