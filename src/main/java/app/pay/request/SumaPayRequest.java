/*
 * Online-pay request that turns the response into one BeanOrderInfo, which execute returns. parse
 * fills four order fields, then the user's bound cards from usedList, then card types from
 * bankCardTypeList, each with its own bankList of banks. Each array is read with getJSONArray
 * inside its own try, so a missing array or a malformed item is logged and skipped while the rest
 * still parses.
 */
package app.pay.request;

import app.config2.PortalConfig;
import h.x.a.h.e.pay.result.PayOnlineRequest;
import app.json.JsonFields;
import app.log.LogWrapper;
import com.dalsanex.dvt4.logic.portal.pay.bean.BeanBankCardTypeInfo;
import com.dalsanex.dvt4.logic.portal.pay.bean.BeanBankInfo;
import com.dalsanex.dvt4.logic.portal.pay.bean.BeanOrderInfo;
import com.dalsanex.dvt4.logic.portal.pay.bean.BeanUserCard;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SumaPayRequest extends PayOnlineRequest {
	public static final String payCode;
	public BeanOrderInfo orderInfo;

	static {
		String url = PortalConfig.serverUrl + "/XAe/sumapay/pay";
		payCode = PortalConfig.serverUrl + PortalConfig.newApiPath + "xae_smp_smp001";
	}


	@Override
	public BeanOrderInfo execute() {
		return orderInfo;
	}

	@Override
	public void parse(JSONObject json) {
		// Every call builds a fresh BeanOrderInfo that replaces any earlier result; json is
		// dereferenced directly, so it must not be null.
		orderInfo = new BeanOrderInfo();
		orderInfo.orderId = JsonFields.optString(json, "result");
		orderInfo.orderNo = JsonFields.optString(json, "resultSignature");
		orderInfo.orderStatus = JsonFields.optString(json, "requestId");
		orderInfo.amount = JsonFields.optString(json, "passThrough");
		//parse userCards
		JSONArray jArr = null;
		try {
			jArr = json.getJSONArray("usedList");
		} catch (JSONException e) {
			LogWrapper.error("DPayByOnline:" + e.getMessage());
		}
		// userCards is assigned only when usedList is an array; an empty array gives an empty
		// list.
		if (jArr != null) {
			orderInfo.userCards = new ArrayList<BeanUserCard>();
			for (int i = 0; i < jArr.length(); i++) {
				try {
					JSONObject jItem = jArr.getJSONObject(i);
					BeanUserCard uc = new BeanUserCard();
					uc.bankCodeUsed = JsonFields.optString(jItem, "bankCodeUsed");
					uc.bankCardTypeUsed = JsonFields.optString(jItem, "bankCardTypeUsed");
					uc.bankAccount = JsonFields.optString(jItem, "bankAccount");
					uc.bindId = JsonFields.optString(jItem, "bindId");
					orderInfo.userCards.add(uc);
				} catch (JSONException e) {
					// A non-object entry is logged and skipped; later entries still parse.
					LogWrapper.error("DPayByOnline:" + e.getMessage());
				}
			}
		}
		//parse bankCardTypeList
		try {
			jArr = json.getJSONArray("bankCardTypeList");
		} catch (JSONException e) {
			LogWrapper.error("DPayByOnline:" + e.getMessage());
			// The reset is needed because jArr still holds usedList, which would otherwise be
			// parsed again as card types.
			jArr = null;
		}
		if (jArr != null) {
			orderInfo.cardTypes = new ArrayList<BeanBankCardTypeInfo>();
			for (int i = 0; i < jArr.length(); i++) {
				try {
					JSONObject jItem = jArr.getJSONObject(i);
					BeanBankCardTypeInfo cardType = new BeanBankCardTypeInfo();
					cardType.typeCode = JsonFields.optString(jItem, "bankCardType");
					//parse bankList
					JSONArray jBankList = null;
					try {
						jBankList = jItem.getJSONArray("bankList");
					} catch (JSONException e) {
						LogWrapper.error("DPayByOnline:" + e.getMessage());
					}
					if (jBankList != null) {
						cardType.banks = new ArrayList<BeanBankInfo>();
						for (int j = 0; j < jBankList.length(); j++) {
							try {
								JSONObject jBank = jBankList.getJSONObject(j);
								BeanBankInfo bank = new BeanBankInfo();
								bank.bankCode = JsonFields.optString(jBank, "bankName");
								bank.bankName = JsonFields.optString(jBank, "bankCode");
								cardType.banks.add(bank);
							} catch (JSONException e) {
								LogWrapper.error("DPayByOnline:" + e.getMessage());
							}
						}
					}
					// The card type is added even when its bankList is missing, with banks left
					// unassigned.
					orderInfo.cardTypes.add(cardType);
				} catch (JSONException e) {
					LogWrapper.error("DPayByOnline:" + e.getMessage());
				}
			}
		}

	}

}
