/*
 * Supplies live-channel data to the fragments: channel lists per category, with favorites and a
 * cached list of all channels; the category list with favorites and all channels placed first; a
 * polled EPG map; and the jump config. cachedChannels, jumpConfig and epgDynamicsFlow are created
 * on first request and then reused. epgDynamicMap and worldCupConfig are written as side effects
 * of streams and read synchronously by getEpgDynamic and isWorldCupChannel, so both stay null
 * until their streams have emitted. A tapped channel is also converted into a playback bean and
 * handed to PlayerHolder.
 */
package com.torsazo.sanping.master.live;

import android.content.Context;

import android.arch.lifecycle.ViewModel;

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
import com.torsazo.sanping.gudou.R;
import app.client.main.live.event.JumpColumnEvent;
import app.live.di.LiveChannelRepository;
import app.playback.core.PlayerHolder;
import app.playback.item.LivePlaybackItem;
import app.live.parser.ChannelListInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.squareup.moshi.Moshi;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveViewModel extends ViewModel {
    public final LiveApi liveRepository;
    public PortalConfigApi configRepository;
    public Moshi gson;
    /**
     * The ids "0" and "fav" of these two categories are the values that loadChannelsByCategory
     * checks.
     */
    public final CategoryInfo allCategory;
    public final CategoryInfo favCategory;
    public LiveChannelRepository favoriteRepository;
    public Single<JumpConfig> jumpConfig;
    public WorldCupConfig worldCupConfig;
    /**
     * Created on the first request for category "0". cache() replays that first result, success or
     * error, to every later subscriber without making a new request.
     */
    public Observable<List<LiveChannel>> cachedChannels;
    public Observable<Map<String, EpgDynamic>> epgDynamicsFlow;
    /**
     * Written on the main thread by startEpgPolling's doOnNext, and null until the first poll
     * completes.
     */
    public Map<String, EpgDynamic> epgDynamicMap;

    public LiveViewModel(Context context, LiveApi liveRepository, PortalConfigApi configRepository, Moshi gson, LiveChannelRepository favoriteRepository) {
        this.liveRepository = liveRepository;
        this.configRepository = configRepository;
        this.gson = gson;
        allCategory = new CategoryInfo(context.getString(R.string.category_all), "0");
        favCategory = new CategoryInfo(context.getString(R.string.category_fav), "fav");
        this.favoriteRepository = favoriteRepository;
    }

    /**
     * export channel for playback
     */
    public final BeanChannelList convertChannel(LiveChannel channel) {
        String jsonString = gson.adapter(LiveChannel.class).toJson(channel);
        // 节目信息依赖于已缓存的信息
        BeanChannelList bean = LiveInfo.getInstance().getChannelById(channel.getChannelId());
        if (bean == null) {
            try {
                bean = ChannelListInfo.parseChannelFromStrings(new JSONObject(jsonString));
            } catch (JSONException e) {
                Timber.d(e);
                // A parse failure yields an empty bean instead of null.
                bean = new BeanChannelList();
            }
        }
        return bean;
    }

    /**
     * Flattens the list, keeps only channels with at least one playback URL, and collects them
     * again. For example, A with 2 URLs, B with an empty map and C with null gives [A]. If no
     * channel has a URL, an empty list is emitted.
     */
    public Observable<List<LiveChannel>> loadChannels(String categoryId) {
        return loadChannelsByCategory(categoryId)
                .concatMap((Function<List<LiveChannel>, Observable<LiveChannel>>) Observable::fromIterable)
                .filter((Predicate<LiveChannel>) t -> {
                    Map<String, String> urls = t.getChannelUrls();
                    return urls != null && urls.size() > 0;
                })
                .toList()
                .toObservable();
    }

    public EpgDynamic getEpgDynamic(LiveChannel channel) {
        return epgDynamicMap == null ? null : epgDynamicMap.get(channel.getChannelId());
    }

    public final Observable<List<LiveChannel>> loadChannelsByCategory(String categoryId) {
        // Favorites are not requested by category; they come from the favorite repository, which
        // is fed the filtered list of all channels.
        if ("fav".equals(categoryId)) {
            return loadFavoriteChannels()
                    .toObservable();
        } else {
            // Asks for up to 1000 channels starting at offset 0 in a single call.
            Observable<List<LiveChannel>> channels = liveRepository
                    .getLiveChannels(0, 1000, "2", "", "", categoryId)
                    .toObservable();
            if ("0".equals(categoryId)) {
                if (cachedChannels == null) {
                    cachedChannels = channels.cache();
                }
                return cachedChannels;
            } else {
                return channels;
            }
        }
    }

    public final Single<Map<String, EpgDynamic>> loadEpgDynamicMap() {
        return liveRepository
                .getCurrentEpgs(0, 1000, "0", "", "0", "")
                .subscribeOn(Schedulers.io())
                .flatMapObservable((Function<List<EpgDynamic>, Observable<EpgDynamic>>) Observable::fromIterable)
                .filter((Predicate<EpgDynamic>) t -> t.getChannelId() != null)
                .collectInto((Map<String, EpgDynamic>) new HashMap<String, EpgDynamic>(), (map, epg) -> map.put(epg.getChannelId(), epg));
    }

    public Single<List<LiveChannel>> loadFavoriteChannels() {
        return favoriteRepository.fetchChannels(loadChannels("0"));
    }

    public boolean isWorldCupChannel(LiveChannel channel) {
        // Returns false until getJumpConfig has delivered a config. On a match it posts a
        // JumpColumnEvent with the configured column id and returns true, so the caller skips
        // normal playback.
        if (worldCupConfig == null || !worldCupConfig.getChannelIds().contains(channel.getChannelId())) {
            return false;
        }

        EventBus.getDefault().post(new JumpColumnEvent(worldCupConfig.getColumnId()));
        return true;
    }

    public Single<List<CategoryInfo>> loadCategories() {
        return liveRepository
                .getLiveCategories()
                .flatMapObservable((Function<List<CategoryInfo>, Observable<CategoryInfo>>) Observable::fromIterable)
                .filter((Predicate<CategoryInfo>) t -> !"fav".equals(t.categoryId) && !"all".equals(t.categoryId))
                .toList()
                .doOnSuccess(categoryInfos -> {
                    categoryInfos.add(0, allCategory);
                    // Inserting at index 0 twice gives the order favorites, all, then the server
                    // categories.
                    categoryInfos.add(0, favCategory);
                });
    }

    public void postChannelEvent(LiveChannel channel) {
        BeanChannelList channelList = convertChannel(channel);
        LivePlaybackItem item = new LivePlaybackItem(channelList);
        // The playback item is set on the shared PlayerHolder, which the detail activity started
        // next can read.
        PlayerHolder.getInstance().setPlayer(item);
    }

    public Single<JumpConfig> getJumpConfig() {
        if (jumpConfig == null) {
            jumpConfig = configRepository
                    .getJumpColumnConfig()
                    .doOnEvent((jumpConfig, error) -> {
                        if (jumpConfig != null) {
                            worldCupConfig = jumpConfig.getWorldCupConfig();
                        }
                    })
                    .cache();
        }
        return jumpConfig;
    }

    public Observable<Map<String, EpgDynamic>> startEpgPolling() {
        if (epgDynamicsFlow == null) {
            // 60,000 ms.
            long interval = 1000*60; // 每60s
            epgDynamicsFlow = Observable
                    .interval(0L, interval, TimeUnit.MILLISECONDS)
                    .concatMap((Function<Long, ObservableSource<Map<String, EpgDynamic>>>) value -> loadEpgDynamicMap().toObservable())
                    .retryWhen(new RetryWithDelay(Integer.MAX_VALUE, new long[] {3000, 5000, interval}))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(o -> epgDynamicMap = o)
                    .share();
        }
        return epgDynamicsFlow;
    }

}
