/*
 * Hospital department screen: init binds the views, makes the back arrow close the screen, fills
 * the title and search hint from the hospital name extra, and opens the department search with the
 * hospital id extra when the search bar is tapped. Callers launch it through startActivity, which
 * writes the extras under the key constants declared here.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class HospitalSectionActivity extends AbsBaseActivity {
    public static final String HOSPITALNAME = "hospitalName";
    public static final String HOSPITALID = "hospitalId";
    public static final String SELECTSECTION = "selectSection";

    @InjectView(com.example.payui.R.id.action_bar_title)
    TextView title;
    @InjectView(R.id.action_bar_left)
    ImageView left;
    @InjectView(R.id.action_bar_right)
    TextView right;
    @InjectView(R.id.tv_search)
    TextView tvSearch;
    @InjectView(R.id.rl_search)
    RelativeLayout search;


    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_hospital_section;
    }

    @Override
    protected void init() {
        // Must run before any field use below; until then left, right, title, tvSearch and search
        // are null.
        ButterKnife.inject(this);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                // Hands the clicked view and this listener's class and method descriptors to
                // MobileDispatcher before the click is handled.
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/HospitalSectionActivity$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                finish();
            }
        });
        // INVISIBLE rather than GONE keeps the right button's layout space.
        right.setVisibility(View.INVISIBLE);
        // Appends the suffix to the name extra; with no extra, getStringExtra returns null and
        // string concatenation produces "null科室".
        title.setText(getIntent().getStringExtra(HOSPITALNAME) + "科室");
        tvSearch.setText(getString(R.string.hint_section, getIntent().getStringExtra(HOSPITALNAME)));
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/HospitalSectionActivity$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                UmengUtil.umengClick(HospitalSectionActivity.this, "UMengEventHospitalYellowPage_SectionSearch");
                // Reads the id from this screen's launching intent at click time;
                // SearchSectionActivity stores it under its own hospitalId key.
                SearchSectionActivity.startActivity(HospitalSectionActivity.this, getIntent().getStringExtra(HOSPITALID));
            }
        });
    }


    public static void startActivity(Context mContext, String hospitalName, String hospitalId, String selectSection) {
        Intent i = new Intent(mContext, HospitalSectionActivity.class);
        i.putExtra(HOSPITALNAME, hospitalName);
        i.putExtra(HOSPITALID, hospitalId);
        i.putExtra(SELECTSECTION, selectSection);
        mContext.startActivity(i);
    }
}
