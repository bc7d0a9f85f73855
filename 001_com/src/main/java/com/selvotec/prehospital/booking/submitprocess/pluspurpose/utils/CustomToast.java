package com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Alert message of the booking screens: a centred toast with the given text; an empty text shows nothing.
 */
public class CustomToast {
    private final Context mContext;

    private CustomToast(Context context) {
        mContext = context.getApplicationContext();
    }

    public static CustomToast getDialog(Context context) {
        return new CustomToast(context);
    }

    public void showAlertMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Toast toast = Toast.makeText(mContext, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
