package app.cache3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.File;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The response cache the portal services fall back on when offline: kept on disk across restarts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DiskCacheTest {

    @Test
    public void storedResponseIsReadBackByALaterCacheOnTheSameDirectory() throws Exception {
        File dir = Files.createTempDirectory("object_cache").toFile();
        Moshi moshi = new Moshi.Builder().build();
        Type type = Types.newParameterizedType(List.class, String.class);
        CacheKey key = new StringKey("http://127.0.0.1:1/PortalServer-App/new/ptl_ipvp_vod_vod008?columnID=1");

        new DiskCache(dir, 1024 * 1024).put(key, new JsonStreamWriter(moshi, Arrays.asList("news", "movies"), type));

        DiskCache later = new DiskCache(dir, 1024 * 1024);
        assertEquals(Arrays.asList("news", "movies"), later.get(key, new JsonObjectReader(moshi, type)));
        assertNull(later.get(new StringKey("http://127.0.0.1:1/other"), new JsonObjectReader(moshi, type)));
    }
}
