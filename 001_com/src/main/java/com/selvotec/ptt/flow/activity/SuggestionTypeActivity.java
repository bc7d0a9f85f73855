/*
 * Lets the user pick between two feedback categories, praise ("1", 表扬) and complaint ("2", 投诉),
 * and then opens SuggestionTypeListActivity for the chosen one. The caller's context strings come
 * in as intent extras through the static startActivity launcher and are passed on unchanged to the
 * list screen. The activity listens on the default EventBus while it is alive, so events posted
 * from other screens can close it, with or without an OK result for its caller.
 */
package com.selvotec.ptt.flow.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.ptt.base.SupplyDataHelper;
import com.selvotec.ptt.flow.event.CloseSuggestionTypeEvent;
import com.selvotec.ptt.flow.event.ShowPresentDialogEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SuggestionTypeActivity extends BaseActivity {

    /**
     * Filled from the launching intent's extras in onViewCreated; each is null when its extra was
     * not supplied.
     */
    private String mSourceId;
    private String mSourceType;
    private String mSpaceId;
    private String mPatientId;
    private String extId;
    private String extType;

    private TextView tvSuggestGood;
    private TextView tvSuggestBad;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggestion_type;
    }

    @Override
    protected void onViewCreated(View view) {
        mSourceType = getIntent().getStringExtra("sourceType");
        mSourceId = getIntent().getStringExtra("sourceId");
        mSpaceId = getIntent().getStringExtra("spaceId");
        mPatientId = getIntent().getStringExtra("patientId");
        extId = getIntent().getStringExtra("extId");
        extType = getIntent().getStringExtra("extType");
        // Registration here is matched by the unregister in onDestroy; without it the two onEvent
        // handlers below would never run.
        EventBus.getDefault().register(this);

        tvSuggestGood= (TextView) findViewById(R.id.tv_suggest_type_good);
        tvSuggestGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Reports the clicked view, together with this listener's class name, method name
                // and JVM signature, to MobileDispatcher before the click is handled.
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/activity/SuggestionTypeActivity$1", "onClick", "onClick(Landroid/view/View;)V");
                // The list screen is opened only when the helper says this is not a fast double
                // click, so a rejected tap does nothing.
                if (!new SupplyDataHelper().isFastDoubleClick()) {
                    //表扬
                    SuggestionTypeListActivity.startActivity(SuggestionTypeActivity.this, "1", "表扬", mSourceType, mSourceId, mSpaceId, mPatientId, extId, extType);
                }
            }
        });

        tvSuggestBad= (TextView) findViewById(R.id.tv_suggest_type_bad);
        tvSuggestBad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/activity/SuggestionTypeActivity$2", "onClick", "onClick(Landroid/view/View;)V");
                // Same flow as the praise button, but sends type code "2" with the complaint
                // label.
                if (!new SupplyDataHelper().isFastDoubleClick()) {
                    //投诉
                    SuggestionTypeListActivity.startActivity(SuggestionTypeActivity.this, "2", "投诉", mSourceType, mSourceId, mSpaceId, mPatientId, extId, extType);
                }
            }
        });
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("表扬／投诉");
    }

    /**
     * The caller gets requestCode back in onActivityResult; the result is RESULT_OK only when a
     * ShowPresentDialogEvent closed this screen.
     */
    public static void startActivity(Activity activity, String sourceType, String sourceId, String spaceId, String patientId, String extId, String extType, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, SuggestionTypeActivity.class);
        intent.putExtra("sourceType", sourceType);
        intent.putExtra("sourceId", sourceId);
        intent.putExtra("spaceId", spaceId);
        intent.putExtra("patientId", patientId);
        intent.putExtra("extId", extId);
        intent.putExtra("extType", extType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets RESULT_OK before finishing so the caller can tell this exit apart from the other ways
     * this screen closes.
     */
    public void onEvent(ShowPresentDialogEvent event) {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Finishes without setting a result, so the caller sees the activity's default result.
     */
    public void onEvent(CloseSuggestionTypeEvent event) {
        finish();
    }
}
