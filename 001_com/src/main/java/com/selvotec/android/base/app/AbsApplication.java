package com.selvotec.android.base.app;

/**
 * Gives the running application to code that has no context of its own.
 */
public abstract class AbsApplication {

    public static BaseApplication getApplication() {
        return BaseApplication.getInstance();
    }
}
