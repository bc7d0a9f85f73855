/*
 * Shows the all-departments screen under the title "所有科室" and lets the user jump to the search
 * history page. init registers on the default EventBus and binds views, and onDestroy unregisters.
 * Any CloseSearchEvent received in between finishes the screen.
 */
package com.selvotec.android.a_patient.intention.preIntention;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.biz.yizhen.SearchHistoryActivity;
import com.selvotec.biz.yizhen.event.CloseSearchEvent;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;

import de.greenrobot.event.EventBus;

/**
 * 意向分流：所有科室
 */
public class IntentionAllFacultyActivity extends AbsPreBaseActivity {
    @InjectView(R.id.tv_search)
    TextView tvSearch;
    /**
     * Starts the screen with no extras.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, IntentionAllFacultyActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.intention_all_faculty_fragment;
    }

    @Override
    protected boolean isOpenTitleBar() {
        return true;
    }

    @Override
    protected String getTitleContentBuyStr() {
        return "所有科室";
    }

    @Override
    protected void init() {
        // Pairs with the unregister in onDestroy; onEvent needs this registration to receive
        // CloseSearchEvent.
        EventBus.getDefault().register(this);
        ButterKnife.inject(this);
    }


    public void onEvent(CloseSearchEvent closeSearchEvent) {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @OnClick(R.id.ll_search)
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                // Passes source "intentionHome", the search box text (or an empty string when
                // there is none) and request code 501 to SearchHistoryActivity.
                if (TextUtils.isEmpty(tvSearch.getText().toString())) {
                    SearchHistoryActivity.startActivty(this, "intentionHome", "",
                            501);
                } else {
                    SearchHistoryActivity.startActivty(this, "intentionHome",
                            tvSearch.getText().toString(), 501);
                }
                break;
        }
    }
}
