/*
 * Policy that creates an AsyncHelper during init and passes the asyncInit phase on to it after the
 * base step. getAsyncHelper returns null until init has run.
 */
package com.selvotec.android.base.async;

import com.selvotec.android.base.app.BaseApplication;
import com.selvotec.base.app.BasePolicy;

public class DoctorPolicy extends BasePolicy implements IDoctorHelper {
    private AsyncHelper mAsyncHelper;

    public DoctorPolicy(BaseApplication context) {
        super(context);
    }

    @Override
    protected void init() {
        super.init();
        // The helper, and with it the service binding, is created here, so asyncInit depends on
        // init having run first.
        mAsyncHelper = new AsyncHelper(getContext());
    }

    @Override
    protected void asyncInit() {
        super.asyncInit();
        mAsyncHelper.asyncInit();
    }

    @Override
    protected void doMain() {
        super.doMain();
    }

    @Override
    public void reStart() {

    }

    @Override
    public AsyncHelper getAsyncHelper() {
        return mAsyncHelper;
    }
}
