/*
 * Keeps four in-memory maps in step with a store and tells a UI Handler each time a map is
 * rebuilt: VOD play history, VOD favourites, live-channel favourites and programme reminders. For
 * the user name "freeuser", the load, query, save and remove methods use local SQLite tables
 * through DatabaseManager. Async query results come back as a JSON string to queryListener, which
 * hands them to the parse methods. For any other user the same calls become portal requests sent
 * through DataManager, and their results arrive in forward or reportAlt. PlayerConfig.requestMode
 * picks the wire format: 0 builds a PortalSoapRequest named by an operation string, any other
 * value builds a PortalHttpRequest keyed by a code from the record class. A load or query method
 * must run before any save or remove, because only those set uid, which decides between the local
 * and remote paths.
 */
package app.sync;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dalsanex.dvt4.frame.data.DataManager;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblHistoryQuery;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblLiveFavQuery;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblRemindQuery;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblVodFavQuery;

import app.json.JsonFields;
import app.bridge.callback.EventSink;
import app.bridge.callback.Payload;
import app.bridge.callback.RequestHandler;
import app.ui.util.DateUtils2;
import app.config2.PortalConfig;
import app.player.config.PlayerConfig;
import app.db.DatabaseManager;
import app.db.columns.ChannelColumns;
import app.db.columns.ChannelProgramColumns;
import app.db.columns.ProgramColumns;
import app.db.columns.ProgramDetailColumns;
import app.db.task.QueryCallback;
import app.portal.records.LiveFavoriteDelete;
import app.portal.records.LiveFavoriteExists;
import app.portal.records.LiveFavoriteQuery;
import app.portal.records.LiveFavoriteUpdate;
import app.portal.records.LiveRemindDelete;
import app.portal.records.LiveRemindQuery;
import app.portal.records.LiveRemindUpdate;
import app.portal.records.VodFavRecordType;
import app.portal.records.VodFavUpdateType;
import app.portal.records.VodFavoriteDelete;
import app.portal.records.VodFavoriteExists;
import app.portal.records.VodHistoryDelete;
import app.portal.records.VodHistoryFullQuery;
import app.portal.records.VodHistoryQuery;
import app.portal.records.VodHistoryUpdate;
import app.request.PortalHttpRequest;
import app.request.PortalSoapRequest;
import user.session.UserSession;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes itself as the EventSink of every portal request it sends, so results for all of them come
 * back to forward, reportAlt or report.
 */
public class SyncNewManager implements EventSink {


    /**
     * Shared singleton, created once under the class lock in getInstance. volatile lets the
     * unlocked null check see a fully built object.
     */
    public static volatile SyncNewManager instance;

    /**
     * Replaced on every getInstance call, so the Handler of the most recent caller gets every
     * later message, including replies to requests an earlier caller started.
     */
    public Context context;
    public Handler handler;
    /**
     * Set from UserSession by the load and query methods and to "freeuser" by switchToGuest. It is
     * null until one of them runs, and "freeuser".equals(null) is false, so save and remove calls
     * made before then take the remote path.
     */
    public String uid;

    /**
     * Raw list from the last history reply. forward rebuilds historyMap from it.
     */
    public ArrayList<BeanTblHistoryQuery> historyList;
    /**
     * Keyed by programId, each value holding every entry for that programme. It is created as a
     * LinkedHashMap, so keys keep the order in which they were first added. volatile covers the
     * reference only; entries are added and removed without a lock.
     */
    public volatile HashMap<String, ArrayList<BeanTblHistoryQuery>> historyMap;
    public ArrayList<BeanTblVodFavQuery> vodFavList;
    /**
     * Keyed by programId followed directly by columnId. For example, programId "p1" with columnId
     * "c2" is stored under "p1c2".
     */
    public volatile HashMap<String, BeanTblVodFavQuery> vodFavMap;
    public ArrayList<BeanTblLiveFavQuery> liveFavList;
    /**
     * Keyed by channelId alone, so each channel holds at most one favourite.
     */
    public volatile HashMap<String, BeanTblLiveFavQuery> liveFavMap;
    public ArrayList<BeanTblRemindQuery> remindList;
    /**
     * Keyed by channelId followed by remindTime as an epoch-millisecond string, so one channel can
     * hold several reminders that differ in time.
     */
    public volatile HashMap<String, BeanTblRemindQuery> remindMap;
    /**
     * On the first call, DatabaseManager is initialised with the application context before
     * purgeExpired runs. This order matters because purgeExpired calls the no-argument
     * DatabaseManager.getInstance.
     */
    public static SyncNewManager getInstance(Context context, Handler handler) {

        if (instance == null) {
            synchronized (SyncNewManager.class) {
                if (instance == null) {
                    instance = new SyncNewManager();
                    DatabaseManager.getInstance(context.getApplicationContext());
                    instance.purgeExpired();
                }
            }
        }
        // Runs on every call, outside the lock. Keeping the application context rather than the
        // caller's context means the long-lived singleton does not hold on to an Activity.
        instance.context = context.getApplicationContext();
        instance.handler = handler;
        return instance;
    }

    // Drops local history and reminders older than the retention period
    public final void purgeExpired() {
        // Both tables use the same cutoff: the current time minus a fixed offset, passed as a
        // string parameter. It is compared with updateTime in historynew and with localModifyTime
        // in remind. These rows are physically deleted, unlike the remove methods, which only mark
        // them with status -1.
        String[] whereArgs = new String[]{String.valueOf(DateUtils2.currentTime() - 889032704L)};
        DatabaseManager.getInstance().deleteAsync("historynew", "updateTime< ?", whereArgs);
        DatabaseManager.getInstance().deleteAsync("remind", "localModifyTime< ?", whereArgs);
    }
    /**
     * Both branches end, once a Handler is set, by sending vodFavMap with code 11468802. The guest
     * branch reads non-deleted local rows, which reach parseVodFav through queryListener. The
     * other branch asks the portal, and the reply reaches forward as VodFavRecordType.
     */
    public void loadVodFavs() {
        uid = UserSession.getInstance().getUserName();
        if ("freeuser".equals(uid)) {
            queryLocalVodFav(uid, false);
        } else {
            fetchVodFavs();
        }

    }

    /**
     * Same flow as loadVodFavs for live favourites. The local result goes through parseLiveFav,
     * the remote one through forward as LiveFavoriteQuery, and either way liveFavMap is sent with
     * code 11468803.
     */
    public void loadLiveFavs() {
        uid = UserSession.getInstance().getUserName();
        if ("freeuser".equals(uid)) {
            queryLocalLiveFav(uid, false);
        } else {
            fetchLiveFavs();
        }

    }

