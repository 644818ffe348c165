/*
 * Keeps an in-memory copy of the download table, keyed by programId and programItemId, and splits
 * it into finished and idle lists. query starts an asynchronous read of the "download" table. The
 * callback passes the rows to loadFromJson, which rebuilds the map and derives each item's status
 * from its sizes. It then calls onUpdate, which rechecks finished items against files on disk and
 * refills both lists, and the DownloadControl listener is told afterwards. remove also queues the
 * database row delete and deletes the local file on a separate thread, and toContentValues turns
 * an item back into a row.
 */
package app.download;

import android.content.ContentValues;
import android.database.sqlite.SQLiteException;

import app.db.DatabaseManager;
import app.db.task.QueryCallback;
import app.download.listener.DownloadControl;
import app.entity.storage.StoragePaths;
import com.dalsanex.dvt4.download.BeanTableProgramInfoItem;
import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.report.util.Logger2;

public class DownloadInfoTable {
    /**
     * Projection handed to queryAsync. loadFromJson reads every name here except "_id" with
     * getString, which throws JSONException when a key is absent.
     */
    public final static String[] columns = new String[] {"_id", "programId", "programItemId", "titleName", "posterUrl", "previewUrl", "previewAssetId", "previewProviderId", "movieUrl", "downloadUrl", "movieAssetId", "movieProviderId", "movieLength", "time", "episodeId", "episodeName", "updateTime", "downloadTime", "localPath", "localName", "downloadFileSize", "downloadProgressSize", "downloadStatus", "resolution"};
    public static DownloadInfoTable instance = null;
    /**
     * Holds one item per programId and programItemId pair; for example, "p1" and "3" give key
     * "p1-3". A later item with the same key replaces the earlier one.
     */
    public Map<String, BeanTableProgramInfoItem> itemsByKey;
    /**
     * Derived from itemsByKey, and onUpdate clears and refills it, so it only reflects the map as
     * of the last onUpdate.
     */
    public List<BeanTableProgramInfoItem> finishedItems;
    public List<BeanTableProgramInfoItem> idleItems;
    /**
     * Selection reused by deleteRow, which overwrites both fields on each call, so they hold the
     * last deleted item's keys.
     */
    public String whereClause = "programId = ? and programItemId = ?";
    public String[] whereArgs = new String[] {"", ""};

    /**
     * Set by query and called once loaded rows are in the map; when null, the notice is skipped.
     */
    public DownloadControl listener;

