/*
 * XML body for a play call, written as a Play element with clientSessionId, range and scale
 * attributes. The range string is sent exactly as given, and scale is written as the text form of
 * the double.
 */
package app.network.request;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "Play")
public class PlayRequest {

    @Attribute(name = "clientSessionId")
    public final String clientSessionId;

    @Attribute(name = "range")
    public final String range;

    @Attribute(name = "scale")
    public final double scale;

    public PlayRequest(String clientSessionId, String range, double scale) {
        this.clientSessionId = clientSessionId;
        this.range = range;
        this.scale = scale;
    }
}
