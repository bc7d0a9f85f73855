/*
 * Screen that shows one of two lists inside a fragment container: hospital sections or
 * characteristic diseases. Callers launch it through the two static helpers, which pack the mode,
 * hospital id and hospital name into the Intent. init injects the views first, then reads the
 * name, then lets handleIntent pick the fragment and title from the mode and commit the fragment.
 * Back, from either the title icon or the system key, just finishes the activity.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.consulting.hospitalmessage.fragment.AbsChooseSortFragment;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.ChooseSortForDiseaseFragment;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.ChooseSortForSectionFragment;

import org.apache.commons.lang.StringUtils;

public class ChooseSortActivity extends AbsBaseActivity {
    private static final String ALL_HOSPIATL_SECTION = "全院科室";
    private static final String CHARACTERISTIC_DISEASE = "特色疾病";
    private static final String SHOW = "SHOW";
    public static final int SHOW_SECTION = 0;
    public static final int SHOW_DISEASE = 1;
    public static final String HOSPITAL_ID = "HOSPITAL_ID";
    public static final String HOSPITAL_NAME = "HOSPITAL_NAME";
    /**
     * Fragment chosen by handleIntent; both concrete types share this base type, so the same
     * replace call serves either mode.
     */
    private AbsChooseSortFragment mChooseSortFragment;
    private String mHospitalName = "";
    @InjectView(R.id.tv_title_content)
    TextView mTitleContent;

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        finish();
    }

    @Override
    public void onBackPressed() {
        onBackClick();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_choose_sort_section_disease;
    }

    @Override
    protected void init() {
        // Injection must come before handleIntent because changeTitle writes to mTitleContent,
        // which stays null until it is bound.
        ButterKnife.inject(this);
        mHospitalName = getIntent().getStringExtra(HOSPITAL_NAME);
        handleIntent();
    }

    private void handleIntent() {
        UtilLog.i("PermissionUtil handleIntent " + this.toString());
        // A missing mode extra defaults to sections; any value other than SHOW_SECTION, not just
        // SHOW_DISEASE, selects the disease list.
        int showVale = this.getIntent().getIntExtra(SHOW, SHOW_SECTION);
        if (showVale == SHOW_SECTION) {
            mChooseSortFragment = new ChooseSortForSectionFragment();
            // A null, empty or whitespace-only name (isBlank) falls back to the fixed all-hospital
            // title; otherwise the title is the name followed by a section suffix.
            if (StringUtils.isBlank(mHospitalName)) {
                changeTitle(ALL_HOSPIATL_SECTION);
            } else {
                changeTitle(mHospitalName + "科室");
            }
        } else {
            mChooseSortFragment = new ChooseSortForDiseaseFragment();
            changeTitle(CHARACTERISTIC_DISEASE);
        }
        // commitAllowingStateLoss lets the commit go through even after state has been saved, at
        // the cost of that change being lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, mChooseSortFragment).commitAllowingStateLoss();
    }

    public static void startActivityShowSection(Context context, String hospitalID, String hospitalName) {
        startActivity(context, SHOW_SECTION, hospitalID, hospitalName);
    }

    public static void startActivityShowDisease(Context context, String hospitalID, String hospitalName) {
        startActivity(context, SHOW_DISEASE, hospitalID, hospitalName);
    }

    private static void startActivity(Context context, int show, String hisspitalID, String hisspirlName) {
        Intent intent = new Intent(context, ChooseSortActivity.class);
        intent.putExtra(SHOW, show);
        intent.putExtra(HOSPITAL_ID, hisspitalID);
        intent.putExtra(HOSPITAL_NAME, hisspirlName);
        context.startActivity(intent);
    }

    private void changeTitle(String content) {
        this.mTitleContent.setText(content);
    }
}
