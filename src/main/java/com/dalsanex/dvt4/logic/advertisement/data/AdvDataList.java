/*
 * Serializable record for one advertisement entry: ids, duration, a tuning description (channel,
 * service, frequency, symbol rate, modulation, video and audio PIDs), creative and link URLs, roll
 * speed and subtitle text, all kept as strings.
 */
package com.dalsanex.dvt4.logic.advertisement.data;

import java.io.Serializable;

public class AdvDataList implements Serializable {

    /**
     * Fixed stream version id; changing it makes Java deserialization reject instances serialized
     * under the old value.
     */
    public static final long serialVersionUID = 20170719120445123L;
    public String adId;
    public String adHostId;
    public String adPositionId;
    public String duration;

    public String channelId;
    public String serviceId;
    public String freq;
    public String symbolRate;
    public String modulation;

    public String videoPID;
    public String audioPID;

    public String creativeUrl;
    public String creativeId;
    public String rollspeed;

    public String gotoUrl;

    public String subtitle;
}
