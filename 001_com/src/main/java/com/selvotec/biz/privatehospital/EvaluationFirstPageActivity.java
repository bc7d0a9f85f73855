/*
 * Hosts the first evaluation page fragment under a fixed anonymous-evaluation title, with the
 * right title button hidden. startActivity opens it with an orderId extra. Results from later
 * pages either pass an EvaluationInfoDto to the fragment through setSecondData or close this page.
 * A touch outside the focused EditText hides the soft keyboard, and both the back key and the left
 * title button finish the page.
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
import com.selvotec.biz.privatehospital.entity.EvaluationInfoDto;
import com.selvotec.common.utils.KeyboardUtils;

public class EvaluationFirstPageActivity extends AbsBaseActivity {

    @InjectView(R.id.tv_title)
    TextView mTitle;
    @InjectView(R.id.btn_title_right)
    TextView mBtnRight;

    /**
     * Looked up in init after ButterKnife binding. It is used only when a result with code 10
     * arrives.
     */
    EvaluationFirstPageFragment fragment;

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_private_hos_eva_frist;
    }

    @Override
    protected boolean isOpenActionBar() {
        return false;
    }


    @Override
    protected void init() {
        UmengUtil.umengClick(this, "UMengEventPrivateHospitalEvaluationFirstPage");

        ButterKnife.inject(this);

        mTitle.setText("服务评价（匿名）");

        mBtnRight.setVisibility(View.INVISIBLE);

        // findFragmentById returns null if the layout lacks eva_first_fragment, and the field then
        // stays null.
        fragment = (EvaluationFirstPageFragment) getSupportFragmentManager().findFragmentById(R.id.eva_first_fragment);

    }


    /**
     * Puts orderId under the "orderId" key and starts the page without asking for a result.
     */
    public static void startActivity(Activity activity, String orderId) {
        Intent intent = new Intent(activity, EvaluationFirstPageActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode only, so a result with code 10 or 101 is handled whatever request
        // produced it. EvaluationSecondPageActivity returns 101 when it closes itself after
        // receiving 101, so a whole chain of pages closes in one pass.
        switch (resultCode) {
            case 10: {
                // 第二步结果
                EvaluationInfoDto mEvaluationInfoDto = (EvaluationInfoDto) data.getSerializableExtra("EvaluationInfoDto");
                fragment.setSecondData(mEvaluationInfoDto);
            }
            break;
            case 101: {
                //一次性关闭所有相关Activity
                finish();
            }
            break;
        }
    }


    @OnClick({R.id.btn_title_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and every event still goes to super, so the tap also
        // reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideSoftInput(v, ev)) {
                if (KeyboardUtils.isActive(this)) {
                    KeyboardUtils.hide(this);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * bounds. The comparisons are strict, so for a field at left 100, top 200, width 300, height
     * 50, a touch at (150, 220) keeps the keyboard, while (100, 220) on the edge hides it.
     */
    @Override
    public boolean isShouldHideSoftInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};  //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getY() > top
                    && event.getX() < right && event.getY() < bottom) {
                //点击的是输入框区域，保留点击事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * The back key finishes the page directly, and false is returned for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }
}
