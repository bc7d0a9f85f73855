package com.selvotec.android.activity.zase;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selvotec.android.R;
import com.selvotec.android.activity.ProfileActivity;
import com.selvotec.android.activity.notice.NoticeActivity;
import com.selvotec.android.activity.phone.NewPhoneCallActivity;
import com.selvotec.android.entity.User;
import com.selvotec.android.http.HttpEntityClient;
import com.selvotec.android.protocol.HTTPEntityResponseCallBack;
import com.selvotec.base.utils.Assertion;
import com.selvotec.android.utils.UtilLog;

import java.util.Map;

public class CaseOfficialNoticeActivity extends ProfileActivity {

	/**
	 * Id of the leave-confirmation dialog, built in onCreateDialog; every other id falls through
	 * to the base class.
	 */
	private static final int DIALOG_CANCEL_CONFIRM = 65284;
	private HttpEntityClient httpEntityClient;
	/**
	 * Set from the agreement reply, or "" when the reply lacks the field, and used in the extras
	 * for the case and phone screens.
	 */
	private String doctorHospitalFacultyFullName;
	private String doctorName;
	private String doctorId;

	@Override
	protected void onUpperActivityargs() {
		super.onUpperActivityargs();
		// Logs the extra and reports a missing or non-numeric doctorId before reading it; the
		// field falls back to "0" when the extra is absent.
		assertNullId();
		doctorId = getIntent().getStringExtra("doctorId");
		if (doctorId == null) {
			assertNullId();
			doctorId = "0";
		}
	}

