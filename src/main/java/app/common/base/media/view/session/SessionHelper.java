package app.common.base.media.view.session;

/** Session data of the player screen (its field is declared but not yet used). */
public class SessionHelper {
}
