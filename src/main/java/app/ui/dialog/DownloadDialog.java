package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;

import java.util.ArrayList;

/** Lets the user pick the episodes and quality to download. */
public class DownloadDialog extends Dialog {

    public String programId;
    public String programName;
    public String programType;
    public ArrayList<BeanProgramItem> episodes = new ArrayList<>();

    public DownloadDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setProgramType(String programType) {
        this.programType = programType;
    }

    public void setEpisodes(ArrayList<BeanProgramItem> episodes) {
        this.episodes = episodes == null ? new ArrayList<BeanProgramItem>() : episodes;
    }
}
