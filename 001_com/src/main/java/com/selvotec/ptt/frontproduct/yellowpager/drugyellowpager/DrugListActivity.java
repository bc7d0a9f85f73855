/*
 * Screen that shows the drugs of one medicine category. startActivity puts the category ID and
 * display name into the Intent, and init reads them back after view injection. The ID goes into a
 * public field that DrugListFragment reads when it builds its list request.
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
 * 药品列表页
 */
public class DrugListActivity extends AbsBaseActivity {
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    public String titleId;
    public String medicineCategoryId;

    public static void startActivity(Activity activity, String medicineCategoryId, String name) {
        Intent intent = new Intent(activity, DrugListActivity.class);
        intent.putExtra("medicineCategoryId", medicineCategoryId);
        intent.putExtra("drugName", name);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.yp_activity_drugyellow_druglist;
    }

    @Override
    protected void init() {
        // Injection must run before tvTitle is used two lines below; otherwise tvTitle is still
        // null.
        ButterKnife.inject(this);
        medicineCategoryId = getIntent() == null ? "" : getIntent().getStringExtra("medicineCategoryId");
        // The "药品" fallback is used only when getIntent() returns null; a missing drugName extra
        // gives null instead.
        tvTitle.setText(getIntent() == null ? "药品" : getIntent().getStringExtra("drugName"));

    }

    @OnClick(R.id.iv_back)
    public void finishActivity() {
        finish();
    }
}
