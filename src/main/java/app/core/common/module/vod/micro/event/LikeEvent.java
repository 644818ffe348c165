package app.core.common.module.vod.micro.event;

/**
 * Posted on the EventBus when the like state of a content changes in the player's menu: label is
 * the new state ("1" liked, "2" disliked, "3" none), mode 1 a change made by the user (a list
 * showing the content adds one to its like count), mode 2 a change to show without counting.
 */
public class LikeEvent {

    public final String label;
    public final String contentId;
    public final int mode;

    public LikeEvent(String label, String contentId, int mode) {
        this.label = label;
        this.contentId = contentId;
        this.mode = mode;
    }
}
