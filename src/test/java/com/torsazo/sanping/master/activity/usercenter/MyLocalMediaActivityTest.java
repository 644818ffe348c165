package com.torsazo.sanping.master.activity.usercenter;

import static launcher.FromStart.await;
import static launcher.FromStart.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

import app.main.ViewIds;
import com.torsazo.sanping.gudou.R;
import launcher.FromStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** From the start: MINE's local media row; a photo and a video of the phone are offered to the box on the LAN, which loads each from the phone. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = launcher.ShadowLocalServerSocket.class)
public class MyLocalMediaActivityTest extends FromStart.Base {
    private java.nio.channels.FileLock port;

    @org.junit.After
    public void releasePort() throws java.io.IOException {
        // (before FromStart.Base's close stops the video screen's server: the next holder waits for the port itself)
        if (port != null) {
            port.acquiredBy().close();
        }
    }
    private static byte[] write(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        byte[] bytes = new byte[size];
        new java.util.Random(size).nextBytes(bytes);
        Files.write(file.toPath(), bytes);
        return bytes;
    }

    /** The phone's media store, holding one video. */
    public static class VideoStore extends android.content.ContentProvider {
        static String path;
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri uri, String[] columns, String s, String[] a, String o) {
            android.database.MatrixCursor c = new android.database.MatrixCursor(columns);
            if (uri.getPath().contains("video/media")) c.addRow(new Object[] {path, 5, "holiday", "video/mp4", 42000});
            return c;
        }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues v) { return null; }
        @Override public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void aPhotoAndAVideoArePushedAndTheBoxLoadsEach() throws Exception {
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // The scan takes pictures over 50000 bytes.
        byte[] photo = write(new File(camera, "beach.jpg"), 60000);
        // Android sets up its native graphics' JNI constants once, as its runtime starts; Robolectric does so at the
        // first native decode, for which the screen's ten decoding threads would race (a lost race aborts the JVM).
        android.graphics.BitmapFactory.decodeFile(new File(camera, "beach.jpg").getPath());
        File video = new File(camera, "holiday.mp4");
        byte[] clip = write(video, 70000);
        VideoStore.path = video.getPath();
        Robolectric.setupContentProvider(VideoStore.class, "media");
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity home = start.boot();
        // The user allows the storage access that the screen asks for.
        shadowOf(start.application).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(home, ViewIds.ll_footer_mine);
        tap(home, ViewIds.frg_mine_localmedia);
        MyLocalMediaActivity media = (MyLocalMediaActivity) start.follow(home, "MyLocalMediaActivity");

        await(() -> media.photoGrid.getAdapter() != null && media.photoGrid.getAdapter().getCount() == 1);
        // The photos lie below the status bar strip that the screen tints.
        FromStart.belowStatusBar(media.photoGrid);
        FromStart.fingerTap(media.photoGrid.getChildAt(0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        Activity viewer = start.follow(media, "MyLocalPhotoActivity");
        com.torsazo.sanping.remote.RemoteActivityTest.eachShowsItsOwn(viewer, ViewIds.btnBack, ViewIds.btnPushPic, ViewIds.btnAutoPush, ViewIds.btnViewPic);
        // The push button's colour stands apart from the gallery's cells.
        android.view.View cell = ((android.view.ViewGroup) viewer.findViewById(R.id.gallery1)).getChildAt(0);
        org.junit.Assert.assertNotEquals(((android.graphics.drawable.ColorDrawable) cell.getBackground()).getColor(),
                ((android.graphics.drawable.GradientDrawable) viewer.findViewById(ViewIds.btnPushPic).getBackground()).getColor().getDefaultColor());
        tap(viewer, ViewIds.btnPushPic);
        await(() -> start.servers.stb.fetched.size() == 1);
        assertArrayEquals(photo, start.servers.stb.fetched.values().iterator().next());

        start.servers.stb.fetched.clear();
        // The video screen binds the offline server's port (127.0.0.1:1935, named by the app's code), shared by the builds of this machine.
        port = FromStart.holdPort(1935);
        tap(media, ViewIds.ivMediaVideo);
        await(() -> media.videoGrid.getAdapter().getCount() == 1);
        FromStart.fingerTap(media.videoGrid.getChildAt(0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        Activity played = start.follow(media, "MyLocalVideoActivity");
        // The bars lie over the player, each button showing.
        com.torsazo.sanping.remote.RemoteActivityTest.eachShowsItsOwn(played, R.id.iv_localvideo_back, R.id.iv_push_video, R.id.img_ctrl_local_play);
        tap(played, R.id.iv_push_video);
        await(() -> start.servers.stb.fetched.size() == 1);
        assertArrayEquals(clip, start.servers.stb.fetched.values().iterator().next());
    }

    @Test
    public void aControllerWithoutAHandlerPlaysTheVideo() {
        app.player.events.PlayerController.instance = null;
        app.player.events.PlayerController controller = app.player.events.PlayerController.getInstance(null);
        try {
            controller.setPlayer(new com.torsazo.mediaplayer.IjkVideoView(start.application));
            controller.setPlayerModel(new app.playback.item.UrlListItem(new String[] {"http://127.0.0.1/local/holiday.mp4?duration=3000"}));
            controller.setUri("http://127.0.0.1/local/holiday.mp4?duration=3000");
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // The player's start reaches the model, which takes the video's duration.
            org.junit.Assert.assertEquals(3000, controller.getDuration());
        } finally {
            app.player.events.PlayerController.instance = null;
            com.torsazo.mediaplayer.IjkVideoView.playListener = null;
            com.torsazo.mediaplayer.IjkVideoView.mediaPlayer = null;
        }
    }
}
