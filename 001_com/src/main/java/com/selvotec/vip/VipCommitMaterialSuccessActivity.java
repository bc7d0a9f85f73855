package com.selvotec.vip;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Shown after a message to the advisor was sent: the server's tips, and the way to the message
 * history.
 */
public class VipCommitMaterialSuccessActivity extends BaseActivity {

    public static void startActivity(Activity activity, String tips, String vipMemberId) {
        Intent intent = new Intent(activity, VipCommitMaterialSuccessActivity.class);
        intent.putExtra("tips", tips);
        intent.putExtra("vipMemberId", vipMemberId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vip_commit_material_success;
    }

    @Override
    protected void onViewCreated(View rootView) {
        String tips = getIntent().getStringExtra("tips");
        TextView tvTips = (TextView) rootView.findViewById(R.id.tv_tips);
        tvTips.setText(TextUtils.isEmpty(tips) ? "留言成功" : tips);
        rootView.findViewById(R.id.tv_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/vip/VipCommitMaterialSuccessActivity$1", "onClick", "onClick(Landroid/view/View;)V");
                VipCommitMaterialHistoryActivity.startActivity(VipCommitMaterialSuccessActivity.this,
                        getIntent().getStringExtra("vipMemberId"));
                finish();
            }
        });
        setStatus(3);
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("留言成功");
    }
}
