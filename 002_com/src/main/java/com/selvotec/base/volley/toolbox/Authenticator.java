package com.selvotec.base.volley.toolbox;

import com.selvotec.base.volley.AuthFailureError;

/**
 * 活动认证 提供取认证Token资格，更新无效Token资格
 * An interface for interacting with auth tokens.
 */
public interface Authenticator {
    /**
     * 取Token
     * Synchronously retrieves an auth token.
     *
     * @throws AuthFailureError If authentication did not succeed
     */
    public String getAuthToken() throws AuthFailureError;

    /**
     * Invalidates the provided auth token.
     */
    public void invalidateAuthToken(String token);
}
