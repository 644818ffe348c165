/*
 * execute hands back the inherited text through getData, while parse ignores the JSON it receives
 * and leaves that text untouched.
 */
package h.x.a.h.e.p.discover;

import app.config2.PortalConfig;
import app.pay.service.model.PayResultText;

import org.json.JSONObject;

public class RelateCaRequest extends PayResultText {

    // endpoint address, only built when the class loads
    static {
        String relateCaUrl = PortalConfig.epgHost + "/sd/" + "relateCA?";
    }

    @Override
    public String execute() {
        // The result depends entirely on data held by the parent class.
        return getData();
    }

    @Override
    public void parse(JSONObject json) {
    }
}
