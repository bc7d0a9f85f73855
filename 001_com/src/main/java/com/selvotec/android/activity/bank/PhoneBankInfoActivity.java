/*
 * Displays one bank account passed in by the caller as a Bundle extra named "bank", filling the
 * bank name, account number and holder views once the permission check in onCreate passes; it
 * makes no network request.
 */
package com.selvotec.android.activity.bank;

import android.os.Bundle;
import android.widget.TextView;

import com.android.comm.utils.permissions.PermissionUtil;
import com.selvotec.android.R;
import com.selvotec.android.activity.ProfileActivity;

public class PhoneBankInfoActivity extends ProfileActivity {

	@Override
	protected int applyPattern() {
		return 4;
	}

	@Override
	protected String getActivityTitle() {
		return "银行账户信息";
	}

	/**
	 * 银行对象
	 * bankName / bankNo / category / userName
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!PermissionUtil.getInstance().checkNecessaryPermissions(this)) {
			PermissionUtil.getInstance().clearFragmentManagerInsideFragments(
					this);
			this.finish();
			return;
		}
		setContainerView(R.layout.activity_phone_bank);
		// The launching intent must carry this bundle, since its fields are read straight away.
		Bundle data = getIntent().getBundleExtra("bank");
		TextView tvBankName = (TextView) findViewById(R.id.tv_bank_name);
		tvBankName.setText("开户行:" + data.getString("bankName"));
		TextView tvBankAccount = (TextView) findViewById(R.id.tv_bank_account);
		tvBankAccount.setText("账户:" + data.getString("bankNo"));
		TextView tvBankMaster = (TextView) findViewById(R.id.tv_bank_master);
		String category = data.getString("category");
		// A missing category counts as a personal account, so only a non-null value other than
		// "person" selects the account-name label.
		if(category == null || category.equals("person")){
			tvBankMaster.setText("开户人:" + data.getString("userName"));
		}else{
			tvBankMaster.setText("开户名称:" + data.getString("userName"));
		}
		
	}

}
