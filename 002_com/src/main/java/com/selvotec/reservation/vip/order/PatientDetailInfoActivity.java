/*
 * Hosts the fragment where disease details for a patient order are filled in, under a title bar
 * whose right button completes the form. Back, from the title bar or the system key, asks the
 * fragment to save instead of finishing directly. Results from other screens are passed on: a
 * photo selection is posted on EventBus as a PhotoCallBack, and a disease name list goes to the
 * fragment. Touches outside the focused text field hide the soft keyboard, and initData supplies
 * the shared PatientOrderInfoDto's images.
 */
package com.selvotec.reservation.vip.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.components.resource.photoRes.FragmentShowData;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.reservation.R;
import com.selvotec.biz.vip.order.entity.PatientOrderInfoDto;
import com.selvotec.biz.vip.order.PatientDetailInfoFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class PatientDetailInfoActivity extends AbsBaseActivity implements FragmentShowData.IFragmentShowData {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_title_right)
    TextView tvBtnTitleRight;
    /**
     * Found by id in init; every click and result handler here calls into it, so init must run
     * first.
     */
    PatientDetailInfoFragment patientDetailInfoFragment;
    private PatientOrderInfoDto patientOrderInfoDto;

    @Override
    protected int getLayoutID() {
        return R.layout.biz_vip_patient_detail_info_activity;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        tvTitle.setText("填写病情资料");
        tvBtnTitleRight.setText("确定");
        patientDetailInfoFragment = (PatientDetailInfoFragment) getSupportFragmentManager().findFragmentById(R.id.patient_detail_info_fragment);
        // Shared instance; initData reads its images from it.
        patientOrderInfoDto = PatientOrderInfoDto.getInstance();
    }


    public void onBackClick(View v) {
        // Back goes to the fragment's save step; the activity itself is not finished here.
        patientDetailInfoFragment.saveDiseaseInfo();
    }

    public void onRightClick(View v) {
        patientDetailInfoFragment.completeDetailInfo();
    }


    public static void startActivity(Activity activity, String patientId) {
        Intent intent = new Intent(activity, PatientDetailInfoActivity.class);
        intent.putExtra("patientId", patientId);
        activity.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN. The event is always passed on to super, so views still
        // receive it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideSoftInput(v, ev)) {

                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard using the focused view's window token, only when the input
                // method reports itself active.
                if (inputManager.isActive()) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 触摸点落在当前输入框之外时返回true
    @Override
    public boolean isShouldHideSoftInput(View v, MotionEvent event) {
        // Only a focused EditText counts; with no focus or another view focused, the keyboard is
        // left alone.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            // Compares the field's window position and size with the touch point, with edges
            // exclusive. For example, a field at (100, 200) sized 300x50 spans x 100 to 400 and y
            // 200 to 250: a touch at (150, 220) returns false, and one at x exactly 100 returns
            // true.
            int left  =leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();

            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with this request code carries the selected photos and the page they came from,
        // and is posted so the matching subscriber can pick it up. Results without data are
        // ignored.
        if (requestCode == 289 && data != null) {
            ArrayList<PhotoEntity> selectedPhotoList = data.getParcelableArrayListExtra("photos");
            UtilLog.d("photoEntities", "" + selectedPhotoList);
            String rxTag = data.getStringExtra("pageSource");
            UtilLog.d("pageSource", "" + rxTag);
            EventBus.getDefault().post(new PhotoCallBack(selectedPhotoList, rxTag));
        } else {
            //从添加疾病名称页面返回，显示疾病项
            if (requestCode == 0x0009 && data != null) {
                // The disease name list from the add-disease screen is handed to the fragment.
                patientDetailInfoFragment.addDisaseStrs(data.getStringArrayListExtra("diseaseNameList"));
            }
        }
    }

    @Override
    public int getType() {
        // Fixed type value reported through the IFragmentShowData interface.
        return 56577;
    }

    @Override
    public ArrayList<BaseEntity> initData() {
        // An empty image list becomes null, so callers get null rather than an empty list when the
        // dto holds no images.
        ArrayList<BaseEntity> patientCheckupList = patientOrderInfoDto.getImgByDto();
        if (patientCheckupList.isEmpty()) {
            patientCheckupList = null;
        }
        return patientCheckupList;
    }

    @Override
    public void onBackPressed() {
        // Saves through the fragment without calling super, so the system back key does not finish
        // the activity here.
        patientDetailInfoFragment.saveDiseaseInfo();
    }
}
