/*
 * Shows one hotline subject screen, chosen by a key passed in the launching Intent. The static
 * starters put a display subject and the key as extras. init reads both to set the title, and
 * keeps the key so onResume and onPause can report page statistics under a per-key event name. The
 * layout supplies a HotlineFragment, which init looks up by id.
 */
package com.selvotec.biz.telorder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class HotlineActivity extends AbsBaseActivity {

    @InjectView(R.id.tv_hotline_title)
    TextView tvHotlineTitle;
    private HotlineFragment mHotlineFragment;

    /**
     * Maps each known key to the display subject used by the one-key startActivity.
     */
    private static final Map<String, String> keyTitleMap = new HashMap<String, String>() {
        {
            //儿科、内科、男科（性）、心理、皮肤科、整形科、妇产科
            put("hotlinepediatric", "儿科");
            put("physicianintern", "内科");
            put("maledoctors", "男科性病");
            put("mentalpsycholog", "心理咨询");
            put("dermatolodist", "皮肤科");
            put("orthopaedist", "整形科");
            put("haccoucheur", "妇产科");
        }
    };

    /**
     * Event names for the statistics calls. Its keys must match keyTitleMap, because the lifecycle
     * checks test keyTitleMap but read this map.
     */
    private static final Map<String, String> keyUmengMap = new HashMap<String, String>() {
        {
            //儿科、内科、男科（性）、心理、皮肤科、整形科、妇产科
            put("hotlinepediatric", "UMengEventHotlinePediatricianhotlinepage");
            put("physicianintern", "UMengEventHotlinePhysicianinternisthotlinepage");
            put("maledoctors", "UMengEventHotlineMaledoctorshotlinepage");
            put("mentalpsycholog", "UMengEventHotlineMentalpsychologyhotlinepage");
            put("dermatolodist", "UMengEventHotlineDermatolodisthotlinepage");
            put("orthopaedist", "UMengEventHotlineOrthopaedisthotlinepage");
            put("haccoucheur", "UMengEventHotlineHaccoucheurhotlinepage");
        }
    };
    private String hotlineKey;

    public static void startActivity(Activity activity, String disname, String hotlineKey) {
        Intent intent = new Intent(activity, HotlineActivity.class);
        intent.putExtra("subject", disname);
        intent.putExtra("key", hotlineKey);
        activity.startActivity(intent);
    }

    /**
     * For an unknown key the subject stays empty, so init formats an empty subject into
     * hotline_subject.
     */
    public static void startActivity(Activity activity, String hotlineKey) {
        String disname = "";
        if (keyTitleMap.containsKey(hotlineKey)) {
            disname = keyTitleMap.get(hotlineKey);
        }
        Intent intent = new Intent(activity, HotlineActivity.class);
        intent.putExtra("subject", disname);
        intent.putExtra("key", hotlineKey);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_tel_hotline;
    }

    @Override
    protected boolean isOpenActionBar() {
        return false;
    }

    @Override
    protected void init() {
        // Injection must run before tvHotlineTitle is used below.
        ButterKnife.inject(this);
        mHotlineFragment = (HotlineFragment) getFragmentById(R.id.f_hotline);

        hotlineKey = getIntent().getStringExtra("key");

        String subject = getIntent().getStringExtra("subject");
        // The subject extra must be present, and both starters always put it. A subject that
        // already contains "热线" is shown unchanged. Any other subject, for example "儿科", is
        // inserted into the hotline_subject string.
        if (subject.contains("热线")) {
            tvHotlineTitle.setText(subject);
        } else {
            tvHotlineTitle.setText(getString(R.string.hotline_subject, subject));
        }
    }


    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        // Reports the click to the tracking agent before handling it.
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        if (!TextUtils.isEmpty(hotlineKey) && keyTitleMap.containsKey(hotlineKey)) {
            UmengUtil.umengOnActivityResume(this, keyUmengMap.get(hotlineKey));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        if (!TextUtils.isEmpty(hotlineKey) && keyTitleMap.containsKey(hotlineKey)) {
            // Uses the same guard and event name as onResume, so each reported resume is paired
            // with a pause.
            UmengUtil.umengOnActivityPause(this, keyUmengMap.get(hotlineKey));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if something registered this activity; nothing in this class registers
        // it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
