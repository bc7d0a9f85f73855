/*
 * Screen listing consultation titles for one drug category. startActivity puts the category id and
 * drug name into the Intent. init binds the views, shows the drug name as the title, and keeps
 * both values in public fields that ConsultTitleListFragment reads when it builds its request.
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
 * 类描述：健康资讯标题列表扫描activity.
 */
public class ConsultTitleListActivity extends AbsBaseActivity {

    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    public String searchName;
    public String medicineCategoryId;

    public static void startActivity(Activity activity, String medicineCategoryId, String drugName) {
        Intent intent = new Intent(activity, ConsultTitleListActivity.class);
        intent.putExtra("medicineCategoryId", medicineCategoryId);
        intent.putExtra("drugName", drugName);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.yp_activity_drugyellow_consulttitlelist;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        // Without an Intent, both the search name and the title fall back to the same default
        // text.
        searchName = getIntent() == null ? "药品" : getIntent().getStringExtra("drugName");
        tvTitle.setText(getIntent() == null ? "药品" : getIntent().getStringExtra("drugName"));
        // Sent as the category id by ConsultTitleListFragment.
        medicineCategoryId = getIntent() == null ? "" : getIntent().getStringExtra("medicineCategoryId");
    }

    @OnClick(R.id.iv_back)
    public void finishActivity() {
        this.finish();
    }
}
