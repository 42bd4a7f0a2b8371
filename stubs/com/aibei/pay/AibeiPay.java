package com.aibei.pay;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the third-party payment SDK (aibei), a billing service that can't be had here.
 * It takes the order and always answers unpaid.
 */
public class AibeiPay {
	
	public static boolean pay(Activity activity, String appUserid, String payCode, String price, String orderId){
		Log.i("AibeiPay", "stand-in: order "+orderId+" ("+payCode+", "+price+") of "+appUserid+" is not paid");
		return false;
	}
}
