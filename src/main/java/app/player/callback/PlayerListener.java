package app.player.callback;

import app.playback.portal.BasePlayer;

import org.json.JSONObject;

/**
 * 
 * @filename PlayerListener.java
 * @note 播放器监听器
 */
public interface PlayerListener 
{
    
    /**
     * 播放器状态更新
     * 
     * @param player 播放器
     * @param type 类型
     */
    void onPlayerUpdate(BasePlayer player, String type);
    
    /**
     * onError 播放错误
     * 
     * @param obj 错误
     * @param errorCode 错误编号
     * @param type 类型
     */
    void onPlayerError(JSONObject obj, int errorCode, String type);


}
