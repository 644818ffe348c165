package com.torsazo.sanping.master.activity.usercenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.core.base.command.type.PacketTypes;
import app.util.Prefs;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StbDevice;

/** Job 15: a photo of the phone is offered to the box on the LAN, which loads it from the phone's local server. */
@RunWith(RobolectricTestRunner.class)
public class MyLocalMediaActivityTest {

    private StbDevice stb;
    private final String broadcast = PacketTypes.broadcastAddress;
    private final int port = PacketTypes.DEFAULT_PORT;

    @Before
    public void setUp() throws Exception {
        stb = new StbDevice("stb-1", "living").start();
        PacketTypes.broadcastAddress = "127.0.0.1";
        PacketTypes.DEFAULT_PORT = stb.port();
        Prefs.putString("stb_ip", "");
        // A manager left by an earlier test holds a receiver of that test's context.
        app.collection.CollectionManager.instance = null;
        app.collection.CollectionManager.init(org.robolectric.RuntimeEnvironment.getApplication());
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        stb.stop();
        PacketTypes.broadcastAddress = broadcast;
        PacketTypes.DEFAULT_PORT = port;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void photoIsPushedAndTheBoxLoadsIt() throws Exception {
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/beach.jpg");
        photo.getParentFile().mkdirs();
        // The scan takes pictures over 50000 bytes.
        byte[] bytes = new byte[60000];
        new java.util.Random(7).nextBytes(bytes);
        Files.write(photo.toPath(), bytes);

        org.robolectric.android.controller.ActivityController<MyLocalMediaActivity> screen = Robolectric.buildActivity(MyLocalMediaActivity.class).setup();
        MyLocalMediaActivity media = screen.get();
        await(() -> media.photoGrid.getAdapter() != null && media.photoGrid.getAdapter().getCount() == 1);
        media.photoGrid.performItemClick(null, 0, 0);
        MyLocalPhotoActivity shown = Robolectric.buildActivity(MyLocalPhotoActivity.class, shadowOf(media).getNextStartedActivity()).setup().get();
        shown.btnPushPic.performClick();

        await(() -> stb.fetched.size() == 1);
        assertArrayEquals(bytes, stb.fetched.values().iterator().next());
        screen.pause().stop().destroy(); // stops the local server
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
    public void videoIsPushedAndTheBoxLoadsIt() throws Exception {
        File video = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/holiday.mp4");
        video.getParentFile().mkdirs();
        byte[] bytes = new byte[70000];
        new java.util.Random(9).nextBytes(bytes);
        Files.write(video.toPath(), bytes);
        VideoStore.path = video.getPath();
        Robolectric.setupContentProvider(VideoStore.class, "media");
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        org.robolectric.android.controller.ActivityController<MyLocalMediaActivity> screen = Robolectric.buildActivity(MyLocalMediaActivity.class).setup();
        MyLocalMediaActivity media = screen.get();
        media.videoTab.performClick();
        assertTrue(media.videoGrid.getAdapter().getCount() == 1);
        media.videoGrid.getAdapter().getView(0, null, media.videoGrid);
        media.videoGrid.performItemClick(null, 0, 0);
        org.robolectric.android.controller.ActivityController<MyLocalVideoActivity> played = Robolectric.buildActivity(MyLocalVideoActivity.class, shadowOf(media).getNextStartedActivity()).setup();
        played.get().pushButton.performClick();

        await(() -> stb.fetched.size() == 1);
        assertArrayEquals(bytes, stb.fetched.values().iterator().next());
        played.pause().stop().destroy(); // stops the download server the player started
        screen.pause().stop().destroy();
    }
}
