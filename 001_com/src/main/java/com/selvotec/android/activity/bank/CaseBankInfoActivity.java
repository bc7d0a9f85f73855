/*
 * Shows the bank transfer details for a case payment: onInitialize attaches the callback field to
 * a new HttpEntityClient, onRequest sends the getBankTransferInfo request and shows progress, and
 * the callback removes the progress before either filling the views from the returned map or
 * showing the error text. The permission check in onCreate runs before any layout is set, so a
 * failed check finishes the activity without inflating it.
 */
package com.selvotec.android.activity.bank;

import android.os.Bundle;
import android.widget.TextView;

import com.android.comm.utils.permissions.PermissionUtil;
import com.selvotec.android.R;
import com.selvotec.android.activity.ProfileActivity;
import com.selvotec.android.http.HttpEntityClient;
import com.selvotec.android.protocol.HTTPEntityResponseCallBack;

import java.util.List;
import java.util.Map;

/**
 * 银行账户信息
 */
public class CaseBankInfoActivity extends ProfileActivity {
	/**
	 * Assigned in onInitialize and used by requestMyCasePayReason, so it stays null until
	 * onInitialize has run.
	 */
	private HttpEntityClient entityClient;

	private HTTPEntityResponseCallBack entityResponseCallBack = new HTTPEntityResponseCallBack() {

		@Override
		public void onHttpEntityCallback(String actionName, int errorCode,
				String errMsg, Map<String, Object> entity) {
			removeProgress();
			refreshBankInfo(entity);
		}

		@Override
		public void onErrorCallBack(String actionName, int errorCode,
				String msg) {
			removeProgress();
			showTip(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!PermissionUtil.getInstance().checkNecessaryPermissions(this)) {
			PermissionUtil.getInstance().clearFragmentManagerInsideFragments(
					this);
			this.finish();
			return;
		}
		setContainerView(R.layout.activity_bankinfo);
	}

	@Override
	protected int applyPattern() {
		return 4;
	}

	@Override
	protected void onInitialize() {
		super.onInitialize();
		entityClient = new HttpEntityClient();
		entityClient.setCallBack(entityResponseCallBack);
	}

	@Override
	protected String getActivityTitle() {
		return "银行账户信息";
	}

	@Override
	protected void onRequest() {
		requestMyCasePayReason();
	}

	/**
	 * 病例收费原因
	 */
	private void requestMyCasePayReason() {
		entityClient.reset();
		entityClient.putServiceName("getBankTransferInfo");
		entityClient.asyncRequestEntity();
		showProgress();
	}

	private void refreshBankInfo(Map<String, Object> bankInfo){
		TextView bankTip = (TextView) findViewById(R.id.tv_bank_tip);
		bankTip.setText(bankInfo.get("bankTransferComment").toString());
		// The bank list section is filled only when bankInfos is a List; otherwise the title and
		// list views are left untouched.
		Object bankInfos = bankInfo.get("bankInfos");
		if(bankInfos != null && bankInfos instanceof List<?>){
			StringBuilder buffer = new StringBuilder();
			TextView bankTitle = (TextView) findViewById(R.id.tv_bank_title);
			bankTitle.setText("选择银行账号");
			List<String> infoList = (List<String>) bankInfos;
			// Joins the entries with a blank line between them but not after the last: for ["A",
			// "B"], i=1 appends "A\n\n" and i=2 appends "B", giving "A\n\nB".
			for (int i = 1; i <= infoList.size(); ++i) {
				String info = infoList.get(i - 1);
				buffer.append(
						info + ((i == infoList.size()) ? "" : "\n\n"));
			}
			TextView bankContent = (TextView) findViewById(R.id.tv_bank_info);
			bankContent.setText(buffer.toString());
		}
	}
}
