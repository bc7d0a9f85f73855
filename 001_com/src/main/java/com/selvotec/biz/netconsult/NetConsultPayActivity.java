/*
 * Hosts the net-consultation payment screen. Callers open it through the static starters with an
 * order id. init reads the id and flag from the intent, and closes the screen with a toast when
 * the id is empty. The embedded payment fragment later reads the id through getId and sets the
 * finish flag before it finishes the activity. The back arrow and the hardware back key both run
 * the same exit-then-open-case-list sequence.
 */
package com.selvotec.biz.netconsult;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.me.netcase.NetCaseActivity;

public class NetConsultPayActivity extends AbsBaseActivity implements View.OnClickListener {


    /**
     * Order id from the launch intent; it may be null, so outside readers should go through getId.
     */
    private String                mId;
    private NetConsultPayFragment mNetConsultPayFragment;
    public  static final int SPECIAL_FINISH_FLAG = 0x0001;
    private static final int  ID_TYPE_INTENTION  = 0xf1;
    private static final int  ID_TYPE_ORDER      = 0xf2;
    private static final String ID   = "id";
    private static final String FLAG = "flag";
    /**
     * Bit set of flags, seeded from the FLAG extra (default 0) and extended by addFlag.
     */
    private int                   mFlag;
    private int                   mIdType;
    public ImageView              iv_back;

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_netconsult_order_pay;
    }

    public static void startActivity(Activity activity, String id) {
        Intent intent = new Intent(activity, NetConsultPayActivity.class);
        intent.putExtra(ID, id);
        activity.startActivity(intent);
    }

    /**
     * Same as startActivity, but also puts SPECIAL_FINISH_FLAG in the extras, so init starts mFlag
     * at 1 instead of 0.
     */
    public static void startActivityFromNewIntention(Activity activity, String id) {
        Intent intent = new Intent(activity, NetConsultPayActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra(FLAG, SPECIAL_FINISH_FLAG);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        // The fragment lookup and the back-button wiring run before the id check, so they happen
        // even when the screen then closes.
        mNetConsultPayFragment = (NetConsultPayFragment) this.getFragmentById(R.id
                .buy_service_pack_fragment);
        Intent intent = getIntent();
        mId = intent.getStringExtra(ID);
        mFlag = intent.getIntExtra(FLAG, 0);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        // An absent or empty id extra means there is nothing to pay; finish stops the screen, but
        // init still returns normally.
        if (TextUtils.isEmpty(mId)) {
            ToastUtil.shortShow("未找到您的订单");
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Same sequence as the hardware back key in onKeyDown: exit(false) on the shared
                // helper, then open NetCaseActivity; this activity is not finished here.
                HelperFactory.getInstance().exit(false);
                startActivity(new Intent(this, NetCaseActivity.class));
                break;

            default:
                break;
        }
    }

    public String getId() {
        // Returns "" rather than null, so callers such as the fragment can pass the result
        // straight to setText or to an API request.
        return TextUtils.isEmpty(mId) ? "" : mId;
    }

    @Override
    public void finish() {
        super.finish();
    }

    public void addFlag(int flag) {
        // Bitwise OR, so setting a bit twice changes nothing: with mFlag 0, adding
        // SPECIAL_FINISH_FLAG (0x0001) gives 1, and adding it again still gives 1.
        mFlag |= flag;
    }

    public int getIdType() {
        return mIdType;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is acted on; super.onKeyDown is never called, and false is returned
        // for every key, which reports the event as not handled.
        if (keyCode== KeyEvent.KEYCODE_BACK){
            HelperFactory.getInstance().exit(false);
            startActivity(new Intent(this, NetCaseActivity.class));
        }
        return false;
    }
}