    /**
     * Same flow for reminders. The guest read keeps only status-0 rows past the cutoff in
     * queryLocalRemind. Either path ends with remindMap sent under code 11468804.
     */
    public void loadRemind() {
        uid = UserSession.getInstance().getUserName();
        if ("freeuser".equals(uid)) {
            queryLocalRemind(uid, false);
        } else {
            fetchLiveRemind();
        }

    }

    /**
     * For the guest, programID and returnAll are ignored and the whole local history is read.
     * Otherwise, returnAll true asks only for programID's entries through VodHistoryQuery, and
     * false asks for the first page of all history through VodHistoryFullQuery. Each result
     * replaces historyMap completely and is sent with code 11468801.
     */
    public void queryHistory(String programID, boolean returnAll) {
        uid = UserSession.getInstance().getUserName();
        if ("freeuser".equals(uid)) {
            queryLocalHistory(uid, false);
        } else {
            if (returnAll) fetchHistoryDetail(programID);
            else
                fetchHistory();
        }
    }

    public void saveVodFav(BeanTblVodFavQuery vod) {
        if (vodFavMap != null) {
            // The map is updated only if an earlier load has built it, and this happens before the
            // store write, so the UI copy changes before the store has taken the change.
            vodFavMap.put(vod.programId + vod.columnId, vod);
        }
        if ("freeuser".equals(uid)) {
            // The same three columns appear in removeVodFav's where clause, so a save and a remove
            // of the same pair address the same row.
            String where = "uid=? and programId=? and columnId=?";
            String[] whereArgs = new String[]{uid, vod.programId, vod.columnId};
            ContentValues values = new ContentValues();
            values.put("uid", uid);
            values.put("programId", vod.programId);
            values.put("programName", vod.programName);
            values.put("columnId", vod.columnId);
            values.put("columnName", vod.columnName);
            values.put("actors", vod.actors);
            values.put("rank", vod.rank);
            values.put("director", vod.director);
            values.put("year", vod.year);
            values.put("imageUrl", vod.imageUrl);
            values.put("localModifyTime", String.valueOf(DateUtils2.currentTime()));
            // The empty string is also written back onto the caller's bean, which is the same
            // object now held in vodFavMap.
            if (vod.serverModifyTime == null) {
                vod.serverModifyTime = "";
            }
            values.put("serverModifyTime", vod.serverModifyTime);
            // Status 0 marks a row as present. The remove methods set -1 and the non-deleted local
            // queries filter on 0.
            values.put("status", "0");
            DatabaseManager.getInstance().insertOrUpdateAsync("vodfavorite", ProgramDetailColumns.columns, where, whereArgs, "_id", values);

        } else {
            JSONObject jobj = new JSONObject();
            try {
                // requestMode 0 sends only programId. The other mode uses "ID" spelling and also sends
                // the column.
                if (PlayerConfig.requestMode == 0) {
                    jobj.put("programId", vod.programId);
                } else {
                    jobj.put("programID", vod.programId);
                    jobj.put("columnID", vod.columnId);
                    jobj.put("columnName", vod.columnName);
                }
                // forward has no branch for VodFavUpdateType, so the reply leaves vodFavMap as it
                // is. The entry put above stays until the next load rebuilds the map.
                updateVodFavRemote(jobj);
            } catch (Exception e) {
                Timber.tag("SyncNewManager").e(e, "Exception");
            }
        }
    }

    public void saveRemind(BeanTblRemindQuery remind) {
        // The callers give the programme's startTime as yyyyMMddHHmmss; remindTime is set from it
        // as an epoch-millisecond string, the form that the map key, the remind table and
        // removeRemind all use.
        remind.remindTime = String.valueOf(DateUtils2.parse(remind.startTime, "yyyyMMddHHmmss").getTime());
        // Because remindTime has just been converted, this key has the same form as the keys
        // forward and parseRemind build and the key removeRemind removes.
        if (remindMap != null) {
            remindMap.put(remind.channelId + remind.remindTime, remind);
        }
        if ("freeuser".equals(uid)) {
            String where = "uid=? and channelId=? and remindTime=?";
            String[] whereArgs = new String[]{uid, remind.channelId, remind.remindTime};
            ContentValues values = new ContentValues();
            values.put("uid", uid);
            // A null programId is stored as an empty string. The other text fields, including
            // serverModifyTime, go in as they are.
            values.put("programId", remind.programId == null ? "" : remind.programId);
            values.put("programName", remind.programName);
            values.put("channelId", remind.channelId);
            values.put("channelName", remind.channelName);
            values.put("channelUrl", remind.channelUrl);
            values.put("imageUrl", remind.imageUrl);
            values.put("remindTime", remind.remindTime);
            values.put("localModifyTime", String.valueOf(DateUtils2.currentTime()));
            values.put("serverModifyTime", remind.serverModifyTime);
            values.put("status", "0");
            DatabaseManager.getInstance().insertOrUpdateAsync("remind", ChannelProgramColumns.columns, where, whereArgs, "_id", values);

        } else {
            JSONObject jobj = new JSONObject();
            try {
                if (PlayerConfig.requestMode == 0) {
                    jobj.put("channelId", remind.channelId);
                } else {
                    jobj.put("channelID", remind.channelId);
                }
                // Only the outgoing copy is shifted. The stored millis have
                // PortalConfig.serverMode subtracted and are then formatted again as
                // yyyyMMddHHmmss. For example, an offset of 8 subtracts 28,800,000 ms, so the
                // server receives a time 8 hours earlier than the local one.
                jobj.put("remindTime", DateUtils2.format(new Date(Long.valueOf(remind.remindTime) - PortalConfig.serverMode * 60 * 60 * 1000), "yyyyMMddHHmmss"));
                // forward has no branch for LiveRemindUpdate, so remindMap keeps the entry added
                // above whatever the portal answers.
                updateLiveRemindRemote(jobj);
            } catch (Exception e) {
                Timber.tag("SyncNewManager").e(e, "Exception");
            }
        }
    }

