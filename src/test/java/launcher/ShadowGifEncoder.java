// The tests' host (not part of the app): the GIF encoder's native library is built for Android only and does not load
// on this JVM. The encoder opens its file as the native part does and takes each frame; the frames that the player
// gives here are empty (Robolectric's TextureView has no surface to copy), so none is read.
package launcher;

import java.io.File;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.waynejo.androidndkgif.GifEncoder")
public class ShadowGifEncoder {
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected long nativeInit(int width, int height, String path, int encodingType, int threadCount) {
        try {
            return new File(path).createNewFile() || new File(path).isFile() ? 1 : 0;
        } catch (IOException e) {
            return 0;
        }
    }

    @Implementation
    protected boolean encodeFrame(android.graphics.Bitmap bitmap, int delayMs) {
        return true;
    }

    @Implementation
    protected void nativeClose(long instance) {
    }
}
