/*
 * Hosts the VIP opening flow. startActivity packs an action and a source into the intent, init
 * titles the screen from the action and subscribes to EventBus, and a CloseOpenVipEvent, such as
 * the one OpenSuccessFragment posts from its continue button, finishes the activity. A full-screen
 * progress overlay with a GIF can be shown and hidden. Results for request code 33 become one of
 * two dialogs.
 */
package com.selvotec.biz.vip.member;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.biz.vip.member.event.CloseOpenVipEvent;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 开通vip流程页面
 *
 */
public class OpenVipActivity extends AbsBaseActivity {

    @InjectView(R.id.tv_title)
    TextView tvTitle;


    @InjectView(R.id.layout_progress)
    LinearLayout llProgress;
    @InjectView(R.id.giv_loading)
    GifImageView gifImageView;
    @InjectView(R.id.tv_screen_loading)
    TextView tvLoading;

    public String mFrom;

    /**
     * Only action and from are set here; the other extra keys below are not filled by this helper.
     */
    public static void startActivity(Activity context, String action, String from) {
        Intent intent = new Intent(context, OpenVipActivity.class);
        intent.putExtra(ACTION, action);
        intent.putExtra(FROM, from);
        context.startActivity(intent);
    }

    public static final String ACTION = "action";
    public static final String SPACE_ID = "spaceId";
    public static final String VIP_WARE_ID = "vipWareId";
    public static final String FROM = "from";
    public static final String DOCTOR_INFO = "doctorInfo";
    public static final String DOCTOR_NAME = "doctorName";
    public static final String ORDER_ID = "orderId";

    private String mAction;
    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_open_vip;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        mAction = getIntent().getStringExtra(ACTION);
        mFrom = getIntent() == null ? null : getIntent().getStringExtra(FROM);
        // Any other action leaves the title as the layout defines it.
        if(TextUtils.equals(mAction, OpenSuccessFragment.ACTION_OPEN_VIP))
        {
            tvTitle.setText(R.string.free_open_vip);
        }else if(TextUtils.equals(mAction, OpenSuccessFragment.ACTION_NEED_DEPOSIT))
        {
            tvTitle.setText(R.string.selvotec_vip_service);
        }
        // Paired with the guarded unregister in onDestroy; without this registration onEvent is
        // never delivered.
        EventBus.getDefault().register(this);
    }


    @Override
    protected boolean isOpenActionBar()
    {
        return false;
    }
    @OnClick({R.id.iv_back})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                finish();
                break;
        }
    }



    /**
     * The overlay is shown before the GIF loads, so an asset read failure only logs and leaves the
     * overlay visible without animation.
     */
    protected void showProgress(String msg) {
        tvLoading.setText(msg);
        llProgress.setVisibility(View.VISIBLE);
        try {
            GifDrawable gifDrawable2 = new GifDrawable(getResources().getAssets(), "icon_niudefu_loading.gif");
            if (gifImageView != null) {
                gifImageView.setBackground(gifDrawable2);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void closeProgress() {
        llProgress.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 33)
        {
            if (resultCode == Activity.RESULT_OK) {
                // Shows dialog ID 245 on RESULT_OK and 244 otherwise; other request codes show
                // nothing.
                showDialog(245, null);
            } else {
                showDialog(244, null);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so the unregister is skipped when the activity is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus finds this handler by the onEvent name and its parameter type, so renaming it or
     * changing the type stops the close-on-continue behaviour.
     */
    public void onEvent(CloseOpenVipEvent event)
    {
        finish();
    }
}
