/*
 * Opens a screen for adding a consultation to an order. The static startActivity packs seven
 * string values into an Intent under the public key constants and launches this activity from the
 * caller. The base activity inflates the layout returned by getLayoutID. Any code that reads these
 * extras has to use the same constants.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.activity;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

public class PlusOrderAddConsultActivity extends AbsBaseActivity
{

    /**
     * Extra keys. Each value is stored as a String, so a reader must fetch even hasTelProduct with
     * getStringExtra.
     */
    public static final String ORDER_ID = "orderId";
    public static final String DOCTOR_ID = "doctorId";
    public static final String DOCTOR_NAME = "doctorName";
    public static final String HAS_TEL_PRODUCT = "hasTelProduct";
    public static final String SPACE_ID = "spaceId";
    public static final String NET_ID = "netId";
    public static final String ADDRESS = "address";

    /**
     * Starts the screen with plain startActivity, so no result comes back to the caller; null
     * arguments are stored in the Intent as null extras.
     */
    public static void startActivity(Activity activity, String orderId, String doctorId, String doctorName,
                                     String hasTelProduct, String spaceId, String netId,String address) {
        Intent intent = new Intent(activity, PlusOrderAddConsultActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        intent.putExtra(DOCTOR_ID, doctorId);
        intent.putExtra(DOCTOR_NAME, doctorName);
        intent.putExtra(HAS_TEL_PRODUCT, hasTelProduct);
        intent.putExtra(SPACE_ID, spaceId);
        intent.putExtra(NET_ID, netId);
        intent.putExtra(ADDRESS, address);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_plusorder_add_consult;
    }

    @Override
    protected void init() {

    }

}
