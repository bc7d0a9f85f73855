/*
 * Shows a title-only page for a finished evaluation and holds the completion content that came in
 * its launching Intent. Callers open it through the static startActivity, which packs the content
 * under a private key. init unpacks it under the same key, and getmSuccessContent then hands it to
 * views inside the page. The activity registers on the default EventBus in init and unregisters in
 * onDestroy. It reports resume and pause to UmengUtil under one fixed event name.
 */
package com.selvotec.biz.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.biz.yizhen.bean.EvaluateCompleteEntity;

import de.greenrobot.event.EventBus;

public class SharePageActivity extends AbsBaseActivity {

    /**
     * startActivity and init both use this key; if they differed, init would read null.
     */
    private static final String EVALUATE_COMPLETE_CONTENT = "evaluateCompleteContent";

    @Override
    protected int getLayoutID() {
        return R.layout.activity_share_page;
    }

    @InjectView(R.id.btn_title_left)
    TextView btnTitleLeft;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_title_right)
    TextView btnTitleRight;

    /**
     * Null until init runs, and stays null when the Intent lacks the extra.
     */
    EvaluateCompleteEntity.Content mSuccessContent = null;

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        // Injection must run before the title views are touched below, because those fields are
        // null until then.
        ButterKnife.inject(this);
        btnTitleLeft.setVisibility(View.GONE);
        btnTitleRight.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.share_evaluate_finished));
        mSuccessContent = (EvaluateCompleteEntity.Content) getIntent().getSerializableExtra(EVALUATE_COMPLETE_CONTENT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause passes the same event name string.
        UmengUtil.umengOnActivityResume(this,"UMengEventHotlinePhoneserviceEvaluatepage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this,"UMengEventHotlinePhoneserviceEvaluatepage");
    }

    /**
     * Read by code inside this activity, such as SharePageFragment, after init has filled the
     * field.
     */
    public EvaluateCompleteEntity.Content getmSuccessContent() {
        return mSuccessContent;
    }

    /**
     * The content travels in the Intent as a Serializable; the receiving side reads it back under
     * EVALUATE_COMPLETE_CONTENT.
     */
    public static void startActivity(Activity activity, EvaluateCompleteEntity.Content mSuccessContent) {
        Intent intent = new Intent(activity, SharePageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EVALUATE_COMPLETE_CONTENT, mSuccessContent);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @OnClick({R.id.btn_title_left, R.id.btn_title_right})
    public void onClick(View view) {
        // Only the left button acts, closing the page; the right button is hidden in init and does
        // nothing when clicked.
        switch (view.getId()) {
            case R.id.btn_title_left:
                this.finish();
                break;
            case R.id.btn_title_right:
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers String events here while the activity is registered; the body ignores
     * them.
     */
    public void onEvent(String callBack) {

    }

}
