/*
 * Stand-in for the ad SDK's AdManager, which no package registry serves. It is not the SDK: it
 * shows no ads and contacts no server. It keeps only the static init(...) that every activity
 * calls in onCreate, so that each activity goes on as it would with the real SDK.
 */
package net.youmi.android;

import android.content.Context;

public final class AdManager {

	private AdManager() {
	}

	/** Does nothing: with no ad SDK there is nothing to set up. */
	public static void init(Context context, String appId, String appSecret, int requestInterval,
			boolean testMode) {
	}
}
