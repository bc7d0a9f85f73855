/*
 * Hosts NewPatientPlusPurposeFragment, which is declared in the layout, under a title bar whose
 * right item reads "下一步". A tap on that item is passed to the fragment's toNextPage unless it
 * follows too soon after the last one. Every activity result is forwarded to the fragment. A
 * successful result for code 1638 also reports success to this screen's caller and closes it.
 */
package com.selvotec.prehospital.booking.submitprocess.pluspurpose;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;
import com.selvotec.prehospital.booking.entity.PlusOrderEntity;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils.CommonUtils;

public class NewPatientPlusPurposeActivity extends AbsPreBaseActivity {
    private NewPatientPlusPurposeFragment purposeFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.pre_plus_new_patient_purpose_activity;
    }

    @Override
    protected void init() {
        // The fragment comes from the layout by id rather than being added here, so the layout
        // must declare plus_fragment_purpose.
        purposeFragment = (NewPatientPlusPurposeFragment) getSupportFragmentManager().findFragmentById(R.id.plus_fragment_purpose);
    }

    @Override
    protected boolean isOpenTitleBar() {
        return true;
    }

    @Override
    protected String getTitleContentBuyStr() {
        String bookingStr = HelperFactory.getInstance().getGlobalHelper().getBookingShortName();
        return bookingStr + "基本信息";
    }

    @Override
    protected String getTitleRightText() {
        return "下一步";
    }

    @Override
    public void onTitleRightClick(View view) {
        // Ignores a tap that follows the last one too quickly, so the next page is not opened
        // twice.
        if (!CommonUtils.isFastDoubleClick()) {
            purposeFragment.toNextPage();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passing RESULT_OK upward lets a caller such as FillDiseaseActivity, which started this
        // screen with COMMIT_REQUEST_CODE, finish in turn.
        if (requestCode == 1638 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        // Every result, including this success case, still reaches the fragment.
        purposeFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 启动新患者加号意向Activity
     *
     * @param activity    调用方Activity
     * @param plusOrderEntity    数据组装实体
     * @param requestCode 请求码
     */
    public static void startPlusPurposeActivity(Activity activity, PlusOrderEntity plusOrderEntity, int requestCode) {
        // The extra key "orderEntity" matches the key that FillDiseaseActivity reads and writes.
        Intent intent = new Intent(activity, NewPatientPlusPurposeActivity.class);
        intent.putExtra("orderEntity", plusOrderEntity);
        activity.startActivityForResult(intent, requestCode);
    }
}
