package com.selvotec.biz.medicine;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * Hosts SelectDrugStoreFragment, which reads the recipe and pharmacy ids from this activity's
 * intent and returns the chosen pharmacy as "selectEntity".
 */
public class SelectDrugStoreActivity extends AbsBaseActivity {

    public static void startActiviy(Activity activity, String recipeId) {
        Intent intent = new Intent(activity, SelectDrugStoreActivity.class);
        intent.putExtra("recipeId", recipeId);
        activity.startActivity(intent);
    }

    public static void startActiviyForResult(Activity activity, String recipeId, String recipeDetailId, boolean isFromPayOrder, String pharmacyId, int requestCode) {
        Intent intent = new Intent(activity, SelectDrugStoreActivity.class);
        intent.putExtra("recipeId", recipeId);
        intent.putExtra("recipeDetailId", recipeDetailId);
        intent.putExtra("pharmacyId", pharmacyId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_select_drug_store;
    }

    @Override
    protected void init() {
    }
}
