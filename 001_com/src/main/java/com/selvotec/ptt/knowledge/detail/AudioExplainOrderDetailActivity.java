/*
 * Shows a paid voice-explanation order and plays its audio paragraphs one at a time. onViewCreated
 * binds views and shows the loading page, and each onResume creates a new player and fetches the
 * order detail again. A successful response fills the text views, builds one play item per
 * paragraph in initAddviewInfo, and sets up the vote holder. Play taps go through playAudio and
 * startPlayVoice, and the player's callbacks update nowPlayItem. position indexes both
 * audioPlayInfoList and localFilePath, and must be set before playback starts.
 */
package com.selvotec.ptt.knowledge.detail;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.item.AllOrderErrorPager;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.item.AllOrderLoadingPager;
import com.selvotec.ptt.knowledge.VoteViewHolder;
import com.selvotec.ptt.knowledge.adapter.AudioPlayItem;
import com.selvotec.ptt.knowledge.entity.AudioPlayInfo;
import com.selvotec.ptt.knowledge.entity.SoundArticleOrderDetailEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.selvotec.knowledge.activity.ArticleCalAssistanceActivity;

/**
 * 专家语音讲解订单详情
 */
public class AudioExplainOrderDetailActivity extends BaseActivity implements AllOrderErrorPager.IReloadListener, ExplainRecorder.ExplainRecordPlayListener {

