/*
 * Screen that collects a public hospital name and a department name, and returns them to the
 * caller as a GovHospitalInfo under the "hospital" extra with RESULT_OK once both are non-blank.
 * It is opened through startActivityForResult, so the caller reads the result in its
 * onActivityResult. Views are injected in onViewCreated, which must run before any click reaches
 * onClick. The soft keyboard is hidden on pause and when a touch starts outside the focused
 * EditText.
 */
package com.selvotec.oralcavity.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.oralcavity.entity.PrivateApplySubmitEntity;
import com.fenratia.zhumu.R;

public class DoctorAddHospitalActivity extends BaseActivity {

    @InjectView(R.id.btnSave)
    Button btnSave;
    @InjectView(com.selvotec.android.R.id.edtHospitalName)
    EditText edtHospitalName;
    @InjectView(com.selvotec.android.R.id.edtFacultyName)
    EditText edtFacultyName;

    /**
     * The caller gets a result for requestCode; leaving with back never reaches the RESULT_OK set
     * in saveAndBack.
     */
    public static void startActivityForResult(Activity activity, int requestCode)
    {
        Intent intent = new Intent(activity, DoctorAddHospitalActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId()
    {
        return com.selvotec.android.R.layout.activity_doctor_add_hospital;
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar)
    {
        titlebar.setTitle("添加公立医院执业经历");
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        KeyboardUtils.hide(this);
    }

    @Override
    protected void onViewCreated(View rootView)
    {
        // Injection fills the fields that isInputOk and saveAndBack read, so those would throw on
        // null without it.
        ButterKnife.inject(this);
    }

    @OnClick(R.id.btnSave)
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btnSave:
                if (isInputOk()) {
                    saveAndBack();
                }
                break;
        }
    }

    /**
     * Fields are checked in order, so only the first missing one gets a toast; input is trimmed
     * first, so "   " counts as empty.
     */
    private boolean isInputOk()
    {
        boolean isOk = false;
        if (TextUtils.isEmpty(edtHospitalName.getText().toString().trim()))
        {
            ToastUtil.shortShow("请输入公立医院名称");
        } else if (TextUtils.isEmpty(edtFacultyName.getText().toString().trim()))
        {
            ToastUtil.shortShow("请输入科室名称");
        } else {
            isOk = true;
        }

        return isOk;
    }

    private void saveAndBack() {
        PrivateApplySubmitEntity.GovHospitalInfo hospitalEntity = new PrivateApplySubmitEntity.GovHospitalInfo();
        // Text is stored as typed, without the trim used in validation, so leading and trailing
        // spaces are kept.
        hospitalEntity.hospitalName = edtHospitalName.getText().toString();
        hospitalEntity.hospitalFacultyName = edtFacultyName.getText().toString();
        Intent data = new Intent();
        // The caller must read the result under the key "hospital".
        data.putExtra("hospital", hospitalEntity);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Only ACTION_DOWN is checked, so the keyboard is hidden at most once per gesture, and
        // every event still goes to super so taps reach their views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideSoftInput(v, ev) && KeyboardUtils.isActive(this))
            {
                KeyboardUtils.hide(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean isShouldHideSoftInput(View v, MotionEvent event)
    {
        // This returns true only when the focused view is an EditText and the touch falls outside
        // its window rectangle. Example: an EditText at (40,200) with size 300x80 gives the
        // rectangle 40..340 by 200..280. A touch at (100,250) returns false and keeps the
        // keyboard, while (100,400) returns true. The bounds are strict, so a touch exactly at
        // x=40 counts as outside.
        if (v != null && (v instanceof EditText))
        {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], right = left + v.getWidth(), bottom = top
                    + v.getHeight();
            if (event.getX() > left && event.getY() > top
                    && event.getX() < right && event.getY() < bottom)
            {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else
            {
                return true;
            }
        }
        return false;
    }

}
