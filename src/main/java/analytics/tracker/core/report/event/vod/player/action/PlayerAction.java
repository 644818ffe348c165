package analytics.tracker.core.report.event.vod.player.action;

/** Player actions that are reported: the picture scale changed, a GIF was saved. */
public class PlayerAction {

    public static class Type {
        public final String name;

        public Type(String name) {
            this.name = name;
        }

        public static Type scaleChanged() {
            return new Type("scaleChanged");
        }

        public static Type gifSaved() {
            return new Type("gifSaved");
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
