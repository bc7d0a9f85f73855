/*
 * Screen with a titled action bar whose back arrow closes it. startActivity launches it with a
 * hospital id, which TingZhenDetailFragment reads from its host activity's intent under the same
 * key.
 */
package com.selvotec.ptt.consulting.hospitaltingzhen;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import org.apache.commons.lang.StringUtils;

/**
 * 停诊详情
 *
 */
public class TingZhenDetailActivity extends AbsBaseActivity {

    @InjectView(R.id.action_bar_left)
    ImageView back;
    @InjectView(R.id.action_bar_title)
    TextView title;
    @InjectView(R.id.action_bar_right)
    TextView buttonRight;


    @Override
    protected int getLayoutID() {
        return R.layout.ppt_activity_tingzhen_detail;
    }

    @Override
    protected void init() {
        // Must run before the fields below are used, because they are null until injected.
        ButterKnife.inject(this);
        title.setText("最新出停诊信息");
        // INVISIBLE rather than GONE keeps the button's space in the action bar.
        buttonRight.setVisibility(View.INVISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the click to the tracing hook before closing the screen.
                NBSEventTrace.onClickEvent(v);
                finish();
            }
        });
        // Being offline only shows a toast; the screen still opens.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        }

    }

    public static void startActivity(Activity activity, String hospitalId) {
        // isBlank rejects null, empty and whitespace-only ids; in those cases, or when there is no
        // activity, the method only logs and returns.
        if (activity == null || StringUtils.isBlank(hospitalId)) {
            UtilLog.e("-------------------------------->activity or hospitalId is not invalid");
            return;
        } else {
            Intent intent = new Intent(activity, TingZhenDetailActivity.class);
            // This key must match the one TingZhenDetailFragment reads.
            intent.putExtra("hospitalId", hospitalId);
            activity.startActivity(intent);
        }
    }
}
