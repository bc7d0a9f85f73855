/*
 * Shows one online-service review, identified by an adviceId passed in by the static
 * startActivity. onViewCreated binds the views, initialises the recording downloader and calls
 * getData, which onReload also calls. getData sets status 2 before requesting
 * advice_getAdviceDetail, then 3 on success or 4 on failure or when offline, and on success it
 * fills the text views. addVoice and addVoiceView can fill ll_container with playable voice rows.
 * Resume, pause and destroy are forwarded to RecordingHelperManager before the base class handles
 * them.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.uitls.RecordingHelperManager;
import com.selvotec.common.utils.ACommonHelper;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.ptt.flow.AudioRecorderDialog.CommonAudioPlayer;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity.CommentDetailEntity;

import java.util.ArrayList;

public class OnLineServiceCommentDetailActivity extends BaseActivity {


    /**
     * Read from the "adviceId" extra in onViewCreated; it is null if the intent lacks it.
     */
    private String adviceId;

    @InjectView(R.id.tv_info)
    TextView tv_info;

    @InjectView(R.id.tv_title)
    TextView tv_title;

    @InjectView(R.id.tv_tag)
    TextView tv_tag;

    @InjectView(R.id.tv_content)
    TextView tv_content;

    @InjectView(R.id.ll_container)
    LinearLayout ll_container;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online_service_detail;
    }

    @Override
    protected void onViewCreated(View view) {
        ButterKnife.inject(this);
        // Paired with RecordingHelperManager.onDestory in onDestroy.
        RecordingHelperManager.initDownloader();
        adviceId = getIntent().getStringExtra("adviceId");
        getData();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        // The title is a fixed literal, independent of the loaded entity.
        titlebar.setTitle("在线服务评价");
    }

    @Override
    public void onReload() {
        getData();
    }


    private void getData() {

        // Offline, no request is sent; status 4 is set and onReload can retry.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            setStatus(4);
            return;
        }

        setStatus(2);

        RequestBuilder request = new RequestBuilder();
        request.api("advice_getAdviceDetail");
        request.put("adviceId", adviceId);

        request.request(new RequestCallbackV3<CommentDetailEntity>() {
            @Override
            public void onSuccess(APIRequest request, CommentDetailEntity entity) {
                // Status 3 is set even when content is null; in that case the views keep their
                // layout defaults.
                setStatus(3);
                if (entity.content != null) {

                    // Role and username are joined with no separator, then a line break and the
                    // date label. Example: role "R", name "N", cdate "X" gives "RN\n发表日期：X".
                    tv_info.setText(entity.content.role
                            + entity.content.privateUsername + "\n发表日期：" + entity.content.cdate);
                    tv_title.setText(entity.content.tips);
                    // A null or empty title hides the tag view instead of showing it blank.
                    if (TextUtils.isEmpty(entity.content.title)) {
                        tv_tag.setVisibility(View.GONE);
                    } else {
                        tv_tag.setVisibility(View.VISIBLE);
                        tv_tag.setText(entity.content.title);
                    }
                    tv_content.setText(entity.content.content);
                }
            }

            @Override
            public void onFailed(APIRequest request, int errorCode, String message) {
                setStatus(4);
            }

            @Override
            public Class<CommentDetailEntity> getClazz() {
                return CommentDetailEntity.class;
            }
        });
    }

    /**
     * Clears the container, then adds one voice row per entry, in list order, using the list index
     * as the row index. Each entry is passed as both the duration and the path.
     */
    public void addVoice(ArrayList<String> voiceList) {
        ll_container.removeAllViews();
        for (int i = 0; i < voiceList.size(); i++) {
            addVoiceView(voiceList.get(i), voiceList.get(i), i);
        }
    }

    private void addVoiceView(String voiceDuration, String localPath, int index) {
        final View ll_voice_play = LayoutInflater.from(this).inflate(R.layout.club_play_view,
                null);
        final TextView tv_image_bg = (TextView) ll_voice_play
                .findViewById(R.id.tv_image_bg);
        // Width grows with duration as duration*2+120 dp, e.g. "15" gives 150 dp; the height is 40
        // dp. A non-numeric duration makes Integer.valueOf throw NumberFormatException.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ACommonHelper.dp2px(this, Integer.valueOf(voiceDuration) * 2 + 120),
                ACommonHelper.dp2px(this, 40));
        tv_image_bg.setLayoutParams(lp);
        ll_voice_play.setTag(index);
        final RelativeLayout btn_play = (RelativeLayout) ll_voice_play.findViewById(R.id.btn_play);
        final TextView tv_voice_hint = (TextView) ll_voice_play.findViewById(R.id.tv_voice_hint);
        final TextView tv_delete_voice = (TextView) ll_voice_play.findViewById(R.id.tv_delete_voice);
        // The delete control is hidden because this screen only plays recordings.
        tv_delete_voice.setVisibility(View.GONE);
        TextView tv_duration = (TextView) ll_voice_play.findViewById(R.id.tv_duration);
        // Example: a duration of "15" is shown as 15".
        tv_duration.setText(voiceDuration + "\"");
        // The callbacks only change the hint: blue "正在播放..." while playing or resumed, and grey
        // text when paused or completed.
        new CommonAudioPlayer(this)
                .setUrlAndDuration(localPath, voiceDuration)
                .setPlayView(btn_play)
                .setOnPlayClickListener(new CommonAudioPlayer.OnPlayClickListener() {

                    @Override
                    public void onStart(int totalTime) {

                    }

                    @Override
                    public void onResume() {
                        tv_voice_hint.setText("正在播放...");
                        tv_voice_hint.setTextColor(Color.parseColor("#48AEFF"));
                    }

                    @Override
                    public void onPlay(String curTimeBuffer) {
                        tv_voice_hint.setText("正在播放...");
                        tv_voice_hint.setTextColor(Color.parseColor("#48AEFF"));
                    }

                    @Override
                    public void onPause() {
                        tv_voice_hint.setText("暂停播放");
                        tv_voice_hint.setTextColor(Color.parseColor("#999999"));
                    }

                    @Override
                    public void onCompleted() {
                        tv_voice_hint.setText("点击试听");
                        tv_voice_hint.setTextColor(Color.parseColor("#999999"));
                    }

                    @Override
                    public boolean onRecordingPlayClick(CommonAudioPlayer commonAudioPlayer) {
                        return false;
                    }
                }).init();


        // After each voice row, an item_service_content row with empty text is added, so rows
        // alternate voice, then text.
        LayoutInflater mInflater = LayoutInflater.from(this);
        View tv_section_begin_info = mInflater.inflate(R.layout.item_service_content, null);
        ((TextView) tv_section_begin_info.findViewById(R.id.tv_content)).setText("");
        ll_container.addView(ll_voice_play);
        ll_container.addView(tv_section_begin_info);
    }


    public static void startActivity(Activity activity, String adviceId) {
        // Offline, only a toast is shown and the screen is not opened.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, OnLineServiceCommentDetailActivity.class);
            intent.putExtra("adviceId", adviceId);
            activity.startActivity(intent);
        }
    }


    /**
     * RecordingHelperManager is notified before the base class in resume, pause and destroy alike.
     */
    @Override
    public void onResume() {
        RecordingHelperManager.onAppResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        RecordingHelperManager.onAppPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        RecordingHelperManager.onDestory();
        super.onDestroy();
    }
}