    public void saveLiveFav(BeanTblLiveFavQuery live) {
        if (liveFavMap != null) {
            // A second save for the same channel replaces the earlier bean in the map.
            liveFavMap.put(live.channelId, live);
        }
        if ("freeuser".equals(uid)) {
            // Matches on uid and channelId only, the same pair removeLiveFav uses.
            String where = "uid=? and channelId=?";
            String[] whereArgs = new String[]{uid, live.channelId};
            ContentValues values = new ContentValues();
            values.put("uid", uid);
            values.put("channelId", live.channelId);
            values.put("channelName", live.channelName);
            values.put("imageUrl", live.imageUrl);
            values.put("localModifyTime", String.valueOf(DateUtils2.currentTime()));
            // The empty string is written back onto the bean that liveFavMap now holds.
            if (live.serverModifyTime == null) {
                live.serverModifyTime = "";
            }
            values.put("serverModifyTime", live.serverModifyTime);
            values.put("status", "0");
            DatabaseManager.getInstance().insertOrUpdateAsync("livefavorite", ChannelColumns.columns, where, whereArgs, "_id", values);

        } else {
            JSONObject jobj = new JSONObject();
            try {
                if (PlayerConfig.requestMode == 0) {
                    jobj.put("channelId", live.channelId);
                } else {
                    jobj.put("channelID", live.channelId);
                }
                // The reply arrives as LiveFavoriteUpdate, which forward does not handle, so
                // liveFavMap is left as set above.
                updateLiveFavRemote(jobj);
            } catch (Exception e) {
                Timber.tag("SyncNewManager").e(e, "Exception");
            }
        }
    }

    public void saveHistory(BeanTblHistoryQuery table) {
        // updateTime and status are stamped on the caller's bean first, so the map entry and the
        // local row both carry the new time. The remote payload does not include either field.
        table.updateTime = String.valueOf(DateUtils2.currentTime());
        table.status = "0";
        if (historyMap != null) {
            boolean isExist = historyMap.containsKey(table.programId);
            if (isExist) {
                // A new save goes to the front of the programme's list, so index 0 holds the
                // latest. Lists rebuilt from a query are instead appended in the order the rows
                // arrive. The list gains one entry per call even when programId, assertID and
                // providerID repeat.
                historyMap.get(table.programId).add(0, table);
            } else {
                ArrayList<BeanTblHistoryQuery> programHistory = new ArrayList<BeanTblHistoryQuery>();
                programHistory.add(table);
                historyMap.put(table.programId, programHistory);
            }
        }
        if ("freeuser".equals(uid)) {
            // The row is found by programId, assertID and providerID together, the same four-part
            // match removeHistory uses.
            String where = "uid=? and programId=? and assertID=? and providerID=?";
            String[] whereArgs = new String[]{uid, table.programId, table.assertId, table.providerId};
            ContentValues values = new ContentValues();
            values.put("uid", uid);
            values.put("programId", table.programId);
            values.put("assertID", table.assertId);
            values.put("providerID", table.providerId);
            values.put("programName", table.programName);
            values.put("titleName", table.titleName);
            values.put("imageUrl", table.imageUrl);
            values.put("lastPosition", table.lastPosition);
            values.put("status", table.status);
            // createTime is taken from the caller as given. This method sets only updateTime.
            values.put("createTime", table.createTime);
            values.put("updateTime", table.updateTime);
            values.put("completed", table.completed);
            DatabaseManager.getInstance().insertOrUpdateAsync("historynew", ProgramColumns.columns_new, where, whereArgs, "_id", values);

        } else {
            JSONObject jobj = new JSONObject();
            try {
                if (PlayerConfig.requestMode == 0) {
                    jobj.put("programId", table.programId);
                    // Only requestMode 0 sends episodeId.
                    jobj.put("episodeId", table.episodeId);
                } else {
                    jobj.put("programID", table.programId);
                }

                // These four fields are sent in both request modes.
                jobj.put("assertID", table.assertId);
                jobj.put("providerID", table.providerId);
                jobj.put("completed", table.completed);
                jobj.put("lastPosition", table.lastPosition);
                updateHistoryRemote(jobj);
            } catch (Exception e) {
                Timber.tag("SyncNewManager").e(e, "Exception");
            }
        }
    }

    /**
     * Only uid changes. The four maps keep what the previous user loaded until the next load or
     * query rebuilds them.
     */
    public void switchToGuest() {
        uid = "freeuser";
    }

    /**
     * Has an empty body, so results delivered here change no map and send no message.
     */
    @Override
    public void report(Class<?> service, int code, String raw, String error, String... params) {

    }

