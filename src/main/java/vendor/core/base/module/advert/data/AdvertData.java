package vendor.core.base.module.advert.data;

import com.dalsanex.dvt4.logic.advertisement.data.AdvDataList;

import java.util.ArrayList;

/**
 * The ads of one player position: the ads (image ads rotate through items), the images of a start
 * or pre-roll ad, and how a pause ad closes ("-1" never, "0" on tap).
 */
public class AdvertData {
    public ArrayList<AdvDataList> items = new ArrayList<>();
    public ArrayList<AdvDataList> images = new ArrayList<>();
    public String closeMode;
}