    /**
     * Receives the result of queryAsync; results for other tables or actions are ignored.
     */
    public QueryCallback queryCallback = new QueryCallback() {

        @Override
        public void onQueryComplete(String mTableName, String mActionName, String strResult, boolean success) {
            // strResult is parsed as a JSON array of rows and wrapped as {"download": [...]},
            // because loadFromJson reads the array from that key.
            if(mActionName.equals("query") && mTableName.equals("download")) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    JSONArray jsonArray = new JSONArray(strResult);
                    jsonObject.put("download", jsonArray);
                    loadFromJson(jsonObject);
                    if(listener != null) {
                        listener.onUpdate();
                    }
                } catch(Exception e) {
                    // A malformed result, or a status or size field that Integer.valueOf cannot
                    // parse, lands here, and the listener is then not notified.
                    Logger2.tag("DTableDownloadInfo").error(e, "Exception");
                }
            }
        }

    };

    /**
     * Lazily creates the shared table on first use and returns that same instance afterwards.
     */
    public static DownloadInfoTable getInstance() {
        if(instance == null) {
            instance = new DownloadInfoTable();
        }

        return instance;
    }

    public DownloadInfoTable() {
        this.itemsByKey = new HashMap<String, BeanTableProgramInfoItem>();
        this.finishedItems = new ArrayList<BeanTableProgramInfoItem>();
        this.idleItems = new ArrayList<BeanTableProgramInfoItem>();

    }

    /**
     * Rebuilds finishedItems and idleItems from the map. An item with status 0 counts as finished
     * only if its .mp4 file exists in StoragePaths.downloadPath; otherwise it is demoted to status
     * 2 and listed as idle. Every item with another status goes to idleItems.
     */
    public final void onUpdate() {
        finishedItems.clear();
        idleItems.clear();

        for(Map.Entry<String, BeanTableProgramInfoItem> one : itemsByKey.entrySet()) {
        	BeanTableProgramInfoItem infoitem = one.getValue();

            // The URL is chosen by the item's resolution, so a resolution string that is not a
            // number makes Integer.valueOf throw here.
            String downloadPath = (infoitem.downloadUrl.selectUrls(false, Integer.valueOf(infoitem.getResolution())))[0];

            if(infoitem.getDownloadStatus() == 0) {

                // The file name is the MD5 hex of the selected URL; for example, a URL hashing to
                // h is expected at <downloadPath>/h.mp4.
                String md5Name = Md5Util.md5Hex(downloadPath.getBytes());

                File fileMd5 = new File(StoragePaths.downloadPath + File.separator + md5Name + ".mp4");
                if(fileMd5.exists()) {
                    infoitem.setStatus("statusFinish");
                    finishedItems.add(infoitem);
                } else {
                    // A finished row whose file is gone is treated as never downloaded: status 2,
                    // the value loadFromJson gives rows with no file size.
                    infoitem.setDownloadStatus(2);
                    infoitem.setStatus("statusIdle");
                    idleItems.add(infoitem);
                }
            } else {
                // 没有完成

                // 下载失败 && 正在下载中
                if(infoitem.getStatus().equals("statusProgress")) {
                	// An item marked "statusProgress" keeps that status but is still listed as
                	// idle; any other unfinished item becomes "statusIdle".
                	idleItems.add(infoitem);
                } else {
                	infoitem.setStatus("statusIdle");
                	idleItems.add(infoitem);
                }
            }
        }
    }

    /**
     * Changes only the in-memory map, with no database write here, and then rebuilds the finished
     * and idle lists.
     */
    public void put(BeanTableProgramInfoItem item) {
        this.itemsByKey.put(item.programId + "-" + item.programItemId, item);

        onUpdate();
    }

    /**
     * Returns the instance stored under the same programId and programItemId, which may be a
     * different object from the argument, or null if none exists.
     */
    public BeanTableProgramInfoItem find(BeanTableProgramInfoItem item) {
        if(itemsByKey.containsKey(item.programId + "-" + item.programItemId)) {
            return itemsByKey.get(item.programId + "-" + item.programItemId);
        }

        return null;
    }

    // 数据库查询
    public void query(DownloadControl downloadControl) {
        // The listener is stored before the asynchronous query starts so the callback can reach
        // it; a later call replaces it.
        try {
            listener = downloadControl;
            DatabaseManager.getInstance().queryAsync(this.queryCallback, "download", columns, null, null, null, null, null, false);
        } catch(SQLiteException e) {
            Logger2.tag("DTableDownloadInfo").error(e, "Exception");
            Logger2.report(e);
        }
    }

    /**
     * Replaces the whole map with the rows under json["download"]. Every field arrives as a
     * string, and each URL column becomes a one-element DPrivateUrl. The stored downloadStatus is
     * overwritten from the sizes: size 1000 with progress 1000 gives 0 and "statusFinish"; 1000
     * with 400 gives 1 and "statusIdle"; size 0 gives 2 and "statusIdle".
     */
    public void loadFromJson(JSONObject json) throws JSONException {
        // Cleared first, so a JSONException in a later row leaves only the rows read before it,
        // and onUpdate is not reached.
        itemsByKey.clear();
        JSONArray array = json.getJSONArray("download");
        for(int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            BeanTableProgramInfoItem item = new BeanTableProgramInfoItem();
            item.programId = obj.getString("programId");
            item.programItemId = obj.getString("programItemId");
            item.titleName = obj.getString("titleName");

            item.previewAssetId = obj.getString("previewAssetId");
            item.previewProviderId = obj.getString("previewProviderId");
            item.movieAssetId = obj.getString("movieAssetId");
            item.movieProviderId = obj.getString("movieProviderId");
            item.movieLength = obj.getString("movieLength");
            item.time = obj.getString("time");
            item.episodeId = obj.getString("episodeId");
            item.episodeName = obj.getString("episodeName");
            item.updateTime = obj.getString("updateTime");
            item.setDownloadTime(obj.getString("downloadTime"));
            item.setLocalPath(obj.getString("localPath"));
            item.setLocalName(obj.getString("localName"));
            // Parsed here, but replaced below by the status derived from the file and progress
            // sizes.
            item.setDownloadStatus(Integer.valueOf(obj.getString("downloadStatus")).intValue());

            item.setDownloadFileSize(Integer.valueOf(obj.getString("downloadFileSize")).intValue());
            item.setDownloadProgressSize(Integer.valueOf(obj.getString("downloadProgressSize")).intValue());

            String[] downloadUrl = new String[] {obj.getString("downloadUrl")};
            item.downloadUrl = new DPrivateUrl(downloadUrl);

            String[] posterUrl = new String[] {obj.getString("posterUrl")};
            item.posterUrl = new DPrivateUrl(posterUrl);

            String[] movieUrl = new String[] {obj.getString("movieUrl")};
            item.movieUrl = new DPrivateUrl(movieUrl);

            String[] previewUrl = new String[] {obj.getString("previewUrl")};
            item.previewUrl = new DPrivateUrl(previewUrl);

            item.setResolution(obj.getString("resolution"));

            // urlMd5 is taken from the default URL, and DownloadManager2's task lookups compare
            // task ids against this value.
            String md5Name = Md5Util.md5Hex(item.downloadUrl.getDefaultUrls()[0].getBytes());
            item.setUrlMd5(md5Name);

            if(item.getDownloadFileSize() > 0) {
	        	if(item.getDownloadFileSize() == item.getDownloadProgressSize()) {
	        		item.setDownloadStatus(0);
	        		item.setStatus("statusFinish");
	        	} else {
	        		item.setDownloadStatus(1);
	        		
	        		item.setStatus("statusIdle");
	        	}
	        	
            } else {
            	item.setDownloadStatus(2);
            	
            	item.setStatus("statusIdle");
            }

            itemsByKey.put(item.programId + "-" + item.programItemId, item);
        }

        onUpdate();
    }

    /**
     * Returns a new list of the map's values, so callers may change it without touching the table;
     * the order follows HashMap iteration.
     */
    public List<BeanTableProgramInfoItem> getAllItems() {
        List<BeanTableProgramInfoItem> items = new ArrayList<BeanTableProgramInfoItem>();
        for(Map.Entry<String, BeanTableProgramInfoItem> one : itemsByKey.entrySet()) {
            items.add(one.getValue());
        }

        return items;
    }

    /**
     * Acts only when the key is present: it queues the row delete, drops the map entry, and
     * deletes the file on a new thread.
     */
    public boolean remove(final BeanTableProgramInfoItem item) {
        if(itemsByKey.containsKey(item.programId + "-" + item.programItemId)) {
            deleteRow(item);
            itemsByKey.remove(item.programId + "-" + item.programItemId);
            // deleteLocalFile reads the item's status and path when this thread runs, not when
            // remove is called.
            new Thread() {
                @Override
                public void run() {
                    deleteLocalFile(item);
                }
            }.start();
        }

        return true;
    }

    /**
     * A finished item (status 0) maps to localPath/localName, and any other maps to the partial
     * file with ".download" appended; for example, "/d" and "a.mp4" give "/d/a.mp4.download". A
     * null item or a missing file does nothing.
     */
    public final void deleteLocalFile(BeanTableProgramInfoItem item) {
        if(item != null) {
            File file = null;
            if(item.getDownloadStatus() == 0) {
                file = new File(item.getLocalPath() + File.separator + item.getLocalName());
                if(!file.exists()) {
                    return;
                }
            } else {
                file = new File(item.getLocalPath() + File.separator + item.getLocalName() + ".download");
                if(!file.exists()) {
                    return;
                }
            }

            file.delete();
        }
    }

    /**
     * Returns the live list that onUpdate refills, not a copy; DownloadManager2.reload iterates
     * it.
     */
    public List<BeanTableProgramInfoItem> getIdleItems() {
        return idleItems;
    }

    /**
     * Queues a delete matching both key columns; a SQLiteException from getInstance or deleteAsync
     * is logged and reported, not thrown.
     */
    public final void deleteRow(BeanTableProgramInfoItem item) {
        whereClause = "programId = ? and programItemId = ?";
        whereArgs = new String[2];

        whereArgs[0] = item.programId;
        whereArgs[1] = item.programItemId;

        DatabaseManager dbMgr;
        try {
            dbMgr = DatabaseManager.getInstance();
            dbMgr.deleteAsync("download", whereClause, whereArgs);
        } catch(SQLiteException e) {
            Logger2.tag("DTableDownloadInfo").error(e, "Exception");
            Logger2.report(e);
        }
    }

    /**
     * Maps an item back to a row without setting _id. Poster and preview URLs fall back to "" when
     * reading them throws, but the movie and download URLs have no such guard, so an exception
     * there reaches the caller. Status and sizes are stored as decimal strings, matching how
     * loadFromJson parses them back.
     */
    public ContentValues toContentValues(BeanTableProgramInfoItem item) {
        ContentValues cv = new ContentValues();
        if(item instanceof BeanTableProgramInfoItem) {
            BeanTableProgramInfoItem beanItem = item;
            cv.put("programId", beanItem.programId);
            cv.put("programItemId", beanItem.programItemId);
            cv.put("titleName", beanItem.titleName);
            try {
                cv.put("posterUrl", beanItem.posterUrl.getDefaultUrls()[0]);
            } catch(Exception e) {
                Logger2.tag("DTableDownloadInfo").error(e, "Exception");
                cv.put("posterUrl", "");
            }

            try {
                cv.put("previewUrl", beanItem.previewUrl.getDefaultUrls()[0]);
            } catch(Exception e) {
                Logger2.tag("DTableDownloadInfo").error(e, "Exception");
                cv.put("previewUrl", "");
            }

            cv.put("previewAssetId", beanItem.previewAssetId);
            cv.put("previewProviderId", beanItem.previewProviderId);
            cv.put("movieUrl", beanItem.movieUrl.getDefaultUrls()[0]);
            // Stores the resolution-selected URL, which loadFromJson later wraps as the only URL
            // of a new DPrivateUrl.
            cv.put("downloadUrl", beanItem.downloadUrl.selectUrls(false, Integer.valueOf(beanItem.getResolution())) [0]);
            cv.put("movieAssetId", beanItem.movieAssetId);
            cv.put("movieProviderId", beanItem.movieProviderId);
            cv.put("movieLength", beanItem.movieLength);
            cv.put("time", beanItem.time);
            cv.put("episodeId", beanItem.episodeId);
            cv.put("episodeName", beanItem.episodeName);
            cv.put("updateTime", beanItem.updateTime);
            cv.put("downloadTime", beanItem.getDownloadTime());
            cv.put("localPath", beanItem.getLocalPath());
            cv.put("localName", beanItem.getLocalName());
            cv.put("downloadStatus", String.valueOf(beanItem.getDownloadStatus()));

            cv.put("downloadProgressSize", String.valueOf(beanItem.getDownloadProgressSize()));
            cv.put("downloadFileSize", String.valueOf(beanItem.getDownloadFileSize()));

            cv.put("resolution", beanItem.getResolution());
        }

        return cv;
    }

}
