/*
 * Disease detail screen: it supplies its layout, does no work in init, and reports page resume and
 * pause to Umeng under the page name "diseasepage". The static starter packs three strings into
 * the intent.
 */
package com.selvotec.ptt.sickness;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * @description 病症信息详情页
 */
public class DiseaseMessageInfoActivity extends AbsBaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_disease_messageinfo_activity;
    }

    @Override
    protected void init() {

    }

    /**
     * Opens this activity from the given one, passing the disease id, key and name as string
     * extras keyed by those same names; nothing in this class reads them.
     */
    public static void startActivity(Activity from, String diseaseId, String diseaseKey, String diseaseName) {
        Intent intent = new Intent(from, DiseaseMessageInfoActivity.class);
        intent.putExtra("diseaseId", diseaseId);
        intent.putExtra("diseaseKey", diseaseKey);
        intent.putExtra("diseaseName", diseaseName);
        from.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengUtil.umengOnActivityResume(this, "diseasepage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "diseasepage");
    }
}
