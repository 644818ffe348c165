package app.core.common.data;

/** Ad configuration of the player (its field is declared but not yet used). */
public class AdvertConfig {
}
