/*
 * Declares an audio player contract: readiness and playing state, mute and integer volume, play by
 * URL, close and setSource, several log calls that share playId and category, action, label and
 * value strings, and queries that return string-to-string maps for play, device, network, stats
 * and track info.
 */
package h.y.d.b.web;

import java.util.HashMap;

/**
 * Audio player
 */

public interface AudioPlayer {

  boolean isReady();

  boolean isPlaying();

  void setMuted(boolean muted);

  void play(String url);

  void close();

  void logPlayback(String playId, String trackHash, boolean resume, boolean smart,
      String category, String action, String label, String value);

  HashMap<String, String> getPlayInfo();

  boolean isCached(String playId, String category, String action, String label,
      String value);

  void logStart(String playId, boolean resume, String category, String action, String label,
      String value);

  void logEnd(String playId, String trackHash, boolean resume, boolean smart, String category,
      String action, String label, String value);

  void logEvent(String eventId, String playId, String trackHash, String category);

  HashMap<String, String> getDeviceInfo();

  HashMap<String, String> getNetInfo();

  HashMap<String, String> getStats();

  HashMap<String, String> getTrackInfo(String trackInfo);

  void setSource(String source);

  void setVolume(int volume);

  int getVolume();
}
