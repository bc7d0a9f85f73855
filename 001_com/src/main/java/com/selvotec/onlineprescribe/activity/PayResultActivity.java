/*
 * Hosts the payment-result screen. startActivity puts the order ID and type into the intent, and
 * init copies them into public fields that the embedded PayResultFragment reads. The fragment is
 * found by its container id. The title's left button and a first back-key press both hand
 * navigation to the fragment's gotoOrder instead of just closing the screen. Resume and pause
 * report the page to Umeng analytics under a single page name.
 */
package com.selvotec.onlineprescribe.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class PayResultActivity extends AbsBaseActivity
{
    public static final String KEY_ORDER_TYPE = "orderType";
    public String orderId;
    /**
     * This is 0 when the extra is absent. PayResultFragment treats 0, and any value other than 1
     * to 3, as an online prescription order.
     */
    public int orderType;
    @InjectView(R.id.btn_title_left)
    TextView btnTitleLeft;
    private PayResultFragment mFragment;
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    public static void startActivity(Activity activity, String orderId, int orderType)
    {
        Intent intent = new Intent(activity, PayResultActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderType", orderType);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID()
    {
        return R.layout.onlineprecribe_activity_payresult;
    }

    @Override
    protected void init()
    {
        getExtras();
        ButterKnife.inject(this);
        // mFragment is null if the layout has no fragment with this id, and both the title button
        // and the back key dereference it.
        mFragment = (PayResultFragment) getSupportFragmentManager().findFragmentById(R.id.doctordetail_fragment);
        UmengUtil.umengClick(this, "paysuccess_prescription_visit");
        btnTitleLeft.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Reports the click to the MobileDispatcher monitor, with this listener's class
                // and method signature, before acting on it.
                MobileDispatcher.monitorListener(list, "com/selvotec/onlineprescribe/activity/PayResultActivity$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                mFragment.gotoOrder();
            }
        });
    }

    private void getExtras()
    {
        Intent intent = getIntent();
        if (intent != null)
        {
            orderId = intent.getStringExtra("orderId");
            orderType = intent.getIntExtra("orderType", 0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only a back press with no repeats is consumed here. Repeats from holding the key go to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            mFragment.gotoOrder();
            return true;
        } else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The page name here must match the one in onPause so Umeng can pair the resume and pause
        // events.
        UmengUtil.umengOnActivityResume(this, "paysuccess_prescription_visit");
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "paysuccess_prescription_visit");
    }
}
