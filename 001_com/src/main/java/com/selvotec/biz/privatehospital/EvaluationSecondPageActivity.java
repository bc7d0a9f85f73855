/*
 * Hosts the second evaluation page fragment. startActivity opens it for a result with an order id,
 * a SerMap and an EvaluationInfoDto. It hands the DTO's photos to FragmentShowData through
 * initData. It republishes picture picker and gallery results as PhotoCallBack events on EventBus,
 * and it passes result 101 back to its caller while closing itself. Both the back key and the left
 * title button call the fragment's exitSaveData instead of finishing.
 */
package com.selvotec.biz.privatehospital;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.selvotec.biz.privatehospital.entity.EvaluationInfoDto;
import com.selvotec.biz.privatehospital.entity.SerMap;
import com.selvotec.common.utils.KeyboardUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Implements IFragmentShowData so that getType and initData supply a type constant and preloaded
 * photos to FragmentShowData.
 */
public class EvaluationSecondPageActivity extends AbsBaseActivity implements FragmentShowData.IFragmentShowData {

    @InjectView(R.id.btn_title_right)
    TextView mBtnRight;

    @InjectView(R.id.tv_title)
    TextView mTitle;

    EvaluationSecondPageFragment fragment;

    /**
     * The DTO passed by the previous page. It is null when startActivity was given null, and
     * initData then returns no photos.
     */
    EvaluationInfoDto mDto;

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_private_hos_eva_second;
    }

    @Override
    protected boolean isOpenActionBar() {
        return false;
    }


    @Override
    protected void init() {
        ButterKnife.inject(this);
        mTitle.setText("服务评价（匿名）");
        mBtnRight.setVisibility(View.INVISIBLE);

        // Read from the extras under the same key startActivity used. getExtras() is non-null
        // whenever startActivity opened the page, because that method always adds a bundle.
        mDto = (EvaluationInfoDto) getIntent().getExtras().get("EvaluationInfoDto");
        // The UmengUtil event is sent only when no DTO was passed.
        if (mDto == null) {
            UmengUtil.umengClick(this, "UMengEventPrivateHospitalEvaluationSecondPage");
        }


        // Null if the layout lacks eva_second_fragment. Both onClick and onKeyDown call into this
        // field.
        fragment = (EvaluationSecondPageFragment) getSupportFragmentManager().findFragmentById(R.id.eva_second_fragment);

    }


    /**
     * The order id goes in as a plain extra, and the SerMap and DTO go in through a Bundle under
     * "KEY" and "EvaluationInfoDto". Request code 10 lets the caller's onActivityResult receive
     * this page's results.
     */
    public static void startActivity(Activity activity, String orderId, SerMap serMap, EvaluationInfoDto evaluationInfoDto) {
        Intent intent = new Intent(activity, EvaluationSecondPageActivity.class);
        intent.putExtra("orderId", orderId);

        Bundle mBundle = new Bundle();

        mBundle.putSerializable("KEY", serMap);
        mBundle.putSerializable("EvaluationInfoDto", evaluationInfoDto);
        intent.putExtras(mBundle);


        activity.startActivityForResult(intent, 10);
    }


    @OnClick({R.id.btn_title_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                // The left button and the back key both go through exitSaveData, so leaving this
                // page always goes through the fragment.
                fragment.exitSaveData();
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 289 && data != null) {
            ArrayList<PhotoEntity> photos = (ArrayList<PhotoEntity>) data
                    .getSerializableExtra("photos");
            String pageSource = data.getStringExtra("pageSource");
            EventBus.getDefault().post(new PhotoCallBack(photos, pageSource));
        } else if (requestCode == 17 && data != null) {
            String pageSource = data.getStringExtra("flag");
            ArrayList<PhotoEntity> photoEntities = (ArrayList<PhotoEntity>) data.getSerializableExtra("selected_photos");
            EventBus.getDefault().post(new PhotoCallBack(photoEntities, pageSource));
        } else
            switch (resultCode) {
                case 101: {

                    Intent intent = new Intent();
                    // Passes 101 back before finishing, so EvaluationFirstPageActivity also
                    // finishes and the whole evaluation flow closes.
                    setResult(101, intent);
                    finish();
                }
                break;
            }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Every back press goes to exitSaveData, and false is returned for every key.
            fragment.exitSaveData();
        }
        return false;
    }

    /**
     * A fixed constant returned through the IFragmentShowData contract.
     */
    @Override
    public int getType() {
        return 56577;
    }

    /**
     * Returns the DTO's photo list only when it has at least one entry. A null DTO, a null list
     * and an empty list all give null.
     */
    @Override
    public ArrayList<BaseEntity> initData() {

        if (mDto != null) {
            if (mDto.photoList != null && mDto.photoList.size() > 0) {
                return mDto.photoList;
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and every event still reaches super.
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

    @Override
    public boolean isShouldHideSoftInput(View v, MotionEvent event) {
        // Same hit test as in EvaluationFirstPageActivity, but a focused CustomGridView also
        // counts as a region that keeps the keyboard when touched inside its strict bounds.
        if (v != null && (v instanceof EditText || v instanceof CustomGridView)) {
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

}
