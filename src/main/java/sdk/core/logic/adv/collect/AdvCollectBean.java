package sdk.core.logic.adv.collect;

/**
 * One advertisement view to report: the ad, where and how long it was shown, and to whom
 * (AdvInfoPack fills it, AdvManager.dataCollection sends it).
 */
public class AdvCollectBean {
    public String adId;
    public String adHostId;
    public String adPositionId;
    public String channelId;
    public String duration;
    public String creativeId;
    public String startTime;
    public String endTime;
    public String columnId;
    public String itemId;
    public String actionType;
    public String clientNo;
    public String regionId;
}
