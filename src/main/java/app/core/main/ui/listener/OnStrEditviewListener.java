package app.core.main.ui.listener;

/**
 * Listener that CleanEditView accepts for its text; no caller sets one, so it declares nothing.
 */
public interface OnStrEditviewListener {
}
