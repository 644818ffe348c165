/*
 * Recursively walks the given directories on a background thread, newest files first, and appends
 * qualifying photo paths to the caller's paths list. That list holds the result, since
 * doInBackground returns null. Progress is published for the first 19 hits and again at
 * completion, each time calling listener.onUpdate, so the listener must be set before the task
 * runs.
 */
package image.photo;

import app.async.task.BaseTask;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * Scans directories for photo files and reports progress to a {@link ScanListener}.
 * 
 */
public class PhotoScanTask extends BaseTask<String, Integer, List<String>> {

	public static final String[] STATIC_EXTENSIONS = new String[] { ".jpg", ".png", ".jpeg" };
	public static final String[] GIF_EXTENSIONS = new String[] { ".jpg", ".png", ".jpeg", ".gif" };

	public List<String> directories;
	public List<String> paths;

	public interface ScanListener {
		void onUpdate();
	}

	public ScanListener listener;

	public PhotoScanTask(List<String> paths, List<String> directories) {
		this.paths = paths;
		this.directories = directories;

		includeGif = false;

	}

	public boolean includeGif = false;

	/**
	 * A match needs a case-insensitive extension from the list and a size over 50000 bytes, so
	 * small images are skipped.
	 */
	public static boolean isStaticPhoto(File file) {
		for (int i = 0; i < STATIC_EXTENSIONS.length; i++) {
			if (file.getName().toLowerCase(Locale.getDefault()).endsWith(STATIC_EXTENSIONS[i]) && file.length() > 50000) {
				return true;
			}
		}

		return false;
	}

	public static boolean isPhotoWithGif(File file) {
		for (int i = 0; i < GIF_EXTENSIONS.length; i++) {
			if (file.getName().toLowerCase(Locale.getDefault()).endsWith(GIF_EXTENSIONS[i]) && file.length() > 50000) {
				return true;
			}
		}

		return false;
	}

	@Override
	public List<String> doInBackground(String... params) {

		if (directories != null) {

			for (String directory : directories) {
				scanDirectory(directory);
			}

		}

		return null;
	}

	public void setListener(ScanListener listener) {
		this.listener = listener;
	}

	/**
	 * A path that cannot be listed makes listFiles return null. That fails in sortByModified and
	 * is caught and logged, skipping the path. Subdirectories whose name contains .thumb are not
	 * entered.
	 */
	public final void scanDirectory(String path) {

		timber.log.Timber.tag("BBBBBBB").d(path, new Object[0]);

		try {
			File[] files = new File(path).listFiles();

			sortByModified(files);

			for (File file : files) {
				if (file.isFile()) {
					if (!includeGif) {
						if (isStaticPhoto(file)) {
							paths.add(file.getPath());
							if (paths.size() < 20) {

								publishProgress(paths.size());
							}

						}
					} else if (isPhotoWithGif(file)) {
						paths.add(file.getPath());
						if (paths.size() < 20) {
							publishProgress(paths.size());
						}
					}
				} else if (file.isDirectory()) {
					if (!file.getName().contains(".thumb")) {
						scanDirectory(file.getPath());
					}
				}
			}
		} catch (Exception e) {
			timber.log.Timber.tag("PhotoScanTask").e(e, "Exception");
		}
	}

	@Override
	public void onPostExecute(List<String> result) {
		super.onPostExecute(result);

		listener.onUpdate();
	}

	// Shell sort, newest first
	public void sortByModified(File[] children) {
		// Gaps halve from length/2 down to 1, and each pass is an insertion sort with that gap
		// that moves later-modified files forward. For example, 5 files use gaps 2 then 1, and the
		// final gap-0 pass moves nothing.
		int span = children.length;

		while (span > 0) {
			span /= 2;
			for (int i = span; i < children.length; i++) {
				File temp = children[i];
				int j = i;
				while (j >= span && temp.lastModified() > children[j - span].lastModified()) {
					children[j] = children[j - span];
					j = j - span;
				}
				children[j] = temp;
			}
		}
	}

	@Override
	public void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);

		listener.onUpdate();
	}

}
