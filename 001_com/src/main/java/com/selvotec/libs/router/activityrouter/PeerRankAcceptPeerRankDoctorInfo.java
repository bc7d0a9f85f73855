/*
 * Reads a peer-rank id from the link and opens the receiving-doctor screen with it.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.libs.router.BaseRouter;
import com.selvotec.ptt.flow.activity.ReceivePatientDoctorActivity;

/**
 * 描述：【APP】专家列表——多家已认领主页
 */

public class PeerRankAcceptPeerRankDoctorInfo extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        // If the link has no "peerRankId" key, getQueryParameter returns null, and that null is
        // forwarded unchanged.
        String peerRankId = uri.getQueryParameter("peerRankId");
        ReceivePatientDoctorActivity.startActivity(activity, peerRankId);
    }
}
