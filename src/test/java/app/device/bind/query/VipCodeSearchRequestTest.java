package app.device.bind.query;

import static org.junit.Assert.assertEquals;

import com.dalsanex.dvt4.logic.xa.bean.BeanVIPCode;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The BOSS answer to the VIP-code search of the card binding is read into the bean the mine screen shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VipCodeSearchRequestTest {

    @Test
    public void productCodeAndVipCodeAreRead() throws Exception {
        VipCodeSearchRequest request = new VipCodeSearchRequest();

        request.parse(new JSONObject("{\"pcode\":\"P7\",\"vipcode\":\"V123\"}"));

        BeanVIPCode bean = request.getData();
        assertEquals("P7", bean.code);
        assertEquals("V123", bean.name);
    }

    @Test
    public void missingCodesReadAsEmpty() throws Exception {
        VipCodeSearchRequest request = new VipCodeSearchRequest();

        request.parse(new JSONObject("{}"));

        assertEquals("", request.getData().code);
        assertEquals("", request.getData().name);
    }
}
