/*
 * Records, lists, plays back and deletes up to six voice clips for the hosting
 * SayToMemberDialogFragment. Each resume binds the recorder from CommonAudioRecorder.getInstance()
 * to the record button. A finished recording of at least 3 becomes a VoiceEntity, is appended to
 * three parallel lists and is shown as a row built by addVoiceView; voices passed in through
 * setTempList are replayed the same way, once. Each added or deleted row changes voiceNum, which
 * drives both the publish/empty state and the six-clip limit. The publish button hands the voices
 * list to the dialog.
 */
package com.selvotec.ptt.flow.AudioRecorderDialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.VoiceEntity;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.libs.utils.MD5;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.telorder.uitls.RecordingHelperManager;
import com.selvotec.common.utils.ACommonHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 录制语音留言的页面
 */
public class SayToMemberFirstStepFragment extends Fragment {


    /**
     * The hosting dialog, set through setDialogFragentIndex before the page is added; the publish
     * click dereferences it, so it must be set first.
     */
    private SayToMemberDialogFragment index;
    /**
     * 录音
     */
    protected CommonAudioRecorder record;

    private TextView tv_list_empty;
    private LinearLayout ll_empty;
    private TextView tv_record;
    private LinearLayout ll_audio_list;
    private TextView tv_voice_num;
    private TextView tv_publish;
    private TextView tv_record_top;


    /**
     * Number of rows currently in ll_audio_list, also stored as each new row's tag. At 0 the empty
     * state is shown, and at 6 or more the record button is hidden.
     */
    private int voiceNum = 0;
    private View root;

    /**
     * voices, voiceList and timeList are kept in step: each clip is appended to all three at the
     * same index, and a delete removes that index from each. voices is the list that publishing
     * sends out.
     */
    ArrayList<VoiceEntity> voices = new ArrayList<>();

    private ArrayList<VoiceEntity> tempList = new ArrayList<>();

    /**
     * Guards the tempList replay so its rows are added only once, even though init runs on every
     * onResume.
     */
    private boolean tempListAdded = false;

