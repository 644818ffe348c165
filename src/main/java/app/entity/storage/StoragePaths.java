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

}
