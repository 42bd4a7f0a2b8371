/*
 * Bridges native game code and Java. Native code calls CppCallJavaMethod with an action ordinal
 * and a delimited string; the string is split and dispatched to payment, feedback, support-screen
 * or URL actions on the stored game activity. Java reports results back through JavaCallCppMethod,
 * which passes an enum ordinal to a native method. DoInit must run first to store the activity and
 * create the feedback agent, which every later call relies on.
 */
package com.renvanex.jniutil;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.renvanex.cs.CSMActivity;
import com.umeng.fb.FeedbackAgent;

import org.cocos2dx.cpp.AppActivity;

public class JNIUtil {
	
	public static String macAddress = null;
	
	/**
	 * Regex forms of the literal separators [[]] and [[[[]]]]. The brackets are escaped because
	 * split takes a regular expression.
	 */
	public static final String ARRAY_VALUE_SPLIT_STR="\\[\\[\\]\\]";
	public static final String VALUE_SPLIT_STR="\\[\\[\\[\\[\\]\\]\\]\\]";
	private static AppActivity gameActivity=null;
	private static FeedbackAgent fb=null;
	
    public static void DoInit(AppActivity context){
    	gameActivity = context;
    	fb = new FeedbackAgent(context);
        fb.sync();
    }
    
    public static Activity getGameActivity(){
    	if(gameActivity ==null){
    		Log.e("__", "____forget to call JNIUtil.DoInit(..) In onCreate function");
    	}
    	return gameActivity;
    }
    
	//函数枚举，与对应的字符串
	private enum CppCallJavaKind {
		/**
		 * These ordinals must match the integers sent by native code; reordering or inserting
		 * constants changes which action each number selects.
		 */
		SHOW_TOAST,//显示一个toast
		UMENG_FEEDBACK,//友盟的反馈客服
		START_THIRD_ACCOUNT_LOGIN,//启动第三方帐号的登陆
		SWITCH_THIRD_ACCOUNT_LOGIN,//帐号切换
		THIRD_PAY_START,//启动第三方支付
		EXIT_GAME,
		OPENURL,
	}
	public enum JavaCallCppKind{
		/**
		 * The ordinal is what reaches native code, so the order here must match the native side.
		 */
		LOGIN_THIRD_ACCOUNT_SUCCESS_ACCESS_TOKEN,//登录三方返回
		JNI_THIRD_PAY_SUCCESS,//第三方支付成功
		JNI_THIRD_PAY_FAILED,//第三方支付失败
	}
	public static void CppCallJavaMethod(int functionKind ,String paramValueListStr,String valueListStr){
		// An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException before any
		// action runs.
		CppCallJavaKind theFunctionKind =CppCallJavaKind.values()[functionKind];
		switch(theFunctionKind){
			case THIRD_PAY_START:
			{
				System.out.println("come PAYSTART_aibei");
				System.out.println("paramValueListStr = "+paramValueListStr);
				System.out.println("valueListStr = "+valueListStr);
				// Needs at least four values, in this order: user ID, pay code, price and order
				// ID; fewer values throw. The payment itself starts on the UI thread.
				String[] result = valueListStr.split(VALUE_SPLIT_STR);
				gameActivity.info.setAppUserid(result[0]);
				gameActivity.info.setPayCode(result[1]);
				gameActivity.info.setPrice(result[2]);
				gameActivity.info.setOrderId(result[3]);
				System.out.println("appuserid = "+gameActivity.info.getAppUserid());
				gameActivity.runOnUiThread(new Runnable(){

					@Override
					public void run() {
						gameActivity.startPay();	
					}
				});
			}
			break;
			case UMENG_FEEDBACK:
			{
				// result[0] selects the path: 0 opens the feedback screen, and any other number
				// opens CSMActivity with result[1] and result[2] on the UI thread. At least three
				// values are needed, since result[2] is logged first.
				final String[] result = valueListStr.split(VALUE_SPLIT_STR); 
				System.out.println("UMENG_FEEDBACK----- valueListStr = "+valueListStr+"   username="+result[2]);
				int kefuType=Integer.parseInt(result[0]);

				if(kefuType==0){
					
					fb.startFeedbackActivity();
				}else{
					gameActivity.runOnUiThread(new Runnable(){

						@Override
						public void run() {
							CSMActivity.onAction(gameActivity, result[1], result[2]);
						}
					});
					
					
				}
				
				
			}
			break;
			case OPENURL:{
				// The whole value string is taken as the URL to view.
				Uri openUri = Uri.parse(valueListStr);
				Intent myintent= new Intent(Intent.ACTION_VIEW,openUri);
				gameActivity.startActivity(myintent);
			}
			break;
			
			// SHOW_TOAST, START_THIRD_ACCOUNT_LOGIN, SWITCH_THIRD_ACCOUNT_LOGIN and EXIT_GAME fall
			// through to this branch.
			default:
			{
				Log.e("__", "__xxx__JNIUtil::CppCallJavaMethod error");
			}
		}
	}
	public static native void JavaCallCppNativeMethod(int functionKind,String value);
	/**
	 * Converts the enum to its ordinal, the form the native method takes.
	 */
	public static void JavaCallCppMethod(JavaCallCppKind functionKind,String result)
	{
		JavaCallCppNativeMethod(functionKind.ordinal(), result);
	}
	public static native void androidStartFromOtherapp(String p1,String p2,String p3,String p4);
	public static native void androidStartBoxRoom(String str);
}
