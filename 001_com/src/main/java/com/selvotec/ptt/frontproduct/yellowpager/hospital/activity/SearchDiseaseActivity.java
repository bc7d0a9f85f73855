/*
 * Disease keyword search screen built on AbsSearchActivity: initFragment sets the prompt and grabs
 * the SearchDiseaseFragment declared in the fragment layout, and each search call forwards the
 * keyword to that fragment. startActivity passes the hospital id and name as extras under the two
 * key constants.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.SearchDiseaseFragment;
import com.selvotec.ptt.search.AbsSearchActivity;
import com.selvotec.ptt.search.entity.SearchHistoryCallBack;

/**
 * description:搜索疾病入口
 */
public class SearchDiseaseActivity extends AbsSearchActivity {
    public static final String HOSPITALNAME = "hospitalName";
    public static final String HOSPITALID = "hospitalId";

    private SearchDiseaseFragment searchDiseaseFragment;

    @Override
    protected void search(String keyWord) {
        // Relies on initFragment having already looked up the fragment; before that the field is
        // null.
        searchDiseaseFragment.search(keyWord);
    }

    @Override
    protected boolean isEmptyPagerVisible() {
        return false;
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.ptt_fragment_search_disease;
    }

    @Override
    protected void initFragment(View cotentView) {
        setHint("请输入疾病关键词");
        // The fragment is found by R.id.fragment_search, so that id must exist in
        // ptt_fragment_search_disease.
        searchDiseaseFragment=(SearchDiseaseFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_search);
    }

    public static void startActivity(Context mContext, String hospitalId, String hospitalName) {
        Intent i = new Intent(mContext, SearchDiseaseActivity.class);
        i.putExtra(HOSPITALID,hospitalId);
        i.putExtra(HOSPITALNAME,hospitalName);
        mContext.startActivity(i);
    }

    public void onEvent(SearchHistoryCallBack event){
    }
}
