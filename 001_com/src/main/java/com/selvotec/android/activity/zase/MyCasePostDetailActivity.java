/*
 * Shows the detail of one case post whose kind comes from the "type" intent extra, and for the
 * booking and phone kinds also lists its call recordings with play and delete buttons.
 * onInitialize() reads the type and wires the HTTP client, onRequest() picks the service name from
 * the type and sends the request, and the response callback parses recordings and fills the
 * container. Playing a recording passes an agreement notice first, then the cache helper plays or
 * downloads the file and reports back through the callback methods here. A wake lock is held while
 * a recording plays.
 */
package com.selvotec.android.activity.zase;

import android.app.Dialog;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.comm.utils.permissions.PermissionUtil;
import com.selvotec.android.R;
import com.selvotec.android.activity.ProfileActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.netroid.NetroidError;
import com.selvotec.android.http.HttpEntityClient;
import com.selvotec.android.protocol.HTTPEntityResponseCallBack;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.api.DeleteTelRecordApi;
import com.selvotec.biz.telorder.api.GetTelRecordAgreementApi;
import com.selvotec.biz.telorder.entity.DeleteTelRecordEntity;
import com.selvotec.biz.telorder.entity.GetTelRecordAgreementEntity;
import com.selvotec.biz.telorder.entity.RecordingEntity;
import com.selvotec.ptt.me.telcase.TelOrderDetailEntity;
import com.selvotec.biz.telorder.uitls.RecordingCacheHelper;
import com.selvotec.biz.telorder.widget.RecordingNoticePopupWindow;
import com.selvotec.biz.vip.utils.DialogUtils;

import java.util.ArrayList;
import java.util.Map;

