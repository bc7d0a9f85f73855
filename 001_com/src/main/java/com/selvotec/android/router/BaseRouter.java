/*
 * Base type for route handlers that Router instantiates and invokes.
 */
package com.selvotec.android.router;

import android.app.Activity;
import android.net.Uri;

public abstract class BaseRouter {
    protected abstract void onStartActivity(Activity activity,Uri uri, int requestCode);
}
