/*
 * Shows a hospital's featured disease page. The title is the hospital name from the intent
 * followed by a fixed suffix, the back button finishes the activity, and the right title bar item
 * is hidden. Tapping the search row logs a Umeng event and opens SearchDiseaseActivity with the
 * hospital id and name taken from this activity's intent. Both values travel as extras under the
 * two public key constants.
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

/**
 * 医院特色疾病页
 */
public class HospitalDiseaseActivity extends AbsBaseActivity {
    /**
     * These keys are shared by startActivity and the getStringExtra reads in init, so both sides
     * have to use the same constants.
     */
    public static final String HOSPITALID = "hospitalId";
    public static final String HOSPITALNAME = "hospitalName";

    @InjectView(R.id.action_bar_left)
    ImageView left;
    @InjectView(R.id.action_bar_right)
    TextView right;
    @InjectView(com.example.payui.R.id.action_bar_title)
    TextView title;
    @InjectView(R.id.rl_search)
    RelativeLayout rlSearch;





    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_hospital_disease;
    }

    @Override
    protected void init() {
        // Injection has to come first, because every line below dereferences the injected views.
        ButterKnife.inject(this);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/HospitalDiseaseActivity$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                finish();
            }
        });
        // INVISIBLE keeps the right item's layout space, so the rest of the title bar does not
        // shift.
        right.setVisibility(View.INVISIBLE);
        title.setText(getIntent().getStringExtra(HOSPITALNAME) + "特色疾病");
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/HospitalDiseaseActivity$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                UmengUtil.umengClick(HospitalDiseaseActivity.this,"UMengEventHospitalYellowPage_characterDiseaseSearch");
                SearchDiseaseActivity.startActivity(HospitalDiseaseActivity.this, getIntent().getStringExtra(HOSPITALID),getIntent().getStringExtra(HOSPITALNAME));
            }
        });

    }

    /**
     * Takes the name before the id, the reverse of the startActivity methods in
     * HospitalDetailsActivity and HospitalHomeActivity, so callers must watch the argument order.
     */
    public static void startActivity(Context context, String hospitalName, String hospitalId) {
        Intent intent = new Intent(context, HospitalDiseaseActivity.class);
        intent.putExtra(HOSPITALNAME, hospitalName);
        intent.putExtra(HOSPITALID, hospitalId);
        context.startActivity(intent);
    }
}
