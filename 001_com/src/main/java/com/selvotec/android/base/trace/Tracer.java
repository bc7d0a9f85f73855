/*
 * Abstract sink for the tracking events TraceUtils forwards: activity and fragment resume and
 * pause, plus clicks with a label and zero, one or two extra strings. Being protected, the methods
 * are reachable from TraceUtils in the same package.
 */
package com.selvotec.android.base.trace;

import android.content.Context;
import android.support.v4.app.Fragment;

public abstract class Tracer {

    protected abstract void onActivityResume(Context activity, String label);


    protected abstract void onActivityPause(Context activity, String label);


    protected abstract void onFragmentResume(Fragment fragment, String label);


    protected abstract void onFragmentPause(Fragment fragment, String label);


    protected abstract void onClick(Context activity, String label);


    protected abstract void onClick(Context activity, String label , String label2);


    protected abstract void onClick(Context activity, String label , String key , String value);
    
}
