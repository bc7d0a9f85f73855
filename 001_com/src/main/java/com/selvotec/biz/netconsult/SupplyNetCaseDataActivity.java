/*
 * Collects text and attachments in SupplyNetCaseDataFragment and uploads them for an intention id.
 * init binds the views, finds the fragment in the layout, sets the title and passes the intention
 * id to the fragment. It also registers a connectivity receiver and a multicast lock, which
 * onDestroy releases. The right action checks the fragment's input and starts its upload. Back and
 * the left action ask before discarding any entered text or attachments. Text and attachments
 * survive state loss through the saved bundle, and photos returned by other screens are reposted
 * on EventBus.
 */
package com.selvotec.biz.netconsult;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.components.resource.photoRes.FragmentShowData;
import com.selvotec.android.base.components.resource.photoRes.callback.BaseEntityCallBack;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.biz.medicine.widget.ClickUtils;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.libs.track.TechTrack;
import com.selvotec.ptt.base.ConnectivityChangedReceiver;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class SupplyNetCaseDataActivity extends AbsBaseActivity implements FragmentShowData.IFragmentShowData {
    @InjectView(com.example.payui.R.id.action_bar_title)
    TextView mActionBatTitle;
    @InjectView(R.id.action_bar_right)
    TextView mActionBarRight;
    private SupplyNetCaseDataFragment mSupplyDataFragment;
    /**
     * Starts as "0", but handleIntent overwrites it with the extra, which may be null.
     */
    private String intentionId = "0";
    private String pageType = "";
    private String source = "";
    private ConnectivityChangedReceiver mReceiver;
    private WifiManager.MulticastLock mMulticastLock;

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_supply_netcase_data_layout;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        // Must run before handleIntent, which passes the intention id to this fragment, and before
        // every later call on mSupplyDataFragment.
        mSupplyDataFragment = (SupplyNetCaseDataFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_supply_data);
        initTitle();
        handleIntent();
        // Paired with unRegisterConnectivityReceiver in onDestroy.
        registerConnectivityReceiver();
    }

    private void initTitle() {
        mActionBatTitle.setText(getResources().getString(R.string.supply_data));
        mActionBarRight.setVisibility(View.VISIBLE);
        mActionBarRight.setClickable(true);
    }

    private void handleIntent() {
        intentionId = getIntent().getStringExtra("intentionId");
        pageType = getIntent().getStringExtra("PAGE_TYPE");
        source = getIntent().getStringExtra("source");
        mSupplyDataFragment.setIntentionId(intentionId);
    }

    public String getIntentionId() {
        return intentionId;
    }

    public String getPageType() {
        return pageType;
    }

    public String getSource() {
        return source;
    }

    @OnClick({R.id.action_bar_right, R.id.action_bar_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_left:
                exitJudge();
                break;
            case R.id.action_bar_right:
                // When isFastClick returns true the tap is dropped, so a quick repeat does not
                // start a second upload.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Upload starts only when the fragment reports valid input; otherwise this click
                // does nothing here.
                if (mSupplyDataFragment.isInputOk()) {
                    mSupplyDataFragment.startUpload();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and goes through the same exit check as the left action.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitJudge();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finishes at once only when both the attachments and the text are empty; otherwise it asks
     * first.
     */
    public void exitJudge() {
        if (isContentNull()) {
            finish();
        } else {
            showExitDialog();
        }
    }

    public void showExitDialog() {
        // The left button does nothing, leaving the user on the screen; the right button discards
        // the input by finishing.
        DialogUtils.get2BtnDialog(SupplyNetCaseDataActivity.this, "温馨提示", "您要取消本次录入的内容？", "否", "是", new DialogUtils.OnDialogButtonsClickListener() {

            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                finish();
            }
        }).show();

    }

    private boolean isContentNull() {
        return isAttachmentNull() && mSupplyDataFragment.isContentNull();
    }

    public boolean isAttachmentNull() {
        // A null list and an empty list both count as no attachments; the list is read through the
        // fragment's child fragment manager.
        return FragmentShowData.getListData(mSupplyDataFragment.getChildFragmentManager()) == null || FragmentShowData.getListData(mSupplyDataFragment.getChildFragmentManager()).size() == 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases the receiver and lock taken in init.
        unRegisterConnectivityReceiver();
    }

    @Override
    public int getType() {
        return 56577;
    }

    @Override
    public ArrayList<BaseEntity> initData() {
        return null;
    }

    private void registerConnectivityReceiver() {
        // A multicast lock is acquired here, kept in a field and released in unRegisterConnectivityReceiver.
        WifiManager manager = (WifiManager) SupplyNetCaseDataActivity.this.getSystemService(WIFI_SERVICE);
        mMulticastLock = manager.createMulticastLock("multicastLock");
        mMulticastLock.acquire();
        mReceiver = new ConnectivityChangedReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.setPriority(1000);
        registerReceiver(mReceiver, filter);
    }

    private void unRegisterConnectivityReceiver() {
        // The null checks cover teardown when registration never ran.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        // Releases only while the lock is held, since releasing more often than acquiring throws.
        if (mMulticastLock != null && mMulticastLock.isHeld()) {
            mMulticastLock.release();
        }
    }

    /**
     * Uses the same extra keys that handleIntent reads.
     */
    public static void startActivity(Activity context, String intentionId, String pageType, String source) {
        final Intent intent = new Intent(context, SupplyNetCaseDataActivity.class);
        intent.putExtra("intentionId", intentionId);
        intent.putExtra("PAGE_TYPE",pageType);
        intent.putExtra("source",source);
        context.startActivity(intent);
    }

    /**
     * Same extras as startActivity, but the result goes back to the caller under requestCode.
     */
    public static void startActivityForResult(Activity activity, String intentionId, String pageType, String source,int requestCode) {
        final Intent intent = new Intent(activity,SupplyNetCaseDataActivity.class);
        intent.putExtra("intentionId", intentionId);
        intent.putExtra("PAGE_TYPE",pageType);
        intent.putExtra("source",source);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The text goes straight into the fragment. Saved attachments are posted as a
        // BaseEntityCallBack event for a subscriber to repopulate; an empty list posts nothing.
        if (savedInstanceState != null) {
            final String content = savedInstanceState.getString("inputContent");
            if(StringUtils.isNotEmpty(content)){
                mSupplyDataFragment.setInputContent(content);
            }

            final ArrayList<BaseEntity> image = (ArrayList<BaseEntity>) savedInstanceState.getSerializable("image");
            if (image != null && !image.isEmpty()) {
                EventBus.getDefault().post(new BaseEntityCallBack(image));
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The list is cast to Serializable, so the stored list must be serializable. Both values
        // go in before super and TechTrack.trackBundle receive the bundle.
        outState.putSerializable("image", (Serializable) FragmentShowData.getListData(mSupplyDataFragment.getChildFragmentManager()));
        outState.putString("inputContent", mSupplyDataFragment.getInputContent());
        super.onSaveInstanceState(outState);
        TechTrack.trackBundle(outState, SupplyNetCaseDataActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two request codes return photos under different keys: 289 uses photos and
        // pageSource, 17 uses selected_photos and flag. Both are reposted as the same
        // PhotoCallBack event.
        if (requestCode == 289 && data != null) {
            final ArrayList<PhotoEntity> photos = (ArrayList<PhotoEntity>) data.getSerializableExtra("photos");
            final String pageSource = data.getStringExtra("pageSource");
            EventBus.getDefault().post(new PhotoCallBack(photos, pageSource));
        }
        if (requestCode == 17 && data != null) {
            final String pageSource = data.getStringExtra("flag");
            final ArrayList<PhotoEntity> photos = (ArrayList<PhotoEntity>) data.getSerializableExtra("selected_photos");
            EventBus.getDefault().post(new PhotoCallBack(photos, pageSource));
        }

    }
}
