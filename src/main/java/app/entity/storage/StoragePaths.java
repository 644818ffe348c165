package app.entity.storage;

import android.os.Environment;

import java.io.File;

public class StoragePaths {
	/**
	 * Every path is built once, when the class loads. The other paths repeat the "U_Video"
	 * literal, so reassigning rootPath does not move them.
	 */
	public static String rootPath = Environment.getExternalStorageDirectory().getPath()
			+ File.separator
			+ "U_Video";
	public static final String downloadPath = Environment.getExternalStorageDirectory().getPath()
			+ File.separator
			+ "U_Video"
			+ File.separator
			+ "download";
	private static final String imagesPath = Environment.getExternalStorageDirectory().getPath()
			+ File.separator
			+ "U_Video"
			+ File.separator
			+ "images";

    private static final String skinPath = Environment.getExternalStorageDirectory().getPath()
            + File.separator
            + "U_Video"
            + File.separator
            + "skin";

	private static final String externalStoragePath = Environment.getExternalStorageDirectory().getPath();

	private static final String DCIMPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "/DCIM";

	/** Where the local-media screens look for camera files when the public DCIM folder is not available. */
	public static String defaultDir = DCIMPath;

	/** The public folder of the given type ("DCIM", ...), or null while external storage is not mounted. */
	public static String getPublicDir(String type) {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return null;
		}
		File dir = Environment.getExternalStoragePublicDirectory(type);
		return dir == null ? null : dir.getPath();
	}

	/** The full path of the public folder named dir, else that folder under the storage root. */
	public static String resolveDir(String dir) {
		String path = getPublicDir(dir);
		return path != null ? path : externalStoragePath + File.separator + dir;
	}
}
