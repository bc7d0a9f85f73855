/*
 * Shows one faculty's knowledge page, titled with the faculty name and closed by a back button.
 * startActivity puts the id and name into the intent, and init reads them back after injecting the
 * views. The id goes into a static field, the title becomes the name followed by 知识, and the back
 * button is reported to MobileDispatcher before the activity finishes. init then looks up the
 * ArticleFacultyContentViewPagerFragment in the layout and calls initData(null) on it, so that
 * fragment must be declared under R.id.fragment.
 */
package com.selvotec.knowledge.homeknowledgedisease.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.knowledge.homeknowledgedisease.fragment.ArticleFacultyContentViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class ArticleFacultyActivity extends AbsBaseActivity {
    @InjectView(com.example.payui.R.id.action_bar_title)
    TextView tvTitle;
    @InjectView(R.id.action_bar_left)
    ImageView ivBack;
    /**
     * The field is static, so it holds the id of the most recently opened instance, and any code
     * in the process sees that value until another init overwrites it.
     */
    public static String facultyId;
    public boolean isFiltVideo;

    /**
     * The extra keys "facultyId" and "facultyName" must match the ones init reads, or init gets
     * null.
     */
    public static void startActivity(Activity activity, String facultyId, String facultyName) {
        final Intent intent = new Intent(activity, ArticleFacultyActivity.class);
        intent.putExtra("facultyId", facultyId);
        intent.putExtra("facultyName", facultyName);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_article_faculty;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        // When the extra is missing the value is null, and that null is stored in the static
        // field.
        facultyId = getIntent().getStringExtra("facultyId");
        String facultyName = getIntent().getStringExtra("facultyName");

        // For example, the name 内科 gives the title 内科知识, while a missing name gives just 知识.
        tvTitle.setText(String.format("%s知识", TextUtils.isEmpty(facultyName) ? "" : facultyName));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/knowledge/homeknowledgedisease/activity/ArticleFacultyActivity$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                // Back only closes this activity. No result is returned to the caller.
                finish();
            }
        });
        // No request gives a department's sub-faculties, so the pager shows the 全部 page alone, on facultyId.
        ((ArticleFacultyContentViewPagerFragment) getSupportFragmentManager().findFragmentById(R.id.fragment)).initData(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