    /**
     * Called with the record class of a finished request. Each branch compares class names and
     * reads the parsed result from DataManager.getData for that class. The branches are separate
     * ifs, but a class name matches at most one of them, since the two VodHistoryDelete branches
     * have exclusive flag conditions.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void forward(Class<?> clazz, RequestHandler requestHandler, String... params) {
        // A full-history reply rebuilds historyMap from scratch, grouping entries by programId in
        // the order the server listed them.
        if (VodHistoryFullQuery.class.getName().equals(clazz.getName())) {
            //update local
            historyList = (ArrayList<BeanTblHistoryQuery>) DataManager.getInstance().getData(VodHistoryFullQuery.class);
            // The map is created once and cleared rather than replaced, so a reference the Handler
            // got earlier sees the new contents.
            if (historyMap == null)
                historyMap = new LinkedHashMap<String, ArrayList<BeanTblHistoryQuery>>();
            historyMap.clear();
            // A null or empty result leaves the map empty, and message 11468801 is still sent with
            // it.
            if ((historyList != null) && historyList.size() > 0) {
                for (BeanTblHistoryQuery table : historyList) {
                    if (historyMap != null) {
                        boolean isExist = historyMap.containsKey(table.programId);
                        if (isExist) historyMap.get(table.programId).add(table);
                        else {
                            ArrayList<BeanTblHistoryQuery> programHistory = new ArrayList<BeanTblHistoryQuery>();
                            programHistory.add(table);
                            historyMap.put(table.programId, programHistory);
                        }
                    }
                }
            }
            //inform
            if (handler != null) {

                Message msg = handler.obtainMessage(11468801, historyMap);
                handler.sendMessage(msg);
            }

        }

        // Uses the same programId plus columnId key as saveVodFav. A later entry with the same key
        // replaces the earlier one but keeps its place in the LinkedHashMap order.
        if (VodFavRecordType.class.getName().equals(clazz.getName())) {
            //update local
            vodFavList = (ArrayList<BeanTblVodFavQuery>) DataManager.getInstance().getData(VodFavRecordType.class);
            if (vodFavMap == null)
                vodFavMap = new LinkedHashMap<String, BeanTblVodFavQuery>();
            vodFavMap.clear();
            if ((vodFavList != null) && vodFavList.size() > 0) {
                for (BeanTblVodFavQuery vod : vodFavList) {
                    if (vodFavMap != null) vodFavMap.put(vod.programId + vod.columnId, vod);
                }
            }

            //inform
            if (handler != null) {

                Message msg = handler.obtainMessage(11468802, vodFavMap);
                handler.sendMessage(msg);
            }
        }

        // Rebuilds liveFavMap keyed by channelId and sends it with 11468803, the same code
        // parseLiveFav uses. Receivers get the same message whether the data came from the portal
        // or the local table.
        if (LiveFavoriteQuery.class.getName().equals(clazz.getName())) {
            //update local
            liveFavList = (ArrayList<BeanTblLiveFavQuery>) DataManager.getInstance().getData(LiveFavoriteQuery.class);
            if (liveFavMap == null)
                liveFavMap = new LinkedHashMap<String, BeanTblLiveFavQuery>();
            liveFavMap.clear();
            if ((liveFavList != null) && (liveFavList.size() > 0)) {
                for (BeanTblLiveFavQuery live : liveFavList) {
                    liveFavMap.put(live.channelId, live);
                }
            }
            //inform
            if (handler != null) {

                Message msg = handler.obtainMessage(11468803, liveFavMap);
                handler.sendMessage(msg);
            }
        }

        if (LiveRemindQuery.class.getName().equals(clazz.getName())) {
            //update local
            remindList = (ArrayList<BeanTblRemindQuery>) DataManager.getInstance().getData(LiveRemindQuery.class);
            if (remindMap == null)
                remindMap = new LinkedHashMap<String, BeanTblRemindQuery>();
            remindMap.clear();
            if ((remindList != null) && (remindList.size() > 0)) {
                for (BeanTblRemindQuery remind : remindList) {
                    // Reminder times from the portal are rewritten in place, from yyyyMMddHHmmss
                    // to an epoch-millisecond string, before being used in the key. This is the
                    // form saveRemind, removeRemind and the remind table use. The conversion
                    // applies no PortalConfig.serverMode offset.
                    remind.remindTime = String.valueOf(DateUtils2.parse(remind.remindTime, "yyyyMMddHHmmss").getTime());
                    remindMap.put(remind.channelId + remind.remindTime, remind);
                }
            }
            //inform
            if (handler != null) {
                // Sends the same what and obj that obtainMessage(11468804, remindMap) would.
                // sendMessage sets the Handler as target.
                Message msg = Message.obtain();
                msg.obj = remindMap;
                msg.what = 11468804;
                handler.sendMessage(msg);
            }
        }

        // Both existence checks report through code 11468805 with a Boolean. The message carries
        // the answer, but not which of the two checks produced it.
        if (LiveFavoriteExists.class.getName().equals(clazz.getName())) {
            Boolean isFav = (Boolean) DataManager.getInstance().getData(LiveFavoriteExists.class);
            if (handler != null) {
                Message msg = handler.obtainMessage(11468805, isFav);
                handler.sendMessage(msg);
            }
        }

        if (VodFavoriteExists.class.getName().equals(clazz.getName())) {
            Boolean isFav = (Boolean) DataManager.getInstance().getData(VodFavoriteExists.class);
            if (handler != null) {
                Message msg = handler.obtainMessage(11468805, isFav);
                handler.sendMessage(msg);
            }
        }

        // A single-programme reply goes through the same rebuild as the full query. After a detail
        // fetch, historyMap holds only what that reply contained.
        if (VodHistoryQuery.class.getName().equals(clazz.getName())) {
            //update local
            historyList = (ArrayList<BeanTblHistoryQuery>) DataManager.getInstance().getData(VodHistoryQuery.class);
            if (historyMap == null)
                historyMap = new LinkedHashMap<String, ArrayList<BeanTblHistoryQuery>>();
            historyMap.clear();
            if ((historyList != null) && historyList.size() > 0) {
                for (BeanTblHistoryQuery table : historyList) {
                    if (historyMap != null) {
                        boolean isExist = historyMap.containsKey(table.programId);
                        if (isExist) historyMap.get(table.programId).add(table);
                        else {
                            ArrayList<BeanTblHistoryQuery> programHistory = new ArrayList<BeanTblHistoryQuery>();
                            programHistory.add(table);
                            historyMap.put(table.programId, programHistory);
                        }
                    }
                }
            }
            //inform
            if (handler != null) {

                Message msg = handler.obtainMessage(11468801, historyMap);
                handler.sendMessage(msg);
            }

        }
        // A finished history delete sends empty message 15663108 if historyDeleteSync is set, or
        // if historyDeleteFlag is set without it. With both flags off, nothing is sent.
        if (PortalConfig.historyDeleteSync) {
            if (VodHistoryDelete.class.getName().equals(clazz.getName())) {
                if (handler != null) {
                    handler.sendEmptyMessage(15663108);
                }
            }
        }
        if (PortalConfig.historyDeleteFlag && !PortalConfig.historyDeleteSync) {
            if (VodHistoryDelete.class.getName().equals(clazz.getName())) {
                if (handler != null) {
                    handler.sendEmptyMessage(15663108);
                }
            }
        }
    }

    /**
     * Uses only the service class from its arguments; code, raw, error and params are not read.
     * Either history query ending here sends 15663107. A history delete sends 15663108 when either
     * history flag is set, the same code the forward path sends, so the Handler receives the same
     * code from both paths.
     */
    @Override
    public void reportAlt(Class<?> service, int code, String raw, String error, String... params) {

        if (VodHistoryFullQuery.class.getName().equals(service.getName())) {
            //inform
            if (handler != null) {

                Message msg = handler.obtainMessage(15663107);
                handler.sendMessage(msg);
            }
        }
        if (VodHistoryQuery.class.getName().equals(service.getName())) {
            //inform
            if (handler != null) {

                Message msg = handler.obtainMessage(15663107);
                handler.sendMessage(msg);
            }
        }
        if ((PortalConfig.historyDeleteFlag) || (PortalConfig.historyDeleteSync)) {
            if (VodHistoryDelete.class.getName().equals(service.getName())) {
                if (handler != null) {
                    handler.sendEmptyMessage(15663108);
                }
            }
        }
    }

