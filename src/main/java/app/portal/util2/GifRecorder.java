/*
 * Records a GIF from a TextureView while a bound view is held down. Touch-down starts a background
 * thread that every 120 ms posts a 640x360 bitmap grab to the UI thread, and lifting or cancelling
 * the touch stops it. Capture also ends by itself at 100 frames. Stopping encodes the buffered
 * frames on another thread into a new file under external storage when more than 1000 ms worth of
 * frames was taken, and otherwise discards them. The frames list and frameCount are shared by the
 * capture, UI and encoder threads, and the bound view stays disabled while encoding runs.
 */
package app.portal.util2;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;

import com.waynejo.androidndkgif.GifEncoder;

import app.report.util.Logger2;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

public class GifRecorder {
    public Thread recordThread;
    //待转换的图片列表
    public List<Bitmap> frames;
    /**
     * Frames captured so far. Only the posted UI-thread task increments it, and at 120 ms per
     * frame it also measures clip length.
     */
    public int frameCount = 0;
    /**
     * Cleared by stopRecording. Both the capture loop and each posted grab check it, so grabs
     * still queued after a stop add nothing.
     */
    public boolean recording = false;
    public View view;
    /**
     * Empty until the encoder thread assigns a fresh file path, which onEncoded then receives.
     */
    public String outputPath = "";
    public GifRecordListener listener;
    /**
     * When true, frames are recycled and removed once encoding ends or fails. When false they stay
     * in frames for getFrameList.
     */
    public boolean clearOnFinish = true;


    /**
     * Callbacks arrive on different threads: onRecordStart on the capture thread, onProgress and
     * onDurationLimit on the UI thread, onEncoded on the encoder thread, and onStopped on
     * whichever thread ran stopAndNotify.
     */
    public interface GifRecordListener {
        void onProgress(int progress);

        void onStopped(boolean isSave);

        void onEncoded(long costTime, String outputPath);

        void onRecordStart();

        void onDurationLimit();
    }

    public GifRecorder() {
        this.frameCount = 0;
        this.recording = false;
        this.frames = new ArrayList<>();
        this.outputPath = "";
        this.clearOnFinish = true;
    }

    /**
     * Takes over the view's touch handling. ACTION_DOWN starts capture from textureView, and
     * ACTION_UP or ACTION_CANCEL stops and notifies. Every event, moves included, is reported as
     * consumed.
     */
    public void bindView(View view, TextureView textureView, GifRecordListener listener) {
        this.view = view;
        this.listener = listener;
        this.view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN: {
                        startGif(textureView);
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        stopAndNotify();
                        break;
                    }
                    default: {

                    }
                    return true;
                }

