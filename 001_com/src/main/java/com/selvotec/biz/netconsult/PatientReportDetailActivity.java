/*
 * Shows a patient's handwritten report as HTML in a web view, fetched by a request built from
 * three ids passed in through the intent. startActivity packs patientId, id and
 * patientAttachmentId as extras. onViewCreated sets up the web view, reads those extras back and
 * sends them under the same key names to the netcase_getPatientWriteReportDetail api.
 * onRequestSuccess then changes the status and loads the returned HTML.
 */
package com.selvotec.biz.netconsult;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;

import com.android.comm.view.SecurityWebView;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.biz.netconsult.entity.PatientReportDetailEntity;

/**
 * 该页面已弃用
 */
@Deprecated
public class PatientReportDetailActivity extends BaseActivity {

    private SecurityWebView mWebView;
    /**
     * These constants serve as both intent extra names and request parameter names, so renaming
     * one changes both.
     */
    private static final String PATIENT_ID = "patientId";
    private static final String ID = "id";
    private static final String PATIENT_ATTACHMENT_ID = "patientAttachmentId";

    public static void startActivity(Activity context, String patientId, String id, String patientAttachmentId){
        Intent intent = new Intent(context, PatientReportDetailActivity.class);
        intent.putExtra(PATIENT_ID, patientId);
        intent.putExtra(ID, id);
        intent.putExtra(PATIENT_ATTACHMENT_ID, patientAttachmentId);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_report_detail;
    }

    @Override
    protected void onViewCreated(View view) {
        // Status 2 is set before the request and status 3 after it succeeds. What each value shows
        // is decided by BaseActivity's setStatus.
        setStatus(2);
        mWebView = (SecurityWebView) findViewById(com.fenratia.zhumu.R.id.webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // On KitKat and later, a hardware-accelerated web view is switched to software layer
        // rendering.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && mWebView.isHardwareAccelerated()) {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebView.setScrollContainer(false);

        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        String patientId = getIntent().getStringExtra(PATIENT_ID);
        String id = getIntent().getStringExtra(ID);
        String patientAttachmentId = getIntent().getStringExtra(PATIENT_ATTACHMENT_ID);
        // clazz names the response type expected back, and onRequestSuccess checks for that type
        // before reading it.
        newRequestBuilder().api("netcase_getPatientWriteReportDetail")
                .put(PATIENT_ID, patientId)
                .put(ID, id)
                .put(PATIENT_ATTACHMENT_ID, patientAttachmentId)
                .clazz(PatientReportDetailEntity.class)
                .request();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("手写报告详情");
    }

    @Override
    protected void onRequestSuccess(long requestId, BaseRequest request, ResponseEntity responseEntity) {
        super.onRequestSuccess(requestId, request, responseEntity);
        // The status moves to 3 before the type check, so a response of another type leaves the
        // web view empty under that status.
        setStatus(3);
        if(responseEntity instanceof PatientReportDetailEntity){
            PatientReportDetailEntity data = (PatientReportDetailEntity) responseEntity;
            // Both the base URL and the history URL are null, and the HTML string is loaded as
            // UTF-8 text/html.
            mWebView.loadDataWithBaseURL(null, data.getContent().getWriteReportDetail(),"text/html",  "utf-8", null);
        }

    }

    @Override
    protected boolean onRequestFailed(long requestId, BaseRequest request, ResponseEntity responseEntity) {
        // Only delegates, so failure handling is whatever BaseActivity does.
        return super.onRequestFailed(requestId, request, responseEntity);
    }
}
