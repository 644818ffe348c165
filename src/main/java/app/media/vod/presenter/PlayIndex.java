package app.media.vod.presenter;

/**
 * Immutable play index. toString reports it under the name "playIndex".
 */
public class PlayIndex {
  public final int playIndex;

  public PlayIndex(int playIndex) {
    this.playIndex = playIndex;
  }

  @Override
  public String toString() {
    h.l.b.a.d_2.b_2 helper = h.l.b.a.d_2.a(this);
    helper.a("playIndex", playIndex);
    return helper.toString();
  }
}
