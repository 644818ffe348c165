package lib.app.ui.vod.activity.helper;

/** Loads the comments of the detail screen (its field is declared but not yet used). */
public class CommentLoader {
}
