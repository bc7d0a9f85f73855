/*
 * Screen listing the articles for one disease. startActivity checks its arguments and passes the
 * disease id and name as intent extras. init binds views through ButterKnife, registers with the
 * default EventBus, titles the bar with the name cut to eight characters, and makes the back image
 * finish the screen. While registered, a LoginEvent carrying this screen's action opens
 * NewNetConsultSubmitActivity, and onDestroy unregisters.
 */
package com.selvotec.ptt.disease.article;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.netconsult.NewNetConsultSubmitActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 疾病文章列表
 */

public class DiseaseArticleActivity extends AbsBaseActivity {
    /**
     * The action string onEvent matches; a LoginEvent with any other action is ignored.
     */
    private final String DISEASEARTICLE_ACTION_FORM_CAD = "action_from_DiseaseArticleActivity";
    @InjectView(R.id.action_bar_left)
    ImageView ivBack;
    @InjectView(com.example.payui.R.id.action_bar_title)
    TextView tvTitle;
    private String diseaseName;

    /**
     * Logs and returns without starting anything when the activity is null or either string is
     * null, empty or whitespace only. A screen opened through here therefore always has a name to
     * put in the title.
     */
    public static void startActivity(Activity activity, String diseaseId, String diseaseName) {
        if (activity == null || StringUtils.isBlank(diseaseId) || StringUtils.isBlank(diseaseName)) {
            UtilLog.e("-------------------------------->activity or diseaseId or diseaseName is not invalid");
            return;
        }
        Intent intent = new Intent(activity, DiseaseArticleActivity.class);
        intent.putExtra("diseaseId", diseaseId);
        intent.putExtra("diseaseName", diseaseName);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_disease_article;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        diseaseName = getIntent().getStringExtra("diseaseName");
        tvTitle.setText(isMaxLengthForName(getIntent().getStringExtra("diseaseName"), 8) + "的相关文章");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Reports the click and the clicked view to MobileDispatcher under this listener's
                // class name and method signature, then closes the screen.
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/disease/article/DiseaseArticleActivity$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                DiseaseArticleActivity.this.finish();
            }
        });
    }

    /**
     * Keeps at most maxLength characters and marks a cut with an ellipsis. With 8, a ten-character
     * name becomes its first eight characters plus "...", while an eight-character name is
     * returned unchanged.
     */
    private String isMaxLengthForName(String name, int maxLength) {
        if (name.length() <= maxLength) {
            return name;
        } else {
            return name.substring(0, maxLength) + "...";
        }
    }

    public void onEvent(LoginEvent loginEvent) {
        if (loginEvent == null || loginEvent.action == null
                || isFinishing()) {
            return;
        }

        if (DISEASEARTICLE_ACTION_FORM_CAD.equals(loginEvent.action)) {
            NewNetConsultSubmitActivity.start(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check means unregister runs only if init's register call has happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }
}
