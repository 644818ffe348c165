package app.advert.bean;

import com.dalsanex.dvt4.logic.advertisement.data.AdvDataList;

import java.util.ArrayList;

/**
 * One ad reply as AdvManager.parseAdvData reads it: the creative type, the show and close
 * durations, and the ads of the position (null when the reply lists none).
 */
public class AdvData {

    public String creativeType;
    public String duration;
    public String closeDuration;
    public ArrayList<AdvDataList> advList;
}
