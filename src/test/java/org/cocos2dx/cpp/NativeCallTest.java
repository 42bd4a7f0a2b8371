/*
 * Tests the calls the game makes into Java through JNIUtil.CppCallJavaMethod, with the game
 * activity started from the launch intent. A call's value packs fields separated by "[[[[]]]]".
 * Results are read from started intents, Robolectric's latest dialog, AppActivity.info and the
 * NativeGame shadow, which records what Java sends back to the game.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renvanex.jniutil.JNIUtil;
import com.renvanex.jniutil.JNIUtil.JavaCallCppKind;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NativeCallTest {
	
	private Intent start;
	private AppActivity activity;
	
	@Before
	public void launch(){
		start = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("org.cocos2dx.cpp");
		activity = Robolectric.buildActivity(AppActivity.class, start).setup().get();
		// NativeGame's fields are static and outlive a single test, so lastKind is reset here; -1
		// means nothing has been sent since.
		NativeGame.lastKind = -1;
	}
	
	@Test
	public void launcherActivityIsTheGameActivity(){
		assertEquals(AppActivity.class.getName(), start.getComponent().getClassName());
		assertSame(activity, JNIUtil.getGameActivity());
	}
	
	@Test
	public void payFillsInfoAndReportsUnpaidToTheGame(){
		// Kind 4 fills the four order fields in order. The AibeiPay stub answers unpaid, so the
		// game must get the failure kind together with o42.
		JNIUtil.CppCallJavaMethod(4, "user[[[[]]]]payCode[[[[]]]]price[[[[]]]]orderId", "u7[[[[]]]]p3[[[[]]]]600[[[[]]]]o42");
		assertEquals("u7", activity.info.getAppUserid());
		assertEquals("p3", activity.info.getPayCode());
		assertEquals("600", activity.info.getPrice());
		assertEquals("o42", activity.info.getOrderId());
		assertEquals(JavaCallCppKind.JNI_THIRD_PAY_FAILED.ordinal(), NativeGame.lastKind);
		assertEquals("o42", NativeGame.lastValue);
	}
	
	@Test
	public void feedbackTypeZeroShowsTheFeedbackDialog(){
		// First field 0 shows the feedback dialog and starts no activity.
		JNIUtil.CppCallJavaMethod(1, "", "0[[[[]]]]x[[[[]]]]name");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
	
	@Test
	public void openUrlStartsAViewIntentForTheWholeValue(){
		// Kind 6 does not split the value: the whole string, separator included, becomes the
		// intent's data URI.
		JNIUtil.CppCallJavaMethod(6, "", "http://example.com/a?b=1[[[[]]]]c");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://example.com/a?b=1[[[[]]]]c", intent.getDataString());
	}
	
	@Test
	public void unhandledKindsDoNothing(){
		// Kinds 0, 2, 3 and 5 must start nothing, show no dialog, send nothing back to the game
		// and leave info unfilled.
		for (int kind : new int[] {0, 2, 3, 5}){
			JNIUtil.CppCallJavaMethod(kind, "", "1[[[[]]]]2[[[[]]]]3[[[[]]]]4");
		}
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(-1, NativeGame.lastKind);
		assertNull(activity.info.getOrderId());
	}
}
