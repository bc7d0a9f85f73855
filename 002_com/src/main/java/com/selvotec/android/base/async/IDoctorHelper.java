/*
 * Adds a restart hook and access to the AsyncHelper to the base IHelper contract.
 */
package com.selvotec.android.base.async;

import com.selvotec.base.app.IHelper;

public interface IDoctorHelper extends IHelper
{
    public void reStart();

    public AsyncHelper getAsyncHelper();
}
