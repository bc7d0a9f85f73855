package com.selvotec.biz.telorder;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * 填写资料 (see-ray): hosts TelSeeRayFillInDataFragment, which reads the product from this intent
 * and handles the clicks of the check data rows.
 */
public class TelSeeRayFillInDataActivity extends AbsBaseActivity {

    public static void startActivity(Activity activity, String productId) {
        Intent intent = new Intent(activity, TelSeeRayFillInDataActivity.class);
        intent.putExtra("productId", productId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_tel_see_ray_fill_in_data;
    }

    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.biz_see_ray_commit_data_title);
    }

    @Override
    protected void init() {
    }

    public TelSeeRayFillInDataFragment getContentFragment() {
        return (TelSeeRayFillInDataFragment) getFragmentById(R.id.tel_see_ray_fill_in_data_fragment);
    }
}