    /**
     * With includeDeleted false, only status-0 rows are read. With true, rows marked -1 by
     * removeVodFav are included. The flag is passed on to queryAsync and returned in
     * onQueryComplete. Rows come newest local change first.
     */
    public final void queryLocalVodFav(String userName, boolean includeDeleted) {
        String where = null;
        String[] whereArgs = null;
        if (includeDeleted) {
            where = "uid=?";
            whereArgs = new String[]{userName};
        } else {
            where = "uid=? and status=?";
            whereArgs = new String[]{userName, "0"};
        }
        DatabaseManager.getInstance().queryAsync(queryListener, "vodfavorite", ProgramDetailColumns.columns, where, whereArgs, null, null, "localModifyTime desc", includeDeleted);

    }

    public final void queryLocalLiveFav(String userName, boolean includeDeleted) {
        String where = null;
        String[] whereArgs = null;
        if (includeDeleted) {
            where = "uid=?";
            whereArgs = new String[]{userName};
        } else {
            where = "uid=? and status=?";
            whereArgs = new String[]{userName, "0"};
        }
        DatabaseManager.getInstance().queryAsync(queryListener, "livefavorite", ChannelColumns.columns, where, whereArgs, null, null, "localModifyTime desc", includeDeleted);

    }

    /**
     * The non-deleted form also needs remindTime above a cutoff. The cutoff is the epoch millis of
     * 000000 on the yyyyMMdd date that DateUtils2.formatDays returns for -7. Results are ordered
     * by remindTime ascending, so the map holds reminders in time order.
     */
    public final void queryLocalRemind(String userName, boolean includeDeleted) {
        String where = null;
        String[] whereArgs = null;
        if (includeDeleted) {
            where = "uid=?";
            whereArgs = new String[]{userName};
        } else {
            where = "uid=? and status=? and remindTime>?";
            String date = DateUtils2.formatDays("yyyyMMdd", -7);
            whereArgs = new String[]{userName, "0", String.valueOf(DateUtils2.parse(date + "000000", "yyyyMMddHHmmss").getTime())};
        }

        DatabaseManager.getInstance().queryAsync(queryListener, "remind", ChannelProgramColumns.columns, where, whereArgs, null, null, "remindTime", includeDeleted);

    }

    /**
     * Ordered by updateTime descending, so within each programme's list in historyMap the first
     * entry is the most recently saved or removed row.
     */
    public final void queryLocalHistory(String userName, boolean includeDeleted) {
        String where = null;
        String[] whereArgs = null;
        if (includeDeleted) {
            where = "uid=?";
            whereArgs = new String[]{userName};
        } else {
            where = "uid=? and status=?";
            whereArgs = new String[]{userName, "0"};
        }
        DatabaseManager.getInstance().queryAsync(queryListener, "historynew", ProgramColumns.columns_new, where, whereArgs, null, null, "updateTime desc", includeDeleted);

    }

    /**
     * Only query events are handled, and the table name picks the parser for the returned JSON
     * string, here called sql. Insert, update and delete events do nothing, so local writes never
     * send a handler message on their own. includeDeleted is not read, so a query that included
     * deleted rows puts them into the map as well.
     */
    public QueryCallback queryListener = new QueryCallback() {

        @Override
        public void onQueryComplete(String tableName, String eventName, String sql, boolean includeDeleted) {
            if ("query".equals(eventName)) {
                if ("historynew".equals(tableName)) {
                    parseHistory(sql);
                } else if ("remind".equals(tableName)) {
                    parseRemind(sql);
                } else if ("vodfavorite".equals(tableName)) {
                    parseVodFav(sql);
                } else if ("livefavorite".equals(tableName)) {
                    parseLiveFav(sql);
                }
            } else if ("insert".equals(eventName)) {

            } else if ("update".equals(eventName)) {

            } else if ("delete".equals(eventName)) {

            }
        }
    };

    /**
     * The map is cleared before parsing. If the JSON fails partway, the map is left partly filled,
     * the exception is only logged, and no message is sent.
     */
    public final void parseLiveFav(String sql) {
        try {
            if (liveFavMap == null) liveFavMap = new LinkedHashMap<String, BeanTblLiveFavQuery>();
            liveFavMap.clear();

            JSONArray array = new JSONArray(sql);
            for (int i = 0; i < array.length(); i++) {
                BeanTblLiveFavQuery temp = new BeanTblLiveFavQuery();
                JSONObject obj = array.getJSONObject(i);
                temp.channelId = JsonFields.optString(obj, "channelId");
                temp.channelName = JsonFields.optString(obj, "channelName");
                temp.imageUrl = JsonFields.optString(obj, "imageUrl");

                temp.localModifyTime = JsonFields.optString(obj, "localModifyTime");
                temp.serverModifyTime = JsonFields.optString(obj, "serverModifyTime");
                temp.status = JsonFields.optString(obj, "status");

                // A repeated channelId replaces the earlier bean but keeps the position the first
                // one had in the LinkedHashMap.
                liveFavMap.put(temp.channelId, temp);

            }
            if (handler != null) {
                Message msg = handler.obtainMessage(11468803, liveFavMap);
                handler.sendMessage(msg);
            }

        } catch (Exception e) {
            Timber.tag("SyncNewManager").e(e, "Exception");
        }
    }

    /**
     * Same flow as parseLiveFav for the remind table: the map is cleared first, and a parse error
     * is logged with no message sent.
     */
    public final void parseRemind(String sql) {
        try {
            if (remindMap == null) remindMap = new LinkedHashMap<String, BeanTblRemindQuery>();
            remindMap.clear();

            JSONArray array = new JSONArray(sql);
            for (int i = 0; i < array.length(); i++) {
                BeanTblRemindQuery temp = new BeanTblRemindQuery();
                JSONObject obj = array.getJSONObject(i);
                temp.channelId = JsonFields.optString(obj, "channelId");
                temp.channelName = JsonFields.optString(obj, "channelName");
                temp.programId = JsonFields.optString(obj, "programId");
                temp.programName = JsonFields.optString(obj, "programName");
                temp.channelUrl = JsonFields.optString(obj, "channelUrl");
                temp.imageUrl = JsonFields.optString(obj, "imageUrl");


                temp.localModifyTime = JsonFields.optString(obj, "localModifyTime");
                temp.serverModifyTime = JsonFields.optString(obj, "serverModifyTime");
                temp.status = JsonFields.optString(obj, "status");

                // The stored value is already epoch millis from saveRemind, so unlike forward no
                // conversion happens here.
                temp.remindTime = JsonFields.optString(obj, "remindTime");

                remindMap.put(temp.channelId + temp.remindTime, temp);

            }
            if (handler != null) {
                Message msg = handler.obtainMessage(11468804, remindMap);
                handler.sendMessage(msg);
            }

        } catch (Exception e) {
            Timber.tag("SyncNewManager").e(e, "Exception");
        }
    }

