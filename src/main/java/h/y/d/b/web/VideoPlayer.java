/*
 * Playback contract: prepare, resume, pause, stop, seekTo taking msec, setRect for placement, and
 * position and duration queries.
 */
package h.y.d.b.web;

/**
 * Video player
 */
public interface VideoPlayer {

    void prepare();

    void resume();

    void stop();

    void pause();

    void seekTo(int msec);

    boolean setRect(int x, int y, int w, int h);

    int getCurrentPosition();

    int getDuration();
}
