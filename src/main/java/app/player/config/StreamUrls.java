package app.player.config;

/**
 * 
 * @filename StreamUrls.java
 * @note 直播与点播标识
 */
public class StreamUrls 
{
    
    /**
     * 直播标识
     */
    public static String liveUrlPrefix = "dvt.player.live";
    
    /**
     * 点播标识
     */
    public static String vodUrlPrefix = "dvt.player.vod";

}
