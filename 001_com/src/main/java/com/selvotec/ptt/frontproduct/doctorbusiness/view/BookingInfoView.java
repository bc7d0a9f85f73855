package com.selvotec.ptt.frontproduct.doctorbusiness.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The appointment tips of a consultation order; hidden when there are none.
 */
public class BookingInfoView extends TextView {

    public BookingInfoView(Context context) {
        super(context);
    }

    public BookingInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(String appointmentTips) {
        setText(appointmentTips);
        setVisibility(TextUtils.isEmpty(appointmentTips) ? GONE : VISIBLE);
    }
}
