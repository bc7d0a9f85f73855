package com.selvotec.biz.medicine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;

/**
 * My medicine orders, under the title bar: hosts MedicineOrderListFragment, and once the list tells
 * the service phone number, shows it above the list; a tap dials it.
 */
public class MedicineOrderListActivity extends BaseActivity {
    private TextView tvTel;
    private FrameLayout container;
    private String telNumber;
    private static final String KEY_CONTAINER_ID = "medicine_order_list_container_id";

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MedicineOrderListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(container.getId(), new MedicineOrderListFragment()).commit();
        } else {
            container.setId(savedInstanceState.getInt(KEY_CONTAINER_ID, container.getId()));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CONTAINER_ID, container.getId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_libs_default_fragment;
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titleBar) {
        titleBar.setTitle("药品订单");
    }

    @Override
    protected void onViewCreated(View rootView) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        tvTel = new TextView(this);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tvTel.setPadding(padding, padding, padding, padding);
        tvTel.setVisibility(View.GONE);
        tvTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telNumber)));
            }
        });
        root.addView(tvTel);
        container = new FrameLayout(this);
        container.setId(View.generateViewId());
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        ((ViewGroup) rootView).addView(root);
    }

    public void setTelNumber(String telNumber) {
        this.telNumber = telNumber;
        tvTel.setText("客服电话: " + telNumber);
        tvTel.setVisibility(TextUtils.isEmpty(telNumber) ? View.GONE : View.VISIBLE);
    }
}