    /**
     * Rebuilds vodFavMap from local rows with the same programId plus columnId key that saveVodFav
     * and removeVodFav use.
     */
    public final void parseVodFav(String sql) {
        try {
            if (vodFavMap == null) vodFavMap = new LinkedHashMap<String, BeanTblVodFavQuery>();
            vodFavMap.clear();

            JSONArray array = new JSONArray(sql);
            for (int i = 0; i < array.length(); i++) {
                BeanTblVodFavQuery temp = new BeanTblVodFavQuery();
                JSONObject obj = array.getJSONObject(i);
                temp.programId = JsonFields.optString(obj, "programId");
                temp.programName = JsonFields.optString(obj, "programName");
                temp.columnId = JsonFields.optString(obj, "columnId");
                temp.columnName = JsonFields.optString(obj, "columnName");
                temp.actors = JsonFields.optString(obj, "actors");

                temp.rank = JsonFields.optString(obj, "rank");
                temp.director = JsonFields.optString(obj, "director");

                temp.year = JsonFields.optString(obj, "year");
                temp.imageUrl = JsonFields.optString(obj, "imageUrl");


                temp.localModifyTime = JsonFields.optString(obj, "localModifyTime");
                temp.serverModifyTime = JsonFields.optString(obj, "serverModifyTime");
                temp.status = JsonFields.optString(obj, "status");

                vodFavMap.put(temp.programId + temp.columnId, temp);

            }
            if (handler != null) {
                Message msg = handler.obtainMessage(11468802, vodFavMap);
                handler.sendMessage(msg);
            }

        } catch (Exception e) {
            Timber.tag("SyncNewManager").e(e, "Exception");
        }
    }

    /**
     * Groups local rows by programId, keeping query order within each list. Because
     * queryLocalHistory sorts by updateTime desc, each list starts with its newest row.
     */
    public final void parseHistory(String sql) {
        try {
            if (historyMap == null)
                historyMap = new LinkedHashMap<String, ArrayList<BeanTblHistoryQuery>>();
            historyMap.clear();

            JSONArray array = new JSONArray(sql);
            for (int i = 0; i < array.length(); i++) {
                BeanTblHistoryQuery temp = new BeanTblHistoryQuery();
                JSONObject obj = array.getJSONObject(i);
                temp.programId = JsonFields.optString(obj, "programId");
                temp.assertId = JsonFields.optString(obj, "assertID");
                temp.providerId = JsonFields.optString(obj, "providerID");

                temp.programName = JsonFields.optString(obj, "programName");
                temp.titleName = JsonFields.optString(obj, "titleName");
                temp.imageUrl = JsonFields.optString(obj, "imageUrl");

                temp.lastPosition = JsonFields.optString(obj, "lastPosition");
                temp.createTime = JsonFields.optString(obj, "createTime");
                temp.updateTime = JsonFields.optString(obj, "updateTime");
                temp.completed = JsonFields.optString(obj, "completed");
                temp.status = JsonFields.optString(obj, "status");

                if (historyMap.containsKey(temp.programId))
                    historyMap.get(temp.programId).add(temp);
                else {
                    ArrayList<BeanTblHistoryQuery> tempList = new ArrayList<BeanTblHistoryQuery>();
                    tempList.add(temp);
                    historyMap.put(temp.programId, tempList);
                }

            }
            if (handler != null) {
                Message msg = handler.obtainMessage(11468801, historyMap);
                handler.sendMessage(msg);
            }

        } catch (Exception e) {
            Timber.tag("SyncNewManager").e(e, "Exception");
        }
    }

