/*
 * Hosts the disease-description fragment on a titled screen with a submit button. It also serves
 * photo data to FragmentShowData. initData supplies the photos already stored on the "orderEntity"
 * extra. onActivityResult posts picked photos on EventBus as PhotoCallBack events and then
 * forwards every result to the fragment. The static starter only launches the screen when an order
 * entity is given.
 */
package com.selvotec.prehospital.booking.submitprocess;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.components.resource.photoRes.FragmentShowData;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;
import com.selvotec.prehospital.booking.entity.PlusOrderEntity;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils.CommonUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 描述病情的界面
 */
public class DescribeDiseaseActivity extends AbsPreBaseActivity implements FragmentShowData.IFragmentShowData {


    private DescribeDiseaseFragment describeDiseaseFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.pre_activity_describe_disease;
    }


    @Override
    protected boolean isOpenTitleBar() {
        return true;
    }


    @Override
    protected String getTitleContentBuyStr() {
        return "描述病情";
    }

    @Override
    protected String getTitleRightText() {
        return "提交";
    }

    @Override
    protected void init() {
        // The fragment is resolved once in init and used for submit and for result forwarding, so
        // both depend on init having run.
        describeDiseaseFragment = (DescribeDiseaseFragment) getSupportFragmentManager().findFragmentById(R.id.describeDiseaseFragment);
    }

    @Override
    public int getType() {
        return 56577;
    }

    @Override
    public ArrayList<BaseEntity> initData() {
        PlusOrderEntity orderEntity = getIntent().getParcelableExtra("orderEntity");
        // This returns null rather than an empty list when the order, its photo list, or that
        // list's contents are missing. For example, an order with zero photos yields null.
        return orderEntity == null || orderEntity.getPhotoEntities() == null || orderEntity.getPhotoEntities().size() == 0 ? null : orderEntity.getPhotoEntities();
    }

    @Override
    public void onTitleRightClick(View v) {
        // The click is recorded before the double-click guard, so a repeat click that gets
        // rejected is still counted.
        UmengUtil.umengClick(DescribeDiseaseActivity.this, "plusNewDiseaseDescPage_Submit");
        // 防止重复提交
        if (CommonUtils.isFastDoubleClick())
            return;
        describeDiseaseFragment.submit();
    }


    @Override
    public void onTitleLeftClick(View v) {
        super.onTitleLeftClick(v);
        // The soft keyboard is hidden after the base class handles the back click.
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode,
                                 Intent data) {
        // Photo results arrive under two key layouts. Codes 4 and 17 use "selected_photos" and
        // "flag" and are posted whatever the result code is. Code 289 uses "photos" and
        // "pageSource" and is posted only on RESULT_OK.
        switch (requestCode) {
            // 选择照片返回
            case 4:
            case 17:
                if (data != null) {
                    String pageSource = data.getStringExtra("flag");
                    ArrayList<PhotoEntity> photoEntities = (ArrayList<PhotoEntity>) data
                            .getSerializableExtra("selected_photos");
                    EventBus.getDefault().post(new PhotoCallBack(photoEntities,
                            pageSource));
                }
                break;
            case 289:
                // Cancelled results are ignored.
                if (RESULT_OK == resultCode && data != null) {
                    ArrayList<PhotoEntity> result = (ArrayList<PhotoEntity>) data
                            .getSerializableExtra("photos");
                    String pageSource = data.getStringExtra("pageSource");
                    EventBus.getDefault().post(
                            new PhotoCallBack(result, pageSource));
                }
                break;
            default:
                break;
        }
        // Every result, including unmatched request codes, is passed on to the fragment after any
        // event has been posted.
        describeDiseaseFragment.onActivityResult(requestCode, resultCode, data);

    }


    public static void startDescribeDiseaseActivityForResult(Activity activity, PlusOrderEntity plusOrderEntity, int requestCode) {
        Intent intent = new Intent(activity, DescribeDiseaseActivity.class);
        // A null order means nothing is started and the caller gets no result.
        if (plusOrderEntity != null) {
            if (plusOrderEntity.getPatientId() == null) {
                // A null patient id is replaced with an empty string on the caller's own entity
                // object before it is put in the intent.
                plusOrderEntity.setPatientId("");
            }
            intent.putExtra("orderEntity", plusOrderEntity);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
