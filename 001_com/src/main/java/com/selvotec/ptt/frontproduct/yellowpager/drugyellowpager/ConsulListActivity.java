/*
 * Screen for the expert consultation list of one drug. startActivity packs the title id, drug
 * name, title and source into the Intent. init binds the views, copies those extras into public
 * fields for the hosted list fragment to read, and shows the drug name as the header title.
 */
package com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * 类描述：专家咨询列表activity
 */
public class ConsulListActivity extends AbsBaseActivity {
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Read by ConsultListFragment when it builds its request and sets its header.
     */
    public String title;
    public String titleId;
    public String from;

    public static void startActivity(Activity activity, String titleId, String drugName, String title, String from) {
        Intent intent = new Intent(activity, ConsulListActivity.class);
        intent.putExtra("titleId", titleId);
        intent.putExtra("drugName", drugName);
        intent.putExtra("title", title);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.yp_activity_drugyellow_consultlist;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        // getStringExtra yields null for an extra that was never put, so the "" defaults apply
        // only when there is no Intent.
        titleId = getIntent() == null ? "" : getIntent().getStringExtra("titleId");
        title = getIntent() == null ? "" : getIntent().getStringExtra("title");
        from = getIntent() == null ? "" : getIntent().getStringExtra("from");
        tvTitle.setText(getIntent() == null ? "药品" : getIntent().getStringExtra("drugName"));
    }

    @OnClick(R.id.iv_back)
    public void finishActivity() {
        this.finish();
    }
}
