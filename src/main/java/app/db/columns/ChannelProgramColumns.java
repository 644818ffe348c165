/*
 * Lists the column names for channel program rows, from uid through status and remindTime.
 */
package app.db.columns;

public class ChannelProgramColumns {
	// 表字段
	public final static String[] columns = new String[] {"uid", "channelId", "programId", "channelName", "programName", "channelUrl", "imageUrl", "localModifyTime", "serverModifyTime", "status", "remindTime"};
}
