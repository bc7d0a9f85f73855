/*
 * Process-wide facade that forwards activity, fragment and click tracking events to a pluggable
 * Tracer. Every call does nothing until setTracer installs one. Click labels are cut down to ASCII
 * letters, digits and underscores before forwarding, while resume and pause labels pass through
 * unchanged.
 */
package com.selvotec.android.base.trace;

import android.content.Context;
import android.support.v4.app.Fragment;

public final class TraceUtils {

    private Tracer mTracer = null;

    /**
     * Holder class: the instance is created the first time getInstance touches Inner, and JVM
     * class initialization makes that creation happen once.
     */
    private static class Inner {
        private static final TraceUtils instance = new TraceUtils();
    }

    private TraceUtils() {

    }


    public static TraceUtils getInstance() {
        return Inner.instance;
    }


    /**
     * Replaces any earlier tracer; passing null switches tracking off again.
     */
    public void setTracer(Tracer tracer) {
        mTracer = tracer;
    }


    public void onActivityResume(Context activity, String label) {
        if (mTracer != null) {
            mTracer.onActivityResume(activity, label);
        }
    }


    public void onActivityPause(Context activity, String label) {
        if (mTracer != null) {
            mTracer.onActivityPause(activity, label);
        }
    }


    public void onFragmentResume(Fragment fragment, String label) {
        if (mTracer != null) {
            mTracer.onFragmentResume(fragment, label);
        }
    }


    public void onFragmentPause(Fragment fragment, String label) {
        if (mTracer != null) {
            mTracer.onFragmentPause(fragment, label);
        }
    }


    public void onClick(Context activity, String label) {
        if (mTracer != null) {
            mTracer.onClick(activity, getStringTrim(label));
        }
    }


    public void onClick(Context activity, String label, String value) {
        if (mTracer != null) {
            mTracer.onClick(activity, getStringTrim(label), value);
        }
    }


    public void onClick(Context activity, String label, String key, String value) {
        if (mTracer != null) {
            mTracer.onClick(activity, getStringTrim(label), key, value);
        }
    }
    /**
     * Drops every character outside 0-9, a-z, A-Z and underscore, so "Buy Now-2" becomes "BuyNow2"
     * and a label of only Chinese text becomes ""; a null label throws NullPointerException.
     */
    private static String getStringTrim(String string){
        String s=string.replaceAll("[^0-9a-zA-Z_]","");
        return s;
    }
}
