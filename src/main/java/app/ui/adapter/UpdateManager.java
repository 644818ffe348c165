/*
 * Process-wide singleton that downloads one file to StoragePaths.rootPath/tmp.apk on an AsyncTask
 * and reports to one registered UpdateCallback. startDownload clears idle and runs DownloadTask.
 * Each attempt streams the body in 1 KB chunks and checks idle before every chunk, so setIdle from
 * the UI thread stops it. A failed attempt is retried from scratch every 60 seconds until one
 * succeeds, idle is set or the sleep is interrupted. onPostExecute clears downloading and calls
 * onDownloadFinished with the path or onDownloadFailed. downloading is set only once the
 * background attempt begins.
 */
package app.ui.adapter;

import android.os.AsyncTask;

import app.cache3.DiskCache;
import app.entity.storage.StoragePaths;

import timber.log.Timber;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;

/**
 * 更新管理
 * 
 */
public class UpdateManager {
	public interface UpdateCallback {
		public void onProgressChanged(int downloaded, int total);

		/**
		 * 获取到文件总长度
		 * 
		 * @param total Unit: Byte
		 */
		public void onIndeterminateProgress(int total);

		public void onDownloadFailed();

		public void onDownloadFinished(String path);
	}

	public static UpdateManager instance;

	public UpdateCallback callback;
	public DownloadTask downloadTask;
	public int totalBytes;
	/**
	 * Set true at the start of every attempt on the background thread and false only in
	 * onPostExecute.
	 */
	public boolean downloading = false;
	/**
	 * Volatile because the UI thread writes it and the background loop reads it; true means no
	 * download should be running.
	 */
	public volatile boolean idle = true;

	public static UpdateManager getInstance() {
		if (instance == null) {
			synchronized (UpdateManager.class) {
				if (instance == null) {
					instance = new UpdateManager();
				}
			}
		}
		return instance;
	}

	public void setCallback(UpdateCallback callback) {
		this.callback = callback;
	}

	public void clearCallback() {
		this.callback = null;
	}

	/**
	 * idle must be cleared before execute, otherwise the first chunk check would abort at once.
	 * Any earlier task is left running; only the field points to the new one.
	 */
	public void startDownload(String url) {
		downloadTask = new DownloadTask();
		idle = false;
		downloadTask.execute(url);
	}

	public boolean isDownloading() {
		return downloading;
	}

	public void setIdle() {
		idle = true;
	}

	public class DownloadTask extends AsyncTask<String, Integer, String> {
		public final String downloadFile(String... params) {
			int curBytes;

			downloading = true;

			// 内存流数据
			byte[] data = new byte[1024];
			// Both objects name the same path: the old file is deleted first, then recreated, so
			// each attempt starts with an empty file.
			File apkFile = new File(StoragePaths.rootPath + File.separator + "tmp.apk");
			File apk = new File(StoragePaths.rootPath + File.separator + "tmp.apk");
			// 清除缓存文件
			try {
				/* 清理历史数据 */
				if (apkFile.exists()) {
					apkFile.delete();
				}

				File file = new File(StoragePaths.rootPath);
				if (!file.exists()) {
					file.mkdirs();
				}
				File file0 = new File(StoragePaths.rootPath + File.separator + "tmp");
				if (!file0.exists()) {
					file0.mkdirs();
				}
				/* 创建新文件 */
				if (!apk.exists()) {
					apk.createNewFile();
				}

			} catch (IOException e) {
				e.printStackTrace();
			}

			RandomAccessFile out = null;
			BufferedInputStream in = null;
			try {
				// 获取文件总长度
				URL serverURL = new URL(params[0]);
				URLConnection cnnt = serverURL.openConnection();
				cnnt.setAllowUserInteraction(true);
				// getContentLength gives -1 when the length is unknown; then no progress is
				// published and the loop ends only at end of stream.
				totalBytes = cnnt.getContentLength();

				if (totalBytes != -1) {
					// -1 in the first slot marks this update so onProgressUpdate routes it to
					// onIndeterminateProgress with the total.
					publishProgress(-1, totalBytes);
				}

				out = new RandomAccessFile(apk, "rw");
				in = new BufferedInputStream(cnnt.getInputStream());

				int bytesReaded = 0;
				curBytes = 0;

				while (totalBytes == -1 || curBytes < totalBytes) {
					// 主动切断网络
					if (idle) {
						in.close();
						out.close();
						return null;
					}
					// 读入内存
					bytesReaded = in.read(data, 0, data.length);
					if (bytesReaded == -1) {
						break;
					}

					// 从内存写入到文件
					out.write(data, 0, bytesReaded);
					curBytes += bytesReaded;

					// 得到下载百分比
					if (totalBytes != -1) {
						publishProgress(curBytes, totalBytes);
					}
				}

				in.close();
				out.close();
				// A stream that ends early counts as failure; e.g. total 5000 but only 4096 bytes
				// read returns null and triggers a retry.
				if (totalBytes != -1 && curBytes < totalBytes) {
					return null;
				}
			} catch (Exception e) {
				Timber.e(e);
				return null;
			} finally {
				// Runs on every exit path, including exceptions thrown before the explicit close
				// calls.
				DiskCache.closeQuietly(in);
				DiskCache.closeQuietly(out);
			}

			// Reached only after a complete read, or after end of stream when the length was
			// unknown.
			return apkFile.getPath();
		}

		@Override
		public String doInBackground(String... params) {
			String result;
			// Each retry calls downloadFile again, which deletes the partial file and restarts
			// from byte 0 after a 60-second pause.
			for (;;) {
				result = downloadFile(params);
				if (result != null) {
					break;
				}
				// 已取消，不再重试
				if (idle) {
					break;
				}
				try {
					Thread.sleep(60 * 1000);
				} catch (InterruptedException e) {
					Timber.e(e);
					break;
				}
			}
			return result;
		}

		@Override
		public void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			// A first value of -1 is the total-length marker from downloadFile; any other pair is
			// bytes done and total.
			if (values[0] == -1) {
				if (callback != null) {
					callback.onIndeterminateProgress(values[1]);
				}
			} else {
				if (callback != null) {
					callback.onProgressChanged(values[0], values[1]);
				}
			}

		}

		@Override
		public void onPostExecute(String path) {
			super.onPostExecute(path);
			// Cleared before the callbacks run, so isDownloading already reports false inside
			// them.
			downloading = false;
			if (path == null) {
				if (callback != null) {
					callback.onDownloadFailed();
				}
			} else {
				if (callback != null) {
					callback.onDownloadFinished(path);
				}
			}
		}
	}
}
