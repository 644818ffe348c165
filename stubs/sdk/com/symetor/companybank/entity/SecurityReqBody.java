// Stand-in for the CCB bank module's SecurityReqBody (com.symetor.companybank, not on Maven Central):
// the body of the bank's security (face check) request, read from the page's JSON.
package com.symetor.companybank.entity;

public class SecurityReqBody {
    public String base64_Ecrp_Txn_Inf;
    public String SYSTEM_TIME;
    public String HARDWARESN;
}
