package com.selvotec.android.activity.zase;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selvotec.android.R;
import com.selvotec.android.activity.ProfileActivity;
import com.selvotec.android.activity.notice.NoticeActivity;
import com.selvotec.android.entity.User;
import com.selvotec.android.http.HttpEntityClient;
import com.selvotec.android.protocol.HTTPEntityResponseCallBack;
import com.selvotec.base.utils.Assertion;
import com.selvotec.android.utils.UtilLog;

import java.util.Map;

public class CaseNoVisitRemindActivity extends ProfileActivity {

	/**
	 * Taken from the intent in onUpperActivityargs, falling back to "0" when the extra is missing;
	 * forwarded to NewCaseActivity.
	 */
	private String doctorId;
	private HttpEntityClient httpEntityClient;
	/**
	 * Built in code and given to setContainerView as the whole content, so no layout file is
	 * involved.
	 */
	private WebView wb;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wb = new WebView(this);
		setContainerView(wb);
	}

	@Override
	protected int applyPattern() {
		return 4;
	}

	@Override
	protected String getActivityTitle() {
		return "";
	}

	@Override
	protected void onUpperActivityargs() {
		super.onUpperActivityargs();
		// assertNullId logs the extra and reports a missing or non-numeric value through
		// Assertion; if that call returns, the "0" fallback below still applies.
		assertNullId();
		doctorId = getIntent().getStringExtra("doctorId");
		if (doctorId == null) {
			assertNullId();
			doctorId = "0";
		}
	}

	/**
	 * Checks the raw extra, not the field: it logs the value or "null", passes a missing value to
	 * throwAssertException, and tries Integer.parseInt on a present one, so "12a" is reported
	 * through reprotAssertException while "12" passes silently.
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
	protected void onInitialize() {
		super.onInitialize();
		httpEntityClient = new HttpEntityClient();
		// The client is created and wired to the callback here, and it must exist before onRequest
		// and the link handlers use it.
		httpEntityClient.setCallBack(httpEntityResponseCallBack);
	}

	@Override
	protected void onRequest() {
		super.onRequest();
		 requestCaseNoVisitRemindInfo();
	}

	private void requestCaseNoVisitRemindInfo() {
		showProgress();
		httpEntityClient.reset();
		httpEntityClient.setCacheCycle(0);
		httpEntityClient.putServiceName("getNoVisitRemindPage");
		httpEntityClient.putGetParams("isHttp", "1");
		// The reply arrives in httpEntityResponseCallBack, which removes the progress shown above
		// on both success and error.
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
			// Missing or empty data ends the call with nothing shown; the progress is already gone
			// by this point.
			if (listDatas == null || listDatas.size() == 0) {
				return;
			}
			if ("getNoVisitRemindPage".equals(serviceName)) {
				wb.loadDataWithBaseURL(null, listDatas.get("html").toString(), "text/html", "utf-8",null);
				// webViewClient is what turns taps on the loaded page's special URLs into actions.
				wb.setWebViewClient(webViewClient);
			} else if ("getCaseStatusByUserIdAndDoctorId".equals(serviceName)) {
				// Concatenating with "" turns a missing key into the text "null", so only an
				// explicit "1" shows the holiday notice.
				String isShowHoliday = "" + listDatas.get("isShowHolidayNotice");
				if(isShowHoliday.equals("1")){
					Intent intent = new Intent(CaseNoVisitRemindActivity.this, NoticeActivity.class);
					intent.putExtra("type", "holiday_notice_case");
					startActivity(intent);

				}else{
					// "1" opens a new case and "0" shows the server message in a dialog; any other
					// value, including a missing key, does nothing.
					String canConnect = listDatas.get("canConnect") != null ? listDatas.get("canConnect").toString() : "";
					if(canConnect.equals("1")){
						intentNewCase();
					}else if(canConnect.equals("0")){
						showCaseStatus(listDatas);
					}
				}
			}
		}

	};

	/**
	 * Sends the resolved doctorId, and adds doctorName and doctorRequire only when the launching
	 * intent carried them.
	 */
	private void intentNewCase() {
		Intent intent = new Intent(CaseNoVisitRemindActivity.this, NewCaseActivity.class);
		intent.putExtra("doctorId", doctorId);
		if(getIntent().getStringExtra("doctorName")!=null){
			intent.putExtra("doctorName", getIntent().getStringExtra("doctorName"));
		}
		if(getIntent().getStringExtra("doctorRequire")!=null){
			intent.putExtra("doctorRequire", getIntent().getStringExtra("doctorRequire"));
		}
		startActivity(intent);
	}
	private WebViewClient webViewClient= new WebViewClient(){
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			String resurl = url.toLowerCase();
			if (resurl.equals("http://gocase/")) {
				requestCaseStatus();
			} else if (resurl.equals("http://govisit/")) {
				finishRemind();
			}
			// Returning true for every URL keeps the WebView from navigating anywhere, including
			// to unmatched URLs.
			return true;
		}

		private void requestCaseStatus() {
			CaseNoVisitRemindActivity.this.httpEntityClient.reset();
			CaseNoVisitRemindActivity.this.httpEntityClient.putServiceName("getCaseStatusByUserIdAndDoctorId");
			CaseNoVisitRemindActivity.this.httpEntityClient.putGetParams("doctorId",
					CaseNoVisitRemindActivity.this.getIntent().getExtras().getString("doctorId"));
			CaseNoVisitRemindActivity.this.httpEntityClient.putGetParams("userId", User.newInstance().getUserId());
			CaseNoVisitRemindActivity.this.httpEntityClient.putPostParams("options[multiplePatients]", "1");
			CaseNoVisitRemindActivity.this.httpEntityClient.putGetParams("supportHolidayNotice","1");
			CaseNoVisitRemindActivity.this.httpEntityClient.setCacheCycle(0);
			CaseNoVisitRemindActivity.this.httpEntityClient.asyncRequestEntity();

			showProgress("加载中");
		}

		private void finishRemind() {
			CaseNoVisitRemindActivity.this.setResult(RESULT_OK);
			CaseNoVisitRemindActivity.this.finish();
		}

		public void onPageFinished(WebView view, String url) {
			CaseNoVisitRemindActivity.this.removeProgress();
		}

		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			CaseNoVisitRemindActivity.this.showProgress();
		}

	};
	protected void showCaseStatus(Map<String, Object> listDatas) {
		Bundle data=new Bundle();
		data.putString("content", listDatas.get("message").toString());
		data.putString("confirm", getResources().getString(R.string.confirm));
		// This class has no onCreateDialog, so id 2 and its "content"/"confirm" bundle are handled
		// by inherited code.
		showDialog(2, data);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A RESULT_OK from a sub-screen closes this one and passes RESULT_OK upward; any other
		// result leaves it open.
		if(resultCode == RESULT_OK){
			setResult(RESULT_OK);
			finish();
		}
	}
}
