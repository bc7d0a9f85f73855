/*
 * Shows one voice message sent by the current user in a conversation list. init binds the row's
 * views, then bindData fills them from a ConversationInfo, sizes the bubble by clip length and
 * starts downloadVoice. downloadVoice treats the clip as ready when the sound helper's isCaseFile
 * accepts the URL; otherwise it downloads the clip with HttpUtils and passes the file to the sound
 * helper's save. The isDownLoaded flag set along that path decides whether a tap on the bubble
 * plays the clip through PreAudioPlayUtil. The play icon's tag holds the URL the row currently
 * shows.
 */
package com.selvotec.prehospital.drgroup.conversation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.base.utils.UtilsContext;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.prehospital.base.utils.PreAudioPlayUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.support.v7a.appcompat.utils.HttpUtils;
import com.support.v7a.appcompat.utils.http.HttpException;
import com.support.v7a.appcompat.utils.http.ResponseInfo;
import com.support.v7a.appcompat.utils.http.callback.RequestCallBack;

import java.io.File;

import org.apache.commons.lang.StringUtils;

public class MyConversationAdapterItemMySay extends AbsAdapterItem<ConversationInfo> {


    @InjectView(R.id.pre_type6_item3_soundtime)
    TextView pre_type6_item3_soundtime;
    @InjectView(R.id.pre_type6_item4_headphoto)
    ImageView pre_type6_item4_headphoto;
    @InjectView(R.id.pre_type6_progress)
    ProgressBar pre_type6_progress;
    @InjectView(R.id.pre_type6_item1_ctime)
    TextView pre_type6_item1_ctime;
    RelativeLayout pre_type6_item5;
    ImageView pre_type6_item2;
    Context context;
    /**
     * Total pixel width the row may use; bindData subtracts a fixed margin from it to get the
     * longest bubble.
     */
    int width;
    /**
     * Frames handed to the player on tap; the last one is also the idle image set in bindData and
     * the rest drawable passed to playAudio.
     */
    int[] imagds = new int[]{R.drawable.pre_mysay_01, R.drawable.pre_mysay_02, R.drawable.pre_mysay_03};
    /**
     * Per-item gate for playback: the click listener plays only while this is true.
     */
    boolean isDownLoaded;

    public MyConversationAdapterItemMySay(Context context, int width) {
        this.context = context;
        this.width = width;
    }

    @Override
    public int getItemLayout() {
        return R.layout.pre_expertsdoctor_type6_item;
    }

    @Override
    public void init(View contentView) {
        // ButterKnife fills the four annotated fields; the other two views are looked up by hand.
        ButterKnife.inject(this, contentView);
        pre_type6_item2 = (ImageView) contentView.findViewById(R.id.pre_type6_item2);
        pre_type6_item5 = (RelativeLayout) contentView.findViewById(R.id.pre_type6_item5);
    }

    @Override
    public void bindData(final ConversationInfo info) {
        pre_type6_item1_ctime.setText(info.ctime);
        // 语音条宽度随时长增加，不超过最大宽度
        int element = width - UtilsContext.dip2px((Activity) context, 160.0F);
        // soundTime must parse as an int, or NumberFormatException escapes bindData. Example: if
        // element is 600, each second adds 600/60 = 10 px, so a 5-second clip gives (5+10)*10 =
        // 150 px, and from 50 seconds on the length reaches the 600 cap.
        int time = Integer.parseInt(info.soundUrlArr.soundTime);
        time = time + 10;
        int len = (element / 60) * time;
        if (len > element) {
            len = element;
        }
        pre_type6_item5.getLayoutParams().width = len;
        downloadVoice(info.soundUrlArr.soundUrl);
        pre_type6_item2.setImageResource(R.drawable.pre_mysay_03);
        // The tag records which clip this row shows; onSuccess compares the finished URL against
        // it.
        pre_type6_item2.setTag(info.soundUrlArr.soundUrl);
        pre_type6_item5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Taps do nothing until downloadVoice has marked the clip ready.
                if (isDownLoaded) {
                    PreAudioPlayUtil.getInstance().playAudio(pre_type6_item2, info.soundUrlArr.soundUrl, imagds, R.drawable.pre_mysay_03, 1);
                }
            }
        });
        pre_type6_item3_soundtime.setText(info.soundUrlArr.soundTime + "＂");
        // The patient photo is the default, so it stays when there is no URL and roleType is
        // neither "0" nor "1"; roleType must be non-null in that branch.
        pre_type6_item4_headphoto.setImageResource(R.drawable.pre_patient_photo);
        if (info.headImgUrl != null && !info.headImgUrl.equals("")) {
            HelperFactory.getInstance().getImaghelper().load(info.headImgUrl, pre_type6_item4_headphoto, R.drawable.pre_patient_photo);
        } else {
            if (info.roleType.equals("0")) {
                pre_type6_item4_headphoto.setImageResource(R.drawable.pre_doctor_photo);
            }
            if (info.roleType.equals("1")) {
                pre_type6_item4_headphoto.setImageResource(R.drawable.pre_patient_photo);
            }
        }
    }

    private void downloadVoice(String resultUrl) {
        // A null or empty URL does nothing here, leaving the progress bar and isDownLoaded as the
        // previous binding left them.
        if (!StringUtils.isEmpty(resultUrl)) {
            final String fileUrl = resultUrl;
            // Only URLs that isCaseFile rejects are downloaded; the others go to the else branch
            // and count as ready at once.
            if (!HelperFactory.getInstance().getSoundHelper().isCaseFile(fileUrl)) {
                HttpUtils httpUtils = new HttpUtils();
                httpUtils.download(resultUrl, SelvotecApplication.getDiskURL(SelvotecApplication.getInstance()), true, true, new RequestCallBack<File>() {
                    @Override
                    public void onStart() {
                        isDownLoaded = false;
                        pre_type6_progress.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {


                    }

                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {

                        // The downloaded file is deleted right after save returns, so save must be
                        // done with that path by then.
                        HelperFactory.getInstance().getSoundHelper().save(fileUrl, responseInfo.result.getPath());

                        responseInfo.result.delete();
                        // Only update the row if it still shows this clip.
                        if (fileUrl.equals(pre_type6_item2.getTag())) {
                            pre_type6_progress.setVisibility(View.GONE);
                            isDownLoaded = true;
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // isDownLoaded stays false from onStart, so taps on this row keep doing
                        // nothing.
                        pre_type6_progress.setVisibility(View.GONE);
                    }
                });
            } else {
                pre_type6_progress.setVisibility(View.GONE);
                isDownLoaded = true;
            }
        }
    }
}
