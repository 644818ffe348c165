package app.media.client.logic.rule.right;

/**
 * Reads the right of a play-auth answer ("acl" in v1, "a" in v2) for AuthManager. The right is a
 * bit set: 1 grants the program (VOD) it was asked for, 2 the channel (live, lookback and time
 * shift). 0 grants nothing, so the play is refused with 1011.
 */
public final class AuthCodeChecker {
    public static final int PROGRAM_RIGHT = 1;
    public static final int CHANNEL_RIGHT = 2;

    /** Right for a program id (AuthManager idType 1). */
    public static boolean isPreviewCode(int right) {
        return (right & PROGRAM_RIGHT) != 0;
    }

    /** Right for a channel played as lookback. */
    public static boolean isLiveCode(int right) {
        return (right & CHANNEL_RIGHT) != 0;
    }

    /** Right for a channel played in time shift. */
    public static boolean isProgramCode(int right) {
        return (right & CHANNEL_RIGHT) != 0;
    }

    /** Right for a channel played live. */
    public static boolean isDefaultCode(int right) {
        return (right & CHANNEL_RIGHT) != 0;
    }
}
