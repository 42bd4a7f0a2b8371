/*
 * onAction is the only shown way in: it packs the user id and name as extras and starts this
 * activity from the caller, and onCreate reads the name back for the title and puts the FAQ
 * fragment over the whole content area.
 */
package com.renvanex.cs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renvanex.cs.ui.FAQFragment;

/**
 * The customer-service screen. Its title shows the user name, and its content is the FAQ.
 */
public class CSMActivity extends Activity
{
	public final static String EXTRA_USER_ID = "userId";
	public final static String EXTRA_USER_NAME = "userName";

	public static void onAction(Activity activity, String userId, String userName)
	{
		Intent intent = new Intent(activity, CSMActivity.class);
		intent.putExtra(EXTRA_USER_ID, userId);
		intent.putExtra(EXTRA_USER_NAME, userName);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra(EXTRA_USER_NAME));
		// Only on a fresh start: after recreation the fragment manager restores the existing
		// FAQFragment itself, so adding another here would stack a second one.
		if (savedInstanceState == null)
		{
			getFragmentManager().beginTransaction()
					.replace(android.R.id.content, new FAQFragment()).commit();
		}
	}
}
