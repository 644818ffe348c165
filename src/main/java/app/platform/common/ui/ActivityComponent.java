package app.platform.common.ui;

/**
 * Injection scope of a single activity; UserGuideActivity keeps one as its component.
 */
public interface ActivityComponent {
}
