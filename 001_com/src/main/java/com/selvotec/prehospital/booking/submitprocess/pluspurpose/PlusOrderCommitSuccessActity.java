/*
 * Shows the confirmation page after an order is submitted, with its back button hidden, so the
 * right "完成" title button is the way out, and it finishes the page. The two static starters put
 * the same order, doctor, product and space extras in the intent, and differ only in the last one:
 * a String "from" or a boolean "addConsult". The groupId argument is stored under the "spaceId"
 * key.
 */
package com.selvotec.prehospital.booking.submitprocess.pluspurpose;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;

public class PlusOrderCommitSuccessActity extends AbsPreBaseActivity {

    @Override
    protected void init() {
        // Hides the left title view so that the back arrow is not offered.
        View back =getTitleView().findViewById(R.id.pre_title_left);
        back.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.pre_plus_order_success_activity;
    }

    @Override
    protected boolean isOpenTitleBar() {
        return true;
    }

    @Override
    protected int getTitleLeftRes() {
        // Zero is returned as the left title resource.
        return 0;
    }

    @Override
    protected String getTitleContentBuyStr() {
        return "申请提交成功";
    }

    @Override
    protected String getTitleRightText() {
        return "完成";
    }

    @Override
    public void onTitleRightClick(View view) {
        finish();
    }

    public static void startPlusOrderCommitSuccessActity(Activity activity,String orderId, String doctorId, String doctorName,String hasTelProduct,String groupId,String from) {
        Intent intent = new Intent(activity, PlusOrderCommitSuccessActity.class);
        intent.putExtra("orderId",orderId);
        intent.putExtra("doctorId",doctorId);
        intent.putExtra("doctorName",doctorName);
        intent.putExtra("hasTelProduct", hasTelProduct);
        intent.putExtra("spaceId",groupId);
        intent.putExtra("from",from);
        activity.startActivity(intent);
    }
   /**
    * Same extras as the overload above, but with a boolean "addConsult" in place of "from".
    */
   public static void startPlusOrderCommitSuccessActity(Activity activity,String orderId, String doctorId, String doctorName,String hasTelProduct,String groupId,boolean addConsult) {
        Intent intent = new Intent(activity, PlusOrderCommitSuccessActity.class);
        intent.putExtra("orderId",orderId);
        intent.putExtra("doctorId",doctorId);
        intent.putExtra("doctorName",doctorName);
        intent.putExtra("hasTelProduct", hasTelProduct);
        intent.putExtra("spaceId",groupId);
        intent.putExtra("addConsult",addConsult);
        activity.startActivity(intent);
    }

}
