/*
 * Carries an order's id, number, status and amount, together with the user's cards and the card
 * types with their banks, all passed through a Parcel in field order. The lookups read only
 * cardTypes: getBankName and getBankCode translate between a bank's code and its name within one
 * card type, and getBankCodes lists the codes for a type.
 */
package com.dalsanex.dvt4.logic.portal.pay.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

import java.util.ArrayList;

public class BeanOrderInfo extends BaseBean {
    public String orderId;
    public String orderNo;
    public String orderStatus;
    public String amount;
    public ArrayList<BeanUserCard>  userCards;
    public ArrayList<BeanBankCardTypeInfo> cardTypes;

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(orderNo);
        dest.writeString(orderStatus);
        dest.writeString(amount);
        dest.writeList(userCards);
        dest.writeList(cardTypes);
    }

    public static final Parcelable.Creator<BeanOrderInfo> CREATOR = new Parcelable.Creator<BeanOrderInfo>(){

        @Override
        public BeanOrderInfo createFromParcel(Parcel source) {
            return new BeanOrderInfo(source);
        }

        @Override
        public BeanOrderInfo[] newArray(int size) {
            return new BeanOrderInfo[size];
        }

    };

    public BeanOrderInfo() {
    }

    /**
     * Reads in the order that writeToParcel writes, with the two lists last.
     */
    public BeanOrderInfo(Parcel source) {
        this.orderId = source.readString();
        this.orderNo = source.readString();
        this.orderStatus = source.readString();
        this.amount = source.readString();
        this.userCards = source.readArrayList(BeanUserCard.class.getClassLoader());
        this.cardTypes = source.readArrayList(BeanBankCardTypeInfo.class.getClassLoader());
    }

    /**
     * 根据银行卡的卡类型获得银行卡的类型名字
     */
    public String getCardTypeName(String cardCode){
        // Only the exact string "1" gets the credit card label; any other code gets the savings
        // card label, and a null cardCode throws because equals is called on it.
        if (cardCode.equals("1")){
            return "信用卡";
        }else {
            return "储蓄卡";
        }
    }

    /**
     * Returns the name of the first bank, in list order, whose code equals bankCode inside a card
     * type whose typeCode equals cardType; otherwise it returns an empty string. Example: a single
     * type "1" holding bank "A" named "X" gives "X" for ("A", "1") and "" for ("B", "1"). Entries
     * with a null typeCode or bankCode make equals throw.
     */
    public String getBankName(String bankCode, String cardType){
        if (cardTypes != null && cardTypes.size() > 0){
            for (int i = 0; i < cardTypes.size(); i++) {
                if (cardTypes.get(i).typeCode.equals(cardType)){
                    ArrayList<BeanBankInfo> bankInfos = cardTypes.get(i).banks;
                    if (bankInfos != null && bankInfos.size() > 0){
                        for (int j = 0; j < bankInfos.size(); j++) {
                            if(bankInfos.get(j).bankCode.equals(bankCode)){
                                return bankInfos.get(j).bankName;
                            }
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Works like getBankName in reverse: it matches bankName within the given card type and
     * returns that bank's code, or an empty string when nothing matches.
     */
    public String getBankCode(String bankName, String cardType){
        if (cardTypes != null && cardTypes.size() > 0){
            for (int i = 0; i < cardTypes.size(); i++) {
                if (cardTypes.get(i).typeCode.equals(cardType)){
                    ArrayList<BeanBankInfo> bankInfos = cardTypes.get(i).banks;
                    if (bankInfos != null && bankInfos.size() > 0){
                        for (int j = 0; j < bankInfos.size(); j++) {
                            if(bankInfos.get(j).bankName.equals(bankName)){
                                return bankInfos.get(j).bankCode;
                            }
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Collects the codes from every entry whose typeCode equals cardType, in list order and
     * keeping duplicates; a null or empty cardTypes gives an empty list, never null.
     */
    public ArrayList<String> getBankCodes(String cardType){
        ArrayList<String> bankCodes = new ArrayList<>();
        if (cardTypes == null || cardTypes.size() <= 0){
            return bankCodes;
        }
        for (int i = 0; i < cardTypes.size(); i++) {
            if (cardTypes.get(i).typeCode.equals(cardType)){
                ArrayList<BeanBankInfo> bankInfos = cardTypes.get(i).banks;
                if (bankInfos != null && bankInfos.size() > 0){
                    for (int j = 0; j < bankInfos.size(); j++) {
                        bankCodes.add(bankInfos.get(j).bankCode);
                    }
                }
            }
        }
        return bankCodes;
    }
}
