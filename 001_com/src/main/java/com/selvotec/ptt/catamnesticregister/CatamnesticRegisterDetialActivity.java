/*
 * Shows the detail screen for one check-in entry. startActivityForResult stores the entry ID under
 * REGISTER_ID, and init binds the action bar, reads that ID back through handleIntent, records an
 * analytics event and finds the detail fragment in the layout. When a screen opened from here
 * returns RESULT_CODE_REFRESH, onActivityResult asks that fragment to reload.
 */
package com.selvotec.ptt.catamnesticregister;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;

public class CatamnesticRegisterDetialActivity extends AbsBaseActivity {

    @InjectView(com.example.payui.R.id.action_bar_title)
    TextView mTvTitle;
    @InjectView(R.id.action_bar_right)
    TextView mTvRight;
    private CatamnesticRegisterDetailFragment catamnesticRegisterDetailFragment;
    /**
     * Intent extra key shared by startActivityForResult and handleIntent; both must use it, or the
     * ID arrives as null.
     */
    private static final String REGISTER_ID = "regsterId";
    /**
     * Result code that triggers a fragment reload in onActivityResult; it is public so other
     * screens can return it.
     */
    public static int RESULT_CODE_REFRESH=86;
    /**
     * Returns the ID stored by handleIntent during init, or null before init or when the intent
     * has no such extra.
     */
    public String getRegisterId() {
        return registerId;
    }

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }

    private String registerId;


    @OnClick({R.id.action_bar_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_left:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_cata_register_detail;
    }

    @Override
    protected void init() {
        // Binding must come before the next two lines, which would otherwise use null fields.
        ButterKnife.inject(this);
        mTvTitle.setText("诊后报到详情");
        mTvRight.setVisibility(View.INVISIBLE);
        handleIntent();
        UmengUtil.umengClick(this, "After the report details page");
        // The fragment is not created here; it is looked up by its container ID in this activity's
        // layout.
        catamnesticRegisterDetailFragment = (CatamnesticRegisterDetailFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_cata_register);

    }

    private void handleIntent() {
        registerId = getIntent().getStringExtra(REGISTER_ID);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code is not checked, so any returning screen that sets 86 triggers the
        // reload.
        if(resultCode==RESULT_CODE_REFRESH){
            catamnesticRegisterDetailFragment.onRefresh();
        }

    }

    /**
     * Puts the ID under REGISTER_ID and starts this screen, so its result reaches
     * activity.onActivityResult with the given requestCode.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String regsterId) {
        Intent intent = new Intent(activity, CatamnesticRegisterDetialActivity.class);
        intent.putExtra(REGISTER_ID, regsterId);
        activity.startActivityForResult(intent, requestCode);
    }
}
