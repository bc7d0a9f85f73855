package com.selvotec.biz.account;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.biz.account.entity.BankInfo;

/**
 * 添加银行卡: hosts AddBankFragment and hands it the bank chosen in BankListActivity (request 1).
 */
public class AddBankActivity extends AbsBaseActivity {
    private static final int REQUEST_SELECT_BANK = 1;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AddBankActivity.class));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_account_activity_addbank;
    }

    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return "添加银行卡";
    }

    @Override
    protected void init() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_BANK && resultCode == Activity.RESULT_OK && data != null) {
            BankInfo bankInfo = data.getParcelableExtra("bankInfo");
            AddBankFragment fragment = (AddBankFragment) getFragmentById(R.id.add_bank_fragment);
            if (bankInfo != null && fragment != null) {
                fragment.onGetBankInfo(bankInfo);
            }
        }
    }
}
