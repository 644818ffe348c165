// Stand-in for the SwiftPass payment SDK's RequestMsg (com.switfpass.pay, not on Maven Central): the
// order fields the app fills in before it starts a payment.
package com.switfpass.pay.bean;

public class RequestMsg {

    private String body;
    private String mchId;
    private String notifyUrl;
    private String outTradeNo;
    private String sellerId;
    private String appId;
    private String tokenId;
    private String tradeType;

    public void setBody(String body) {
        this.body = body;
    }

    public void setMchId(String mchId) {
        this.mchId = mchId;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }
}
