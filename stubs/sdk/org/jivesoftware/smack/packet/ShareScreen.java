// Stand-in for ShareScreen, an IQ the app's XMPP server adds to Smack 3 (it is in no Smack release on
// Maven Central; the rest of Smack is the real org.igniterealtime.smack:smack). It carries a screen
// share command as Base64 text:
//   <iq type="get" ...><sharescreen xmlns="urn:xmpp:sharescreen"><base64Value>...</base64Value></sharescreen></iq>
// Its provider is registered when Smack starts (META-INF/smack-config.xml names this class), so
// incoming ones are read as ShareScreen.
package org.jivesoftware.smack.packet;

import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;

public class ShareScreen extends IQ {

    public static final String ELEMENT = "sharescreen";
    public static final String NAMESPACE = "urn:xmpp:sharescreen";

    static {
        ProviderManager.getInstance().addIQProvider(ELEMENT, NAMESPACE, new Provider());
    }

    private String base64String;

    public String getBase64String() {
        return base64String;
    }

    public void setBase64String(String base64String) {
        this.base64String = base64String;
    }

    @Override
    public String getChildElementXML() {
        StringBuilder xml = new StringBuilder("<" + ELEMENT + " xmlns=\"" + NAMESPACE + "\">");
        if (base64String != null) {
            xml.append("<base64Value>").append(StringUtils.escapeForXML(base64String)).append("</base64Value>");
        }
        return xml.append("</" + ELEMENT + ">").toString();
    }

    public static class Provider implements IQProvider {
        @Override
        public IQ parseIQ(XmlPullParser parser) throws Exception {
            ShareScreen screen = new ShareScreen();
            int depth = parser.getDepth();
            while (!(parser.next() == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
                if (parser.getEventType() == XmlPullParser.START_TAG && "base64Value".equals(parser.getName())) {
                    screen.setBase64String(parser.nextText());
                }
            }
            return screen;
        }
    }
}
