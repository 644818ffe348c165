package com.torsazo.sanping.master.live;

import android.content.Context;

import c.a.b.s_2;

import com.dalsanex.dvt4.logic.portal.live.LiveInfo;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanChannelList;
import com.torsazo.omc.data.bean.config.JumpConfig;
import com.torsazo.omc.data.bean.config.WorldCupConfig;
import com.torsazo.omc.data.bean.portal.EpgDynamic;
import com.torsazo.omc.data.bean.portal.LiveChannel;

import app.rx.dialog.RetryWithDelay;
import app.portal.api.LiveApi;
import app.portal.api.PortalConfigApi;
import app.api.category.CategoryInfo;
import app.client.main.R;
import app.client.main.live.event.JumpColumnEvent;
import app.live.di.LiveChannelRepository;
import app.playback.core.PlayerHolder;
import app.playback.item.LivePlaybackItem;
import app.live.parser.ChannelListInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import l.b.f0.h_2;
import l.b.f0.j_2;
import l.b.k0.b_2;
import l.b.p_2;
import l.b.w;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Supplies channel lists, categories, EPG data and jump configuration to the live screens. The
 * channel list and the EPG polling source are built once per instance and reused.
 */
public class LiveViewModel extends s_2 {
    public final LiveApi liveRepository;
    public PortalConfigApi configRepository;
    public h.v.a.s_2 gson;
    public final CategoryInfo allCategory;
    public final CategoryInfo favCategory;
    public LiveChannelRepository favoriteRepository;
    public w<JumpConfig> jumpConfig;
    public WorldCupConfig worldCupConfig;
    public p_2<List<LiveChannel>> cachedChannels;
    public p_2<Map<String, EpgDynamic>> epgDynamicsFlow;
    public Map<String, EpgDynamic> epgDynamicMap;

    public LiveViewModel(Context context, LiveApi liveRepository, PortalConfigApi configRepository, h.v.a.s_2 gson, LiveChannelRepository favoriteRepository) {
        this.liveRepository = liveRepository;
        this.configRepository = configRepository;
        this.gson = gson;
        // The ids "0" and "fav" are the ones matched in loadChannelsByCategory and in the
        // fragment.
        allCategory = new CategoryInfo(context.getString(R.string.category_all), "0");
        favCategory = new CategoryInfo(context.getString(R.string.category_fav), "fav");
        this.favoriteRepository = favoriteRepository;
    }

    /**
     * export channel for playback
     */
    public final BeanChannelList convertChannel(LiveChannel channel) {
        String jsonString = gson.a(LiveChannel.class).toJson(channel);
        // 节目信息依赖于已缓存的信息
        BeanChannelList bean = LiveInfo.getInstance().getChannelById(channel.getChannelId());
        // If the channel is not cached, it falls back to parsing the channel's own JSON. A parse
        // failure yields an empty bean, so the result is never null.
        if (bean == null) {
            try {
                bean = ChannelListInfo.parseChannelFromStrings(new JSONObject(jsonString));
            } catch (JSONException e) {
                s.a.a_2.a(e);
                bean = new BeanChannelList();
            }
        }
        return bean;
    }

    /**
     * Only channels with at least one playback URL are kept. A null or empty URL map drops the
     * channel.
     */
    public p_2<List<LiveChannel>> loadChannels(String categoryId) {
        return loadChannelsByCategory(categoryId)
                .b((h_2<List<LiveChannel>, p_2<LiveChannel>>) p_2::a)
                .a((j_2<LiveChannel>) t -> {
                    Map<String, String> urls = t.getChannelUrls();
                    return urls != null && urls.size() > 0;
                })
                .k()
                .f();
    }

    public EpgDynamic getEpgDynamic(LiveChannel channel) {
        // Null until the first EPG poll result arrives.
        return epgDynamicMap == null ? null : epgDynamicMap.get(channel.getChannelId());
    }

    public final p_2<List<LiveChannel>> loadChannelsByCategory(String categoryId) {
        // Favorites are derived from the full "0" list.
        if ("fav".equals(categoryId)) {
            return loadFavoriteChannels()
                    .f();
        } else {
            p_2<List<LiveChannel>> channels = liveRepository
                    .getLiveChannels(0, 1000, "2", "", "", categoryId)
                    .f();
            if ("0".equals(categoryId)) {
                // The "0" source is built once and reused for this model's lifetime. Other
                // categories are fetched anew each time.
                if (cachedChannels == null) {
                    cachedChannels = channels.g();
                }
                return cachedChannels;
            } else {
                return channels;
            }
        }
    }

    public final w<Map<String, EpgDynamic>> loadEpgDynamicMap() {
        return liveRepository
                .getCurrentEpgs(0, 1000, "0", "", "0", "")
                .a(b_2.b())
                .c((h_2<List<EpgDynamic>, p_2<EpgDynamic>>) p_2::a)
                .a((j_2<EpgDynamic>) t -> t.getChannelId() != null)
                .a(new HashMap<>(), (map, epg) -> map.put(epg.getChannelId(), epg));
    }

    public w<List<LiveChannel>> loadFavoriteChannels() {
        return favoriteRepository.fetchChannels(loadChannels("0"));
    }

    public boolean isWorldCupChannel(LiveChannel channel) {
        // Returns false until the jump config has loaded. A true result also posts a
        // JumpColumnEvent.
        if (worldCupConfig == null || !worldCupConfig.getChannelIds().contains(channel.getChannelId())) {
            return false;
        }

        q.a.a.c_2.e().a(new JumpColumnEvent(worldCupConfig.getColumnId()));
        return true;
    }

    public w<List<CategoryInfo>> loadCategories() {
        return liveRepository
                .getLiveCategories()
                .c((h_2<List<CategoryInfo>, p_2<CategoryInfo>>) p_2::a)
                .a((j_2<CategoryInfo>) t -> !"fav".equals(t.categoryId) && !"all".equals(t.categoryId))
                .k()
                .d(categoryInfos -> {
                    categoryInfos.add(0, allCategory);
                    categoryInfos.add(0, favCategory);
                });
    }

    public void postChannelEvent(LiveChannel channel) {
        BeanChannelList channelList = convertChannel(channel);
        LivePlaybackItem item = new LivePlaybackItem(channelList);
        PlayerHolder.getInstance().setCurrentItem(item);
    }

    public w<JumpConfig> getJumpConfig() {
        // Built once. The callback keeps the world-cup config that isWorldCupChannel relies on.
        if (jumpConfig == null) {
            jumpConfig = configRepository
                    .getJumpColumnConfig()
                    .a((jumpConfig, error) -> {
                        if (jumpConfig != null) {
                            worldCupConfig = jumpConfig.getWorldCupConfig();
                        }
                    })
                    .b(v -> w.b(v).b());
        }
        return jumpConfig;
    }

    public p_2<Map<String, EpgDynamic>> startEpgPolling() {
        if (epgDynamicsFlow == null) {
            // 60000 ms. The first tick is at 0, so the first load is immediate. RetryWithDelay
            // gets delays of 3000 ms, 5000 ms and this interval.
            long interval = 1000*60; // 每60s
            epgDynamicsFlow = p_2
                    .a(0L, interval, TimeUnit.MILLISECONDS)
                    .a((h_2<Long, l.b.s_2<Map<String, EpgDynamic>>>) value -> loadEpgDynamicMap().f())
                    .g(new RetryWithDelay(Integer.MAX_VALUE, new long[] {3000, 5000, interval}))
                    .a(l.b.c0.c.a_2.a())
                    .d(o -> epgDynamicMap = o)
                    .g();
        }
        return epgDynamicsFlow;
    }

}
