/*
 * Binds a RequestPlayResult element holding a playback URL and a client session identifier, both
 * required attributes, with value equality over the pair.
 */
package app.catalog.xml;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "RequestPlayResult")
public class RequestPlayResult {
    /**
     * Required, so a response lacking playUrl fails to parse rather than yielding a null URL.
     */
    @Attribute(name = "playUrl")
    public String playUrl;
    /**
     * 会话标识
     */
    @Attribute(name = "clientSessionId")
    public String clientSessionId;

    /**
     * Fields stay null until the binder or caller assigns them.
     */
    public RequestPlayResult() {
    }

    public String getClientSessionId() {
        return clientSessionId;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || obj.getClass() != RequestPlayResult.class) return false;
        final RequestPlayResult that = (RequestPlayResult) obj;
        // Both fields are compared null-safely, and hashCode below hashes the same pair.
        return Objects.equal(this.clientSessionId, that.clientSessionId) &&
                Objects.equal(this.playUrl, that.playUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(clientSessionId, playUrl);
    }

    @Override
    public String toString() {
        final MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this);
        helper.add("clientSessionId", clientSessionId);
        helper.add("playUrl", playUrl);
        return helper.toString();
    }
}
