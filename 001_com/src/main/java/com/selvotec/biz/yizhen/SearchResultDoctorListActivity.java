package com.selvotec.biz.yizhen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * Hosts SearchResultAllDoctorListFragment, which lists the doctors found for keyWord.
 */
public class SearchResultDoctorListActivity extends AbsBaseActivity {
    public String keyWord;

    public static void startActivity(Activity activity, String keyWord) {
        Intent intent = new Intent(activity, SearchResultDoctorListActivity.class);
        intent.putExtra("keyWord", keyWord);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_search_result_doctor_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        keyWord = getIntent().getStringExtra("keyWord");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
    }
}