    @InjectView(R.id.tv_order_info)
    TextView tvOrderInfo;
    @InjectView(R.id.iv_doctor_head)
    RoundImageView ivDoctorHead;
    @InjectView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @InjectView(R.id.tv_doctor_grad)
    TextView tvDoctorGrad;
    @InjectView(R.id.tv_doctor_hospital)
    TextView tvDoctorHospital;
    @InjectView(R.id.tv_artical_title)
    TextView tvArticalTitle;
    @InjectView(R.id.tv_artical_content)
    TextView tvArticalContent;
    @InjectView(R.id.ll_audio_view)
    LinearLayout llAudioView;
    @InjectView(R.id.tv_get_help_btn)
    TextView tvGetHelpBtn;
    @InjectView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @InjectView(R.id.tv_order_time)
    TextView tvOrderTime;
    /**
     * Comes from the "orderId" intent extra set by startActivity and is sent as the request
     * parameter.
     */
    private String orderId;
    private VoteViewHolder mVoteHolder;
    private List<AudioPlayInfo> audioPlayInfoList = new ArrayList<>();
    /**
     * True while the user drags a seek bar, so onPlayProgress stops moving the bar under the
     * finger.
     */
    private boolean isTouching = false;
    /**
     * Index of the paragraph being played, read by playAudio, onPlayStart, onPlayCancel and
     * startPlayVoice to pick both the URL and the cached file slot.
     */
    private int position;
    /**
     * Replaced with a new instance on every onResume, with this activity as its play listener.
     */
    private ExplainRecorder mPlayer;
    /**
     * The item whose state, progress and time label the player callbacks and the seek listener
     * update. It is null until the first play.
     */
    private AudioPlayItem nowPlayItem;
    private AllOrderLoadingPager mLoadingPage;
    private AllOrderErrorPager mErrorPager;
    /**
     * 是否为第一次播放音频
     */
    private boolean isFirstPlay = true;
    /**
     * Runs parallel to audioPlayInfoList. An empty string means the paragraph has no downloaded
     * file yet, otherwise it holds the player's local file path.
     */
    private List<String> localFilePath = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.ptt_activity_audio_explain_order_detail;
    }

    @Override
    protected void onViewCreated(View view) {
        // Must run first because the views below and the fields used later are only set by
        // injection.
        ButterKnife.inject(this);
        orderId = getIntent().getStringExtra("orderId");
        // Paired with unregisterReceiver in onDestroy, so the receiver stays registered for the
        // whole activity lifetime.
        registerHeadsetPlugReceiver();
        mLoadingPage = new AllOrderLoadingPager();
        mErrorPager = new AllOrderErrorPager(this);
        mLoadingPage.showLoading(getContentView());
        findViewById(R.id.tv_enter_all).setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here means the mobile-data prompt appears again on the first play after each
        // return to the screen.
        isFirstPlay = true;
        mPlayer = ExplainRecorder.createRecorder()
                .setContext(this)
                .init()
                .setPlayListener(this);

        // The detail is fetched on every resume, so initView rebuilds all play items each time.
        // When offline the error page is shown, and its refresh button calls onRefresh.
        if (NetWorkUtils.checkNetWork()) {
            mLoadingPage.showLoading(getContentView());
            getDetailInfo();
        } else {
            mLoadingPage.hideLoading();
            mErrorPager.showLoading(getContentView());
        }
    }

    //加载错误页面，点击刷新出触发的回调方法
    @Override
    public void onRefresh() {
        //判断网络
        if (NetWorkUtils.checkNetWork()) {
            // 隐藏错误页面
            mErrorPager.hideLoading();
            // 展示loading
            mLoadingPage.showLoading(getContentView());
            //加载数据
            getDetailInfo();
        }
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("订单详情");
        titlebar.show();
    }

    public static void startActivity(Activity activity, String orderId) {
        Intent intent = new Intent(activity, AudioExplainOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    /**
     * 获取详情信息
     */
    private void getDetailInfo() {
        // The request names the server API, the class the response is parsed into, and the order
        // id.
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("article_getVoiceArticleOrderDetail");
        builder.clazz(SoundArticleOrderDetailEntity.class);
        builder.put("orderId", orderId);

        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long id, BaseRequest baseRequest, ResponseEntity entity) {
                mLoadingPage.hideLoading();
                // A null entity means no usable response, so only the error page is shown. A
                // non-zero errorCode also shows the error page, plus the server's message in a
                // toast.
                if (entity == null) {
                    mErrorPager.showLoading(getContentView());
                } else {
                    switch (entity.errorCode) {
                        case 0: {
                            initView((SoundArticleOrderDetailEntity) entity);
                            break;
                        }
                        default: {
                            mErrorPager.showLoading(getContentView());
                            ToastUtil.longShow(entity.msg);
                            break;
                        }
                    }
                }
            }
        });
        builder.request();
    }

    private void initView(SoundArticleOrderDetailEntity soundArticleOrderDetailEntity) {
        SoundArticleOrderDetailEntity.ContentBean detailInfo = soundArticleOrderDetailEntity.getContent();
        // Must be assigned before initAddviewInfo runs, because that method builds one item per
        // entry in this list.
        audioPlayInfoList = detailInfo.getParagraphList();

        //订单信息
        String html = "<font color='#646464'>订单类型: </font>" +
                "<font color='#000000'>专家语音讲解</font>" +
                "<font color='#ff8c28'>  (¥" + detailInfo.getOrderPrice() + ")</font>";
        // Html.fromHtml turns the font tags into coloured spans, so the label, the order type and
        // the price show in different colours.
        tvOrderInfo.setText(Html.fromHtml(html));
        //专家信息
        HelperFactory.getInstance().getImaghelper().load(detailInfo.getDoctorHeadImgUrl(), ivDoctorHead, R.drawable.common_doctor_head);
        tvDoctorName.setText(detailInfo.getDoctorName());
        tvDoctorGrad.setText(detailInfo.getGrade());
        tvDoctorHospital.setText(detailInfo.getHospital() + " " + detailInfo.getFaculty());
        //文章信息
        tvArticalTitle.setText(detailInfo.getArticleTitle());
        String htmlContent = "<font color='#646464'>编辑推荐：</font><font color='#141414'>" + detailInfo.getRecommandContent() + "</font>";
        tvArticalContent.setText(Html.fromHtml(htmlContent));

        //订单编号与下单时间
        tvOrderNumber.setText("订单编号：" + detailInfo.getOrderId());
        tvOrderTime.setText("下单时间：" + detailInfo.getCreateTime());
        // Builds the audio rows only after the list above is set.
        initAddviewInfo();
        //评价
        mVoteHolder = new VoteViewHolder(this, findViewById(R.id.ll_vote_root), soundArticleOrderDetailEntity.getContent().articleId);
        mVoteHolder.setPaid("1"); // 该订单已经处于支付状态
        mVoteHolder.setHostId(soundArticleOrderDetailEntity.getContent().articleId);
        mVoteHolder.setHostType("Article");
        mVoteHolder.setVote(soundArticleOrderDetailEntity.getContent().vote);
        // Integer.parseInt throws NumberFormatException if either count is not a decimal integer
        // string.
        mVoteHolder.setNumbers(Integer.parseInt(soundArticleOrderDetailEntity.getContent().positiveCnt), Integer.parseInt(soundArticleOrderDetailEntity.getContent().negativeCnt));
        mVoteHolder.setDividerMargin(0);
        mVoteHolder.setLabel(detailInfo.positiveLabelList, detailInfo.negativeLabelList);
        // Voting is enabled only when isCanVote equals "1", ignoring case.
        mVoteHolder.setIsCanVote("1".equalsIgnoreCase(detailInfo.isCanVote));
        mVoteHolder.show();
    }

    /**
     * 初始化音频条数
     */
    private void initAddviewInfo() {
        // Both are cleared so that a repeated fetch rebuilds the rows from scratch. localFilePath
        // then gets one empty slot per paragraph to keep its indices aligned with
        // audioPlayInfoList.
        localFilePath.clear();
        llAudioView.removeAllViews();
        for (int i = 0; i < audioPlayInfoList.size(); i++) {
            localFilePath.add("");
            final AudioPlayItem audioPlayItem = new AudioPlayItem(this);
            audioPlayItem.setIsCanPlay(true);
            int totalTime = 0;
            // The duration is taken as whole seconds. An empty value leaves it at 0, which shows
            // as "00:00".
            if (!TextUtils.isEmpty(audioPlayInfoList.get(i).paragraphDuration)) {
                totalTime = Integer.parseInt(audioPlayInfoList.get(i).paragraphDuration);
            }
            audioPlayItem.setTitle(audioPlayInfoList.get(i).subTitle);
            audioPlayItem.setTotalTime(getTimeFromInt(totalTime));
            audioPlayItem.setLength(totalTime);
            // seek bar触摸滑动事件
            audioPlayItem.setSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                // Remembers the last progress the user dragged to, so onStopTrackingTouch can seek
                // to it.
                private int seekPosition;

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        isTouching = true;
                        seekPosition = progress;
                        // Previews the time at the dragged point on nowPlayItem: with a length of
                        // 200 seconds and progress 25, 200*25/100 = 50 seconds, shown as "00:50".
                        nowPlayItem.setPlayTime(getTimeFromInt(nowPlayItem.getLength() * progress / 100));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    isTouching = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    isTouching = false;
                    // Releasing the bar re-enables progress updates and seeks the player using the
                    // stored progress value.
                    mPlayer.seekTo(seekPosition);
                }
            });

            // 播放音频
            audioPlayItem.setBtnTag(i);
            audioPlayItem.setPlayBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while the current item is still loading, so a second
                    // download cannot start over the first.
                    if (nowPlayItem != null && nowPlayItem.getIsLoading()) {
                        return;
                    }

                    // Play state 0 means idle, 1 playing and 2 paused. Each tap moves to the next
                    // state and calls the matching player method.
                    switch (audioPlayItem.getPlayState()) {
                        case 0: //未播放
                            final int index = (int) v.getTag();

                            // Asks for confirmation only on the first play since resume, and only
                            // when a network is connected but it is not Wi-Fi. Confirming clears
                            // isFirstPlay so later plays start directly, and cancelling does
                            // nothing.
                            if (isFirstPlay && NetWorkUtils.isNetworkConnected() && !HelperFactory.getInstance().getAppInfoHelper().isWifiConnected()) {
                                GeneralDialog generalDialog = new GeneralDialog(AudioExplainOrderDetailActivity.this).builder()
                                        .setMsg("您正在使用非wifi流量，是否继续？")
                                        .setCancelableOnTouchOutside(false)
                                        .setNegativeButton("取消", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                            }
                                        })
                                        .setPositiveButton("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                isFirstPlay = false;
                                                position = index;
                                                playAudio(audioPlayItem);
                                            }
                                        });
                                generalDialog.show();
                            } else {
                                position = index;
                                playAudio(audioPlayItem);
                            }
                            break;
                        case 1: //播放中
                            if (nowPlayItem != null) {
                                nowPlayItem.setPlayState(2);
                            }

                            // Pausing lets the screen turn off again; resuming below sets the
                            // keep-on flag back.
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            AudioExplainOrderDetailActivity.this.mPlayer.playPause();
                            break;
                        case 2: //继续播放
                            if (nowPlayItem != null) {
                                nowPlayItem.setPlayState(1);
                            }

                            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            AudioExplainOrderDetailActivity.this.mPlayer.continuePlay();
                            break;
                    }
                }
            });

            llAudioView.addView(audioPlayItem);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 8 carries a vote result. It is applied only on RESULT_OK with a
            // non-null "vote_callback" parcel and an existing vote holder.
            case 8:
                if (resultCode == Activity.RESULT_OK && data != null
                        && data.getParcelableExtra("vote_callback") != null
                        && mVoteHolder != null) {
                    onVoteCallBack((VoteViewHolder.VoteResponse)
                            data.getParcelableExtra("vote_callback"));
                }
        }
    }

    /**
     * Shows the submission toast, then refreshes whether voting is still allowed and the positive
     * and negative counts from the response.
     */
    private void onVoteCallBack(VoteViewHolder.VoteResponse content) {
        showToastAlterVote(content.content.commentStatus);
        if (mVoteHolder != null) {
            mVoteHolder.setIsCanVote("1".equalsIgnoreCase(content.content.isCanVote));
            mVoteHolder.setNumbers(content.content.positiveCnt, content.content.negativeCnt);
        }
    }

    /**
     * "0" means pending review, "1" success and "2" failure. Any other value, including an empty
     * one, shows nothing.
     */
    private void showToastAlterVote(String commentStatus) {
        if (!TextUtils.isEmpty(commentStatus)) {
            switch (commentStatus) {
                case "0":
                    ToastUtil.shortShow("提交成功!您的评价待审核通过后即可展示!");
                    break;
                case "1":
                    ToastUtil.shortShow("提交成功!");
                    break;
                case "2":
                    ToastUtil.shortShow("提交失败!");
                    break;
            }
        }
    }

    /**
     * 播放音频
     */
    private void playAudio(AudioPlayItem audioPlayItem) {
        // 重置上一个播放
        if (nowPlayItem != null) {
            // The previously playing row is returned to idle with zero progress, so only one row
            // ever shows as active.
            nowPlayItem.setPlayState(0);
            nowPlayItem.setProgress(0);
            nowPlayItem.setPlayTime("00:00");
        }
        nowPlayItem = audioPlayItem;
        audioPlayItem.showLoadingView();
        // The URL has "?userName=" and the current user name appended. position must already point
        // at the tapped paragraph.
        startPlayVoice(audioPlayInfoList.get(position).soundUrl + "?userName=" + User.newInstance().getUserName());
    }

    private BroadcastReceiver headsetPlugReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // This broadcast is sent when audio output is about to become loud on the device
            // speaker, for example when headphones are unplugged. A playing item is then paused;
            // idle or paused items are left as they are.
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                if (null != nowPlayItem) {
                    if (1 == nowPlayItem.getPlayState()) {
                        nowPlayItem.setPlayState(2);
                        mPlayer.playPause();
                    }
                }
            }
        }
    };

    private void registerHeadsetPlugReceiver() {
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(headsetPlugReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(headsetPlugReceiver);
        super.onDestroy();
    }

    /**
     * Formats whole seconds as zero-padded mm:ss. For example, 125 gives 2 minutes and 5 seconds,
     * "02:05". Zero or negative values give "00:00", and minutes are not capped, so 6000 gives
     * "100:00".
     */
    private static String getTimeFromInt(int time) {
        String hour;
        String second;
        if (time <= 0) {
            return "00:00";
        } else {
            int minitue = time / 60;
            int sec = time % 60;
            if (minitue >= 10) {
                hour = String.valueOf(minitue);
            } else {
                hour = "0" + String.valueOf(minitue);
            }

            if (sec >= 10) {
                second = String.valueOf(sec);
            } else {
                second = "0" + String.valueOf(sec);
            }
            return hour + ":" + second;
        }
    }

    @OnClick(R.id.tv_get_help_btn)
    public void onViewClicked() {
        ArticleCalAssistanceActivity.startActivity(this, "article");
    }

    /**
     * Positions are in milliseconds. With currPosition 30000 and duration 120000, the bar is set
     * to 25 percent and the label to 30000/1000 = 30 seconds, "00:30".
     */
    @Override
    public void onPlayProgress(int currPosition, int duration) {
        if (nowPlayItem != null) {
            if (!isTouching) {
                nowPlayItem.setProgress(currPosition * 100 / duration);
            }
            nowPlayItem.setPlayTime(getTimeFromInt(currPosition / 1000));
        }
    }

    /**
     * Records the player's local file for the current paragraph the first time it plays, so later
     * plays of that paragraph use the file instead of downloading.
     */
    @Override
    public void onPlayStart() {
        if (nowPlayItem != null) {
            nowPlayItem.setPlayState(1);
        }

        if (TextUtils.isEmpty(localFilePath.get(position))) {
            localFilePath.set(position, mPlayer.getLocalFilePath());
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Resets the row to idle with zero progress and lets the screen turn off.
     */
    @Override
    public void onPlayComplete() {
        if (nowPlayItem != null) {
            nowPlayItem.setPlayState(0);
            nowPlayItem.setProgress(0);
            nowPlayItem.setPlayTime("00:00");
        }

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Clears the cached path, so the next play of this paragraph downloads the file again.
     */
    @Override
    public void onPlayCancel() {
        if (nowPlayItem != null) {
            nowPlayItem.setPlayState(0);
            localFilePath.set(position, "");
        }

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Stops any current playback first. A paragraph with a cached file plays from that file;
     * otherwise the retry counter is reset and the URL is downloaded.
     */
    private void startPlayVoice(String path) {
        mPlayer.stopPlay(false);
        if (!TextUtils.isEmpty(localFilePath.get(position))) {
            mPlayer.playVoiceWithFile(localFilePath.get(position));
        } else {
            mPlayer.resetRetryNum();
            mPlayer.playVoiceForDownload(path);
        }
    }

    /**
     * Stops without changing progress or time labels, and only the play state goes back to idle.
     */
    private void stopPlayVoice() {
        mPlayer.stopPlay(false);
        if (nowPlayItem != null) {
            nowPlayItem.setPlayState(0);
        }

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Flags the player as paused before stopping, so playback always ends when the screen
        // leaves the foreground.
        mPlayer.setIsOnPause(true);
        stopPlayVoice();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Deletes every downloaded paragraph file. The paths stay in the list until
        // initAddviewInfo clears it on the next successful load.
        for (int i = 0; i < localFilePath.size(); i++) {
            if (!TextUtils.isEmpty(localFilePath.get(i)) && new File(localFilePath.get(i)) != null) {
                new File(localFilePath.get(i)).delete();
            }
        }
    }

    @Override
    public void onBackKeyPressed() {
        // If the vote panel is showing, the order is paid and voting is still allowed, back opens
        // the vote dialog instead of closing the screen.
        if (null != mVoteHolder && mVoteHolder.isShow() && mVoteHolder.isPaid() && mVoteHolder.getIsCanVote()) {
            mVoteHolder.showDialog(this, true);
        } else {
            finish();
        }
    }
}
