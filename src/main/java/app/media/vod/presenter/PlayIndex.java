/*
 * Carries a single play index as an immutable value; toString uses Guava's helper and prints, for
 * example, PlayIndex{playIndex=3}.
 */
package app.media.vod.presenter;

public class PlayIndex {
  public final int playIndex;

  public PlayIndex(int playIndex) {
    this.playIndex = playIndex;
  }

  @Override
  public String toString() {
    com.google.common.base.MoreObjects.ToStringHelper helper = com.google.common.base.MoreObjects.toStringHelper(this);
    helper.add("playIndex", playIndex);
    return helper.toString();
  }
}
