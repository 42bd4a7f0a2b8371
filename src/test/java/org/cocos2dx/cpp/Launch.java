/*
 * A diagnostic rather than a check: it asks the package manager for the launch intent of
 * org.cocos2dx.cpp and builds whatever activity that intent names. It then prints the class,
 * whether its window is shown and what JNIUtil holds as the game activity. Nothing is asserted, so
 * it passes unless a step throws.
 */
package org.cocos2dx.cpp;

import android.content.Intent;

import com.renvanex.jniutil.JNIUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does, from the manifest's launcher activity, and prints what came up.
 * Run it with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	
	@Test
	public void launch() throws Exception{
		// Null if the manifest declares no launcher activity, and the next line then throws.
		Intent start = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("org.cocos2dx.cpp");
		System.out.println("launcher activity: "+start.getComponent().getClassName());
		// asSubclass throws ClassCastException if the launcher is not an AppActivity.
		Class<? extends AppActivity> launcher = Class.forName(start.getComponent().getClassName()).asSubclass(AppActivity.class);
		AppActivity activity = Robolectric.buildActivity(launcher, start).setup().get();
		System.out.println("started: "+activity+" (shown: "+activity.getWindow().getDecorView().isShown()+")");
		System.out.println("JNIUtil.getGameActivity(): "+JNIUtil.getGameActivity());
	}
}
