/*
 * Creates a DefaultPayLogic bound to the given context and result receiver, behind the
 * IPayLogicFactory interface.
 */
package com.selvotec.biz.haodou;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.selvotec.biz.pay.IPayLogicFactory;

public class DefaultPayLogicFactory implements IPayLogicFactory {
    @Override
    public com.selvotec.biz.pay.IPayLogic create(Context context, BroadcastReceiver uiUpdater) {
        return new DefaultPayLogic(context, uiUpdater);
    }
}
