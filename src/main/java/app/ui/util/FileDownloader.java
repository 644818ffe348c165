/*
 * Downloads a URL into a directory with OkHttp on a background thread, then reports the outcome to
 * a listener through a Handler. The message codes are 0 for failure, 1 for percent progress and 2
 * for success with the saved file's absolute path. The shared instance keeps a single listener
 * field, and each download call overwrites it. So when downloads overlap, every message goes to
 * the listener of the latest call.
 */
package app.ui.util;

import android.os.Handler;
import android.os.Message;

import app.log.DebugLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;

public class FileDownloader {
    public static FileDownloader instance;
    public final okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
    public DownloadListener listener;

    // 下载工具类单例
    public static FileDownloader getInstance() {
        // Creates the shared instance on first call; that call's thread also supplies the
        // Handler's Looper.
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    /**
     * Built with no explicit Looper, so handleMessage runs on the Looper of the thread that
     * constructed this instance, not on OkHttp's worker thread.
     */
    public Handler handler = new Handler() {
        //在主线程中处理从子线程发送过来的消息
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message codes other than 0, 1 and 2 are ignored.
            switch (msg.what) {
                case 0:
                    //下载失败
                    listener.onFailure();
                    break;
                case 1:
                    //下载中 发送进度值
                    listener.onProgress((Integer) msg.obj);
                    break;
                case 2:
                    //下载成功 发送文件地址
                    listener.onSuccess((String) msg.obj);
                    break;
            }
        }
    };

    //确保目录创建成功
    public final String ensureDirectory(String dirPath) throws IOException {
        File file = new File(dirPath);
        // mkdirs returns false when the directory already exists or cannot be made; createNewFile
        // then leaves an existing path alone, and the absolute path is returned either way.
        if (!file.mkdirs()) {
            file.createNewFile();
        }
        return file.getAbsolutePath();
    }

    //获取文件名称
    public final String getFileName(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    // 在子线程中下载文件
    public void download(final String url, final String dirPath, final DownloadListener listener) {
        this.listener = listener;
        //实例化Request  初始化发送的请求
        okhttp3.Request request = new okhttp3.Request.Builder().url(url).build();
        DebugLog.logDebugTagged("test", "request: " + request.url());
        //发起请求，传入callBack
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DebugLog.logDebugTagged("test", "e: " + e.toString());
                //下载失败
                Message message = Message.obtain();
                message.what = 0;
                handler.sendMessage(message);
            }

            //请求成功 执行的方法
            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                DebugLog.logDebugTagged("test", "onResponse");
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                File file = null;
                try {
                    is = response.body().byteStream();
                    // A non-2xx status is turned into an exception so it reaches the catch below
                    // and is reported as failure; the stream opened above is still closed in
                    // finally.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // 储存下载文件的目录
                    String savePath = ensureDirectory(dirPath);
                    // contentLength is -1 when the server sends no length, and the check below
                    // then skips every progress message.
                    long total = response.body().contentLength();
                    long current = 0;
                    file = new File(savePath, getFileName(url));
                    fos = new FileOutputStream(file);
                    //不在执行是 is==-1
                    while ((len = is.read(buf)) != -1) {
                        // When the length is known, one progress message per chunk of up to 2048
                        // bytes; 1024 of 4096 bytes read gives (int)(0.25 * 100) = 25.
                        current += len;
                        fos.write(buf, 0, len);
                        if (total <= 0)
                            continue;
                        //计算进度条  便于ui主线程更新
                        int progress = (int) (current * 1.0f / total * 100);
                        //实例化msg
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = progress;
                        handler.sendMessage(message);
                    }
                    // The loop ends only when read returns -1, so success is posted after the
                    // whole body is written.
                    fos.flush();
                    Message message = Message.obtain();
                    String DOWNLOAD_SUCCESS = "DOWNLOAD_SUCCESS";
                    DebugLog.logDebugTagged("test", DOWNLOAD_SUCCESS);
                    message.what = 2;
                    message.obj = file.getAbsolutePath();
                    handler.sendMessage(message);

                } catch (Exception e) {
                    // Any exception from creating the directory, opening the file, reading or
                    // writing ends in a single failure message.
                    Message message = Message.obtain();
                    message.what = 0;
                    handler.sendMessage(message);
                } finally {
                    // Each stream is closed separately, so a failure closing one still lets the
                    // other close; close errors are dropped.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    //接口，用于回调、向主界面传递下载中状态
    public interface DownloadListener {
        /**
         * Delivered on the handler's thread; the value is the bytes received so far as a
         * percentage of contentLength.
         */
        void onProgress(int progress);

        void onSuccess(String path);

        void onFailure();
    }
}
