/*
 * Supplies an AdvJumpManager through its single getProfile method.
 */
package app.profile;

import app.ui.util.AdvJumpManager;

public interface ProfileProvider {
    public AdvJumpManager getProfile();
}
