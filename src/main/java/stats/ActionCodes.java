package stats;

/** Codes of the reported user actions. */
public class ActionCodes {

    /** Actions on a VOD program. */
    public static class Vod {
        public static String speed() {
            return "speed";
        }

        public static String share() {
            return "share";
        }

        public static String like() {
            return "like";
        }

        public static String dislike() {
            return "dislike";
        }
    }
}
