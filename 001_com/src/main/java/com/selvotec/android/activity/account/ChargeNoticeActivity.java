/*
 * Collects a recharge amount, asks the server for a payment order and hands the returned fields to
 * the inherited payment flow. A click posts the amount, and onEntityCallback stores the non-empty
 * result map in secrectInfo before calling pay(). getPayInfo builds its fields from that stored
 * map, so it relies on the callback having run first. A RESULT_OK coming back is passed on to the
 * caller and closes this screen.
 */
package com.selvotec.android.activity.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.android.comm.activity.ProfileAlipayActivity;
import com.android.comm.activity.ProfileLogicAlipayActivity;
import com.android.comm.platform.HttpClient;
import com.android.comm.utils.permissions.PermissionUtil;
import com.selvotec.android.R;

import java.util.Map;

public class ChargeNoticeActivity extends ProfileLogicAlipayActivity {

	private EditText et;
	private Map<String, Object> secrectInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

			// Without the necessary permissions the screen closes without setting its layout.
			if (!PermissionUtil.getInstance().checkNecessaryPermissions(this)) {
				PermissionUtil.getInstance()
						.clearFragmentManagerInsideFragments(this);
				finish();
			} else {
				setChildContentView(R.layout.new_activity_account_charge);
			}

	}

	@Override
	protected void onFindViews() {
		et = (EditText) findViewById(R.id.et_much);
	}

	@Override
	protected String onInitTitle() {
		return getResources().getString(R.string.accountcharge);
	}

	public void onClick(View v) {
		// Only non-blank input triggers a request, but the text is posted as typed, so " 50 "
		// passes the check and is sent with its spaces.
		if (et.getText().toString().trim().length() > 0) {
			postChareAmount();
		}
	}

	private void postChareAmount() {
		HttpClient httpClient = getHttpClient();
		httpClient.setServiceName("user_getRechargeOrderString4Ali");
		httpClient.setPostParams("needPay", et.getText().toString());
		commit(httpClient);
		// The progress shown here is removed at the start of onEntityCallback, whether the request
		// failed or succeeded.
		showProgress();
	}

	@Override
	public void onEntityCallback(String actionName, int errorCode,
			String errMsg, Map<String, Object> entity) {
		removeProgress();
		// An error tip is shown and payment is not started; otherwise a non-empty entity goes on
		// to payment.
		if (errorCode != 0) {
			showTip(errMsg);
			return;
		}
		// A null or empty entity with errorCode 0 neither shows a tip nor starts payment.
		if (entity != null && entity.size() != 0) {
			secrectInfo = entity;
			// 唤起支付
			pay();
		}
	}

	@Override
	protected ProfileAlipayActivity.PayInfo getPayInfo() {
		// Keys missing from the response become empty strings through parseObj2String rather than
		// null.
		return new ProfileAlipayActivity.PayInfo(parseObj2String(secrectInfo.get("orderString")),
				parseObj2String(secrectInfo.get("wapPayUrl")),
				parseObj2String(secrectInfo.get("wapPayReturnUrl")),
				parseObj2String(secrectInfo.get("wapPaySellerUrl")));
	}

	private String parseObj2String(Object obj) {
		return obj == null ? "" : obj.toString();
	}

	@Override
	protected DialogInterface.OnClickListener getOnSuccessClick() {
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result is forwarded; any other result leaves this screen open.
        if(resultCode == RESULT_OK){
        	setResult(RESULT_OK);
        	finish();
        }
	}

}
