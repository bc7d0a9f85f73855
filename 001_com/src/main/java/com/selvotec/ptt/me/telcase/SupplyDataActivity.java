/*
 * Lets the user add text and photos to an intention and upload them, with a SupplyDataFragment in
 * the layout holding the actual input. The right action-bar button doubles as the upload trigger
 * and is grey and unclickable while both text and attachments are empty; leaving with content asks
 * for confirmation first. Photo-picker results arrive in onActivityResult and are posted on
 * EventBus as a PhotoCallBack, and that same event comes back to this activity to refresh the
 * button. For its lifetime the activity also holds a Wi-Fi multicast lock and a connectivity
 * receiver, and it saves and restores the typed text and attachments across recreation.
 */
package com.selvotec.ptt.me.telcase;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.components.resource.photoRes.FragmentShowData;
import com.selvotec.android.base.components.resource.photoRes.callback.BaseEntityCallBack;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.libs.track.TechTrack;
import com.selvotec.ptt.base.ConnectivityChangedReceiver;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class SupplyDataActivity extends AbsBaseActivity implements FragmentShowData.IFragmentShowData {

    @InjectView(R.id.action_bar_right)
    TextView mActionBarRight;
    @InjectView(com.example.payui.R.id.action_bar_title)
    TextView mActionBatTitle;

    private SupplyDataFragment mSupplyDataFragment;

    private String intentionId = "0";  // 意向单id
    /**
     * Neither starter below puts a proposalId extra, so handleIntent leaves this null unless the
     * launching intent adds one.
     */
    private String proposalId = "0";  // 建议id
    private String pageType = "";  // 页面类型
    private String source = "";  // 来源

    private ConnectivityChangedReceiver mReceiver;
    private WifiManager.MulticastLock mMulticastLock;

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_supply_data_layout;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        // This registration must be matched by the unregister in onDestroy, or EventBus keeps a
        // reference to the finished activity.
        EventBus.getDefault().register(this);
        // The fragment must be found before initTitle and handleIntent, since both call into it.
        mSupplyDataFragment = (SupplyDataFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_supply_data);
        initTitle();
        handleIntent();
        registerConnectivityReceiver();
    }

    private void initTitle() {
        mActionBatTitle.setText(getResources().getString(R.string.supply_data));
        mActionBarRight.setVisibility(View.VISIBLE);
        changeActionBarRightValue();
    }

    private void handleIntent() {
        intentionId = getIntent().getStringExtra("intentionId");
        proposalId = getIntent().getStringExtra("proposalId");
        pageType = getIntent().getStringExtra("PAGE_TYPE");
        source = getIntent().getStringExtra("source");
        // Only the intention id goes to the fragment; the proposal id, page type and source are
        // kept only on the activity.
        mSupplyDataFragment.setIntentionId(intentionId);
    }

    public String getIntentionId() {
        return intentionId;
    }

    public String getProposalId() {
        return proposalId;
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
                // Logs an analytics click, then uploads only when there is text or an attachment;
                // this repeats the guard already given by making the button unclickable.
                UmengUtil.umengClick(this, "ziliaodone_click");
                // 上传
                if (!isContentNull()) {
                    mSupplyDataFragment.startUpload();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isDownKey = true;
        // BACK is always consumed, whether exitJudge finishes the activity or only opens the
        // confirmation; other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitJudge();
        } else {
            isDownKey = super.onKeyDown(keyCode, event);
        }
        return isDownKey;
    }

    public void exitJudge() {
        // isContentNull is true only when both the text and the attachments are empty, so nothing
        // is lost by finishing at once.
        if (isContentNull()) {
            finish();
        } else {
            // 说明填写了内容或者选择了图片
            // 此时应该弹出提示，问用户是否要取消填写
            showExitDialog();
        }
    }

    public void showExitDialog() {
        // Only the right button finishes the activity; the left button's handler does nothing.
        DialogUtils.get2BtnDialog(this, "温馨提示", "您要取消本次录入的内容？",
                "否", "是",
                new DialogUtils.OnDialogButtonsClickListener() {

                    @Override
                    public void onRightClick() {
                        finish();
                    }

                    @Override
                    public void onLeftClick() {

                    }

                }).show();
    }

    public void changeActionBarRightValue() {
        int color = getResources().getColor(R.color.color_text_white);
        boolean clickable = true;
        // Example: with an attachment but no text, isContentNull is false, so the button stays
        // white and clickable; with neither, it turns the grey line colour and stops taking
        // clicks.
        if (isContentNull()) {
            color = getResources().getColor(R.color.line_dcdcdc);
            clickable = false;
        }
        changeActionBarRightValue(color, clickable);
    }

    /**
     * 资料按钮的样式
     *
     * @param color     字体颜色
     * @param clickable 是否有效
     */
    private void changeActionBarRightValue(int color, boolean clickable) {
        mActionBarRight.setTextColor(color);
        mActionBarRight.setClickable(clickable);
    }

    /**
     * 判断输入栏内容和附件选择图片是否为null
     */
    private boolean isContentNull() {
        // Any text or any attachment makes this false.
        return isAttachmentNull() && mSupplyDataFragment.isContentNull();
    }

    public boolean isAttachmentNull() {
        return mSupplyDataFragment.isAttachmentNull();
    }

    public void onEvent(PhotoCallBack callBack) {
        // The refresh runs 200 ms later on the looper of the thread that delivered the event,
        // because new Handler() binds to that thread; the runnable is wrapped in the dispatcher's
        // thread start and end calls.
        if (callBack != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MobileDispatcher.IxnodorThreadStart();
                    changeActionBarRightValue();
                    MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                }
            }, 200);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering both EventBus and the receiver here keeps late events or broadcasts from
        // reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        unRegisterConnectivityReceiver();
    }

    private void registerConnectivityReceiver() {
        WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
        // Multicast locks are reference counted by default, so this single acquire is balanced by
        // the single guarded release on destroy.
        mMulticastLock = wifiManager.createMulticastLock("multicastLock");
        // The multicast lock is kept and released in unRegisterConnectivityReceiver.
        mMulticastLock.acquire();

        mReceiver = new ConnectivityChangedReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.setPriority(1000);
        registerReceiver(mReceiver, filter);
    }

    private void unRegisterConnectivityReceiver() {
        // The null checks let this run even if registration never happened; isHeld keeps release
        // from being called on a lock that is not held, which would throw.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        if (mMulticastLock != null && mMulticastLock.isHeld()) {
            mMulticastLock.release();
        }
    }

    /**
     * 启动当前界面
     *
     * @param from        启动的来源
     * @param intentionId 意向单id
     * @param pageType    页面类型
     */
    public static void startActivity(Activity from, String intentionId, String pageType, String source) {
        Intent intent = new Intent(from, SupplyDataActivity.class);
        intent.putExtra("intentionId", intentionId);
        intent.putExtra("PAGE_TYPE", pageType);
        intent.putExtra("source", source);
        from.startActivity(intent);
    }

    /**
     * 启动当前界面
     *
     * @param from        启动的来源
     * @param intentionId 意向单id
     * @param pageType    页面类型
     */
    public static void startActivityForPatients(Activity from, String intentionId, String pageType) {
        // Puts no source extra, so getSource returns null on a screen started this way.
        Intent intent = new Intent(from, SupplyDataActivity.class);
        intent.putExtra("intentionId", intentionId);
        intent.putExtra("PAGE_TYPE", pageType);
        from.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes end the same way: the picker's result becomes a PhotoCallBack and is
        // posted, which reaches this activity's onEvent and any other subscriber. They differ only
        // in extra keys: code 17 reads "flag" and "selected_photos", code 289 reads "photos" and
        // "pageSource". A null data intent posts nothing.
        switch (requestCode) {
            case 17:
                if (data != null) {
                    String pageSource = data.getStringExtra("flag");
                    ArrayList<PhotoEntity> allPhotos = (ArrayList<PhotoEntity>) data.getSerializableExtra("selected_photos");
                    PhotoCallBack callBack = new PhotoCallBack(allPhotos, pageSource);
                    EventBus.getDefault().post(callBack);
                }
                break;
            case 289:
                if (data != null) {
                    ArrayList<PhotoEntity> allPhotos = (ArrayList<PhotoEntity>) data.getSerializableExtra("photos");
                    String pageSource = data.getStringExtra("pageSource");
                    PhotoCallBack callBack = new PhotoCallBack(allPhotos, pageSource);
                    EventBus.getDefault().post(callBack);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getType() {
        return 56577;
    }

    @Override
    public ArrayList<BaseEntity> initData() {
        return null;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Text is restored only when non-empty; saved attachments are not set directly but
        // reposted on EventBus as a BaseEntityCallBack, and an empty or missing list posts
        // nothing.
        if (savedInstanceState != null) {
            String inputContent = savedInstanceState.getString("inputContent");
            if (StringUtils.isNotEmpty(inputContent)) {
                mSupplyDataFragment.setInputContent(inputContent);
            }
            ArrayList<BaseEntity> attachmentList = (ArrayList<BaseEntity>) savedInstanceState.getSerializable("image");
            if (attachmentList != null && !attachmentList.isEmpty()) {
                BaseEntityCallBack callBack = new BaseEntityCallBack(attachmentList);
                EventBus.getDefault().post(callBack);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the attachment list and typed text under the same keys onRestoreInstanceState
        // reads; the bundle is passed to the tracker after super has added its own state.
        outState.putSerializable("image", (Serializable) FragmentShowData.getListData(getSupportFragmentManager()));
        outState.putString("inputContent", mSupplyDataFragment.getInputContent());
        super.onSaveInstanceState(outState);
        TechTrack.trackBundle(outState, this);
    }
}
