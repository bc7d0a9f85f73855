/*
 * Hosts the intention-info form fragment that is declared in the layout, under a titled bar.
 * startActivity opens the screen only when the order entity is non-null, and passes the entity
 * with the hospital name and id as extras. A left title click also hides the soft keyboard, and
 * every activity result is forwarded to the fragment.
 */
package com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;
import com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit.bookingPoolEnity.PlusPoolOrderEntity;

public class IntentInfoSubmitActivity extends AbsPreBaseActivity {
    private IntentInfoSubmitFragment intentInfoSubmitFragment;

    public static void startActivity(Activity activity, PlusPoolOrderEntity plusPoolOrderEntity, String hospitalName, String hospitalId) {
        // With a null entity the method returns without opening anything.
        if (plusPoolOrderEntity != null) {
            Intent intentInfoSubmit = new Intent(activity, IntentInfoSubmitActivity.class);
            intentInfoSubmit.putExtra("plusPoolOrderEntity", plusPoolOrderEntity);
            intentInfoSubmit.putExtra("hospitalName", hospitalName);
            intentInfoSubmit.putExtra("hospitalId", hospitalId);
            activity.startActivity(intentInfoSubmit);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_booking_pool_intention_info;
    }

    @Override
    protected void init() {
        // onActivityResult relies on this lookup, so the layout must contain the fragment under
        // this id.
        intentInfoSubmitFragment = (IntentInfoSubmitFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_booking_pool_intent_info);
    }

    @Override
    protected String getTitleContentBuyStr() {
        return "帮我约专家";
    }

    @Override
    protected boolean isOpenTitleBar() {
        return true;
    }

    @Override
    public void onTitleLeftClick(View v) {
        super.onTitleLeftClick(v);
        // Runs after the base left-click handling, so the keyboard is hidden as the screen is
        // left.
        KeyboardUtils.hideSoftInput(IntentInfoSubmitActivity.this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go straight to the fragment, so request codes are interpreted there rather than
        // here.
        intentInfoSubmitFragment.onActivityResult(requestCode, resultCode, data);
    }
}
