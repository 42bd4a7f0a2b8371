/*
 * Opens the customer-service screen the way the game does and checks it: the started intent, the
 * title, the FAQ fragment, filtering by radio button and expanding rows. The @Before method builds
 * AppActivity, sends a kind 1 call through JNIUtil, takes the intent that the game activity
 * started and builds CSMActivity from it, so every test shares screen and lvFAQ. Views are found
 * by name through ResourceManger, so the test needs no R class.
 */
package com.renvanex.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.renvanex.cs.common.ResourceManger;
import com.renvanex.cs.common.ToolUtils;
import com.renvanex.cs.entity.FAQuestion;
import com.renvanex.cs.ui.FAQFragment;
import com.renvanex.jniutil.JNIUtil;

import java.util.Scanner;

import org.cocos2dx.cpp.AppActivity;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CSMActivityTest
{
	private Intent opened;
	private CSMActivity screen;
	private ListView lvFAQ;

	@Before
	public void openFromTheGame()
	{
		AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
		// Kind 1 with first field 1 opens this screen, while NativeCallTest shows first field 0
		// opening a feedback dialog. The fields after the separator end up as user id uid9 and
		// title Alice.
		JNIUtil.CppCallJavaMethod(1, "", "1[[[[]]]]uid9[[[[]]]]Alice");
		// Robolectric records the started intent without launching it, so the screen is built from
		// that intent by hand on the next line.
		opened = shadowOf(game).getNextStartedActivity();
		screen = Robolectric.buildActivity(CSMActivity.class, opened).setup().get();
		// Looked up only after setup() has taken the activity through resume, when the fragment's
		// views exist.
		lvFAQ = (ListView) screen.findViewById(id("R.id.lvFAQ"));
	}

	private int id(String name)
	{
		// Resolves against the screen's context, so screen must already be built.
		return ResourceManger.getId(screen, name);
	}

	@Test
	public void gameOpensTheScreenWithTheUserAndTheFAQ() throws Exception
	{
		assertEquals(CSMActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("uid9", opened.getStringExtra(CSMActivity.EXTRA_USER_ID));
		assertEquals("Alice", screen.getTitle());
		assertTrue(screen.getFragmentManager().findFragmentById(android.R.id.content) instanceof FAQFragment);
		// The \A delimiter makes Scanner return the whole asset as one token. With no filter the
		// list must hold exactly as many rows as faq.json has entries.
		String json = new Scanner(screen.getAssets().open("faq.json"), "UTF-8").useDelimiter("\\A").next();
		assertEquals(new JSONArray(json).length(), lvFAQ.getAdapter().getCount());
	}

	@Test
	public void radiosFilterByTypeAndAllShowsEverything()
	{
		RadioGroup radioGroupFAQ = (RadioGroup) screen.findViewById(id("R.id.radioGroupFAQ"));
		// Count before any radio is checked; checking radioAll at the end must bring the list back
		// to it.
		int all = lvFAQ.getAdapter().getCount();
		String[] radios = { "R.id.radioLogin", "R.id.radioPay", "R.id.radioStrategy", "R.id.radioActivity" };
		// Radio order sets the expected typeId: radioLogin is 1 and radioActivity is 4. Each
		// filter must be non-empty and hold only that type.
		for (int typeId = 1; typeId <= radios.length; typeId++)
		{
			radioGroupFAQ.check(id(radios[typeId - 1]));
			assertTrue(lvFAQ.getAdapter().getCount() > 0);
			for (int i = 0; i < lvFAQ.getAdapter().getCount(); i++)
			{
				assertEquals(typeId, ((FAQuestion) lvFAQ.getAdapter().getItem(i)).typeId);
			}
		}
		radioGroupFAQ.check(id("R.id.radioAll"));
		assertEquals(all, lvFAQ.getAdapter().getCount());
	}

	@Test
	public void tappingAHeaderExpandsAndCollapsesItsAnswer()
	{
		// Child 1 is the second visible row; child 0 is the control that must stay collapsed.
		lvFAQ.getChildAt(1).findViewById(id("R.id.layoutTipHead")).performClick();
		// Drains the main looper so any list refresh the click posted has run before rows are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		// The row is fetched again because the list may rebind or replace its children after the
		// change.
		View row = lvFAQ.getChildAt(1);
		assertEquals(View.VISIBLE, row.findViewById(id("R.id.tvContent")).getVisibility());
		ImageView ivSelect = (ImageView) row.findViewById(id("R.id.ivSelect"));
		assertEquals(id("R.drawable.bfcs_ic_faq_triangle_up"), shadowOf(ivSelect.getDrawable()).getCreatedFromResId());
		MarginLayoutParams line = (MarginLayoutParams) row.findViewById(id("R.id.vLineUp")).getLayoutParams();
		// vLineUp's left margin must equal 10dp in pixels, worked out with the same rounding the
		// app uses.
		assertEquals(ToolUtils.dp2px(screen, 10), line.leftMargin);
		assertEquals(View.GONE, lvFAQ.getChildAt(0).findViewById(id("R.id.tvContent")).getVisibility());

		// A second tap on the same header must collapse it and turn the triangle back down.
		row.findViewById(id("R.id.layoutTipHead")).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		row = lvFAQ.getChildAt(1);
		assertEquals(View.GONE, row.findViewById(id("R.id.tvContent")).getVisibility());
		ivSelect = (ImageView) row.findViewById(id("R.id.ivSelect"));
		assertEquals(id("R.drawable.bfcs_ic_faq_triangle_down"), shadowOf(ivSelect.getDrawable()).getCreatedFromResId());
	}
}
