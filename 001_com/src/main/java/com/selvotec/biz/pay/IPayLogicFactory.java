package com.selvotec.biz.pay;

import android.content.BroadcastReceiver;
import android.content.Context;

/**
 * Creates the pay logic for a screen; the receiver gets the pay result broadcasts.
 */
public interface IPayLogicFactory {
    IPayLogic create(Context context, BroadcastReceiver uiUpdater);
}
