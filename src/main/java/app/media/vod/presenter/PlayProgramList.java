/*
 * Bundles the selectable items of a playlist with an isSeries flag;
 * VodProgramPresenter.loadPlaylist builds it.
 */
package app.media.vod.presenter;

import com.torsazo.omc.data.gateway.bean.SelectableItem;

import java.util.List;

public class PlayProgramList {
  public final List<SelectableItem> items;

  public final boolean isSeries;

  public PlayProgramList(List<SelectableItem> items, boolean isSeries) {
    this.items = items;
    this.isSeries = isSeries;
  }
}
