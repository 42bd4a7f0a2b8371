package org.cocos2dx.cpp;

import com.renvanex.jniutil.JNIUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native game, the C++ side of JNIUtil's native methods, which can't run here.
 * A Robolectric shadow (robolectric.properties registers it): it prints each call that reaches
 * the game and keeps the last one.
 */
@Implements(JNIUtil.class)
public class NativeGame {
	
	public static int lastKind = -1;
	public static String lastValue = null;
	
	@Implementation
	public static void JavaCallCppNativeMethod(int functionKind,String value){
		System.out.println("native game got JavaCallCppNativeMethod("+functionKind+", "+value+")");
		lastKind = functionKind;
		lastValue = value;
	}
}
