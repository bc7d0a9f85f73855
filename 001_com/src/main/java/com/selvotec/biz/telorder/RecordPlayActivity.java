/*
 * Plays back the call recordings of an order. The activity is started with a source id, a source
 * type and a biz type. It sends these as request parameters to fetch the doctor's details, a
 * listening notice and the list of recordings. The first recording is loaded into a
 * RecordingPlayer2 view that is added to layout_player. Picking an item from the list stops the
 * current recording and plays the chosen one right away. Pressing play on the player first goes
 * through RecordingAgreementHelper, which shows the notice. Resume, pause and destroy are
 * forwarded to RecordingHelperManager.
 */
package com.selvotec.biz.telorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.adapter.RecordPlayerAdapter;
import com.selvotec.biz.telorder.entity.TelOrderDetailNewEntity;
import com.selvotec.biz.telorder.uitls.RecordingAgreementHelper;
import com.selvotec.biz.telorder.uitls.RecordingHelperManager;
import com.selvotec.biz.telorder.widget.RecordingPlayer2;
import com.selvotec.prehospital.base.components.customlist.ScrollViewWithListView;
import com.selvotec.ptt.me.netcase.entity.RecordDetailEntity;

import java.util.ArrayList;

public class RecordPlayActivity extends BaseActivity implements RecordingPlayer2.OnPlayClickListener {

    /**
     * These three keys are used both as intent extra names and as request parameter names, so the
     * extras are sent under the same keys they arrived with.
     */
    public static final String KEY_SOURCEID = "sourceId";
    public static final String KEY_SOURCETYPE = "sourceType";
    public static final String KEY_BIZTYPE = "bizType";
    @InjectView(R.id.iv_doctor_head_1)
    RoundImageView iv_doctor_head_1;
    @InjectView(R.id.tv_doctor_info)
    TextView tv_doctor_info;
    @InjectView(R.id.tv_hospital)
    TextView tv_hospital;
    @InjectView(R.id.layout_player)
    ViewGroup layout_player;
    @InjectView(R.id.lv_record)
    ScrollViewWithListView lv_record;

    private String sourceId;
    private String sourceType;
    private String bizType;

    /**
     * Holds the listening notice from the reply. It is passed to the agreement window each time
     * playback starts from the player button.
     */
    public String notice;
    private RecordingPlayer2 recordingPlayerView;
    private RecordPlayerAdapter adapter;
    /**
     * Set to true after the user agrees or picks a list item, and passed to the notice window on
     * later plays.
     */
    public boolean isHaveShowed = false;

    public static final void startActivity(Context context, String sourceId, String sourceType, String bizType) {
        Intent intent = new Intent(context, RecordPlayActivity.class);
        intent.putExtra(KEY_SOURCEID, sourceId);
        intent.putExtra(KEY_SOURCETYPE, sourceType);
        intent.putExtra(KEY_BIZTYPE, bizType);
        context.startActivity(intent);
    }

    /**
     * The caller gets RESULT_OK back when the request fails with error code 50003.
     */
    public static final void startActivityForResult(Activity context, String sourceId, String sourceType, String bizType, int code) {
        Intent intent = new Intent(context, RecordPlayActivity.class);
        intent.putExtra(KEY_SOURCEID, sourceId);
        intent.putExtra(KEY_SOURCETYPE, sourceType);
        intent.putExtra(KEY_BIZTYPE, bizType);
        context.startActivityForResult(intent, code);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_play;
    }

    @Override
    protected void onViewCreated(View view) {
        ButterKnife.inject(this);
        // The downloader is initialised before the player view is created.
        RecordingHelperManager.initDownloader();
        Intent intent = getIntent();
        // The extras have to be read first, because the request below sends them as parameters.
        getExtras(intent);
        getOrderDetailRequest();
        recordingPlayerView = new RecordingPlayer2(this);
        recordingPlayerView.setOnPlayClickListener(this);
        View view2 = recordingPlayerView.getContentView();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view2.setLayoutParams(lp);
        // The player's content view is added into layout_player, matching its width and wrapping
        // its height.
        layout_player.addView(view2);
    }

    private void getExtras(Intent intent) {
        sourceId = intent.getStringExtra(KEY_SOURCEID);
        sourceType = intent.getStringExtra(KEY_SOURCETYPE);
        bizType = intent.getStringExtra(KEY_BIZTYPE);
    }

    @Override
    public void onReload() {
        getOrderDetailRequest();
    }

    /**
     * Stores the id returned by request() so onRequestSuccess can tell this reply apart from
     * others.
     */
    private long getOrderDetailRequestId;

