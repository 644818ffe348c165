/*
 * Lists the column names for program detail rows, such as actors, rank, director and year.
 */
package app.db.columns;

public class ProgramDetailColumns {
	// 表字段
	public final static String[] columns = new String[] {"uid", "programId", "programName", "columnId", "columnName", "actors", "rank", "director", "year", "imageUrl", "localModifyTime", "serverModifyTime", "status"};
}
