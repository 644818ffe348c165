/*
 * One video entry for the grid: its location, title and duration.
 */
package app.media.cache.model;

public class VideoItem {
    public String url;
    public String title;
    public int duration;
}
