/*
 * Shows a hospital's introduction text in a scrolling layout. onInitialize prepares an
 * HttpEntityClient bound to the callback, and onRequest asks getHospitalIntroByHospitalId for the
 * "hospitalId" intent extra with a 7,200,000 cache cycle; the callback then fills the text view.
 */
package com.selvotec.android.activity.hospital;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.activity.TabSepecActivity;
import com.selvotec.android.http.HttpEntityClient;
import com.selvotec.android.protocol.HTTPEntityResponseCallBack;
import com.selvotec.android.utils.StringUtils;

import java.util.Map;

public class HospitalIntroActivity extends TabSepecActivity {

    private HttpEntityClient entityClient;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This layout supplies the tv_scroll_text and layout_scroll views that the callback uses.
		setContainerView(R.layout.layout_scroll_text);
	}
	
	@Override
	protected void onInitialize() {
		super.onInitialize();
        entityClient=new HttpEntityClient();
        entityClient.setCallBack(entityResponseCallBack);
	}
	
	@Override
	protected void onRequest() {
		super.onRequest();
        requestHospitalIntro();
	}
	
	public void arrowClick(View v) {
		
	}
	
	private void requestHospitalIntro() {
        entityClient.putServiceName("getHospitalIntroByHospitalId");
        entityClient.putGetParams("hospitalId",getIntent().getStringExtra("hospitalId"));
        entityClient.setCacheCycle(2*60*60*1000L);
        entityClient.asyncRequestEntity();
		showProgress("加载中");
	}

    private HTTPEntityResponseCallBack entityResponseCallBack = new HTTPEntityResponseCallBack() {
        @Override
        public void onErrorCallBack(String serviceName, int error, String errorMsg) {
            // Errors clear the progress indicator and show the returned message.
            removeProgress();
            showTip(errorMsg);
        }

        @Override
        public void onHttpEntityCallback(String serviceName, int error, String errorMsg, Map<String, Object> response) {
            // Progress is removed before the null check, so it goes away even when the response is
            // null. A missing "intro" shows "无", and the text passes through replaceOne, then
            // replaceTwo, with "&nbsp;" turned into spaces.
            removeProgress();
            if (response != null) {
                ((TextView)findViewById(R.id.tv_scroll_text)).setText(StringUtils.replaceTwo(StringUtils.replaceOne(response.get("intro") != null ? response.get("intro").toString() : "无")).replaceAll("&nbsp;", " "));
                findViewById(R.id.layout_scroll).setVisibility(View.VISIBLE);
            }
        }

    };
}
