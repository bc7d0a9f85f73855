/*
 * Shows one hospital department's ranking screen, with a header made of the hospital name and
 * department name taken from the launching intent. Other screens open it through the static
 * startActivity, which checks the network and packs the extras. init binds the views, wires the
 * back button to close the screen and fills the header. onResume and onPause report the same page
 * name to Umeng.
 */
package com.selvotec.ptt.doctorbrand.servicestar.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/*
 *科室排名（成绩单）
 * */
public class RankSectionActivity extends AbsBaseActivity {
    @InjectView(R.id.action_bar_left)
    ImageView back;
    @InjectView(R.id.hospital_name_tv)
    TextView hospitalName;

    @Override
    protected int getLayoutID() {
        return R.layout.brand_activity_rank_section;
    }

    @Override
    protected void init() {
        // Must run before the listener and setText calls below, because back and hospitalName stay
        // null until ButterKnife binds them.
        ButterKnife.inject(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // The click and its view are passed to MobileDispatcher before finish, so the
                // event is recorded even though the screen then closes.
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/doctorbrand/servicestar/activity/RankSectionActivity$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                finish();
            }
        });
        // Joins the two extras with two spaces, and a missing extra appears as the text "null".
        // For example "City Hospital" and "Cardiology" give "City Hospital  Cardiology", while an
        // absent department name gives "City Hospital  null".
        hospitalName.setText(getIntent().getStringExtra("hospitalName") + "  " + getIntent().getStringExtra("hospitalFacultyName"));

    }


    /**
     * Without a network connection it only shows a long toast and returns, so nothing is opened.
     * Otherwise the three arguments are stored under keys named after the parameters, and init
     * reads hospitalName and hospitalFacultyName back under those keys.
     */
    public static void startActivity(Activity context,String hospitalFacultyId,String hospitalName,String hospitalFacultyName){
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.brand_common_no_internet);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context,RankSectionActivity.class);
        intent.putExtra("hospitalFacultyId",hospitalFacultyId);
        intent.putExtra("hospitalName",hospitalName);
        intent.putExtra("hospitalFacultyName",hospitalFacultyName);
        context.startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause send the same page name, so the analytics library can pair the two
        // calls into one visit.
        UmengUtil.umengOnActivityResume(this,"doctor_servicestar_hospitaldepartment_list");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this,"doctor_servicestar_hospitaldepartment_list");
    }
}
