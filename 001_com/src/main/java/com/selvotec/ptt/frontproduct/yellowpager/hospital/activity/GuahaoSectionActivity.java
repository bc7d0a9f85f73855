/*
 * Shows booking for one hospital: a header of hospital facts and two fragment panes, one for
 * departments and one for diseases, with only one pane visible at a time. startActivity stores the
 * hospital id in the intent, and getHospitalId reads it back under the same key. onViewCreated
 * binds views, finds both fragments in the layout and shows the department pane. The two tab rows
 * switch the int type between 1 and 2 and redraw through setShowType. Hospital data arrives
 * through updateUI and share data through setShareInfo, and the title bar's share item uses
 * whatever share info was set last.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarItem;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.knowledge.util.SpannableStringUtils;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.DepartmentListForHospitalEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.ShareInfoEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.GuahaoSectionFragment;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.DiseaseSectionFragment;

import java.util.ArrayList;
import java.util.List;

public class GuahaoSectionActivity extends BaseActivity {

    @InjectView(R.id.tv_hospital)
    TextView tv_hospital;
    @InjectView(R.id.tv_hospital_type)
    TextView tv_hospital_type;
    @InjectView(R.id.tv_count)
    TextView tv_count;
    @InjectView(R.id.rv_goto)
    View rv_goto;
    @InjectView(R.id.rl_department)
    View rl_department;
    @InjectView(R.id.tv_department)
    TextView tv_department;
    @InjectView(R.id.rl_disease)
    View rl_disease;
    @InjectView(R.id.tv_disease)
    TextView tv_disease;
    @InjectView(R.id.ll_dep)
    View ll_dep;
    @InjectView(R.id.ll_dis)
    View ll_dis;


    /**
     * Selected tab: 1 shows the department pane and any other value shows the disease pane. It
     * starts at 1, so the first setShowType call opens departments.
     */
    private int type = 1;

    private GuahaoSectionFragment f_department;
    private DiseaseSectionFragment f_disease;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guahao_for_hospital;
    }

    @Override
    protected void onViewCreated(View view) {
        getWindow().setBackgroundDrawable(null);
        // Injection has to come before setShowType and the listeners below, because both
        // dereference the injected view fields.
        ButterKnife.inject(this);
        // Status 2 stays in place until updateUI switches it to 3 once hospital info has been
        // supplied.
        setStatus(2);
        // Both fragments are declared in the layout, so they are looked up by container id instead
        // of being created here.
        f_department = (GuahaoSectionFragment) getSupportFragmentManager().findFragmentById(R.id.f_department);
        f_disease = (DiseaseSectionFragment) getSupportFragmentManager().findFragmentById(R.id.f_disease);
        // Applies the initial tab before any listener exists, so the screen opens on the
        // department pane.
        setShowType();
        // Each tab listener first hands the clicked view and its class and method descriptor to
        // MobileDispatcher. It then redraws only when the tab actually changes, so tapping the
        // already selected tab does nothing more.
        rl_department.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/GuahaoSectionActivity$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                if (type != 1) {
                    type = 1;
                    setShowType();
                }
            }
        });
        rl_disease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/GuahaoSectionActivity$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                if (type != 2) {
                    type = 2;
                    setShowType();
                }
            }
        });

    }


    /**
     * GONE hides the unused pane so it takes no space. The chosen row is marked selected with
     * white text and the other row gets the 646464 grey. Example: type 2 hides ll_dep, shows
     * ll_dis, selects rl_disease and greys tv_department.
     */
    private void setShowType() {
        if (type == 1) {
            ll_dep.setVisibility(View.VISIBLE);
            ll_dis.setVisibility(View.GONE);
            rl_department.setSelected(true);
            tv_department.setTextColor(getResources().getColor(com.fenratia.zhumu.R.color.white));
            rl_disease.setSelected(false);
            tv_disease.setTextColor(getResources().getColor(R.color.color_text_646464));
        } else {
            ll_dep.setVisibility(View.GONE);
            ll_dis.setVisibility(View.VISIBLE);
            rl_department.setSelected(false);
            tv_department.setTextColor(getResources().getColor(R.color.color_text_646464));
            rl_disease.setSelected(true);
            tv_disease.setTextColor(getResources().getColor(com.fenratia.zhumu.R.color.white));
        }
    }


    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("预约挂号");
        // Adds one right-hand title bar item that acts as the share button.
        TitleBarItem share = titlebar.newRightItem();
        share.setIcon(R.drawable.ptt_share_hospital);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/GuahaoSectionActivity$3", "onClick",
                        "onClick(Landroid/view/View;)V");
                // The share button does nothing until setShareInfo has supplied data. Title,
                // content, picture and url are read from the entity at click time, so a later
                // setShareInfo call changes what gets shared.
                if (shareInfo != null) {
                    new WebShareBuilder(GuahaoSectionActivity.this).setDefaultSharemedias().setTitle(shareInfo.shareTitle)
                            .setText(shareInfo.shareContent).setThumb(shareInfo.sharePic).setUrl(shareInfo.shareUrl).openShareBoard();
                }
            }
        });
    }

    /**
     * Share data from the last setShareInfo call; null until then.
     */
    private ShareInfoEntity shareInfo;

    public void setShareInfo(ShareInfoEntity shareInfo) {
        this.shareInfo = shareInfo;
    }

    /**
     * Returns null when the activity was started without the extra. The key has to match the one
     * startActivity writes.
     */
    public String getHospitalId() {
        return getIntent().getStringExtra("hospitalId");
    }

    public static void startActivity(Activity context, String hospitalId) {
        Intent intent = new Intent(context, GuahaoSectionActivity.class);
        intent.putExtra("hospitalId", hospitalId);
        context.startActivity(intent);
    }


    /**
     * Fills the header and sets status 3. Because info is final, the goto listener keeps this
     * instance, and a later call replaces both the header text and the listener.
     */
    public void updateUI(final DepartmentListForHospitalEntity.HospitalBaseInfo info) {
        setStatus(3);
        tv_hospital.setText(info.hospitalName);
        // Builds one styled string: the hospital grade, a foreground colour of opaque orange
        // 0xffff8c28 applied through the builder, three spaces, then the category.
        tv_hospital_type.setText(new SpannableStringUtils.Builder().append(info.hospitalGrade).setForegroundColor(0xffff8c28).append("   ").append(info.hospitalCategory).create());
        // The order count is appended to the fixed prefix as plain text, so a count of 12 is shown
        // right after the prefix as 12.
        tv_count.setText("累计挂号量" + info.registerOrderCount);
        rv_goto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/GuahaoSectionActivity$4", "onClick",
                        "onClick(Landroid/view/View;)V");
                // Opens the hospital home page with the id and name of the info passed to the
                // latest updateUI.
                HospitalHomeActivity.startActivity(GuahaoSectionActivity.this, info.hospitalId, info.hospitalName);
            }
        });
    }
}