public class MyCasePostDetailActivity extends ProfileActivity
        implements RecordingNoticePopupWindow.OnAgreeRecordingNoticeListener,
        RecordingCacheHelper.RecordingPlayCallback {

    /**
     * Indexes act as type codes throughout: 0 sign-in, 1 booking, 2 doctor comment, 3 phone
     * consultation, 4 phone follow-up. A type matching none of them sets no service name and fills
     * no view.
     */
    public static final String[] intentPostType = new String[]{"PatientSignin",
            "BookingLog", "DoctorComment", "TelOrder", "TelVisit"};
    HttpEntityClient httpEntityClient = null;

    private String type;// 接受传递过来的类型
    private LinearLayout linContainer;// 容器linerlayout

    private View viewMain;

    private LinearLayout llRecordingList;

    private RecordingNoticePopupWindow recordingNoticePopupWindow;

    private Dialog loadingDialog;
    private Dialog noWifiDialog;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;

    //通话录音
    private TelOrderDetailEntity.OrderDetail orderDetail;
    private View llRecording;

    private boolean isNeedShowRecordingNotice = true;

    /**
     * Both callbacks remove the progress indicator that requestAttachement() showed.
     */
    HTTPEntityResponseCallBack httpEntityResponseCallBack = new HTTPEntityResponseCallBack() {
        @Override
        public void onErrorCallBack(String entity_name, int error, String msg) {
            removeProgress();
            ToastUtil.longShow(msg);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onHttpEntityCallback(String entity_name, int error,
                                         String msg, Map<String, Object> v) {

            // A null entity name skips all handling, including removing the progress indicator.
            if (entity_name != null) {

                removeProgress();
                // Booking and both phone kinds share one path: their recordings are parsed first,
                // then setView renders them with index 1, which takes the plain-row branch and
                // appends the recording block.
                if (type.equals(intentPostType[0])) {

                    setView(v, intentPostType[0]);

                } else if (type.equals(intentPostType[1]) || type.equals(intentPostType[3]) || type.equals(intentPostType[4])) {

                    parseRecordData(v);
                    setView(v, intentPostType[1]);

                } else if (type.equals(intentPostType[2])) {

                    setView(v, intentPostType[2]);

                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if(!PermissionUtil.getInstance().checkNecessaryPermissions(this)){
            PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
            finish();
            return;
        }
        // Set up before any recording can be played or downloaded from this screen.
        RecordingCacheHelper.initDownloader();
        initPowerWakeLock();
        setContainerView(R.layout.activity_case_post_detail);
    }

    private void initPowerWakeLock(){
        powerManager = (PowerManager)getSystemService(POWER_SERVICE);
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on and bright while held, and ON_AFTER_RELEASE
        // resets the screen timeout on release, so the screen does not dim right after playback
        // stops.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ON_AFTER_RELEASE, "TelOrderDetailFragmentPlayRecording");
    }

    @Override
    protected int applyPattern() {
        return 4;
    }

    @Override
    protected void onInitialize() {

        super.onInitialize();
        // The request builder and the response callback both compare against this value, so it
        // must be set before either runs.
        type = getIntent().getStringExtra("type");

        httpEntityClient = new HttpEntityClient();
        httpEntityClient.setCallBack(httpEntityResponseCallBack);
    }

    @Override
    protected void onFindViews() {
        super.onFindViews();
        viewMain = findViewById(R.id.sv_post_detail_conent);
        linContainer = (LinearLayout) findViewById(R.id.lin_container);
    }

    @Override
    protected void onRequest() {
        super.onRequest();
        requestAttachement();
    }

    /**
     * 解析通话录音数据
     */
    private void parseRecordData(Map<String, Object> respond) {

        // Builds a new orderDetail on every response, replacing any earlier one; each record field
        // is cast to String, so a non-string value would throw ClassCastException.
        if (respond != null) {
            this.orderDetail = new TelOrderDetailEntity.OrderDetail();
            orderDetail.isShowTelRecord = (String) respond.get("isShowTelRecord");

            Object telRecordsObj = respond.get("telRecords");
            // If telRecords is missing or is not an ArrayList, this method does not assign
            // telRecords on the new detail.
            if (telRecordsObj instanceof ArrayList) {

                orderDetail.telRecords = new ArrayList<TelOrderDetailEntity.Recording>();
                for (Map<String, Object> telRecordMap : (ArrayList<Map<String, Object>>) telRecordsObj) {

                    TelOrderDetailEntity.Recording telRecord = new TelOrderDetailEntity.Recording();
                    telRecord.telRecordId = (String) telRecordMap.get("telRecordId");
                    telRecord.date = (String) telRecordMap.get("date");
                    telRecord.duration = (String) telRecordMap.get("duration");
                    telRecord.url = (String) telRecordMap.get("url");
                    telRecord.fileSize = (String) telRecordMap.get("fileSize");

                    telRecord.status = (String) telRecordMap.get("status");
                    telRecord.statusDesc = (String) telRecordMap.get("statusDesc");


                    orderDetail.telRecords.add(telRecord);
                }
            }
        }
    }

    /**
     * 接口内容填充
     */
    @SuppressWarnings("unchecked")
    private void setView(Map<String, Object> respond, String type) {

        // An empty or null response returns before the title or container is touched.
        if (respond == null || respond.size() == 0)
            return;

        // Needs a "title" entry; its text replaces the activity title.
        this.setTitle(respond.get("title").toString() + "");

        if (type.equals(intentPostType[2])) {// 好评

            View itemView = getLayoutInflater().inflate(R.layout.item_attachment_thx, null);
            itemView.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_corners));
            linContainer.addView(itemView);

            // The instanceof check covers only the outer list; its elements are still assumed to
            // be maps.
            ArrayList<Map<String, Object>> content = null;
            try {
                if (respond.get("content") instanceof ArrayList<?>) {
                    content = (ArrayList<Map<String, Object>>) respond.get("content");

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (content != null && content.size() != 0) {
                // Example: item "Effect: " (8 chars) and itemValue "good" give "Effect: good", and
                // the span from 8 to 12 colours only the value red. If item is null the text
                // starts with "null" and no span is set.
                SpannableString str = new SpannableString(
                        "" + content.get(0).get("item")
                                + content.get(0).get("itemValue"));

                if (content.get(0).get("item") != null) {
                    str.setSpan(new ForegroundColorSpan(
                                    getResources().getColor(
                                            R.color.red)),
                            content.get(0).get("item").toString().length(),
                            str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                ((TextView) itemView.findViewById(R.id.tv_effect)).setText(str);

                // The attitude row is filled only when a second entry exists; the comment text
                // below is set whenever content is non-empty, so empty content leaves all three
                // views blank.
                if (content.size() > 1) {
                str = new SpannableString(
                        "" + content.get(1).get("item")
                                + content.get(1).get("itemValue"));

                if (content.get(1).get("item") != null) {
                    str.setSpan(
                            new ForegroundColorSpan(
                                    getResources().getColor(
                                            R.color.red)),
                            content.get(1).get("item").toString().length(),
                            str.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                ((TextView) itemView.findViewById(R.id.tv_attitude))
                        .setText(str);
                }

                ((TextView) itemView.findViewById(R.id.tv_thx_content)).setText("" + respond.get("commentContent"));
            }
        } else {
            // content字段为数组，每项含item和itemValue
            ArrayList<?> content = null;
            // If content is absent or not a list, no rows are added and initRecordingViews is not
            // called, so no recording block appears.
            if (respond.get("content") instanceof ArrayList<?>) {

                content = (ArrayList<?>) respond.get("content");

            }
            if (content != null) {

                int size = content.size();

                for (int i = 0; i < size; i++) {

                    // Each element is cast to a map, so any other element type throws here.
                    Map<String, Object> map = ((ArrayList<Map<String, Object>>) content)
                            .get(i);

                    View itemView = null;
                    // Sign-in rows use their own layout; every other kind uses the plain row
                    // layout.
                    if (type.equals(intentPostType[0])) {
                        itemView = getLayoutInflater().inflate(R.layout.item_attachment_signin, null);
                    } else {
                        itemView = getLayoutInflater().inflate(R.layout.item_attachment_nomal, null);
                    }
                    ((TextView) itemView.findViewById(R.id.tv_item_title)).setText(map.get("item") != null ? map.get("item").toString() : "");
                    ((TextView) itemView.findViewById(R.id.tv_item_value)).setText(map.get("itemValue") != null ? map.get("itemValue").toString() : "");
                    linContainer.addView(itemView);
                }

                // Appended after the rows. For sign-in, parseRecordData is never called, so
                // orderDetail stays null and the block is hidden.
                initRecordingViews(orderDetail);
            }
        }
    }

    /**
     * Sends postId for every type and picks the service name from the type code.
     */
    private void requestAttachement() {
        // 查询详情
        httpEntityClient.putGetParams("postId", getIntent().getStringExtra("postId"));
        // -------------------------------------------
        // 根据类型判断设置相对应的action值

        httpEntityClient.setCacheCycle(0);

        if (type.equals(intentPostType[0])) {// 签到
            httpEntityClient.putServiceName("getPatientSigninInfo");

        } else if (type.equals(intentPostType[1])) {// 预约
            httpEntityClient.putServiceName("getBookingLogInfo");
            // The intent extra is read under the key "isOwer" and sent as "isOwner", so launchers
            // must use the "isOwer" key.
            httpEntityClient.putGetParams("isOwner", getIntent().getStringExtra("isOwer"));
        } else if (type.equals(intentPostType[2])) {// 好评
            httpEntityClient.putServiceName("getDoctorCommentInfo");
        } else if (type.equals(intentPostType[3])) {//电话问诊文字详情页
            httpEntityClient.putServiceName("getTelOrderInfo");
            httpEntityClient.putGetParams("isOwner", getIntent().getStringExtra("isOwer"));
        } else if (type.equals(intentPostType[4])) {//电话复诊文字详情页
            httpEntityClient.putServiceName("getTelVisitInfo");
            httpEntityClient.putGetParams("isOwner", getIntent().getStringExtra("isOwer"));
        }

        // -------------------------------------------
        // 开始发送请求
        httpEntityClient.asyncRequestEntity();
        // Removed again by either response callback.
        showProgress();

    }

    //————————————————————————————————————录音播放——————————————————————————————————
    private View.OnClickListener onRecordingPlayClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UmengUtil.umengClick(MyCasePostDetailActivity.this,"UmengeventTelRecL");
            // The tag is the Recording attached in initRecordingViews; recordings that cannot be
            // played are ignored even though their button is already hidden.
            TelOrderDetailEntity.Recording recording = (TelOrderDetailEntity.Recording)v.getTag();
            if (recording.isCanPlay()){
                showRecordingNoticeWindow(recording);
            }
        }
    };

    /**
     * Asks the server whether the agreement notice must be shown. With a notice, the popup is
     * built with its text. Without one, playback starts at once. The loading dialog is hidden on
     * every outcome.
     */
    private void getIsShowRecordingNotice(final TelOrderDetailEntity.Recording recording){
        showLoadingDialog();
        GetTelRecordAgreementApi api = new GetTelRecordAgreementApi(new AbsAPIResponse<GetTelRecordAgreementEntity>() {
            @Override
            public Class getClazz() {
                return GetTelRecordAgreementEntity.class;
            }

            @Override
            public void onSuccess(GetTelRecordAgreementEntity entity) {
                hiddenLoadingDialog();
                if (entity.isShowTelRecordAgreement()){
                    showRecordingNoticeWindow(entity.content.telRecordAgreementContent, recording);
                }else {
                    isNeedShowRecordingNotice = false;
                    playRecordingCheck(recording);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                hiddenLoadingDialog();
                ToastUtil.longShow(msg);
            }
        });
        HelperFactory.getInstance().getAPIHelper().putAPI(api);
    }

    /**
     * The popup is built once with the first notice text, and later calls reuse it whatever notice
     * is passed.
     */
    private void showRecordingNoticeWindow(String notice, final TelOrderDetailEntity.Recording recording){
        if (recordingNoticePopupWindow == null){
            recordingNoticePopupWindow = new RecordingNoticePopupWindow(MyCasePostDetailActivity.this, notice, this);
        }

        recordingNoticePopupWindow.show(viewMain,recording);
    }

    /**
     * Until a popup exists, each tap asks the server again. If the server said no notice is
     * needed, the popup is never built, so every later tap repeats that request before playing.
     */
    private void showRecordingNoticeWindow(final TelOrderDetailEntity.Recording recording){
        if (recordingNoticePopupWindow == null){
            getIsShowRecordingNotice(recording);
        }else {
            recordingNoticePopupWindow.show(viewMain,recording);
        }
    }

    /**
     * A dialog that is still showing is reused. Otherwise a new one is built, capturing the
     * recording passed this time.
     */
    private void showWifiHintDialog(final RecordingEntity recording){
        if (noWifiDialog == null || !noWifiDialog.isShowing()){
            noWifiDialog = DialogUtils.get2BtnDialog(this, "温馨提示", "目前非wifi状态，听录音需要缓存，流量费用由运营商收取", "确定", "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the btn_left button starts the download (passing true); any button
                    // dismisses the dialog.
                    switch (v.getId()){
                        case R.id.btn_left:
                            RecordingCacheHelper.downloadRecordingCache(MyCasePostDetailActivity.this,recording,true, MyCasePostDetailActivity.this);
                            break;
                    }
                    noWifiDialog.dismiss();
                }
            });
        }

        if (!noWifiDialog.isShowing()){
            noWifiDialog.show();
        }
    }

    @Override
    public void onAgreeRecordingNoticeClick(RecordingEntity recording) {
        recordingNoticePopupWindow.dismiss();
        playRecordingCheck(recording);
    }

    /**
     * A cached file plays at once. Otherwise the helper downloads it, and events such as a missing
     * wifi connection, a download error or playback start and stop come back through this
     * activity's callbacks.
     */
    private void playRecordingCheck(RecordingEntity recording){
        if (RecordingCacheHelper.isRecordingCacheExists(recording.url)){{
            RecordingCacheHelper.playRecording(MyCasePostDetailActivity.this, recording, this);
        }
        }else {
            RecordingCacheHelper.downloadRecordingCache(MyCasePostDetailActivity.this, recording, this);
        }
    }
    //—————————————————————————————————————————删除————————————————————————————————————

    private View.OnClickListener onRecordingDeleteClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TelOrderDetailEntity.Recording recording = (TelOrderDetailEntity.Recording)v.getTag();
            // Deletion runs only after the button with the "删除" label is confirmed; the other
            // button does nothing beyond closing.
            Dialog deleteRecordingDlg = DialogUtils.get2BtnDialog(MyCasePostDetailActivity.this, "温馨提示", "确认删除该段录音吗？删除后不可恢复",
                    "删除", "取消", new DialogUtils.OnDialogButtonsClickListener() {
                        @Override
                        public void onLeftClick() {
                            UmengUtil.umengClick(MyCasePostDetailActivity.this,"UmengeventTelRecLDel");
                            deleteRecording(recording);
                        }

                        @Override
                        public void onRightClick() {
                        }
                    });
            deleteRecordingDlg.show();
        }
    };

    /**
     * On success the recording is removed from the in-memory list, the block is rebuilt and the
     * cached file is deleted. A failed result or a request error only shows the message.
     */
    private void deleteRecording(final TelOrderDetailEntity.Recording recording){

        showLoadingDialog();

        DeleteTelRecordApi api = new DeleteTelRecordApi(recording.telRecordId, new AbsAPIResponse<DeleteTelRecordEntity>() {
            @Override
            public Class getClazz() {
                return DeleteTelRecordEntity.class;
            }

            @Override
            public void onSuccess(DeleteTelRecordEntity entity) {
                hiddenLoadingDialog();
                if (entity.isSuccess()){
                    // Shadows the field, so removeRecording acts on the same detail that
                    // initRecordingViews then redraws.
                    TelOrderDetailEntity.OrderDetail orderDetail = MyCasePostDetailActivity.this.orderDetail;
                    orderDetail.removeRecording(recording);
                    initRecordingViews(orderDetail);
                    RecordingCacheHelper.deleteCacheFile(recording.url);
                }else {
                    ToastUtil.longShow(entity.msg);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                hiddenLoadingDialog();
                ToastUtil.longShow(msg);
            }
        });

        HelperFactory.getInstance().getAPIHelper().putAPI(api);
    }

    /**
     * 通话录音
     */
    private void initRecordingViews(TelOrderDetailEntity.OrderDetail detail){

        // The block is inflated and added once, so it keeps its place after the rows added before
        // the first call; later calls only refresh its contents.
        if (llRecording == null){
            llRecording = getLayoutInflater().inflate(R.layout.item_attachment_nomal, null);
            llRecordingList = (LinearLayout)llRecording.findViewById(R.id.ll_recording_list);
            llRecordingList.setVisibility(View.VISIBLE);
            llRecording.findViewById(R.id.tv_item_value).setVisibility(View.GONE);
            ((TextView)llRecording.findViewById(R.id.tv_item_title)).setText("通话录音");
            linContainer.addView(llRecording);
        }

        // Hidden when there is no parsed detail or the server flag says not to show recordings.
        if (detail == null || !detail.isShowTelRecord()){
            llRecording.setVisibility(View.GONE);
            return;
        }

        ArrayList<TelOrderDetailEntity.Recording> recordings = detail.telRecords;

        // Also hides the block after the last recording is deleted.
        if (recordings == null || recordings.isEmpty()){
            llRecording.setVisibility(View.GONE);
            return;
        }

        // Old rows are cleared so a rebuild after a delete does not duplicate entries.
        if (llRecordingList.getChildCount() > 0){
            llRecordingList.removeAllViews();
        }
        llRecording.setVisibility(View.VISIBLE);
        int listSize = recordings.size();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0;i<listSize; i++){
            TelOrderDetailEntity.Recording recording = recordings.get(i);
            View recordingView = inflater.inflate(R.layout.biz_item_telorder_recording, null);
            TextView tvDate = (TextView) recordingView.findViewById(R.id.tv_date);
            TextView tvDuration = (TextView) recordingView.findViewById(R.id.tv_duration);
            TextView tvHint = (TextView) recordingView.findViewById(R.id.tv_hint);
            View ibtnPlay = recordingView.findViewById(R.id.ibtn_play);
            View ibtnDelete = recordingView.findViewById(R.id.ibtn_delete);

            tvDate.setText(recording.date);
            tvDuration.setText(recording.duration);

            // Unplayable recordings show their status text instead of a play button, but the
            // delete button is wired in both cases.
            if (recording.isCanPlay()){
                ibtnPlay.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.GONE);
            }else {
                ibtnPlay.setVisibility(View.GONE);
                tvHint.setVisibility(View.VISIBLE);
                tvHint.setText(recording.statusDesc);
            }

            ibtnPlay.setTag(recording);
            ibtnPlay.setOnClickListener(onRecordingPlayClick);
            ibtnDelete.setTag(recording);
            ibtnDelete.setOnClickListener(onRecordingDeleteClick);

            llRecordingList.addView(recordingView);
        }
    }

    /**
     * One wait dialog is created lazily and reused, and show() is skipped if it is already
     * visible.
     */
    private void showLoadingDialog(){
        if (loadingDialog == null){
            loadingDialog = DialogUtils.getWaitDialog(this);
        }
        if (!loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }

    private void hiddenLoadingDialog(){
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onNoWifi(RecordingEntity recording) {
        showWifiHintDialog(recording);
    }

    @Override
    public void onDownloadError(NetroidError error) {
        // Posted to the UI thread so the toast works whichever thread reports the error.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.longShow("该录音文件已失效");
            }
        });
    }

    @Override
    public void onStartPlay(int duration) {
        if(wakeLock == null){
            initPowerWakeLock();
        }
        // With reference counting off, repeated acquire() calls on later plays still need only one
        // release().
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();

    }

    @Override
    public void onStopPlay() {
        if(wakeLock == null){
            initPowerWakeLock();
        }
        // Rebuilding the lock when it is null means this release acts on a lock that was never
        // acquired.
        wakeLock.release();
    }

    //————————————生命周期—————————————————————————
    @Override
    public void onResume() {
        super.onResume();

        // Forwards the activity's resume to the recording helper, as onPause and onDestroy do for
        // their events.
        RecordingCacheHelper.onAppResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        RecordingCacheHelper.onAppPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RecordingCacheHelper.onDestory(this);
    }
}
