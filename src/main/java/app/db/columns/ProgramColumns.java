/*
 * Holds column names for program rows. The static block sets columns_new once, and it includes
 * assertID, providerID, createTime, updateTime and completed.
 */
package app.db.columns;

public class ProgramColumns {
	// 表字段
	public final static String[] columns_new;

	static {
		String[] columns = new String[] {"uid", "programId", "episodeId", "programName", "episodeName", "titleName", "imageUrl", "lastPosition", "localModifyTime", "serverModifyTime", "status"};
		columns_new = new String[] {"uid", "programId", "assertID", "providerID", "programName", "titleName", "imageUrl", "lastPosition", "status", "createTime", "updateTime", "completed"};
	}
}
