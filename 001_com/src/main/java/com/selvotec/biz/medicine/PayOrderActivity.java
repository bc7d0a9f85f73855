package com.selvotec.biz.medicine;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.biz.medicine.entity.GetSelectDrugStoreResponseEntity;

/**
 * Hosts PayOrderFragment, which reads recipeId, recipeDetailId and the committed order ("content")
 * from this activity's intent; the address (17) and pharmacy (20) picks it starts come back here
 * and are handed to it.
 */
public class PayOrderActivity extends AbsBaseActivity {

    public static void startActivity(Activity activity, String recipeId, String recipeDetailId, String content) {
        Intent intent = new Intent(activity, PayOrderActivity.class);
        intent.putExtra("recipeId", recipeId);
        intent.putExtra("recipeDetailId", recipeDetailId);
        intent.putExtra("content", content);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_pay_order;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PayOrderFragment fragment = (PayOrderFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_pay_order);
        if (fragment == null) {
            return;
        }
        if (requestCode == 17) {
            fragment.handleForListResult(data);
        } else if (requestCode == 20 && resultCode == RESULT_OK && data != null) {
            fragment.setSelectDrugStore((GetSelectDrugStoreResponseEntity.ContentEntity.PharmacyListEntity) data.getSerializableExtra("selectEntity"));
        }
    }
}