	/**
	 * Works on the raw extra: it logs it, reports null through throwAssertException, and reports a
	 * non-integer such as "7x" through reprotAssertException.
	 */
	private void assertNullId() {
		String doctorId = getIntent().getStringExtra("doctorId");
		UtilLog.i("assertDoctorId", doctorId == null ? "null" : doctorId
				.toString());
		if (doctorId == null) {// 断言doctorId 有值
			Assertion.throwAssertException(" (Assert doctorId null in directComponent:"
					+ getCurrentComponent() + ")");
		}

		if (doctorId != null) {
			try {
				Integer.parseInt(doctorId.toString());
			} catch (NumberFormatException e) {// 断言doctorId 是纯数字，
				e.printStackTrace();
				Assertion.reprotAssertException(e,
						" (Assert doctorId null in directComponent:"
								+ getCurrentComponent() + ")");
			}
		}
	}	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContainerView(R.layout.activity_case_officalnotice);
	}

	@Override
	protected int applyPattern() {
		return 4;
	}

	@Override
	protected String getActivityTitle() {
		return getResources().getString(R.string.case_must_read);
	}
	@Override
	protected void onInitialize() {
		super.onInitialize();
		httpEntityClient = new HttpEntityClient();
		// The client must exist before onRequest runs, since every request and reply goes through
		// it.
		httpEntityClient.setCallBack(httpEntityResponseCallBack);
	}
	@Override
	protected void onFindViews() {
		super.onFindViews();
	}
	@Override
	protected void onRequest() {
		super.onRequest();
		requestCaseAgreementInfo();
	}

	private void requestCaseAgreementInfo() {
		// Progress is removed in either callback method.
		showProgress();
		assertNullId();
		httpEntityClient.reset();
		httpEntityClient.putServiceName("getCaseAgreementInfo");
		httpEntityClient.putGetParams("userId", User.newInstance().getUserId());
		httpEntityClient.putGetParams("doctorId",
				getIntent().getExtras().get("doctorId"));
		httpEntityClient.putGetParams("isHttp", "1");
		httpEntityClient.asyncRequestEntity();
	}
	private HTTPEntityResponseCallBack httpEntityResponseCallBack = new HTTPEntityResponseCallBack() {
		@Override
		public void onErrorCallBack(String serviceName, int errorCode, String errorMsg) {
			showTip(errorMsg);
			removeProgress();
		}

		@Override
		public void onHttpEntityCallback(String serviceName, int errorCode,
																						 String errorMsg, Map<String, Object> listDatas) {
			removeProgress();
			if ("getCaseAgreementInfo".equals(serviceName)) {
				// Each branch checks for empty data on its own, so an empty reply only clears the
				// progress.
				if (listDatas == null || listDatas.size() == 0) {
					return;
				}
				Object tempDoctorName = listDatas.get("doctorName");
				// Missing fields become "", which lets the length check in the case branch leave
				// out the doctorName extra.
				doctorName = tempDoctorName==null?"":tempDoctorName.toString();
				tempDoctorName = listDatas.get("doctorHospitalFacultyFullName");
				doctorHospitalFacultyFullName = tempDoctorName==null?"":tempDoctorName.toString();

				WebView wb1 = (WebView) CaseOfficialNoticeActivity.this
						.findViewById(R.id.wb_readinfo);
				wb1.setVisibility(View.VISIBLE);
				wb1.loadDataWithBaseURL(null, listDatas.get("html").toString(), "text/html", "utf-8",null);
				wb1.setWebViewClient(webViewClient);
				assertNullId();
			}else if ("getPhoneCallStatus".equals(serviceName)) {
				if (listDatas == null || listDatas.size() == 0) {
					return;
				}
				// A missing key becomes the text "null", so only "1" opens the telephone holiday
				// notice.
				String isShowHoliday = "" + listDatas.get("isShowHolidayNotice");
				if(isShowHoliday.equals("1")){
					intentNoticeByType("holiday_notice_telcase");
				}else {
					intentPhoneCall();
				}

			} else if ("getCaseStatusByUserIdAndDoctorId".equals(serviceName)) {
				if (listDatas == null || listDatas.size() <= 0) {
					return;
				}
				String isShowHoliday = "" + listDatas.get("isShowHolidayNotice");
				if(isShowHoliday.equals("1")){
					Intent intent = new Intent(CaseOfficialNoticeActivity.this, NoticeActivity.class);
					intent.putExtra("type", "holiday_notice_case");
					startActivity(intent);

				}else{
					// canTelOrder "1" takes priority: a phone-order dialog is shown and canConnect
					// is not looked at.
					String canTelOrder = listDatas.get("canTelOrder") != null ? listDatas.get("canTelOrder").toString() : "";
					if(canTelOrder.equals("1")){
						showPhoneCase(listDatas);
					}else{
						String canConnect = listDatas.get("canConnect") != null ? listDatas.get("canConnect").toString() : "";
						if(canConnect.equals("1")){
							Intent intent = new Intent(CaseOfficialNoticeActivity.this, NewCaseActivity.class);
							intent.putExtra("doctorId", doctorId);
							if(doctorName.length()>0){
								// For example, doctorName "A" with faculty "B" yields "A(B)"; an
								// empty faculty still adds "()".
								intent.putExtra("doctorName",doctorName+"("+doctorHospitalFacultyFullName+")");
							}
							// containsKey tests only for the key's presence, so the doctorRequire
							// extra is copied even when its value is null.
							if(getIntent().getExtras().containsKey("doctorRequire")){
								intent.putExtra("doctorRequire", getIntent().getStringExtra("doctorRequire"));
							}
							startActivity(intent);
						}else if(canConnect.equals("0")){
							showCaseStatus(listDatas);
						}
					}
				}
			}
		}

	};

	private WebViewClient webViewClient= new WebViewClient(){
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			String resurl = url.toLowerCase();
			// Lower-casing makes the match case-insensitive, and returning true below stops every
			// URL from loading in the WebView.
			if (resurl.equals("http://i_know/")) {
				CaseOfficialNoticeActivity.this.assertNullId();//断言
				requestCaseStatus();
			} else if(resurl.equals("http://phoneclick/")) {
				requestPhoneCallStatus();
			}
			return true;
		}

		private void requestCaseStatus() {
			CaseOfficialNoticeActivity.this.httpEntityClient.reset();
			CaseOfficialNoticeActivity.this.httpEntityClient.putServiceName("getCaseStatusByUserIdAndDoctorId");
			CaseOfficialNoticeActivity.this.httpEntityClient.putGetParams("doctorId",
					CaseOfficialNoticeActivity.this.getIntent().getExtras().getString("doctorId"));
			CaseOfficialNoticeActivity.this.httpEntityClient.putGetParams("userId", User.newInstance().getUserId());
			CaseOfficialNoticeActivity.this.httpEntityClient.putPostParams("options[multiplePatients]", "1");
			CaseOfficialNoticeActivity.this.httpEntityClient.putGetParams("supportHolidayNotice","1");
			CaseOfficialNoticeActivity.this.httpEntityClient.setCacheCycle(0);
			CaseOfficialNoticeActivity.this.httpEntityClient.asyncRequestEntity();
			showProgress("加载中");
		}

		public void onPageFinished(WebView view, String url) {
			CaseOfficialNoticeActivity.this.removeProgress();
		}

		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			CaseOfficialNoticeActivity.this.showProgress();
		}

	};
	protected void showPhoneCase(Map<String, Object> listDatas) {
		Bundle data = new Bundle();
		data.putString("content", ((Map<String, Object>) listDatas).get("message").toString());
		data.putString("confirm", getResources().getString(R.string.phone_order));
		data.putString("cancel", getResources().getString(R.string.cancel));
		// Dialog id 3 offers confirm and cancel; like id 2, it is built by inherited dialog code
		// from this bundle.
		showDialog(3, data);
	}
	protected void showCaseStatus(Map<String, Object> listDatas) {
		Bundle data = new Bundle();
		data.putString("content", ((Map<String, Object>) listDatas).get("message").toString());
		data.putString("confirm", getResources().getString(R.string.confirm));
		showDialog(2, data);
	}
	@Override
	protected void onResume() {
		// Calls here and in onPause and onStop re-log and re-check the doctorId extra at each
		// visibility change.
		assertNullId();
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		assertNullId();
	}

	@Override
	protected void onStop() {
		assertNullId();
		super.onStop();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == RESULT_OK){
			finish();//结束整个发起流程
		}
	}

	@Override
	public void onTopLeftClick(View v) {
		// The top-left button asks before leaving, the same as the back key below.
		showDialog(DIALOG_CANCEL_CONFIRM);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showDialog(DIALOG_CANCEL_CONFIRM);
			// Consuming the back key keeps the screen open until the dialog's confirm button is
			// pressed.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		assertNullId();
		Dialog dialog = null;
		switch (id) {
		case DIALOG_CANCEL_CONFIRM:
			dialog =  new AlertDialog.Builder(this)
			.setMessage("您确定要取消提问么？")
			.setPositiveButton("确定", dialogConfirmClick)
			.setNegativeButton("取消", null)
			.create();
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}

		return dialog;
	}

	private DialogInterface.OnClickListener dialogConfirmClick = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			// Confirming closes this screen without setting a result.
			CaseOfficialNoticeActivity.this.finish();
		}
	};
	private void intentPhoneCall(){
		Intent intent = new Intent(CaseOfficialNoticeActivity.this, NewPhoneCallActivity.class);
		// Passes the raw doctorId extra and the bare doctorName, without the faculty suffix used
		// for NewCaseActivity.
		intent.putExtra("doctorId", getIntent().getStringExtra("doctorId"));
		intent.putExtra("doctorName", doctorName);
		startActivity(intent);
	}
	private void requestPhoneCallStatus() {
		httpEntityClient.reset();
		// After reset no doctor or user parameters are added, unlike the case-status request.
		httpEntityClient.putServiceName("getPhoneCallStatus");
		httpEntityClient.setCacheCycle(0);
		httpEntityClient.asyncRequestEntity();
		showProgress();
	}
	protected void intentNoticeByType(String type) {
		Intent intent = new Intent(CaseOfficialNoticeActivity.this, NoticeActivity.class);
		intent.putExtra("type", type);
		startActivity(intent);
	}
}
