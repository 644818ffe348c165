// Stand-in for the CCB bank module's SecurityReq (com.symetor.companybank, not on Maven Central): the
// head of the bank's security (face check) request.
package com.symetor.companybank.entity;

public class SecurityReq {
    public String SYS_CODE;
    public String APP_NAME;
    public String MP_CODE;
    public String SEC_VERSION;
    public String APP_IMEI;
    public String GPS_INFO;
    public String BRANCHID;
    public String TXCODE;
}
