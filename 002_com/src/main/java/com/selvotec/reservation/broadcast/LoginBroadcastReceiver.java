/*
 * Refreshes user data on each broadcast this receiver gets; onReceive ignores the intent's action
 * and extras.
 */
package com.selvotec.reservation.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvotec.base.entity.User;

public class LoginBroadcastReceiver extends BroadcastReceiver {
    /**
     * A public action constant; nothing in this class compares it with the incoming intent.
     */
    public static final String BC_FLAG_LOGIN = "selvotec.intent.action.LOGIN_SUCCESS";

    @Override
    public void onReceive(Context context, Intent intent) {
        User.newInstance().flashUserData();
    }
}
