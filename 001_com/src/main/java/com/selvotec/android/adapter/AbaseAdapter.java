package com.selvotec.android.adapter;

/**
 * The list adapter base with its bare, section and page items, under the name this package's
 * adapters use.
 */
public abstract class AbaseAdapter extends com.android.comm.adapter.AbaseAdapter {
}
