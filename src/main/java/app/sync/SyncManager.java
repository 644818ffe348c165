/*
 * Keeps four kinds of per-user records (watch history, VOD favourites, live favourites and
 * reminders) in step between the local database and the portal. For each kind, one list arrives
 * through DataManager in forward, and the other comes from a database query result passed to
 * queryCallback with the refresh flag set. Each side sets its own flag, and the matching sync
 * method does its work only once both flags are set. The merge writes missing or newer DataManager
 * records into the database, deletes database rows that DataManager did not return, and uploads
 * database records that are newer, by SOAP or HTTP depending on PlayerConfig.requestMode. Queries
 * without the refresh flag are instead turned into maps and posted to the Handler given to
 * getInstance.
 */
package app.sync;

import android.content.Context;
import android.os.Handler;

import com.dalsanex.dvt4.frame.data.DataManager;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblHistoryQuery;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblLiveFavQuery;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblRemindQuery;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblVodFavQuery;

import app.bridge.callback.EventSink;
import app.bridge.callback.Payload;
import app.bridge.callback.RequestHandler;
import app.config2.PortalConfig;
import app.db.DatabaseManager;
import app.db.columns.ChannelProgramColumns;
import app.db.task.QueryCallback;
import app.json.JsonFields;
import app.log.LogWrapper;
import app.player.config.PlayerConfig;
import app.portal.records.LiveFavoriteQuery;
import app.portal.records.LiveFavoriteUpdate;
import app.portal.records.LiveRemindQuery;
import app.portal.records.LiveRemindUpdate;
import app.portal.records.VodFavRecordType;
import app.portal.records.VodFavUpdateType;
import app.portal.records.VodHistoryFullQuery;
import app.portal.records.VodHistoryUpdate;
import app.request.PortalHttpRequest;
import app.request.PortalSoapRequest;
import app.ui.util.DateUtils2;
import app.report.util.Logger2;
import user.session.UserSession;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncManager implements EventSink {
	/**
	 * Single shared instance created by getInstance; every callback and merge reads and writes the
	 * public fields below on it.
	 */
	public static SyncManager instance;
	public Context context;
	public Handler handler;
	public String uid;
	/**
	 * Database history rows from a non-refresh query, grouped by programId in row order; this map
	 * is the object the Handler receives.
	 */
	public HashMap<String, ArrayList<BeanTblHistoryQuery>> historyByProgram;
	/**
	 * Set in forward once DataManager delivers its list, and paired with serverHistoryReady;
	 * nothing in this class clears either flag, so each later delivery on either side reruns
	 * syncHistory.
	 */
	public boolean localHistoryLoaded = false;
	public boolean serverHistoryReady = false;
	/**
	 * List delivered through DataManager for VodHistoryFullQuery, whereas serverHistory is parsed
	 * from database rows returned to queryCallback.
	 */
	public ArrayList<BeanTblHistoryQuery> localHistory;
	public ArrayList<BeanTblHistoryQuery> serverHistory;
	public HashMap<String, BeanTblVodFavQuery> vodFavByKey;
	public boolean localVodLoaded = false;
	public boolean serverVodReady = false;
	public ArrayList<BeanTblVodFavQuery> localVodFav;
	public ArrayList<BeanTblVodFavQuery> serverVodFav;
	public HashMap<String, BeanTblLiveFavQuery> liveFavByChannel;
	public boolean localLiveLoaded = false;
	public boolean serverLiveReady = false;
	public ArrayList<BeanTblLiveFavQuery> localLiveFav;
	public ArrayList<BeanTblLiveFavQuery> serverLiveFav;
	public HashMap<String, BeanTblRemindQuery> remindByKey;
	public boolean localRemindLoaded = false; 
	public boolean serverRemindReady = false;
	public ArrayList<BeanTblRemindQuery> localRemind; 
	public ArrayList<BeanTblRemindQuery> serverRemind;
	public boolean historyMapReady;
	public boolean vodFavReady;
	public boolean liveFavReady;
	/**
	 * Cleared when a non-refresh remind query is delivered and set again by syncRemind; while
	 * false, loadRemindForUser reposts the cached remindByKey instead of querying.
	 */
	public boolean canQuery = true;

	public static SyncManager getInstance(Context context, Handler handler) {
		if (instance == null) {
			instance = new SyncManager();
			// DatabaseManager is created with the application context first, because
			// clearStaleRecords and every later call use the no-argument getInstance.
			DatabaseManager.getInstance(context.getApplicationContext());
			instance.clearStaleRecords();
		}
		// Context and handler are replaced on every call, so query results go to the Handler of
		// the most recent caller; with a null handler the callback drops them.
		instance.context = context.getApplicationContext();
		instance.handler = handler;
		return instance;
	}

	public final void clearStaleRecords() {
		// Cutoff is the current DateUtils2 time minus a fixed offset, passed as a string argument;
		// only the history and remind tables are pruned of rows whose localModifyTime is below it.
		String cutoffTime = String.valueOf(DateUtils2.currentTime() - 889032704L);
		DatabaseManager.getInstance().deleteAsync("history", "localModifyTime< ?", new String[] { cutoffTime });
		DatabaseManager.getInstance().deleteAsync("remind", "localModifyTime< ?", new String[] { cutoffTime });
	}

	// 转义SQL字符串中的单引号
	private static String escapeSql(String value) {
		// Doubles each single quote so the value fits inside a quoted SQL literal, e.g. it's
		// becomes it''s; String.valueOf turns a null field into the text null.
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Receives DatabaseManager query results; the refresh flag decides whether rows feed a merge
	 * or go to the Handler.
	 */
	public QueryCallback queryCallback = new QueryCallback() {
		@Override
		public void onQueryComplete(String table, String type, String result, boolean refreshServer) {
			if ("query".equals(type)) {
				if ("history".equals(table)) {
					parseHistory(result, refreshServer);
					// Refresh results fill serverHistory and try the merge, which only proceeds if
					// forward has already loaded localHistory.
					if (refreshServer) {
						serverHistoryReady = true;
						syncHistory();
					} else {
						historyMapReady = false;
						if(null == handler)return;
						// The message carries the map object itself, and parseHistory clears and
						// refills that same map on the next query.
						handler.sendMessage(handler.obtainMessage(11468801,
								historyByProgram));
					}
				} else if ("vodfavorite".equals(table)) {
					parseVodFav(result, refreshServer);
					if (refreshServer) {
						serverVodReady = true;
						syncVodFav();
					} else {
						vodFavReady = false;
						if(null == handler)return;
						handler.sendMessage(handler.obtainMessage(11468802,
								vodFavByKey));
					}
				} else if ("livefavorite".equals(table)) {
					parseLiveFav(result, refreshServer);
					if (refreshServer) {
						serverLiveReady = true;
						syncLiveFav();
					} else {
						liveFavReady = false;
						if(null == handler)return;
						handler.sendMessage(handler.obtainMessage(11468803,
								liveFavByChannel));
					}				
				} else if ("remind".equals(table)) {
					parseRemind(result, refreshServer);
					if (refreshServer) {
						serverRemindReady = true;
						syncRemind();
					} else {
						// Blocks further database queries from loadRemindForUser until syncRemind
						// sets the flag back.
						canQuery = false;
						if(null == handler)return;
						handler.sendMessage(handler.obtainMessage(11468804,
								remindByKey));
					}
				}
			} else if ("insert".equals(type)) {
			} else if ("update".equals(type)) {
			}
		}
	};
	
	/**
	 * Parses a JSON array of rows; fromServer selects the flat serverHistory list, otherwise rows
	 * are grouped by programId.
	 */
	public final void parseHistory(String result, boolean fromServer) {
		try {
			ArrayList<BeanTblHistoryQuery> list = null;
			if (fromServer) {
				if (serverHistory == null) {
					serverHistory = new ArrayList<BeanTblHistoryQuery>();
				}
				// The target is cleared before parsing, so a JSON error leaves it empty or partly
				// filled rather than holding the previous result.
				serverHistory.clear();
			} else {
				if (historyByProgram == null) {
					historyByProgram = new LinkedHashMap<String, ArrayList<BeanTblHistoryQuery>>();
				}
				historyByProgram.clear();
			}
			JSONArray ja = new JSONArray(result);
			for (int i = 0; i < ja.length(); i++) {
				BeanTblHistoryQuery history = new BeanTblHistoryQuery();
				JSONObject jo = ja.getJSONObject(i);
				history.programId = JsonFields.optString(jo,"programId");
				history.episodeId = JsonFields.optString(jo,"episodeId");
				history.programName = JsonFields.optString(jo,"programName");
				history.titleName = JsonFields.optString(jo,"titleName");
				history.imageUrl = JsonFields.optString(jo,"imageUrl");
				history.lastPosition = JsonFields.optString(jo,"lastPosition");
				history.localModifyTime = JsonFields.optString(jo,"localModifyTime");
				history.serverModifyTime = JsonFields.optString(jo,"serverModifyTime");
				history.status = JsonFields.optString(jo,"status");
				if (fromServer) {
					list = serverHistory;
					list.add(history);
				} else {
					// Episodes of one programId share a list in arrival order; e.g. rows (p1,e1),
					// (p2,e1), (p1,e2) give p1 mapped to [e1,e2] and p2 to [e1].
					if (!historyByProgram.containsKey(history.programId)) {
						list = new ArrayList<BeanTblHistoryQuery>();
						list.add(history);
						historyByProgram.put(history.programId, list);
					} else {
						historyByProgram.get(history.programId).add(history);
					}
				}
			}
		} catch (Exception e) {
			Logger2.withTag("SyncManager").error(e, "Exception");
		}
	}

	public final void uploadHistoryUpdates(JSONArray updateArray) {
		// Nothing is sent for a null or empty array.
		if (null == updateArray || updateArray.length() == 0)
			return;
		JSONObject jo = new JSONObject();
		try {
			jo.put("updates", updateArray);
			Payload pl;
			// requestMode 0 wraps the array under the updates key for a SOAP call; any other value
			// sends the bare array over HTTP with the history update code.
			if (PlayerConfig.requestMode == 0) {
				pl = new PortalSoapRequest(context, "updateHistory", jo);
			} else {
				pl = new PortalHttpRequest(context, VodHistoryUpdate.historyUpdateCode,
						updateArray);
			}
			// This object is passed as the EventSink, so the response comes back through forward,
			// which has no branch for the update classes.
			DataManager.getInstance().requestData(VodHistoryUpdate.class, pl, this);
		} catch (JSONException e) {
			Logger2.withTag("SyncManager").error(e, "Exception");
		}
	}
	
	public final void syncHistory(){
		// Both lists must be present; whichever of forward or queryCallback arrives second
		// triggers the merge.
		if (!localHistoryLoaded || !this.serverHistoryReady)
			return;
		// 1:本地有、服务端没有的插入数据库，本地较新的更新数据库
		ArrayList<String> updateSql = new ArrayList<String>();
		// The loop variable shadows the field of the same name, hence this.localHistory and
		// this.serverHistory in the loops.
		for (BeanTblHistoryQuery localHistory : this.localHistory) {
			boolean isFoundInServer = false; // 在服务端找到标记
			for (BeanTblHistoryQuery serverHistory : this.serverHistory) {
				// A record is identified by programId and episodeId together. Only the
				// first match counts because of the break.
				if (localHistory.programId.equals(serverHistory.programId) && localHistory.episodeId.equals(serverHistory.episodeId)) {
					isFoundInServer = true;
					// Times are compared as strings, so digit strings of equal length order like
					// numbers; e.g. 1500 against 1200 queues an update.
					if (localHistory.serverModifyTime.compareTo(serverHistory.localModifyTime) > 0) {
						// The DataManager record's serverModifyTime is written into the database's
						// localModifyTime column, together with status and position.
						String sql = "update history set localModifyTime = '"
								+ escapeSql(localHistory.serverModifyTime)+ "',status = '"+escapeSql(localHistory.status) +"',lastPosition = '"+escapeSql(localHistory.lastPosition) +"'"
								+ " where uid = '" + escapeSql(uid) + "' and programId = '" + escapeSql(localHistory.programId) + "' and episodeId = '" + escapeSql(localHistory.episodeId)+ "'";
						updateSql.add(sql);
					}
					break;
				}
			}
			// 本地存在,服务端没有,才新增
			if (isFoundInServer == false) {
				// New rows take the DataManager serverModifyTime for both time columns, so the
				// next merge finds the two sides equal and neither updates nor uploads that row.
				String sql = "insert into history"
						+ "(uid,programId,episodeId,programName,episodeName,titleName,imageUrl,lastPosition,localModifyTime,serverModifyTime,status) "
						+ "values ('" + escapeSql(this.uid) + "', '" + escapeSql(localHistory.programId) + "', '" + escapeSql(localHistory.episodeId) + "', '"
						+ escapeSql(localHistory.programName) + "', '" + escapeSql(localHistory.episodeName) + "', '" + escapeSql(localHistory.titleName) + "', '" 
						+ escapeSql(localHistory.imageUrl) + "', '" + escapeSql(localHistory.lastPosition) + "', '" + escapeSql(localHistory.serverModifyTime) + "', '" 
						+ escapeSql(localHistory.serverModifyTime) + "', '" + escapeSql(localHistory.status) + "')";
				updateSql.add(sql);
			}
		}
		// All inserts and updates go in one asynchronous batch, which is submitted even when the
		// list is empty.
		DatabaseManager.getInstance().execBatchAsync(updateSql);
		// 2:服务端较新的上传,服务端有、本地没有的从数据库删除
		JSONArray ja = new JSONArray();
		for (BeanTblHistoryQuery serverHistory : this.serverHistory) {
			boolean isFoundInLocal = false;
			for (BeanTblHistoryQuery localHistory : this.localHistory) {
				if (localHistory.programId.equals(serverHistory.programId) && localHistory.episodeId.equals(serverHistory.episodeId)) {
					isFoundInLocal = true;
					// Mirror of the first pass: a database row newer than the DataManager copy is
					// queued for upload with its position and time.
					if (serverHistory.localModifyTime.compareTo(localHistory.serverModifyTime) > 0) {
						try {
							JSONObject jo = new JSONObject();
							jo.put("programId", serverHistory.programId);
							jo.put("episodeId", serverHistory.episodeId);
							jo.put("lastPosition", serverHistory.lastPosition);
							jo.put("localModifyTime", serverHistory.localModifyTime);
							ja.put(jo);
						} catch (Exception e) {
							Logger2.withTag("SyncManager").error(e, "Exception");
						}
					}
					break;
				}
			}

			// A database row that DataManager did not return is deleted, matched by uid, programId
			// and episodeId.
			if (isFoundInLocal == false) {
				DatabaseManager.getInstance().deleteAsync("history", "uid=? and programId=? and episodeId=?",
						new String[] { this.uid, serverHistory.programId, serverHistory.episodeId });
			}
		}
		// Upload runs last, after both passes; an empty array returns at once.
		uploadHistoryUpdates(ja);
	}
	
	/**
	 * Same pattern as parseHistory, but non-refresh rows are keyed by channelId alone, so a later
	 * row with the same channelId replaces the earlier one.
	 */
	public final void parseLiveFav(String result, boolean fromServer) {
		try {
			if (fromServer) {
				if (serverLiveFav == null) {
					serverLiveFav = new ArrayList<BeanTblLiveFavQuery>();
				}
				serverLiveFav.clear();
			} else {
				if (liveFavByChannel == null) {
					liveFavByChannel = new LinkedHashMap<String, BeanTblLiveFavQuery>();
				}
				liveFavByChannel.clear();
			}
			JSONArray ja = new JSONArray(result);
			for (int i = 0; i < ja.length(); i++) {
				BeanTblLiveFavQuery ft = new BeanTblLiveFavQuery();
				JSONObject jo = ja.getJSONObject(i);
				ft.channelId = JsonFields.optString(jo,"channelId");
				ft.channelName = JsonFields.optString(jo,"channelName");
				ft.imageUrl = JsonFields.optString(jo,"imageUrl");
				ft.localModifyTime = JsonFields.optString(jo,"localModifyTime");
				ft.serverModifyTime = JsonFields.optString(jo,"serverModifyTime");
				ft.status = JsonFields.optString(jo,"status");
				if (fromServer) {
					serverLiveFav.add(ft);
				} else {
					liveFavByChannel.put(ft.channelId, ft);
				}
			}
		} catch (Exception e) {
			Logger2.withTag("SyncManager").error(e, "Exception");
		}
	}

	public final void uploadLiveFavUpdates(JSONArray updateArray) {
		if (null == updateArray || updateArray.length() == 0)
			return;
		JSONObject jo = new JSONObject();
		try {
			jo.put("Live", updateArray);
			Payload pl;
			if (PlayerConfig.requestMode == 0) {
				pl = new PortalSoapRequest(context, "updateLiveFavorite", jo);
			} else {
				pl = new PortalHttpRequest(context, LiveFavoriteUpdate.liveFavoriteUpdateCode,
						updateArray);
			}
			DataManager.getInstance().requestData(LiveFavoriteUpdate.class, pl, this);
		} catch (JSONException e) {
			Logger2.withTag("SyncManager").error(e, "Exception");
		}
	}

	public final void syncLiveFav() {
		// Same two-flag gate as syncHistory, for live favourites.
		if (!localLiveLoaded || !serverLiveReady){
			return;
		}
		// 1:本地有、服务端没有的插入数据库，本地较新的更新数据库
		ArrayList<String> updateSql = new ArrayList<String>();
		for (BeanTblLiveFavQuery localFav : localLiveFav) {
			boolean isFoundInServer = false;// 在服务端找到标记
			for (BeanTblLiveFavQuery serverFav : serverLiveFav) {
				// Live favourites match on channelId only; a newer DataManager record updates just
				// status and time.
				if (localFav.channelId.equals(serverFav.channelId)) {
					isFoundInServer = true;
					if (localFav.serverModifyTime.compareTo(serverFav.localModifyTime) > 0) {
						String sql = "update livefavorite set localModifyTime = '" + escapeSql(localFav.serverModifyTime) + "',status = '" + escapeSql(localFav.status) + "'"
								+ " where uid = '" + escapeSql(uid) + "' and channelId = '" + escapeSql(localFav.channelId) + "'";
						updateSql.add(sql);
					}
					break;
				}
			}
			// 本地存在,服务端没有,才新增(不含liveFavourite匹配但是localModifyTime不一致的)
			if (isFoundInServer == false) {
				String sql = "insert into livefavorite"
						+ "(uid,channelId,channelName,imageUrl,localModifyTime,serverModifyTime,status) values ('" + escapeSql(this.uid) + "', '" + escapeSql(localFav.channelId) + "', '" + escapeSql(localFav.channelName) + "', '"
						+ escapeSql(localFav.imageUrl) + "', '" + escapeSql(localFav.serverModifyTime) + "', '" + escapeSql(localFav.serverModifyTime) + "', '" + escapeSql(localFav.status) + "')";
				updateSql.add(sql);
			}
		}

		DatabaseManager.getInstance().execBatchAsync(updateSql);

		// 2:服务端较新的上传,服务端有、本地没有的从数据库删除
		JSONArray ja = new JSONArray();
		for (BeanTblLiveFavQuery serverFav : serverLiveFav) {
			boolean isFoundInLocal = false;
			for (BeanTblLiveFavQuery localFav : localLiveFav) {
				if (localFav.channelId.equals(serverFav.channelId)) {
					isFoundInLocal = true;
					// Only channelId and localModifyTime are uploaded for a newer database record.
					if (serverFav.localModifyTime.compareTo(localFav.serverModifyTime) > 0) {
						try {
							JSONObject jo = new JSONObject();
							jo.put("channelId", serverFav.channelId);
							jo.put("localModifyTime", serverFav.localModifyTime);
							ja.put(jo);
						} catch (Exception e) {
							Logger2.withTag("SyncManager").error(e, "Exception");
						}
					}
					break;
				}
			}
			if (isFoundInLocal == false) {
				DatabaseManager.getInstance().deleteAsync("livefavorite", "uid=? and channelId=?",
						new String[] { this.uid, serverFav.channelId });
			}
		}
		uploadLiveFavUpdates(ja);
	}
	
	public final void parseRemind(String result, boolean fromServer) {
		try {
			if (fromServer) {
				if (serverRemind == null) {
					serverRemind = new ArrayList<BeanTblRemindQuery>();
				}
				serverRemind.clear();
			} else {
				if (remindByKey == null) {
					remindByKey = new LinkedHashMap<String, BeanTblRemindQuery>();
				}
				remindByKey.clear();
			}
			JSONArray ja = new JSONArray(result);
			for (int i = 0; i < ja.length(); i++) {
				BeanTblRemindQuery ft = new BeanTblRemindQuery();
				JSONObject jo = ja.getJSONObject(i);
				ft.channelId = JsonFields.optString(jo,"channelId");
				ft.channelName = JsonFields.optString(jo,"channelName");
				ft.programId = JsonFields.optString(jo,"programId");
				ft.programName = JsonFields.optString(jo,"programName");
				ft.channelUrl = JsonFields.optString(jo,"channelUrl");
				ft.imageUrl = JsonFields.optString(jo,"imageUrl");
				ft.localModifyTime = JsonFields.optString(jo,"localModifyTime");
				ft.serverModifyTime = JsonFields.optString(jo,"serverModifyTime");
				ft.status = JsonFields.optString(jo,"status");
				ft.remindTime = JsonFields.optString(jo,"remindTime");
				if (fromServer) {
					serverRemind.add(ft);
				} else {
					// The key is channelId followed directly by remindTime, e.g. channel 7 at time
					// 100 gives key 7100.
					remindByKey.put(ft.channelId + ft.remindTime, ft);
				}
			}
		} catch (Exception e) {
			Logger2.withTag("SyncManager").error(e, "Exception");
		}
	}

	public final void uploadRemindUpdates(JSONArray updateArray) {
		if (null == updateArray || updateArray.length() == 0)
			return;
		JSONObject jo = new JSONObject();
		try {
			jo.put("reminds", updateArray);
			Payload pl;
			if (PlayerConfig.requestMode == 0) {
				pl = new PortalSoapRequest(context, "updateRemind", jo);
			} else {
				pl = new PortalHttpRequest(context, LiveRemindUpdate.liveRemindUpdateCode,
						updateArray);
			}
			DataManager.getInstance().requestData(LiveRemindUpdate.class, pl, this);
		} catch (JSONException e) {
			Logger2.withTag("SyncManager").error(e, "Exception");
		}
	}

	public final void syncRemind(){
		// Same two-flag gate as syncHistory, for reminders.
		if (!localRemindLoaded || !serverRemindReady){
			return;
		}
		// 1:本地有、服务端没有的插入数据库，本地较新的更新数据库
		ArrayList<String> updateSql = new ArrayList<String>();
		// The expression after the colon is resolved before the loop variable is in scope, so it
		// still names the field.
		for (BeanTblRemindQuery localRemind : localRemind) {
			boolean isFoundInServer = false;// 在服务端找到标记
			for (BeanTblRemindQuery serverRemind : serverRemind) {
				// A reminder is identified by channelId and remindTime together.
				if (localRemind.channelId.equals(serverRemind.channelId) && localRemind.remindTime.equals(serverRemind.remindTime)) {
					isFoundInServer = true;
					if (localRemind.serverModifyTime.compareTo(serverRemind.localModifyTime) > 0) {
						String sql = "update remind set localModifyTime = '" + escapeSql(localRemind.serverModifyTime) + "',status = '" + escapeSql(localRemind.status) + "'"
								+ " where uid = '" + escapeSql(uid) + "' and channelId = '" + escapeSql(localRemind.channelId) + "' and remindTime = '" + escapeSql(localRemind.remindTime) + "'";
						updateSql.add(sql);
					}
					break;
				}
			}
			// 本地存在,服务端没有,才新增
			if (isFoundInServer == false) {
				String sql = "insert into remind"
						+ "(uid,channelId,channelName,programId,programName,channelUrl,imageUrl,localModifyTime,serverModifyTime,status,remindTime) values ('" + escapeSql(this.uid)
						+ "', '" + escapeSql(localRemind.channelId) + "', '" + escapeSql(localRemind.channelName) + "', '" + escapeSql(localRemind.programId) + "', '" + escapeSql(localRemind.programName) + "', '" + escapeSql(localRemind.channelUrl)
						+ "', '" + escapeSql(localRemind.imageUrl) + "', '" + escapeSql(localRemind.serverModifyTime) + "', '" + escapeSql(localRemind.serverModifyTime) + "', '" + escapeSql(localRemind.status) + "', '" 
						+ escapeSql(localRemind.remindTime) + "')";
				updateSql.add(sql);
			}
		}

		DatabaseManager.getInstance().execBatchAsync(updateSql);
		// Re-enables database queries in loadRemindForUser once the merge writes are queued,
		// before the upload step runs.
		canQuery = true;
		// 2:服务端较新的上传,服务端有、本地没有的从数据库删除
		JSONArray ja = new JSONArray();
		for (BeanTblRemindQuery serverReminds : serverRemind) {
			boolean isFoundInLocal = false;
			for (BeanTblRemindQuery localRemind : localRemind) {
				if (localRemind.channelId.equals(serverReminds.channelId) && localRemind.remindTime.equals(serverReminds.remindTime)) {
					isFoundInLocal = true;
					if (serverReminds.localModifyTime.compareTo(localRemind.serverModifyTime) > 0) {
						try {
							JSONObject jo = new JSONObject();
							jo.put("channelId", serverReminds.channelId);
							// Both times are parsed as millisecond longs and shifted back by
							// PortalConfig.serverMode hours, e.g. serverMode 8 turns 36000000 into
							// 7200000; the Date round trip leaves the number unchanged, and a
							// non-numeric value throws, so that record is skipped.
							jo.put("remindTime", String.valueOf(new Date(Long.valueOf(serverReminds.remindTime).longValue()-PortalConfig.serverMode*60*60*1000).getTime()));
							jo.put("localModifyTime", String.valueOf(new Date(Long.valueOf(serverReminds.localModifyTime).longValue()-PortalConfig.serverMode*60*60*1000).getTime()));
							ja.put(jo);
						} catch (Exception e) {
							Logger2.withTag("SyncManager").error(e, "Exception");
						}
					}
					break;
				}
			}
			if (isFoundInLocal == false) {
				// Deletion uses the unshifted remindTime as stored in the database.
				DatabaseManager.getInstance().deleteAsync("remind", "uid=? and channelId=? and remindTime=?", new String[] { this.uid, serverReminds.channelId, serverReminds.remindTime });
			}
		}
		uploadRemindUpdates(ja);
	}

	/**
	 * Refreshes uid from UserSession only on the query path; otherwise it reposts the map built by
	 * the last non-refresh query.
	 */
	public void loadRemindForUser(){
		if(canQuery){
			this.uid = UserSession.getInstance().getUserName();
			queryRemindRecords(this.uid,false);
		}else{
			if(null == handler)return;
			handler.sendMessage(handler.obtainMessage(11468804,
					remindByKey));
		}
	}
	
	/**
	 * queryServer true reads every remind row for uid and feeds the merge; false reads rows with
	 * status 0 and remindTime after a cutoff, ordered by remindTime, for the Handler.
	 */
	public final void queryRemindRecords(String uid, boolean queryServer) {
		String sql = "uid=?";
		String[] args = null;
		if (queryServer) {
			args = new String[] { uid };
		} else {
			sql += " and status=? and remindTime>?";
			// Cutoff is the day string from formatDays with offset -7 followed by 000000, i.e.
			// midnight of that day, converted to epoch milliseconds and compared as a string
			// argument.
			String commingRemindQuery = DateUtils2.formatDays("yyyyMMdd", -7) + "000000";
			long timestamp = DateUtils2.parseDate(commingRemindQuery, "yyyyMMddHHmmss").getTime();
			args = new String[] { uid, "0",  String.valueOf(timestamp) };
		}
		DatabaseManager.getInstance().queryAsync(queryCallback, "remind", ChannelProgramColumns.columns, sql, args, null, null,
				"remindTime", queryServer);
	}
	
	public final void syncVodFav() {
		// Same two-flag gate as syncHistory, for VOD favourites.
		if (!localVodLoaded || !serverVodReady){
			return;
		}
		// 1:本地有、服务端没有的插入数据库，本地较新的更新数据库
		ArrayList<String> updateSql = new ArrayList<String>();
		for (BeanTblVodFavQuery localFav : localVodFav) {
			boolean isFoundInServer = false; // 在服务端找到标记
			for (BeanTblVodFavQuery serverFav : serverVodFav) {
				// The merge matches VOD favourites on programId alone, whereas parseVodFav keys its map by
				// programId plus columnId.
				if (localFav.programId.equals(serverFav.programId)) {
					isFoundInServer = true;
					// As with history, only status and time are written back; columnId and the
					// descriptive columns are left as they are.
					if (localFav.serverModifyTime.compareTo(serverFav.localModifyTime) > 0) {
						String sql = "update vodfavorite set localModifyTime = '" + escapeSql(localFav.serverModifyTime) + "',status = '" + escapeSql(localFav.status) + "'"
								+ " where uid = '" + escapeSql(uid) + "' and programId = '" + escapeSql(localFav.programId) + "'";
						updateSql.add(sql);
					}
					break;
				}
			}
			if (isFoundInServer == false) {
				// An insert carries every descriptive field, and both time columns get the
				// DataManager serverModifyTime.
				String sql = "insert into "
						+ "vodfavorite"
						+ "(uid,programId,programName,columnId,columnName,actors,rank,director,year,imageUrl,localModifyTime,serverModifyTime,status) "
						+ "values ('" + escapeSql(this.uid) + "', '" + escapeSql(localFav.programId) + "', '" + escapeSql(localFav.programName) + "', '" + escapeSql(localFav.columnId) + "', '"
						+ escapeSql(localFav.columnName) + "', '" + escapeSql(localFav.actors) + "', '" + escapeSql(localFav.rank) + "', '" + escapeSql(localFav.director) + "', '" + escapeSql(localFav.year) + "', '" + escapeSql(localFav.imageUrl) + "', '"
						+ escapeSql(localFav.serverModifyTime) + "', '" + escapeSql(localFav.serverModifyTime) + "', '" + escapeSql(localFav.status) + "')";
				updateSql.add(sql);
			}
		}

		DatabaseManager.getInstance().execBatchAsync(updateSql);
		// 2:服务端较新的上传,服务端有、本地没有的从数据库删除
		JSONArray ja = new JSONArray();
		for (BeanTblVodFavQuery serverFav : serverVodFav) {
			boolean isFoundInLocal = false;
			for (BeanTblVodFavQuery localFav : localVodFav) {
				if (localFav.programId.equals(serverFav.programId)) {
					isFoundInLocal = true;
					// A failure while building this upload entry is swallowed without logging.
					if (serverFav.localModifyTime.compareTo(localFav.serverModifyTime) > 0) {
						try {
							JSONObject jo = new JSONObject();
							jo.put("programId", serverFav.programId);
							jo.put("localModifyTime", serverFav.localModifyTime);
							ja.put(jo);
						} catch (Exception e) {
						}
					}
					break;
				}
			}
			
			if (isFoundInLocal == false) {
				// Deletion is by uid and programId only, so every row with that programId is
				// removed whatever its columnId.
				DatabaseManager.getInstance().deleteAsync("vodfavorite", "uid=? and programId=?",
						new String[] { this.uid, serverFav.programId });
			}
		}
		uploadVodFavUpdates(ja);
	}
	
	public final void parseVodFav(String result, boolean fromServer) {
		try {
			if (fromServer) {
				if (serverVodFav == null) {
					serverVodFav = new ArrayList<BeanTblVodFavQuery>();
				}
				serverVodFav.clear();
			} else {
				if (vodFavByKey == null) {
					vodFavByKey = new LinkedHashMap<String, BeanTblVodFavQuery>();
				}
				vodFavByKey.clear();
			}
			JSONArray ja = new JSONArray(result);
			for (int i = 0; i < ja.length(); i++) {
				BeanTblVodFavQuery ft = new BeanTblVodFavQuery();
				JSONObject jo = ja.getJSONObject(i);
				ft.programId = JsonFields.optString(jo,"programId");
				ft.programName = JsonFields.optString(jo,"programName");
				ft.columnId = JsonFields.optString(jo,"columnId");
				ft.columnName = JsonFields.optString(jo,"columnName");
				ft.actors = JsonFields.optString(jo,"actors");
				ft.rank = JsonFields.optString(jo,"rank");
				ft.director = JsonFields.optString(jo,"director");
				ft.year = JsonFields.optString(jo,"year");
				ft.imageUrl = JsonFields.optString(jo,"imageUrl");
				ft.localModifyTime = JsonFields.optString(jo,"localModifyTime");
				ft.serverModifyTime = JsonFields.optString(jo,"serverModifyTime");
				ft.status = JsonFields.optString(jo,"status");
				if (fromServer) {
					serverVodFav.add(ft);
				} else {
					// The key is programId followed directly by columnId.
					vodFavByKey.put(ft.programId+ft.columnId, ft);
				}
			}
		} catch (Exception e) {
			Logger2.withTag("SyncManager").error(e, "Exception");
		}
	}
	
	public final void uploadVodFavUpdates(JSONArray updateArray) {
		if (null == updateArray || updateArray.length() == 0)
			return;
		JSONObject jo = new JSONObject();
		try {
			// The array is wrapped under vod for SOAP, while the HTTP path sends the bare array.
			jo.put("vod", updateArray);
			Payload pl;
			if (PlayerConfig.requestMode == 0) {
				pl = new PortalSoapRequest(context, "updateVodFavorite", jo);
			} else {
				pl = new PortalHttpRequest(context, VodFavUpdateType.updateCode,
						updateArray);
			}
			DataManager.getInstance().requestData(VodFavUpdateType.class, pl, this);
		} catch (JSONException e) {
			// Unlike the other upload methods, errors here go through LogWrapper with only the
			// message.
			LogWrapper.error("SyncManager-"+e.getMessage());
		}
	}

	/**
	 * Called by DataManager with the request class; class names are compared, and each matching
	 * class stores its list, marks its side loaded and attempts the merge.
	 */
	@Override
	public void forward(Class<?> clz, RequestHandler requestHandler, String... params) {
		if (VodHistoryFullQuery.class.getName().equals(clz.getName())) {
			// The data is cast without a check to a list of the matching bean type.
			this.localHistory = (ArrayList<BeanTblHistoryQuery>) DataManager.getInstance().getData(VodHistoryFullQuery.class);
			this.localHistoryLoaded = true;
			syncHistory();
		}
		if (VodFavRecordType.class.getName().equals(clz.getName())) {
			localVodFav = (ArrayList<BeanTblVodFavQuery>) DataManager.getInstance().getData(VodFavRecordType.class);
			localVodLoaded = true;
			syncVodFav();
		}
		if (LiveFavoriteQuery.class.getName().equals(clz.getName())) {
			localLiveFav = (ArrayList<BeanTblLiveFavQuery>) DataManager.getInstance().getData(LiveFavoriteQuery.class);
			localLiveLoaded = true;
			syncLiveFav();
		}
		if (LiveRemindQuery.class.getName().equals(clz.getName())) {
			localRemind = (ArrayList<BeanTblRemindQuery>)DataManager.getInstance().getData(LiveRemindQuery.class);
			localRemindLoaded = true;
			syncRemind();
		}
	}

	/**
	 * Report callbacks are ignored, so a failed request sets no loaded flag.
	 */
	@Override
	public void report(Class<?> clz, int code, String evt, String detail,
			String... params) {
	}

	@Override
	public void reportAlt(Class<?> clz, int code, String evt, String detail,
			String... params) {
	}
}
