package vendor.core.base.module.player.item.vod;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblHistoryQuery;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;

import java.util.ArrayList;

import app.sdk.core.logic.player.item.vod.PlaylistController;

/** The episodes of a program as the full-screen player plays them (a PlaylistController). */
public class VodPlayItem extends PlaylistController {

    public VodPlayItem(BeanProgram program, ArrayList<BeanProgramItem> items, boolean fromTop,
                       BeanTblHistoryQuery history) {
        super(program, items, fromTop, history);
    }

    /** Index of the episode whose asset id is given, as ProgramPlayback.indexOfItem finds it. */
    public static int findEpisodeIndex(ArrayList<BeanProgramItem> episodes, String assetId) {
        return indexOfItem(episodes, assetId);
    }
}