    public void setDialogFragentIndex(SayToMemberDialogFragment index) {
        this.index = index;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.say_to_member_second_step, container, false);
        initView(view);
        root = view;
        return view;
    }

    @Override
    public void onResume() {
        // The recording helper is told about this page's resume, pause and destroy so it follows
        // the page's lifecycle.
        RecordingHelperManager.onAppResume();
        super.onResume();
        // init runs on every resume, so the recorder is bound to this view again each time the
        // page comes back to the foreground.
        init();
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

    public void setTempList(ArrayList<VoiceEntity> tempList) {
        this.tempList = tempList;
    }

    ArrayList<BaseEntity> voiceList = new ArrayList<>();
    ArrayList<String> timeList = new ArrayList<>();


    private void initView(View view) {
        tv_list_empty = (TextView) view.findViewById(R.id.tv_list_empty);
        ll_empty = (LinearLayout) view.findViewById(R.id.ll_empty);
        tv_record = (TextView) view.findViewById(R.id.tv_record);
        ll_audio_list = (LinearLayout) view.findViewById(R.id.ll_audio_list);
        tv_voice_num = (TextView) view.findViewById(R.id.tv_voice_num);
        tv_publish = (TextView) view.findViewById(R.id.tv_publish);
        tv_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/flow/AudioRecorderDialog/SayToMemberFirstStepFragment$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                // Passes the live voices list, not a copy, to the dialog, which forwards it to the
                // activity.
                index.setVoiceList(voices);

            }
        });
        tv_record_top = (TextView) view.findViewById(R.id.tv_record_top);

    }

    private void init() {

        //1.新建或者获取一个下载器
        RecordingHelperManager.initDownloader();
        //2.按钮初始化
        tv_record.setClickable(false);
        // The recorder instance is fetched once and reused; the setup chain below runs again on
        // each resume.
        if (record == null) {
            record = CommonAudioRecorder.getInstance();
        }
        // With no attached activity nothing is set up, and the tempList replay is skipped as well.
        if (getActivity() != null) {
            record.setNeedCheckFirstUse(true)
                    .init(getActivity(), tv_record, root)
                    .setBtnBgPress(R.drawable.shape_item_bg_note_flow_e6e6e6)
                    .setBtnBgNormal1(R.drawable.shape_f8f8f8_3dp)
                    .setListener(new CommonAudioRecorder.RecordListener() {

                        @Override
                        public boolean isFirstUse() {
                            return false;
                        }

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onFinish(String absolutePath, int duration, long size) {
                            // Example: duration 2 is dropped with no row; duration 3 gets a
                            // 126dp-wide row and an entry in each of the three lists.
                            if (duration >= 3) {
                                //不足3秒的录音不加入列表
                                UtilLog.e("filePath" + absolutePath + "     time" + duration);
                                // The row is added first, and the lists are updated afterwards;
                                // addVoiceView itself does not touch the lists.
                                addVoiceView(String.valueOf(duration), absolutePath);
                                VoiceEntity entity = new VoiceEntity();
                                entity.time = duration + "";
                                timeList.add(duration + "");
                                entity.url = absolutePath;
                                entity.md5 = MD5.md5(new File(absolutePath));
                                voiceList.add(entity);
                                voices.add(entity);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
            // Replays the voices passed in by the dialog. Each one gets a row and new entries in
            // the three lists, with the same path and time and an md5 computed again from the
            // file. Its time must be an integer string, because addVoiceView parses it.
            if (!tempListAdded && tempList != null && tempList.size() > 0) {
                tempListAdded = true;
                for (int i = 0; i < tempList.size(); i++) {
                    addVoiceView(tempList.get(i).time, tempList.get(i).url);
                    VoiceEntity entity = new VoiceEntity();
                    entity.time = tempList.get(i).time + "";
                    timeList.add((tempList.get(i).time + ""));
                    entity.url = tempList.get(i).url;
                    entity.md5 = MD5.md5(new File(tempList.get(i).url));
                    voiceList.add(entity);
                    voices.add(entity);
                }
            }
        }
    }


    /**
     * Builds one playable row for a clip. time must parse as an integer, since the bar width is
     * time*2+120 dp (for example, 10 gives 140dp) and the height is 40dp. The row is appended to
     * ll_audio_list, voiceNum is incremented, and the label, publish state and record limit are
     * refreshed. With no attached activity nothing happens and voiceNum stays the same.
     */
    private void addVoiceView(final String time, final String filePath) {
        if (getActivity() != null) {
            final View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.club_play_view, null);
            TextView tv_image_bg = (TextView) contentView.findViewById(R.id.tv_image_bg);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ACommonHelper.dp2px(this.getActivity(), Integer.valueOf(time) * 2 + 120),
                    ACommonHelper.dp2px(this.getActivity(), 40));
            tv_image_bg.setLayoutParams(params);
            // The tag records the count at creation time; deletion finds the row by reference, not
            // by this tag.
            contentView.setTag(voiceNum);
            RelativeLayout btn_play = (RelativeLayout) contentView.findViewById(R.id.btn_play);
            final TextView tv_voice_hint = (TextView) contentView.findViewById(R.id.tv_voice_hint);
            TextView tv_delete_voice = (TextView) contentView.findViewById(R.id.tv_delete_voice);
            tv_delete_voice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/flow/AudioRecorderDialog/SayToMemberFirstStepFragment$3", "onClick",
                            "onClick(Landroid/view/View;)V");
                    //删除
                    deleteVoice(contentView, filePath);
                }
            });
            TextView tv_duration = (TextView) contentView.findViewById(R.id.tv_duration);
            tv_duration.setText(time + "\"");
            // Each row gets its own player bound to btn_play. The callbacks only change the hint
            // text and colour for the playing, paused and finished states.
            new CommonAudioPlayer(getActivity())
                    .setUrlAndDuration(filePath, time)
                    .setPlayView(btn_play)
                    .setOnPlayClickListener(new CommonAudioPlayer.OnPlayClickListener() {

                        @Override
                        public void onStart(int duration) {
                        }

                        @Override
                        public boolean onRecordingPlayClick(CommonAudioPlayer player) {

                            return false;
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
                    })
                    .init();
            ll_audio_list.addView(contentView);
            voiceNum++;
            tv_voice_num.setText("已录" + voiceNum + "段");
            checkCanPunlish();
            checkCanRecord();

        }
    }

    /**
     * 确认删除？
     */
    private void deleteVoice(final View contentView, final String filePath) {
        if (getActivity() != null) {
            // Nothing changes until the positive button is pressed; the negative button's handler
            // only reports the click.
            GeneralDialog dialog = new GeneralDialog(getActivity()).builder().setTitle("确认要删除吗？").setNegativeButton("再想想", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/flow/AudioRecorderDialog/SayToMemberFirstStepFragment$6", "onClick",
                            "onClick(Landroid/view/View;)V");
                }
            }).setPositiveButton("删除", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/flow/AudioRecorderDialog/SayToMemberFirstStepFragment$5", "onClick",
                            "onClick(Landroid/view/View;)V");
                    // Finds the first entry whose url equals the row's file path and removes that
                    // index from all three lists; when paths are duplicated, only the first match
                    // is removed.
                    for (int i = 0; i < voiceList.size(); i++) {
                        VoiceEntity entity = (VoiceEntity) voiceList.get(i);
                        if (filePath.equals(entity.url)) {

                            voiceList.remove(i);
                            voices.remove(i);
                            timeList.remove(i);
                            break;
                        }
                    }
                    // The count is decremented and the row removed whether or not a list entry
                    // matched.
                    voiceNum--;
                    checkCanPunlish();
                    checkCanRecord();
                    tv_voice_num.setText("已录" + voiceNum + "段");
                    ll_audio_list.removeView(contentView);
                }
            });
            dialog.show();
        }
    }

    private void checkCanPunlish() {
        // A count above 0 shows the count label and the publish button and hides the empty hint; a
        // count of 0 does the opposite.
        if (voiceNum > 0) {
            tv_voice_num.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
            tv_publish.setVisibility(View.VISIBLE);
        } else {
            tv_voice_num.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
            tv_publish.setVisibility(View.GONE);
        }
    }

    private void checkCanRecord() {
        // At six clips tv_record_top replaces the record button. For example, deleting one of six
        // brings the count to 5 and the record button back.
        if (voiceNum >= 6) {
            tv_record.setVisibility(View.GONE);
            tv_record_top.setVisibility(View.VISIBLE);
        } else {
            tv_record.setVisibility(View.VISIBLE);
            tv_record_top.setVisibility(View.GONE);
        }
    }

    /**
     * Response shape with a nested content object that carries activityId.
     */
    public static final class UpLoadEntity extends ResponseEntity {

        public Content content;

        public static final class Content {
            public String activityId;
        }
    }

    public static final class Voice {
        public String duration;
        public String id;
    }
}
