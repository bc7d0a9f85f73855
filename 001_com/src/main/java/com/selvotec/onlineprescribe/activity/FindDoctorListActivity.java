/*
 * Hosts the doctor-search screen. init binds the views, sets the title and looks up the
 * FindDoctorListFragment with id fragment_findattenddoctor. Two static starters set a static flag,
 * and that flag decides whether leaving by the title back button or the hardware back key returns
 * RESULT_OK with result "close" to the caller.
 */
package com.selvotec.onlineprescribe.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

public class FindDoctorListActivity extends AbsBaseActivity {
    @InjectView(R.id.title_back)
    TextView mTvBack;
    @InjectView(R.id.title_content)
    TextView mTvTitleContent;

    @InjectView(R.id.edit_search_byname)
    EditText mEtSearch;
    FindDoctorListFragment mFragment;
    /**
     * The flag is static, so it is shared by every instance and outlives the activity. Each
     * starter sets it before launching, so it reflects the most recent launch.
     */
    public static boolean isRetrunReexam = false;


    @Override
    protected int getLayoutID() {
        return R.layout.onlineprescribe_activity_finddoctor;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        initTitle();
        initFragment();
    }


    /**
     * For a plain launch, the flag is cleared first so that leaving the screen sets no result.
     */
    public static void startActivity(Activity activity) {
        isRetrunReexam = false;
        Intent intent = new Intent(activity, FindDoctorListActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 以 startActivityForResult 方式打开，返回时回传 result 值 close
     */
    public static void startActivityForNoReExam(Activity activity, int requesCode) {
        isRetrunReexam = true;
        Intent intent = new Intent(activity, FindDoctorListActivity.class);
        activity.startActivityForResult(intent, requesCode);
    }

    private void initTitle() {
        mTvTitleContent.setText("查找主治医生");
    }

    @OnClick(R.id.title_back)
    public void onBackClick(View view) {
        // The caller is told "close" only when the screen was opened for a result.
        if (isRetrunReexam) {
            Intent intent = new Intent();
            intent.putExtra("result", "close");
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    private void initFragment() {
        mFragment = (FindDoctorListFragment) getFragmentById(R.id.fragment_findattenddoctor);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (isRetrunReexam) {
                    Intent intent = new Intent();
                    intent.putExtra("result", "close");
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
