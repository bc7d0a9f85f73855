/*
 * Hosts the patient info form fragment for the booking pool. After init finds the fragment, a
 * global layout listener compares the root height with the scroll view height to judge whether the
 * soft keyboard is open, and scrolls to the disease description block or back to the top. Photo
 * results for request codes 17 and 289 are posted on EventBus as PhotoCallBack events, and every
 * result is also forwarded to the fragment.
 */
package com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit;

import android.app.Activity;
import android.content.Intent;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.resource.photoRes.FragmentShowData;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class PatientInfoSubmitActivity extends AbsPreBaseActivity implements FragmentShowData.IFragmentShowData {
    private PatientInfoSubmitFragment patientInfoSubmitFragment;

    public static void startActivity(Activity activity, String hospitalName, String hospitalId) {
        Intent patientInfoIntent = new Intent(activity, PatientInfoSubmitActivity.class);
        patientInfoIntent.putExtra("hospitalName", hospitalName);
        patientInfoIntent.putExtra("hospitalId", hospitalId);
        activity.startActivity(patientInfoIntent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_booking_pool_patient_info;
    }

    @Override
    protected void init() {
        patientInfoSubmitFragment = (PatientInfoSubmitFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_booking_pool_patient_info);
        // Must run after the fragment is assigned, because the listener reads the fragment's
        // description layout.
        initScrollView();
    }

    private void initScrollView() {
        final ScrollView mScrollView = (ScrollView) findViewById(R.id.scrollview_booking_pool_patient_info);
        // Fires on every layout pass, including keyboard show and hide, and stays registered for
        // the life of the view.
        mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                if (mScrollView.getRootView() != null) {
                    // 软键盘弹出时滚动到病情描述处，收起时滚回
                    int heightDiff = mScrollView.getRootView().getHeight() - mScrollView.getHeight();
                    int diseaseDscRelativeTop = patientInfoSubmitFragment.llayout_booking_pool_disease_dsc.getTop();
                    // The display comes from whatever activity HelperFactory reports as the top
                    // one.
                    Display display = HelperFactory.getInstance().getTopActivity().getWindowManager().getDefaultDisplay();
                    if (heightDiff > display.getHeight() / 3) {
                        mScrollView.smoothScrollTo(0, diseaseDscRelativeTop);
                    } else {
                        // ScrollView clamps a negative target to 0, so this scrolls back to the
                        // very top.
                        mScrollView.smoothScrollTo(0, -diseaseDscRelativeTop);
                    }
                }
            }
        });
    }

    @Override
    public int getType() {
        return 0xdd01;
    }

    @Override
    public ArrayList<BaseEntity> initData() {
        return null;
    }

    @Override
    protected String getTitleContentBuyStr() {
        return "帮我约专家";
    }

    @Override
    protected boolean isOpenTitleBar() {
        return true;
    }

    @Override
    public void onTitleLeftClick(View v) {
        super.onTitleLeftClick(v);
        KeyboardUtils.hideSoftInput(PatientInfoSubmitActivity.this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Posts for any non-null data, whatever the resultCode, using the "flag" and
            // "selected_photos" extras.
            case 17: {
                if (data != null) {
                    String flag = data.getStringExtra("flag");
                    ArrayList<PhotoEntity> photos = (ArrayList<PhotoEntity>) data.getSerializableExtra("selected_photos");
                    EventBus.getDefault().post(new PhotoCallBack(photos, flag));
                }
            }
                break;
            case 289:
                // Posts only for a result code of -1 with data, reading the extras "photos" and
                // "pageSource".
                if (-1 == resultCode && null != data) {
                    ArrayList<PhotoEntity> photos = (ArrayList<PhotoEntity>) data.getSerializableExtra("photos");
                    String flag = data.getStringExtra("pageSource");
                    EventBus.getDefault().post(new PhotoCallBack(photos, flag));
                }
                break;

        }
        // Reached for every request code, including 17 and 289 after posting, and even when data
        // is null.
        patientInfoSubmitFragment.onActivityResult(requestCode, resultCode, data);

    }
}