    /**
     * Returns without sending when given null or an object with no keys. SOAP mode wraps the
     * object under "deletes" and names the operation. HTTP mode sends programs itself with the
     * record class code. A JSONException is only logged, and no request goes out.
     */
    public final void deleteHistoryRemote(JSONObject programs) {
        if (programs == null || programs.length() == 0) return;
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("deletes", programs);
            Payload request = null;
            if (PlayerConfig.requestMode == 0) {
                request = new PortalSoapRequest(context, "deleteVodPlayHistory", jobj);
            } else {
                request = new PortalHttpRequest(context, programs, VodHistoryDelete.historyDeleteAltCode);
            }

            DataManager.getInstance().requestData(VodHistoryDelete.class, request, this);
        } catch (JSONException e) {
            Timber.tag("SyncNewManager").e(e, "Exception");
        }
    }

    /**
     * Same pattern as deleteHistoryRemote, with the SOAP wrapper key "vod".
     */
    public final void deleteVodFavRemote(JSONObject programs) {
        if (programs == null || programs.length() == 0) return;
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("vod", programs);
            Payload request = null;
            if (PlayerConfig.requestMode == 0) {
                request = new PortalSoapRequest(context, "deleteVodFavoriteHistory", jobj);
            } else {
                request = new PortalHttpRequest(context, programs, VodFavoriteDelete.vodFavoriteDeleteCode2);
            }

            DataManager.getInstance().requestData(VodFavoriteDelete.class, request, this);
        } catch (JSONException e) {
            Timber.tag("SyncNewManager").e(e, "Exception");
        }
    }

    /**
     * Same pattern, with the SOAP wrapper key "live".
     */
    public final void deleteLiveFavRemote(JSONObject programs) {
        if (programs == null || programs.length() == 0) return;
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("live", programs);
            Payload request = null;
            if (PlayerConfig.requestMode == 0) {
                request = new PortalSoapRequest(context, "deleteLiveFavoriteRecord", jobj);
            } else {
                request = new PortalHttpRequest(context, programs, LiveFavoriteDelete.liveFavoriteDeleteCode2);
            }

            DataManager.getInstance().requestData(LiveFavoriteDelete.class, request, this);
        } catch (JSONException e) {
            Timber.tag("SyncNewManager").e(e, "Exception");
        }
    }

    /**
     * Same pattern, with the SOAP wrapper key "deletes", as for history.
     */
    public final void deleteLiveRemindRemote(JSONObject programs) {
        if (programs == null || programs.length() == 0) return;
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("deletes", programs);
            Payload request = null;
            if (PlayerConfig.requestMode == 0) {
                request = new PortalSoapRequest(context, "deleteLiveRemind", jobj);
            } else {
                request = new PortalHttpRequest(context, programs, LiveRemindDelete.liveRemindDeleteCode2);
            }

            DataManager.getInstance().requestData(LiveRemindDelete.class, request, this);
        } catch (JSONException e) {
            Timber.tag("SyncNewManager").e(e, "Exception");
        }
    }

    /**
     * Same pattern for history updates, with the SOAP wrapper key "updates". The reply arrives as
     * VodHistoryUpdate, which forward does not handle.
     */
    public final void updateHistoryRemote(JSONObject programs) {
        if (programs == null || programs.length() == 0) return;
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("updates", programs);
            Payload request = null;
            if (PlayerConfig.requestMode == 0) {
                request = new PortalSoapRequest(context, "updateVodPlayHistory", jobj);
            } else {
                request = new PortalHttpRequest(context, programs, VodHistoryUpdate.historyUpdateAltCode);
            }

            DataManager.getInstance().requestData(VodHistoryUpdate.class, request, this);
        } catch (JSONException e) {
            Timber.tag("SyncNewManager").e(e, "Exception");
        }
    }

    /**
     * Same pattern, with the SOAP wrapper key "vod".
     */
    public final void updateVodFavRemote(JSONObject programs) {
        if (programs == null || programs.length() == 0) return;
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("vod", programs);
            Payload request = null;
            if (PlayerConfig.requestMode == 0) {
                request = new PortalSoapRequest(context, "updateVodFavoriteHistory", jobj);
            } else {
                request = new PortalHttpRequest(context, programs, VodFavUpdateType.vodFavUpdateCode);
            }

            DataManager.getInstance().requestData(VodFavUpdateType.class, request, this);
        } catch (JSONException e) {
            Timber.tag("SyncNewManager").e(e, "Exception");
        }
    }

    /**
     * Same pattern. The SOAP wrapper key here is "Live" with a capital L, while
     * deleteLiveFavRemote uses "live".
     */
    public final void updateLiveFavRemote(JSONObject programs) {
        if (programs == null || programs.length() == 0) return;
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("Live", programs);
            Payload request = null;
            if (PlayerConfig.requestMode == 0) {
                request = new PortalSoapRequest(context, "updateLiveFavoriteRecord", jobj);
            } else {
                request = new PortalHttpRequest(context, programs, LiveFavoriteUpdate.liveFavoriteUpdateCode2);
            }

            DataManager.getInstance().requestData(LiveFavoriteUpdate.class, request, this);
        } catch (JSONException e) {
            Timber.tag("SyncNewManager").e(e, "Exception");
        }
    }

    /**
     * Same pattern, with the SOAP wrapper key "reminds".
     */
    public final void updateLiveRemindRemote(JSONObject programs) {
        if (programs == null || programs.length() == 0) return;
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("reminds", programs);
            Payload request = null;
            if (PlayerConfig.requestMode == 0) {
                request = new PortalSoapRequest(context, "updateLiveRemind", jobj);
            } else {
                request = new PortalHttpRequest(context, programs, LiveRemindUpdate.liveRemindUpdateCode2);
            }

            DataManager.getInstance().requestData(LiveRemindUpdate.class, request, this);
        } catch (JSONException e) {
            Timber.tag("SyncNewManager").e(e, "Exception");
        }
    }

    /**
     * Asks for a fixed window, start "0" and end "100", both sent as strings. Only what the portal
     * returns for that window reaches vodFavMap.
     */
    public final void fetchVodFavs() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("start", "0");
            jobj.put("end", "100");
            Payload request = null;
            if (PlayerConfig.requestMode == 0) {
                request = new PortalSoapRequest(context, "queryVodFavoriteHistory", jobj);
            } else {
                request = new PortalHttpRequest(context, VodFavRecordType.vodFavQueryCode, jobj, false);
            }
            DataManager.getInstance().requestData(VodFavRecordType.class, request, this);
        } catch (JSONException e) {
            Timber.tag("SyncNewManager").e(e, "Exception");
        }
    }

    /**
     * Same fixed window as fetchVodFavs. The reply reaches forward as LiveFavoriteQuery.
     */
    public final void fetchLiveFavs() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("start", "0");
            jobj.put("end", "100");
            Payload request = null;
            if (PlayerConfig.requestMode == 0) {
                request = new PortalSoapRequest(context, "queryLiveFavoriteRecord", jobj);
            } else {
                request = new PortalHttpRequest(context, LiveFavoriteQuery.liveFavoriteQueryCode2, jobj, false);
            }
            DataManager.getInstance().requestData(LiveFavoriteQuery.class, request, this);
        } catch (JSONException e) {
            Timber.tag("SyncNewManager").e(e, "Exception");
        }
    }

    /**
     * Same fixed window. The reply reaches forward as LiveRemindQuery, where each remindTime is
     * converted to millis.
     */
    public final void fetchLiveRemind() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("start", "0");
            jobj.put("end", "100");
            Payload request = null;
            if (PlayerConfig.requestMode == 0) {
                request = new PortalSoapRequest(context, "queryLiveRemind", jobj);
            } else {
                request = new PortalHttpRequest(context, LiveRemindQuery.liveRemindQueryCode2, jobj, false);
            }
            DataManager.getInstance().requestData(LiveRemindQuery.class, request, this);
        } catch (JSONException e) {
            Timber.tag("SyncNewManager").e(e, "Exception");
        }
    }

    /**
     * Same fixed window. The reply reaches forward as VodHistoryFullQuery and replaces historyMap.
     */
    public final void fetchHistory() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("start", "0");
            jobj.put("end", "100");
            Payload request = null;
            if (PlayerConfig.requestMode == 0) {
                request = new PortalSoapRequest(context, "queryVodPlayHistory", jobj);
            } else {
                request = new PortalHttpRequest(context, VodHistoryFullQuery.historyFullQueryCode2, jobj, false);
            }
            DataManager.getInstance().requestData(VodHistoryFullQuery.class, request, this);
        } catch (JSONException e) {
            Timber.tag("SyncNewManager").e(e, "Exception");
        }
    }

    /**
     * Always an HTTP request, whatever requestMode is.
     */
    public void fetchHistoryDetail(String programID) {
        // The reply reaches forward as VodHistoryQuery and replaces historyMap with this
        // programme's entries.
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("programID", programID);
            Payload request = new PortalHttpRequest(context, VodHistoryQuery.historyQueryCode, jobj, false);
            DataManager.getInstance().requestData(VodHistoryQuery.class, request, this);
        } catch (JSONException e) {
            Timber.tag("SyncNewManager").e(e, "Exception");
        }
    }

    /**
     * Does not look at uid and always builds an HTTP request. forward answers with code 11468805
     * and the Boolean from VodFavoriteExists.
     */
    public void fetchVodFavDetail(String programID) {
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("programID", programID);
            Payload request = new PortalHttpRequest(context, VodFavoriteExists.vodFavoriteExistsCode, jobj, false);
            DataManager.getInstance().requestData(VodFavoriteExists.class, request, this);
        } catch (JSONException e) {
            Timber.tag("SyncNewManager").e(e, "Exception");
        }
    }

    /**
     * Same as fetchVodFavDetail for a channel. The answer also uses code 11468805.
     */
    public void fetchLiveFavDetail(String channelID) {
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("channelID", channelID);
            Payload request = new PortalHttpRequest(context, LiveFavoriteExists.liveFavoriteExistsCode, jobj, false);
            DataManager.getInstance().requestData(LiveFavoriteExists.class, request, this);
        } catch (JSONException e) {
            Timber.tag("SyncNewManager").e(e, "Exception");
        }
    }

    /**
     * Removes every map entry for programID at once, while the local update and the HTTP payload
     * also match on assertID and providerID.
     */
    public void removeHistory(String programID, String assertID, String providerID) {
        if (historyMap != null) {
            historyMap.remove(programID);
        }
        if ("freeuser".equals(uid)) {
            // Local rows are marked with status -1 and a fresh updateTime rather than deleted. The
            // non-deleted query then skips them, and purgeExpired measures their age from the
            // moment of removal.
            ContentValues values = new ContentValues();
            values.put("updateTime", String.valueOf(DateUtils2.currentTime()));
            values.put("status", "-1");
            String where = "uid=? and programId=? and assertID=? and providerID=?";
            String[] whereArgs = new String[]{uid, programID, assertID, providerID};
            DatabaseManager.getInstance().updateAsync("historynew", values, where, whereArgs);

        } else {
            JSONObject jobj = new JSONObject();
            try {
                // SOAP mode sends only programId. HTTP mode adds assertID and providerID, and when
                // historyDeleteFlag is set it also adds delFlg "1" and the programID spelling.
                if (PlayerConfig.requestMode == 0) {
                    jobj.put("programId", programID);
                } else {
                    jobj.put("programId", programID);
                    if (PortalConfig.historyDeleteFlag) {
                        jobj.put("delFlg", "1");
                        jobj.put("programID", programID);
                    } else
                        jobj.put("programId", programID);
                    jobj.put("assertID", assertID);
                    jobj.put("providerID", providerID);
                }
                deleteHistoryRemote(jobj);
            } catch (Exception e) {
                Timber.tag("SyncNewManager").e(e, "Exception");
            }
        }
    }

    public void removeRemind(String channelId, String timeExt) {
        // timeExt must be in yyyyMMddHHmmss, the same form saveRemind reads from startTime.
        // Converting it to millis lets the map key and the where clause match what saveRemind
        // stored.
        timeExt = String.valueOf(DateUtils2.parse(timeExt, "yyyyMMddHHmmss").getTime());
        if (remindMap != null) {
            remindMap.remove(channelId + timeExt);
        }
        if ("freeuser".equals(uid)) {
            ContentValues values = new ContentValues();
            values.put("localModifyTime", String.valueOf(DateUtils2.currentTime()));
            values.put("status", "-1");
            String where = "uid=? and channelId=? and remindTime=?";
            String[] whereArgs = new String[]{uid, channelId, timeExt};
            DatabaseManager.getInstance().updateAsync("remind", values, where, whereArgs);

        } else {
            JSONObject jobj = new JSONObject();
            try {
                if (PlayerConfig.requestMode == 0) {
                    jobj.put("channelId", channelId);
                } else {
                    jobj.put("channelID", channelId);
                }
                // Subtracts the same serverMode offset as saveRemind, so the server receives the
                // time value it was sent when the reminder was added.
                jobj.put("remindTime", DateUtils2.format(new Date(Long.valueOf(timeExt) - PortalConfig.serverMode * 60 * 60 * 1000), "yyyyMMddHHmmss"));
                deleteLiveRemindRemote(jobj);
            } catch (Exception e) {
                Timber.tag("SyncNewManager").e(e, "Exception");
            }
        }
    }

    public void removeLiveFav(String channelId) {
        if (liveFavMap != null) {
            // Removes by channelId, the key saveLiveFav and forward use.
            liveFavMap.remove(channelId);
        }
        if ("freeuser".equals(uid)) {
            // Marks the row with status -1 and a new localModifyTime. saveLiveFav on the same
            // channel later sets status back to 0.
            ContentValues values = new ContentValues();
            values.put("localModifyTime", String.valueOf(DateUtils2.currentTime()));
            values.put("status", "-1");
            String where = "uid=? and channelId=?";
            String[] whereArgs = new String[]{uid, channelId};
            DatabaseManager.getInstance().updateAsync("livefavorite", values, where, whereArgs);

        } else {
            JSONObject jobj = new JSONObject();
            try {
                if (PlayerConfig.requestMode == 0) {
                    jobj.put("channelId", channelId);
                } else {
                    jobj.put("channelID", channelId);
                }
                deleteLiveFavRemote(jobj);
            } catch (Exception e) {
                Timber.tag("SyncNewManager").e(e, "Exception");
            }
        }
    }

    public void removeVodFav(String programId, String columnId) {
        if (vodFavMap != null) {
            // Removes by programId plus columnId, so a caller passing only one part misses the
            // entry.
            vodFavMap.remove(programId + columnId);
        }
        if ("freeuser".equals(uid)) {
            ContentValues values = new ContentValues();
            values.put("localModifyTime", String.valueOf(DateUtils2.currentTime()));
            values.put("status", "-1");
            String where = "uid=? and programId=? and columnId=?";
            String[] whereArgs = new String[]{uid, programId, columnId};
            DatabaseManager.getInstance().updateAsync("vodfavorite", values, where, whereArgs);

        } else {
            JSONObject jobj = new JSONObject();
            try {
                if (PlayerConfig.requestMode == 0) {
                    jobj.put("programId", programId);
                } else {
                    jobj.put("programID", programId);
                    jobj.put("columnID", columnId);
                }
                // Sent in both request modes. None of the save payloads carry localModifyTime.
                jobj.put("localModifyTime", String.valueOf(DateUtils2.currentTime()));
                deleteVodFavRemote(jobj);
            } catch (Exception e) {
                Timber.tag("SyncNewManager").e(e, "Exception");
            }
        }
    }

}
