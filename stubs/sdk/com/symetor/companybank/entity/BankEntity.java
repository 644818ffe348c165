// Stand-in for the CCB bank module's BankEntity (com.symetor.companybank, not on Maven Central): the
// fields of a scanned bank card, handed to the bank's page as JSON.
package com.symetor.companybank.entity;

public class BankEntity {
    public String bankcardNumber;
    public String bankcardBankName;
    public String bankcardBandIdentificationNumber;
    public String bankcardCardName;
    public String bankcardCardType;
}
