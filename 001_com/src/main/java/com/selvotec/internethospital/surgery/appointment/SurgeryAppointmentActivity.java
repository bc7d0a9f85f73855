/*
 * Hosts one SurgeryAppointmentFragment under a custom title bar and guards leaving it: back
 * presses from the title bar and the system go through one check that asks the fragment whether
 * its data changed. Picker results arriving in onActivityResult are posted as PhotoCallBack events
 * on the default EventBus rather than handed to the fragment directly. A touch outside the focused
 * text field hides the soft keyboard. startActivity puts the space ID, doctor name and doctor ID
 * into intent extras, and getters read back the first two.
 */
package com.selvotec.internethospital.surgery.appointment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.components.resource.photoRes.FragmentShowData;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.vip.utils.DialogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class SurgeryAppointmentActivity extends AbsBaseActivity implements FragmentShowData.IFragmentShowData
{

    public static final String EXTRA_DOCTOR_NAME = "doctorName";
    public static final String DOCTOR_ID = "doctorId";

    private static final String EXTRA_SPACE_ID = "spaceId";

    /**
     * ButterKnife.inject in init fills these fields through the generated injector, which is why
     * they are package-visible rather than private.
     */
    @InjectView(R.id.title_back)
    TextView titleBack;
    @InjectView(R.id.title_content)
    TextView titleContent;
    @InjectView(R.id.title_right)
    TextView titleRight;

    /**
     * Built on the first back press with unsaved changes and reused afterwards, so each activity
     * has at most one instance.
     */
    private Dialog mBackpressDialog;
    private SurgeryAppointmentFragment mFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_surgery_appointment;
    }

    @Override
    protected void init() {
        // Injection must run before titleContent is used on the next line, or the field is still
        // null.
        ButterKnife.inject(this);
        titleContent.setText("申请专家来本地手术");
        mFragment = (SurgeryAppointmentFragment) getSupportFragmentManager()
                .findFragmentByTag("SurgeryAppointmentFragment");
        // The fragment is added only when none was restored, and mFragment must be set here before
        // onBackPressed reads it.
        if (mFragment == null) {
            mFragment = new SurgeryAppointmentFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, mFragment, "SurgeryAppointmentFragment")
                    .commit();
        }
    }


    @OnClick(R.id.title_back)
    public void onClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (mFragment.hasChangedData()) {
            // 提示
            if (mBackpressDialog == null) {
                mBackpressDialog = DialogUtils.get2BtnDialog(this,
                        "是否放弃当前编辑的内容？",
                        "放弃",
                        "继续编辑",
                        new DialogUtils.OnBtnClickListener() {
                            @Override
                            public void onRightClick() {
                                mBackpressDialog.dismiss();
                            }

                            @Override
                            public void onLeftClick() {
                                // Only the left button closes the activity; the right button only
                                // dismisses the dialog and leaves the form open.
                                mBackpressDialog.dismiss();
                                SurgeryAppointmentActivity.this.finish();
                            }
                        });
            }
            mBackpressDialog.show();
        } else {
            finish();
        }
    }

    /**
     * The extras written here are what getSpaceId and getDoctorName read back; either getter
     * returns null if the caller passed null or the activity was started without this method.
     */
    public static void startActivity(Activity activity, String spaceId, String doctorName, String doctorId) {
        Intent intent = new Intent(activity, SurgeryAppointmentActivity.class);
        intent.putExtra(EXTRA_SPACE_ID, spaceId);
        intent.putExtra(EXTRA_DOCTOR_NAME, doctorName);
        intent.putExtra(DOCTOR_ID, doctorId);
        activity.startActivity(intent);
    }

    public String getSpaceId()
    {
        return getIntent().getStringExtra(EXTRA_SPACE_ID);
    }

    public String getDoctorName()
    {
        return getIntent().getStringExtra(EXTRA_DOCTOR_NAME);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches ignore a result that has no data; they differ only in the extra keys for
        // the photo list and the page source, and both end in the same event post.
        if (requestCode == 289 && data != null) {
            ArrayList<PhotoEntity> photos = (ArrayList<PhotoEntity>) data.getSerializableExtra("photos");
            String pageSource = data.getStringExtra("pageSource");
            // The result goes out as an event on the default bus instead of a direct call, so any
            // registered PhotoCallBack subscriber gets the list together with its page source.
            EventBus.getDefault().post(new PhotoCallBack(photos, pageSource));
        } else if (requestCode == 17 && data != null) {
            String pageSource = data.getStringExtra("flag");
            ArrayList<PhotoEntity> photos = (ArrayList<PhotoEntity>) data.getSerializableExtra(
                    "selected_photos");
            EventBus.getDefault().post(new PhotoCallBack(photos, pageSource));
        }
    }

    @Override
    public ArrayList<BaseEntity> initData() {
        return null;
    }

    @Override
    public int getType() {
        return 56579;
    }

    // 触摸事件处理，判断如果为输入框则隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only the initial finger-down is checked, and the event is always passed on to super
        // afterwards, so views still receive the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            View v = getCurrentFocus();

            if (isShouldHideSoftInput(v, ev)) {

                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (im.isActive()) {
                    UtilLog.v("dispatchTouchEvent： hide soft key");
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * 点击输入框的时候，调用这个函数，再根据判断手指的位置，来判断是否隐藏键盘
     */
    @Override
    public boolean isShouldHideSoftInput(View v, MotionEvent event) {

        boolean ret = false;

        // Only a focused EditText can trigger hiding; a null or non-text focus view yields false.
        if (v != null && (v instanceof EditText)) {

            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);

            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();

            // The bounds are strict, so a touch exactly on an edge counts as outside. For a field
            // at left 100 and top 200, 300 wide and 50 high (right 400, bottom 250), a tap at
            // (150, 220) keeps the keyboard, while a tap at (100, 220) or (150, 260) hides it.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {

                ret = false;
            } else {
                ret = true;
            }
        }

        return ret;
    }
}
