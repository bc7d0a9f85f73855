package com.selvotec.libs.router;

/**
 * Route target of this package. It is the same type as com.selvotec.android.router.BaseRouter, so
 * one key table (ActivityRouterMap) serves both routers; each target receives the full parsed Uri.
 */
public abstract class BaseRouter extends com.selvotec.android.router.BaseRouter {
}
