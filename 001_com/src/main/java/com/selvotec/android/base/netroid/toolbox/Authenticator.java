package com.selvotec.android.base.netroid.toolbox;

import com.selvotec.android.base.netroid.AuthFailureError;

/**
 * Supplies an auth token, possibly failing with AuthFailureError, and invalidates a given token.
 */
public abstract interface Authenticator {
	public abstract String getAuthToken() throws AuthFailureError;

	public abstract void invalidateAuthToken(String token);
}
