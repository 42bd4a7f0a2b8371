/*
 * onCreate registers this activity with the JNIUtil bridge, and calls from the game reach it from
 * then on. info is shared state: it must be filled before startPay reads it, and startPay reports
 * the result back through the same bridge.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;

import com.aibei.pay.AibeiPay;
import com.renvanex.jniutil.JNIUtil;
import com.renvanex.jniutil.JNIUtil.JavaCallCppKind;

/**
 * The game's launcher activity. The cocos2d-x engine that draws the game is not part of this
 * project, so it is a plain activity that starts the Java bridge.
 */
public class AppActivity extends Activity {
	
	/**
	 * Every field starts null, so calling startPay before info is filled passes nulls to the
	 * payment.
	 */
	public PayInfo info = new PayInfo();
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// NativeCallTest expects JNIUtil.getGameActivity() to return this activity once this line
		// has run.
		JNIUtil.DoInit(this);
	}
	
	/**
	 * Hands the order in info to the third-party payment and tells the game how it ended.
	 */
	public void startPay(){
		boolean paid = AibeiPay.pay(this, info.getAppUserid(), info.getPayCode(), info.getPrice(), info.getOrderId());
		// The game receives the order id along with the success or failure kind.
		JNIUtil.JavaCallCppMethod(paid ? JavaCallCppKind.JNI_THIRD_PAY_SUCCESS : JavaCallCppKind.JNI_THIRD_PAY_FAILED, info.getOrderId());
	}
}
