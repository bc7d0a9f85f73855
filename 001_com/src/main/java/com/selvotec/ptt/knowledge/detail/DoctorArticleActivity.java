/*
 * Hosts the expert-article list screen. A static starter packs a doctor id and name into the
 * Intent. init binds the views, reads those extras, sets the title and finds the list fragment,
 * which later reads the id and name back through the public getters. onResume and onPause report
 * the page to UmengUtil under one shared page name.
 */
package com.selvotec.ptt.knowledge.detail;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.utils.UtilLog;

public class DoctorArticleActivity extends AbsBaseActivity {

    public static final String LOGTAG = "DoctorArticleActivity";
    @InjectView(R.id.diary_title_back)
    TextView mBack;
    @InjectView(R.id.diary_title_content)
    TextView mTitle;

    DoctorArticleFragment mMoctorArticleFragment;

    private String doctorId;
    private String doctorName;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_doctor_article;
    }

    @Override
    protected void init() {
        // Injection must run before initTitle, which writes to mTitle.
        ButterKnife.inject(this);
        handleIntent();
        initTitle();
        // The fragment is declared in the layout, so it is looked up here rather than created.
        mMoctorArticleFragment = (DoctorArticleFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_doctorarticle);
    }

    private void initTitle() {
        mTitle.setText("专家文章");
    }

    @OnClick({R.id.diary_title_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.diary_title_back:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * The extra keys written here must match those read in handleIntent. Either value may be null,
     * and the getters then return null.
     */
    public static void startDoctorArticleActivity(Context context, String doctorId, String doctorName) {
        Intent intent = new Intent(context, DoctorArticleActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("doctorName", doctorName);
        UtilLog.e(LOGTAG + "---------" + doctorId);
        UtilLog.e(LOGTAG + "---------" + doctorName);
        context.startActivity(intent);
    }

    private void handleIntent() {
        Intent intent = getIntent();
        doctorId = intent.getStringExtra("doctorId");
        doctorName = intent.getStringExtra("doctorName");
    }

    public String getDoctorArticleDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }


    @Override
    protected void onResume() {
        super.onResume();
        UtilLog.d("::wz::onResume");
        // onPause passes the same page name, so resume and pause events pair up.
        UmengUtil.umengOnActivityResume(this, "doctorarticlelistpage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "doctorarticlelistpage");
    }
}
