package com.selvotec.android.base.volley.toolbox;

import com.selvotec.android.base.volley.AuthFailureError;

/**
 *Description：账户验证接口
 */
public interface Authenticator {
    /**
     * Retrieves an authentication token synchronously.
     * 同步获取用户认证令牌
     *
     * @return a valid authentication token, or null if none was available.
	              认证令牌
     */
    public String getAuthToken() throws AuthFailureError;

    /**
     * Invalidates the provided authentication token.
     * 使提供的身份验证令牌无效
     *
     * @param authToken Authentication token to invalidate.
           要使无效的认证令牌
     */
    public void invalidateAuthToken(String authToken);
}
