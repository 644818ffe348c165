/*
 * Immutable holder for a channel-list response: an error code plus channels, each with an id, a
 * title and its playable streams. Each stream entry carries its own id, title, integer quality and
 * a VIP-only flag. The constructors store the lists they are given without copying them.
 */
package com.torsazo.integration.selnofen_sdk.model;

import java.util.List;

/**
 * 频道列表
 */
public class ChannelList {
    public final int err_code;
    public final List<Channel> data;

    public ChannelList(int err_code, List<Channel> data) {
        this.err_code = err_code;
        this.data = data;
    }

    public static class Channel {
        public final int id;
        public final String title;
        public final List<PlayUrlsBean> play_urls;

        public Channel(int id, String title, List<PlayUrlsBean> play_urls) {
            this.id = id;
            this.title = title;
            this.play_urls = play_urls;
        }

        /**
         * Nested inside Channel, so it is referred to as ChannelList.Channel.PlayUrlsBean.
         */
        public static class PlayUrlsBean {
            public final int id;
            public final String title;
            public final int quality;
            public final boolean vip_only;

            public PlayUrlsBean(int id, String title, int quality, boolean vip_only) {
                this.id = id;
                this.title = title;
                this.quality = quality;
                this.vip_only = vip_only;
            }
        }
    }
}
