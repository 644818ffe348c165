/*
 * Lists the column names of the channel table, starting with uid.
 */
package app.db.columns;

public class ChannelColumns {
	// 表字段
	public final static String[] columns = new String[] {"uid", "channelId", "channelName", "imageUrl", "localModifyTime", "serverModifyTime", "status"};
}
