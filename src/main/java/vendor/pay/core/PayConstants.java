package vendor.pay.core;

/**
 * Trade types of the SwiftPass payment request (RequestMsg.setTradeType).
 */
public class PayConstants {
    /** WeChat in-app payment. */
    public static final String WX_APP_TYPE = "pay.weixin.app";
}
