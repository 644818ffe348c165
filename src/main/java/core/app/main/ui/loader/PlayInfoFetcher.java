package core.app.main.ui.loader;

/** Fetches the play info of an episode (its field is declared but not yet used). */
public class PlayInfoFetcher {
}
