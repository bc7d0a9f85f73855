/*
 * Shows a hospital's announcement text. After a permission check it sets a scrolling text layout,
 * and onRequest asks the getHospitalAnnounceByHospitalId service for the "hospitalId" intent
 * extra; onEntityCallback then fills the text view.
 */
package com.selvotec.android.activity.hospital;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.comm.activity.ProfileLogicActivity;
import com.android.comm.platform.HttpClient;
import com.android.comm.utils.permissions.PermissionUtil;
import com.selvotec.android.R;
import com.selvotec.android.utils.StringUtils;

import java.util.Map;

/**
 * 医院公告
 */
public class HospitalAnnounceActivity extends ProfileLogicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without the required permissions the activity clears inner fragments and finishes before
        // any layout is set.
        if (!PermissionUtil.getInstance().checkNecessaryPermissions(this)) {
            PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
            finish();
            return;
        }

        closeSystemBarTint();
        setChildContentView(R.layout.layout_scroll_text);
    }

    @Override
    protected void onRequest() {
        super.onRequest();
        requestHospitalIntro();
    }

    private void requestHospitalIntro() {
        HttpClient client=getOldHttpClient();
        client.setServiceName("getHospitalAnnounceByHospitalId");
        // Cache cycle 0 here, where the other hospital screens pass 7,200,000.
        client.setCacheCycle(0L);
        client.setGetParam("hospitalId",getIntent().getStringExtra("hospitalId"));
        commit(client);
        // The indicator is removed in onEntityCallback whether or not a response arrived.
        showProgress("加载中");
    }

    @Override
    public void onEntityCallback(String serviceName, int error, String errorMsg, Map<String, Object> response) {
        super.onEntityCallback(serviceName, error, errorMsg, response);
        removeProgress();
        // On a null response the scroll layout is not made visible. A missing "content" shows "无",
        // and the text passes through replaceOne, then replaceTwo, with each "&nbsp;" turned into
        // a space.
        if (response != null) {
            ((TextView)findViewById(R.id.tv_scroll_text)).setText(StringUtils.replaceTwo(StringUtils.replaceOne(response.get("content") != null? response.get("content").toString() : "无")).replaceAll("&nbsp;"," "));
            findViewById(R.id.layout_scroll).setVisibility(View.VISIBLE);
        }
    }

}
