/*
 * Hosts the hospital details fragment inside a scroll view and runs its own title bar with back
 * and share buttons. The hospital name comes from an intent extra set by startActivity, which
 * shows a toast instead of launching when there is no network. While the user scrolls, the name in
 * the title bar and the fragment's own name trade places at a threshold height read from the
 * fragment. The share text is built from the name and the fragment's share url. Umeng page
 * tracking under one page name starts in onResume and stops in onPause.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.HospitalDetailsFragment;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.MyScrollView;

import java.util.ArrayList;
import java.util.List;

public class HospitalDetailsActivity extends AbsBaseActivity {
    private HospitalDetailsFragment hospitalDetailsFragment;
    private TextView title;// 顶部标题，滚动过医院名后显示
    private RelativeLayout topLayout;// 顶部布局
    private ImageView back;
    private ImageView share;

    private MyScrollView myScrollView;
    private String hospitalName;

    /**
     * Scroll offset past which the title bar shows the name. Zero means the value has not yet been
     * read from the fragment.
     */
    private int hight = 0;

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_hospital_details_activity;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        hospitalDetailsFragment = (HospitalDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.ptt_hospital_details_fragment);
        topLayout = (RelativeLayout) findViewById(R.id.rl_title);
        title = (TextView) findViewById(com.example.payui.R.id.action_bar_title);
        hospitalName = getIntent().getStringExtra("hospitalName");
        title.setText(hospitalName);

        back = (ImageView) findViewById(R.id.action_bar_left);
        share = (ImageView) findViewById(R.id.action_bar_right);
        myScrollView = (MyScrollView) findViewById(R.id.myscrollview);
        myScrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            public void onScroll(int scrollY) {
                // The threshold is read lazily on the first scroll, after the fragment has laid
                // out. If the fragment still reports 0, it is read again on every later scroll.
                if (hight == 0) {
                    hight = hospitalDetailsFragment.getHight();
                }
                UtilLog.e("HospitalDetailsFragment", scrollY + "__");

                // Swaps only when visibility actually changes, so each crossing calls dismissName
                // or showName once. Example: with hight 300, scrollY 301 shows the title and hides
                // the fragment's name, and scrolling back to 300 reverses this because equality
                // counts as not past.
                if (scrollY > hight) {
                    if (title.getVisibility() == View.INVISIBLE) {
                        title.setVisibility(View.VISIBLE);
                        hospitalDetailsFragment.dismissName();
                    }
                } else {
                    if (title.getVisibility() == View.VISIBLE) {
                        title.setVisibility(View.INVISIBLE);
                        hospitalDetailsFragment.showName();
                    }
                }
            }
        });
        // Runs after back and share have been found above, since setClickListener dereferences
        // both.
        setClickListener();

    }

    /**
     * Jumps straight to the top through scrollTo; the scroll listener then restores the fragment's
     * name once the offset falls to the threshold.
     */
    public void scrollToTop() {
        myScrollView.scrollTo(0, 0);

    }

    private void setClickListener() {
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/HospitalDetailsActivity$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                finish();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/HospitalDetailsActivity$3", "onClick",
                        "onClick(Landroid/view/View;)V");
                UmengUtil.umengClick(HospitalDetailsActivity.this, "hospitalinfoshareclick");
                String desc = "我在康桥医网找到了" + hospitalName + "相关信息。";

                // The url is taken from the fragment at click time, so it reflects whatever the
                // fragment holds when share is tapped.
                new WebShareBuilder(HospitalDetailsActivity.this).setDefaultSharemedias().setTitle("康桥医网")
                        .setText(desc)
                        .setUrl(hospitalDetailsFragment.getShareUrl()).openShareBoard();
            }
        });

    }

    /**
     * With no connection only a long toast appears and no activity is started. Otherwise the id
     * and name are passed under the keys that init reads.
     */
    public static void startActivity(Activity activity, String hospitalId, String hospitalName) {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, HospitalDetailsActivity.class);
            intent.putExtra("hospitalId", hospitalId);
            intent.putExtra("hospitalName", hospitalName);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is used in onPause so Umeng can pair the resume and pause events.
        UmengUtil.umengOnActivityResume(this, "hospitalinfopage");

    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "hospitalinfopage");

    }
}
