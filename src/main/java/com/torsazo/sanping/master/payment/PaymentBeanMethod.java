/*
 * Describes one payment method; its name is compared with the three static labels to choose the
 * payment path.
 */
package com.torsazo.sanping.master.payment;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class PaymentBeanMethod implements Serializable {
	public static final long serialVersionUID = 1L;
	public static String AliPay = "支付宝支付";
	public static String FFPay = "丰付支付";
	public static String RechargePay = "充值卡支付";
	
	public String name;
	public String imageUrl;
	public String balance;
	public Drawable imageDrawable;
}
