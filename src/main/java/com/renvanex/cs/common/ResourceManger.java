/*
 * Turns a resource path written as a string into its numeric id through the app's Resources.
 */
package com.renvanex.cs.common;

import android.content.Context;

/**
 * Finds the module's resources by name at run time, so its code holds no R class.
 */
public class ResourceManger
{
	/**
	 * Returns the id of the resource named "R.type.name" in the app's package, or 0 if none.
	 */
	public static int getId(Context context, String name)
	{
		// "R.id.lvFAQ" splits into type "id" and name "lvFAQ"; a name with fewer than three parts
		// makes parts[2] throw.
		String[] parts = name.split("\\.");
		return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
	}
}
