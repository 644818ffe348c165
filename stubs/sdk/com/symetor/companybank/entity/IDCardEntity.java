// Stand-in for the CCB bank module's IDCardEntity (com.symetor.companybank, not on Maven Central): the
// fields of a scanned identity card, handed to the bank's page as JSON.
package com.symetor.companybank.entity;

public class IDCardEntity {
    public String cardName;
    public String cardDate;
    public String cardYear;
    public String cardMonth;
    public String cardDay;
    public String cardSex;
    public String cardNation;
    public String cardAddress;
    public String cardID;
    public String cardImage;
    public String cardAuthority;
    public String cardValidity;
}
