/*
 * Home screen of a medicine category. startActivity puts the category ID and name into the Intent
 * under the two public key constants. init only runs view injection, and onResume and onPause
 * report the screen to UmengUtil under one fixed page name.
 */
package com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager;

import android.app.Activity;
import android.content.Intent;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * 药品主页
 */
public class MedicineHomePageActivity extends AbsBaseActivity {

    //传参key值
    public static String MEDICINE_CATEGORY_ID
            = "medicineCategoryId";
    public static String MEDICINE_CATEGORY_NAME
            = "medicineCategoryName";

    /**
     * Extras are written under MEDICINE_CATEGORY_ID and MEDICINE_CATEGORY_NAME, so any reader must
     * use these same key strings.
     */
    public static void startActivity(Activity activity, String medicineCategoryId, String medicineCategoryName) {
        Intent intent = new Intent(activity, MedicineHomePageActivity.class);
        intent.putExtra(MEDICINE_CATEGORY_ID, medicineCategoryId);
        intent.putExtra(MEDICINE_CATEGORY_NAME, medicineCategoryName);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.yp_activity_medicine_homepage;
    }

    @Override
    protected void init() {

        ButterKnife.inject(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause use the same page name, "yp_medicine_homepage", so the two events pair
        // up for this screen.
        UmengUtil.umengOnActivityResume(this, "yp_medicine_homepage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "yp_medicine_homepage");
    }
}
