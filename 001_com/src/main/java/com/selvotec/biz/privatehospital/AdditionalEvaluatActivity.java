/*
 * Shows the anonymous "add a follow-up review" screen, with a fixed title and the right title
 * button hidden. The review form is an embedded fragment found by id. Photo-picker results that
 * come back to the activity are repackaged as a PhotoCallBack and posted on the default EventBus
 * for listening screens. A touch-down outside a focused EditText hides the keyboard, and the back
 * key closes the screen.
 */
package com.selvotec.biz.privatehospital;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.components.resource.photoRes.CustomGridView;
import com.selvotec.android.base.components.resource.photoRes.FragmentShowData;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.common.utils.KeyboardUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 追加点评
 */
public class AdditionalEvaluatActivity extends AbsBaseActivity implements FragmentShowData.IFragmentShowData {

    @InjectView(R.id.tv_title)
    TextView mTitle;
    @InjectView(R.id.btn_title_right)
    TextView mBtnRight;
    AdditionalEvaluatFragment fragment;

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_private_hos_additional_eva;
    }

    @Override
    protected boolean isOpenActionBar() {
        return false;
    }

    @Override
    protected void init() {
        // Logs the analytics click event each time the screen initialises, before the views are
        // injected.
        UmengUtil.umengClick(AdditionalEvaluatActivity.this,"UMengEventPrivateHospitalAdditionalEvaluate");
        ButterKnife.inject(this);
        mTitle.setText("追加点评（匿名）");
        // INVISIBLE rather than GONE keeps the button's space in the title bar, so the title's
        // position does not shift.
        mBtnRight.setVisibility(View.INVISIBLE);
        fragment = (AdditionalEvaluatFragment) getSupportFragmentManager().findFragmentById(R.id.additional_evaluation_fragment);
    }

    /**
     * The order id travels as the "orderId" extra; it is not read in this class.
     */
    public static void startActivity(Activity activity, String orderId) {
        Intent intent = new Intent(activity, AdditionalEvaluatActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    @OnClick(R.id.btn_title_left)
    public void onClick(View v) {
        // Only the left title button is bound to this handler, so the default branch does nothing.
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public int getType() {
        // Supplies a fixed type code to FragmentShowData; initData returns null, so no initial
        // entities are provided.
        return 56577;
    }

    @Override
    public ArrayList<BaseEntity> initData() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two picker request codes use different extra keys: 289 reads "photos" and
        // "pageSource", while 17 reads "selected_photos" and "flag". Both become the same
        // PhotoCallBack. resultCode is not checked, and a null Intent or any other request code
        // posts nothing.
        if (requestCode == 289 && data != null) {
            ArrayList<PhotoEntity> localPhotos = (ArrayList<PhotoEntity>) data.getSerializableExtra("photos");
            String pageSource = data.getStringExtra("pageSource");
            EventBus.getDefault().post(new PhotoCallBack(localPhotos, pageSource));
        } else if (requestCode == 17 && data != null) {
            String pageSource = data.getStringExtra("flag");
            ArrayList<PhotoEntity> localPhotos = (ArrayList<PhotoEntity>) data.getSerializableExtra("selected_photos");
            EventBus.getDefault().post(new PhotoCallBack(localPhotos, pageSource));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // The touch is passed to super afterwards whether or not the keyboard was hidden.
            if (isShouldHideSoftInput(v, ev) && (v instanceof EditText || v instanceof CustomGridView)) {
                KeyboardUtils.hide(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 判断事件发生点是否在编辑框外面
     */
    @Override
    public boolean isShouldHideSoftInput(View v, MotionEvent event) {
        // For a focused EditText at window position (10,40) that is 300 wide and 60 high, a touch
        // at (100,70) lies inside and returns false, while (100,120) returns true; edge points
        // count as outside.
        if (v != null && (v instanceof EditText)) {
            int[] location = new int[2];
            //获取输入框当前的location位置
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            if (event.getX() > left && event.getY() > top
                    && event.getX() < left + v.getWidth()
                    && event.getY() < top + v.getHeight()) {
                // 点击的是输入框区域，保留点击事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly; every key returns false without calling super, so
        // the base class never handles key-downs here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }
}
