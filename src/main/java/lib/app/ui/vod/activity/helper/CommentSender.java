package lib.app.ui.vod.activity.helper;

/** Sends comments from the detail screen (only read through its accessor so far). */
public class CommentSender {
}
