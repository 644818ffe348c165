/*
 * XML body for a pause call. For example, new PauseRequest("s1") is written as a Pause element
 * with clientSessionId set to s1.
 */
package app.network.request;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "Pause")
public class PauseRequest {

    @Attribute(name = "clientSessionId")
    public final String clientSessionId;

    public PauseRequest(String clientSessionId) {
        this.clientSessionId = clientSessionId;
    }
}
