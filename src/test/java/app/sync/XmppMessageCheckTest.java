package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import java.nio.charset.Charset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class XmppMessageCheckTest {

    /** Splits a body the way XmppManager's listeners do: payload, then the 14-character check. */
    @Test
    public void bodyFromPeerIsDecodedAndVerified() {
        String json = "{\"result\":\"agree\",\"userName\":\"tv1\"}";
        String body = Base64.encodeToString(json.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP)
                + HmacVerifier.checkValue(json);
        int len = body.length();
        String decoded = MessageDecoder.decrypt(body.substring(0, len - 14));
        assertEquals(json, decoded);
        assertTrue(HmacVerifier.verify(body.substring(len - 14, len), decoded));
    }

    @Test
    public void tamperedOrUndecodableBodyIsRejected() {
        String json = "{\"result\":\"agree\"}";
        assertFalse(HmacVerifier.verify(HmacVerifier.checkValue(json), "{\"result\":\"refuse\"}"));
        assertFalse(HmacVerifier.verify("short", json));
        assertNull(MessageDecoder.decrypt(""));
        assertNull(MessageDecoder.decrypt("%%%not base64%%%"));
    }
}
