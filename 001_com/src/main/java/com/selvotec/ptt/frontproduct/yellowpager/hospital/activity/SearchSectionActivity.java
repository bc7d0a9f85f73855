/*
 * Department keyword search screen on AbsSearchActivity: initFragment sets the prompt and finds
 * the SearchSectionFragment by R.id.search_section, and each search forwards its keyword to that
 * fragment. startActivity puts the hospital id extra under the HOSPITALID key.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.SearchSectionFragment;
import com.selvotec.ptt.search.AbsSearchActivity;
import com.selvotec.ptt.search.entity.SearchHistoryCallBack;

/**
 * description:专业搜索
 */
public class SearchSectionActivity extends AbsSearchActivity {
    public static final String HOSPITALID = "hospitalId";

    private SearchSectionFragment searchSectionFragment;

    @Override
    protected void search(String keyWord) {
        // Needs initFragment to have run first; before that searchSectionFragment is null.
        searchSectionFragment.search(keyWord);
    }

    @Override
    protected boolean isEmptyPagerVisible() {
        // Answers false to the base class's empty-pager query.
        return false;
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.ptt_fragment_search_section;
    }

    @Override
    protected void initFragment(View cotentView) {
        setHint("请输入专科关键词");
        searchSectionFragment=(SearchSectionFragment)getSupportFragmentManager().findFragmentById(R.id.search_section);
    }

    public static void startActivity(Context context,String hospitalId) {
        Intent intent = new Intent(context, SearchSectionActivity.class);
        intent.putExtra(HOSPITALID,hospitalId);
        context.startActivity(intent);
    }

    public void onEvent(SearchHistoryCallBack event){
    }
}
