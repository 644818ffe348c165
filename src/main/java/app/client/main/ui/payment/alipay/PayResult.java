package app.client.main.ui.payment.alipay;

/**
 * An Alipay pay result string ("resultStatus={9000};result={...};memo={...}"): its status code.
 */
public class PayResult {

    public String resultStatus;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus=")) {
                resultStatus = part.substring("resultStatus=".length()).replace("{", "").replace("}", "");
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
