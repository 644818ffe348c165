/*
 * Turns a stream of channel lists into one list holding only the favourite channels. fetchChannels
 * stores the stream, asks SyncNewManager to load favourites through this repository's handler, and
 * returns a fresh subject that times out after 30 seconds. When the handler receives the
 * favourites map, filterFavorites marks matching channels as favourites in LiveInfo. It then
 * pushes the stream's channels whose ids are keys in the map into that subject. fetchChannels must
 * run before the message arrives, because filterFavorites reads the stream and subject that it
 * sets.
 */
package app.live.di;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblLiveFavQuery;
import com.dalsanex.dvt4.logic.portal.live.LiveInfo;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanChannelList;
import com.torsazo.omc.data.bean.portal.LiveChannel;

import app.sync.SyncNewManager;

import io.reactivex.subjects.SingleSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import timber.log.Timber;

/**
 * 仓库服务
 */
public class LiveChannelRepository {
    public Context context;
    /**
     * Created with the looper of the thread that builds the repository, so handleMessage runs on
     * that thread. Only the single message code below is acted on; any other code is ignored.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 11468803:
                    @SuppressWarnings("unchecked")
                    HashMap<String, BeanTblLiveFavQuery> favMaps = (HashMap<String, BeanTblLiveFavQuery>) msg.obj;
                    Timber.i("mFavMap=%s", favMaps);
                    filterFavorites(favMaps);
                    break;
            }
        }
    };
    public Observable<List<LiveChannel>> channelsEmitter;
    public SingleSubject<List<LiveChannel>> channelsSubject;

    /**
     * 直播/回看频道本地仓库
     */
    public LiveChannelRepository(Context context) {
        this.context = context;
    }

    public Single<List<LiveChannel>>
    fetchChannels(Observable<List<LiveChannel>> emitter) {
        channelsEmitter = emitter;
        SyncNewManager.getInstance(context, handler).loadLiveFavs();
        channelsSubject = SingleSubject.create();
        // If nothing is emitted within 30000 ms, the returned Single fails with a
        // TimeoutException.
        return channelsSubject.timeout(30000, TimeUnit.MILLISECONDS);
    }

    public final void filterFavorites(HashMap<String, BeanTblLiveFavQuery> favMaps) {
        LiveInfo liveInfo = LiveInfo.getInstance();
        ArrayList<BeanChannelList> channels = liveInfo.loadChannels();
        // Favourites are cleared before being rebuilt, so a null channel list or null map leaves
        // LiveInfo with none.
        liveInfo.resetFavorites();
        if (channels != null) {
            if (favMaps != null) {
                for (int i = 0; i < channels.size(); i++) {
                    BeanChannelList channel = channels.get(i);
                    // A channel counts as a favourite only if its id is exactly a key in the map.
                    if (favMaps.containsKey(channel.channelId)) {
                        liveInfo.addFavorite(channel);
                    }
                }
            }
        }

        // Flattens every list the stream emits, keeps channels whose id is in the map, and
        // collects them into one list once the stream completes. A null map lets nothing through
        // and yields an empty list. For example, lists [A,B] and [C] with map keys {B,C} give
        // [B,C].
        channelsEmitter
                .concatMap((Function<List<LiveChannel>, Observable<LiveChannel>>) Observable::fromIterable)
                .filter((Predicate<LiveChannel>) channel -> favMaps != null && favMaps.containsKey(channel.getChannelId()))
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((SingleObserver<List<LiveChannel>>) channelsSubject);
    }
}
