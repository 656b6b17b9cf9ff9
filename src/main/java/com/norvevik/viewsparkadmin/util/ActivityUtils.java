package com.norvevik.viewsparkadmin.util;

import com.norvevik.viewsparkadmin.ui.MainActivity;

public class ActivityUtils{

	/**
	 * Util to make any activity verification. Checks if the the activity isn't null and is active.
	 * @param activity to check
	 * @return true if active, false otherwise.
	 */
	public static boolean isActive(MainActivity activity){
		// A null activity counts as inactive; otherwise the session manager decides.
		return activity != null && !activity.sessionManager.isInactive();
	}
}
