/*
 * Shows a screen with two service rows whose texts and destinations come from the
 * "netcase_volunteerService" request. onViewCreated binds the views and starts the request. The
 * callback fills the title bar and the rows from the first two list entries and overwrites the two
 * route fields. onClick opens whichever route the tapped row holds, so until a response arrives,
 * or when it lacks an entry, the routes keep their preset defaults.
 */
package com.selvotec.biz.yizhen;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.biz.yizhen.bean.YiZhenServiceEntity;
import com.selvotec.libs.router.Router;

/**
 * 义诊帮扶
 */
public class YiZhenServiceActivity extends BaseActivity {

    /**
     * Kept from onTitleBarCreated so the response callback can set the title; it must be set
     * before a successful response arrives.
     */
    private TitleBarLayout.TitleBar titleBar;
    @InjectView(R.id.rl_common)
    RelativeLayout rlCommon;
    @InjectView(R.id.rl_expert)
    RelativeLayout rlExpert;

    @InjectView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @InjectView(R.id.tv_common_content)
    TextView tvCommonContent;
    @InjectView(R.id.tv_common_apply)
    TextView tvCommonApply;
    @InjectView(R.id.tv_expert_title)
    TextView tvExpertTitle;
    @InjectView(R.id.tv_expert_content)
    TextView tvExpertContent;
    @InjectView(R.id.tv_expert_apply)
    TextView tvExpertApply;

    /**
     * Route for the rl_common row; it is replaced by the first list entry's routeUrl, and it falls
     * back to this same default when that value is null.
     */
    private String mNetConsultRouter = "hdf://homePage/freeClinic";
    /**
     * Route for the rl_expert row, filled from the second list entry in the same way.
     */
    private String mYiZhenRouter = "https://m.selvotec.com/nyizhen/guidepage";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yizhen_service;
    }

    @Override
    protected void onViewCreated(View view) {
        // Views are bound before requestData so the callback finds the text fields in place.
        ButterKnife.inject(this, view);
        requestData();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        this.titleBar = titlebar;
    }

    private void requestData() {
        new BaseRequest.Builder().api("netcase_volunteerService").clazz(YiZhenServiceEntity.class).request(new RequestCallback() {

            @Override
            public void onReceived(long id, BaseRequest request, ResponseEntity entity) {
                // Any non-zero errorCode leaves the screen as laid out and the default routes in
                // place.
                if (entity.errorCode == 0) {
                    YiZhenServiceEntity yiZhenServiceEntity = (YiZhenServiceEntity) entity;
                    // A missing content or title yields an empty title rather than null.
                    titleBar.setTitle(yiZhenServiceEntity.content == null || yiZhenServiceEntity.content.title == null ? "" : yiZhenServiceEntity.content.title);
                    // Entries are positional: index 0 fills the common row and index 1 the expert
                    // row. A null or empty list changes nothing beyond the title.
                    if ((yiZhenServiceEntity.content != null && (yiZhenServiceEntity.content.list != null) && yiZhenServiceEntity.content.list.size() > 0)) {
                        if (yiZhenServiceEntity.content.list.get(0) != null) {
                            // Each null text becomes an empty string, so a partial entry still
                            // clears the row's preset text.
                            tvCommonTitle.setText(yiZhenServiceEntity.content.list.get(0).title == null ? "" : yiZhenServiceEntity.content.list.get(0).title);
                            tvCommonContent.setText(yiZhenServiceEntity.content.list.get(0).msg == null ? "" : yiZhenServiceEntity.content.list.get(0).msg);
                            tvCommonApply.setText(yiZhenServiceEntity.content.list.get(0).active == null ? "" : yiZhenServiceEntity.content.list.get(0).active);
                            mNetConsultRouter = yiZhenServiceEntity.content.list.get(0).routeUrl == null ? "hdf://homePage/freeClinic" : yiZhenServiceEntity.content.list.get(0).routeUrl;
                        }

                        // The size is checked before get(1), so a one-entry list fills only the
                        // common row; for example, size 1 leaves the expert texts and
                        // mYiZhenRouter untouched.
                        if (yiZhenServiceEntity.content.list.size() > 1 && yiZhenServiceEntity.content.list.get(1) != null) {
                            tvExpertTitle.setText(yiZhenServiceEntity.content.list.get(1).title == null ? "" : yiZhenServiceEntity.content.list.get(1).title);
                            tvExpertContent.setText(yiZhenServiceEntity.content.list.get(1).msg == null ? "" : yiZhenServiceEntity.content.list.get(1).msg);
                            tvExpertApply.setText(yiZhenServiceEntity.content.list.get(1).active == null ? "" : yiZhenServiceEntity.content.list.get(1).active);
                            mYiZhenRouter = yiZhenServiceEntity.content.list.get(1).routeUrl == null ? "https://m.selvotec.com/nyizhen/guidepage" : yiZhenServiceEntity.content.list.get(1).routeUrl;
                        }
                    }
                }
            }
        });
    }

    /**
     * Opens this screen from the given activity with no extras.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, YiZhenServiceActivity.class);
        activity.startActivity(intent);
    }

    @OnClick({R.id.rl_expert, R.id.rl_common})
    public void onClick(View view) {
        // Each row opens the route currently in its field, so a tap before the response arrives
        // uses the default.
        switch (view.getId()) {
            case R.id.rl_expert:
                Router.go(this, null, mYiZhenRouter, -1);
                break;

            case R.id.rl_common:
                Router.go(this, null, mNetConsultRouter, -1);
                break;
        }
    }
}