                return true;
            }
        });
    }

    public void setClearOnFinish(boolean clearOnFinish) {
        this.clearOnFinish = clearOnFinish;
    }

    /**
     * Runs on the encoder thread. costTime is in milliseconds, so the log shows whole seconds
     * (2500 ms logs 2). The view is re-enabled through post because this is not the UI thread.
     */
    public final void handleEncoded(long costTime) {
        Logger2.log("Kestrel.c_GifRecordUtil", "Kestrel.c encoder gif cost time: " + costTime / 1000);
        if (clearOnFinish) {
            clearBuffer();
        }

        if (listener != null) {
            listener.onEncoded(costTime, outputPath);
        }
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        });
    }

    //回收并清空 buffer 中的全部图片
    public boolean clearBuffer() {
        // Removing through the iterator avoids ConcurrentModificationException. Each bitmap is
        // recycled, so no caller may keep using a frame after this.
        Iterator<Bitmap> iterator = frames.iterator();
        while (iterator.hasNext()) {
            Bitmap bitmap = iterator.next();
            bitmap.recycle();
            iterator.remove();
        }
        Logger2.log("Kestrel.c_GifRecordUtil", "clear all buffer pic");
        return true;
    }

    /**
     * Creates the goodo directory under external storage when it is absent, and names each file
     * Goodo plus the current milliseconds with a .gif suffix.
     */
    public final String createOutputPath() {
        File outputImageDir = new File(Environment.getExternalStorageDirectory().getPath() + "/goodo");
        if (!outputImageDir.exists()) {
            outputImageDir.mkdir();
        }
        return Environment.getExternalStorageDirectory().getPath() + "/goodo/Goodo" + System.currentTimeMillis() + ".gif";
    }

    /**
     * Returns the live list, whose bitmaps clearBuffer recycles.
     */
    public List<Bitmap> getFrameList() {
        return frames;
    }

    /**
     * Drops earlier frames and resets the count before the new capture thread starts, so each
     * recording begins empty.
     */
    public final void startGif(TextureView textureView) {
        Logger2.log("Kestrel.c_GifRecordUtil", "Kestrel.c startGif step 1");

        clearBuffer();
        frameCount = 0;
        recording = true;
        // The loop only posts grabs; getBitmap and the list add run on the UI thread.
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Fails only for a null textureView, and then the thread exits without calling
                // onRecordStart.
                if (!(textureView instanceof TextureView)) {
                    return;
                }

                if (listener != null) {
                    listener.onRecordStart();
                }
                while (frameCount < 100 && recording) {
                    textureView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Progress below maps frameCount 0..99 onto 0..100: frame 50 gives
                            // (50/99)*100 = 50.5, truncated to 50.
                            if (!recording) {
                                return;
                            }
                            // handle GUI component here
                            int progress = (int) ((frameCount / 99.0f) * 100);
                            if (listener != null) {
                                listener.onProgress(progress);
                            }

                            // First true at frameCount 9 (1080 ms, since 8 gives 960), and then it
                            // fires again on every later frame.
                            if (frameCount * 120 > 1000 && listener != null) {
                                listener.onDurationLimit();
                            }
                            // Scales to 640x360, the size the encoder is initialised with.
                            Bitmap bitmap = textureView.getBitmap(640, 360);
                            frames.add(bitmap);

                            frameCount++;
                            Logger2.log("Kestrel.c_GifRecordUtil", "Kestrel.c record pic: " + frameCount);
                        }
                    });
                    try {
                        // The 120 ms spacing matches the 120 passed to encodeFrame as each frame's
                        // delay.
                        Thread.sleep(120);
                    } catch (InterruptedException e) {
                        Timber.e(e);
                    }
                }

                // At the 100-frame limit, the UI thread disables the view and stops and notifies
                // as if the touch had been lifted.
                if (frameCount >= 100) {
                    textureView.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setEnabled(false);
                            stopAndNotify();
                        }
                    });
                }
            }
        });

        recordThread.start();
        Logger2.log("Kestrel.c_GifRecordUtil", "Kestrel.c startGif step 2");
    }

    /**
     * Returns whether an encode was started. More than 1000 ms is required at 120 ms a frame, so 9
     * frames (1080 ms) are saved and 8 frames (960 ms) are recycled. frameCount is reset at once
     * while the encoder still reads frames directly. Disabling the view stops its touch listener
     * from being called, which keeps a new capture from clearing frames mid-encode.
     */
    public final boolean stopRecording() {
        Logger2.log("Kestrel.c_GifRecordUtil", "Kestrel.c stop gif record step 1");

        recording = false;
        boolean saveGif = false;
        //距离小于1秒的不保存
        if (frameCount * 120 > 1000) {
            saveGif = true;
            Thread gifMakeThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        GifEncoder gifEncoder = new GifEncoder();
                        outputPath = createOutputPath();
                        gifEncoder.init(640, 360, outputPath, GifEncoder.EncodingType.ENCODING_TYPE_SIMPLE_FAST);
                        long encodeStart = System.currentTimeMillis();
                        for (int i = 0; i < frames.size(); i++) {
                            gifEncoder.encodeFrame(frames.get(i), 120);
                        }
                        long costTime = System.currentTimeMillis() - encodeStart;
                        gifEncoder.close();
                        handleEncoded(costTime);
                    } catch (FileNotFoundException e) {
                        Timber.e(e);
                        if (clearOnFinish) {
                            clearBuffer();
                        }
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                view.setEnabled(true);
                            }
                        });
                    }
                }
            });

            view.setEnabled(false);
            gifMakeThread.start();
        } else {
            clearBuffer();
        }
        frameCount = 0;
        return saveGif;
    }

    /**
     * Stops first, then passes to onStopped whether a save was started.
     */
    public final void stopAndNotify() {
        if (listener != null) {
            listener.onStopped(stopRecording());
        } else {
            stopRecording();
        }
    }
}
