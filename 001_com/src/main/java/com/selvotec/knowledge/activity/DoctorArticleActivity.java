package com.selvotec.knowledge.activity;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * 专家文章: a doctor's articles, in the knowledge DoctorArticleFragment, which reads the doctor
 * and whether it was opened from the yellow pages from this intent.
 */
public class DoctorArticleActivity extends AbsBaseActivity {

    private static final String KEY_DOCTOR_ID = "doctorId";
    private static final String KEY_DOCTOR_NAME = "doctorName";
    private static final String KEY_IS_YELLOW_PAGE = "isYellowPage";

    public static void startDoctorArticleActivity(Activity activity, String doctorId, String doctorName) {
        startDoctorArticleActivity(activity, doctorId, doctorName, false);
    }

    public static void startDoctorArticleActivity(Activity activity, String doctorId, String doctorName, boolean isYellowPage) {
        Intent intent = new Intent(activity, DoctorArticleActivity.class);
        intent.putExtra(KEY_DOCTOR_ID, doctorId);
        intent.putExtra(KEY_DOCTOR_NAME, doctorName);
        intent.putExtra(KEY_IS_YELLOW_PAGE, isYellowPage);
        activity.startActivity(intent);
    }

    public String getDoctorArticleDoctorId() {
        return getIntent().getStringExtra(KEY_DOCTOR_ID);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.knowledge_activity_doctor_article;
    }

    @Override
    protected void init() {
    }
}
