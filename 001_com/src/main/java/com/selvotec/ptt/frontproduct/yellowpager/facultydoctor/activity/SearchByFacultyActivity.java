package com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.activity;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.filter.fragment.SeeDoctorFacultyFragment;

/**
 * 按科室找医生: the first-level faculties with their faculties (SeeDoctorFacultyFragment), opened at
 * the given first-level faculty (its "faculty" extra); a faculty opens its doctor list.
 */
public class SearchByFacultyActivity extends AbsBaseActivity {

    public static void startActivity(Activity activity, String facultyName) {
        Intent intent = new Intent(activity, SearchByFacultyActivity.class);
        intent.putExtra("faculty", facultyName);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_search_by_faculty;
    }

    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return "按科室找医生";
    }

    @Override
    protected void init() {
        SeeDoctorFacultyFragment fragment = (SeeDoctorFacultyFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_search_by_faculty);
        fragment.setISelectListener(new SeeDoctorFacultyFragment.ISelectListener() {
            @Override
            public void onSelect(String firstLevelFaculty, String secondLevelFaculty, String id) {
                FacultyDoctorListActivity.startActivity(SearchByFacultyActivity.this, id, secondLevelFaculty);
            }
        });
    }
}