    private void getOrderDetailRequest() {
        setStatus(2);
        BaseRequest.Builder builder = newRequestBuilder();
        builder.api("consultcommoninfo_getUserRecordsByOrder");
        builder.clazz(RecordDetailEntity.class);
        builder.put(KEY_SOURCEID, sourceId);
        builder.put(KEY_SOURCETYPE, sourceType);
        builder.put(KEY_BIZTYPE, bizType);
        getOrderDetailRequestId = builder.request();
    }


    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("播放录音");
    }

    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onRequestSuccess(long id, BaseRequest request, ResponseEntity entity) {
        // Ignores replies that arrive while the activity is finishing.
        if (isFinishing())
            return;
        setStatus(3);

        if (id == getOrderDetailRequestId) {
            RecordDetailEntity recordEntity = (RecordDetailEntity) entity;
            // Doctor details are optional. When present, the two text lines read as "name  grade"
            // and "hospital  faculty", with two spaces between the parts.
            if (recordEntity.content.doctorInfo != null) {
                HelperFactory.getInstance().getImaghelper().load(recordEntity.content.doctorInfo.headImageUrl, iv_doctor_head_1, R.drawable.icon_default_doctor_head);
                tv_doctor_info.setText(recordEntity.content.doctorInfo.name + "  " + recordEntity.content.doctorInfo.grade);
                tv_hospital.setText(recordEntity.content.doctorInfo.hospital + "  " + recordEntity.content.doctorInfo.hospitalFacultyName);
            }
            notice = recordEntity.content.recordListenNotice;
            initRecordingViews(recordEntity.content.recordsInfo);
        }
    }

    @Override
    protected boolean onRequestFailed(long id, BaseRequest request, ResponseEntity entity) {
        setStatus(4);
        // Shows the server message for any failure. Error code 50003 also returns RESULT_OK to the
        // caller and closes the screen. Returning true reports the failure as handled.
        ToastUtil.shortShow(entity.msg);
        if (entity.errorCode == 50003) {
            setResult(RESULT_OK);
            finish();
        }

        return true;
    }

    /**
     * 填充数据
     *
     * @param list
     */
    private void initRecordingViews(ArrayList<TelOrderDetailNewEntity.Recording> list) {
        // A null or empty recording list sets status 4 and hides the list. The player keeps
        // whatever it showed before.
        if (list == null || list.isEmpty()) {
            setStatus(4);
            lv_record.setVisibility(View.GONE);
            return;
        } else {
            setStatus(3);
        }

        // The first recording is loaded without being played.
        recordingPlayerView.setDataView(list.get(0));
        lv_record.setVisibility(View.VISIBLE);

        adapter = new RecordPlayerAdapter(this, list, new RecordPlayerAdapter.OnSelectedCallback() {

            @Override
            public void onClick(TelOrderDetailNewEntity.Recording entity) {
                // Picking from the list skips the agreement window: it stops the current playback,
                // loads the chosen recording, makes it seekable, resets the controls and starts
                // playing.
                isHaveShowed = true;
                recordingPlayerView.stopRecording();
                recordingPlayerView.setDataView(entity);
                recordingPlayerView.setSeekable(true);
                recordingPlayerView.resetPlayerViews();
                recordingPlayerView.playRecording();
            }
        });

        lv_record.setAdapter(adapter);
    }

    /**
     * 播放录音接口
     */
    @Override
    public boolean onRecordingPlayClick(final RecordingPlayer2 player) {
        // 播放录音
        if (!player.isPlaying() && !player.isPausing()) {
            // Runs only when the player is neither playing nor paused. In that case it shows the
            // agreement window and returns true. Otherwise it returns false and does nothing.
            UmengUtil.umengClick(this, "UmengeventTelRecX");
            final RecordingAgreementHelper avm = new RecordingAgreementHelper(this);

            avm.setOnAgreedCallback(new RecordingAgreementHelper.OnAgreedCallback() {
                @Override
                public void onAgree() {
                    // Playback starts only after the user agrees, and the flag is then set so
                    // later notice windows get true.
                    isHaveShowed = true;
                    recordingPlayerView.setSeekable(true);
                    player.playRecording();
                }
            });
            // The notice window gets the current flag together with the notice text from the
            // reply.
            avm.showRecordingNoticeWindow(isHaveShowed, notice);
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the recording helper manager know the screen has resumed.
        RecordingHelperManager.onAppResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        RecordingHelperManager.onAppPause();
        if (recordingPlayerView != null) {
            // Pauses playback when the screen is paused. The null check covers a pause that
            // happens before the player view is created.
            recordingPlayerView.pauseRecording();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the injected views, then lets the recording helper manager release its state.
        ButterKnife.reset(this);
        RecordingHelperManager.onDestory();
    }
}
