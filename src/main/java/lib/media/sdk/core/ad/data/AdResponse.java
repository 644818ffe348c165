package lib.media.sdk.core.ad.data;

import com.dalsanex.dvt4.logic.advertisement.data.AdvDataList;

import java.util.ArrayList;

/**
 * The ads of one position: status "1" image ads, "2" video ads, "3" none; timeOffset is when the
 * ad shows (seconds).
 */
public class AdResponse {
    public String status;
    public String timeOffset;
    public ArrayList<AdvDataList> adList;
}
