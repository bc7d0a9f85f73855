/*
 * Shows one voice message from another participant, with name, hospital and department, and plays
 * it on tap once the clip is available. init finds every view by id, without ButterKnife, and
 * bindData sizes the bubble, tags the play icon with the clip URL and starts downloadVoice. Each
 * download callback first checks that the icon's tag still equals its URL and returns early
 * otherwise, so a row rebound to another message is not changed by a late result; the sound file
 * is still saved in that case. The isDownLoaded flag set along this path gates playback in the
 * click listener.
 */
package com.selvotec.prehospital.drgroup.conversation;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class MyConversationAdapterItemOtherSay extends AbsAdapterItem<ConversationInfo> {
    AnimationDrawable animationDrawable;


    TextView textView;
    /**
     * Holds a value only while bindData builds the hospital line; reassigned on every call.
     */
    String faculty;
    TextView pre_type7_item1_ctime;
    TextView pre_type7_item1_name;
    TextView pre_type2_item2_hospital;
    ImageView pre_type7_item3_headphoto;
    /**
     * Holds a value only while bindData builds the hospital line; reassigned on every call.
     */
    String hospitalname;
    ProgressBar pre_type7_progress;
    TextView pre_type7_item6_soundtime;
    Context context;
    /**
     * Total pixel width the row may use; bindData subtracts a fixed margin from it to get the
     * longest bubble.
     */
    int width;
    /**
     * Per-item gate for playback: the click listener plays only while this is true.
     */
    boolean isDownLoaded;
    RelativeLayout pre_type7_item5;
    ImageView pre_type7_item4;

    public MyConversationAdapterItemOtherSay(Context context, int width) {
        this.context = context;
        this.width = width;
    }

    @Override
    public int getItemLayout() {
        return R.layout.pre_expertsdoctor_type7_item;

    }

    @Override
    public void init(View contentView) {
        pre_type7_item4 = (ImageView) contentView.findViewById(R.id.pre_type7_item4);
        pre_type7_item5 = (RelativeLayout) contentView.findViewById(R.id.pre_type7_item5);
        pre_type7_item1_ctime = (TextView) contentView.findViewById(R.id.pre_type7_item1_ctime);
        pre_type7_item6_soundtime = (TextView) contentView.findViewById(R.id.pre_type7_item6_soundtime);
        pre_type7_item1_name = (TextView) contentView.findViewById(R.id.pre_type7_item1_name);
        pre_type2_item2_hospital = (TextView) contentView.findViewById(R.id.pre_type2_item2_hospital);
        pre_type7_item3_headphoto = (ImageView) contentView.findViewById(R.id.pre_type7_item3_headphoto);
        pre_type7_progress = (ProgressBar) contentView.findViewById(R.id.pre_type7_progress);
    }

    /**
     * Frames handed to the player on tap; the last one is also the idle image and the rest
     * drawable.
     */
    int[] imagds = new int[]{R.drawable.pre_other_say1, R.drawable.pre_other_say2, R.drawable.pre_other_say3};

    @Override
    public void bindData(final ConversationInfo info) {

        // context must be an Activity for this cast. Example: if width is 1080 and dip2px gives
        // 480 for 160, element is 600, so the bubble starts at (0+10)*10 = 100 px for a 0-second
        // clip, grows 10 px per second and reaches the 600 cap at 50 seconds.
        int element = width - UtilsContext.dip2px((Activity) context, 160.0F);
        // soundTime must parse as an int, or NumberFormatException escapes bindData.
        int time = Integer.parseInt(info.soundUrlArr.soundTime);
        time = time + 10;
        int len = (element / 60) * time;
        if (len > element) {
            len = element;
        }
        pre_type7_item5.getLayoutParams().width = len;
        // The tag is set before downloadVoice runs, so every callback compares against this row's
        // current URL.
        pre_type7_item4.setTag(info.soundUrlArr.soundUrl);
        downloadVoice(info.soundUrlArr.soundUrl);
        pre_type7_item4.setImageResource(R.drawable.pre_other_say3);
        pre_type7_item5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Taps do nothing until downloadVoice has marked the clip ready.
                if (isDownLoaded) {
                    PreAudioPlayUtil.getInstance().playAudio(pre_type7_item4, info.soundUrlArr.soundUrl, imagds, R.drawable.pre_other_say3, 1);
                }
            }
        });
        pre_type7_item6_soundtime.setText(info.soundUrlArr.soundTime + "＂");
        pre_type7_item1_ctime.setText(info.ctime);
        pre_type7_item1_name.setText(info.name);
        // 医院+科室
        if (info.hospitalName == null) {
            hospitalname = "";
        } else {
            hospitalname = info.hospitalName;
        }
        if (info.faculty == null) {
            faculty = "";
        } else {
            faculty = info.faculty;
        }
        // Nulls were replaced by empty strings above, so with hospital "City" and no faculty the
        // text is "City " with a trailing space, and with neither it is a single space.
        pre_type2_item2_hospital.setText(hospitalname + " " + faculty);
        // 头像
        if (info.headImgUrl != null && !info.headImgUrl.equals("")) {
            // With a URL, only roleType "0" or "1" starts a load, each with its own placeholder;
            // any other role leaves the image as it was. roleType must be non-null in both
            // branches.
            if (info.roleType.equals("0")) {
                HelperFactory.getInstance().getImaghelper().load(info.headImgUrl, pre_type7_item3_headphoto, R.drawable.pre_doctor_photo);
            }
            if (info.roleType.equals("1")) {
                HelperFactory.getInstance().getImaghelper().load(info.headImgUrl, pre_type7_item3_headphoto, R.drawable.pre_patient_photo);
            }
        } else {
            // 头像
            if (info.roleType.equals("0")) {
                pre_type7_item3_headphoto.setImageResource(R.drawable.pre_doctor_photo);
            }
            if (info.roleType.equals("1")) {
                pre_type7_item3_headphoto.setImageResource(R.drawable.pre_patient_photo);
            }
        }

    }


    private void downloadVoice(String resultUrl) {
        // A null or empty URL does nothing here, leaving the progress bar and isDownLoaded as the
        // previous binding left them.
        if (!StringUtils.isEmpty(resultUrl)) {
            final String fileUrl = resultUrl;
            if (!HelperFactory.getInstance().getSoundHelper().isCaseFile(fileUrl)) {
                // Reset before the request starts, so a rebound row cannot play until this clip is
                // ready.
                isDownLoaded = false;
                HttpUtils httpUtils = new HttpUtils();
                // A new HttpUtils per call; the file lands in the directory
                // SelvotecApplication.getDiskURL returns.
                httpUtils.download(resultUrl, SelvotecApplication.getDiskURL(SelvotecApplication.getInstance()), true, true, new RequestCallBack<File>() {
                    @Override
                    public void onStart() {
                        // Only a row still showing this URL gets the spinner.
                        if (!fileUrl.equals(pre_type7_item4.getTag())) {
                            return;
                        }
                        isDownLoaded = false;
                        pre_type7_progress.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {


                    }

                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {
                        // Saving and deleting come before the tag check, so the clip reaches the
                        // sound helper even after the row has moved on; save must be done with the
                        // path when it returns.
                        HelperFactory.getInstance().getSoundHelper().save(fileUrl, responseInfo.result.getPath());
                        responseInfo.result.delete();
                        if (!fileUrl.equals(pre_type7_item4.getTag())) {
                            return;
                        }
                        pre_type7_progress.setVisibility(View.GONE);
                        isDownLoaded = true;
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // Failure hides the spinner but leaves isDownLoaded false, so taps keep
                        // doing nothing.
                        if (!fileUrl.equals(pre_type7_item4.getTag())) {
                            return;
                        }
                        pre_type7_progress.setVisibility(View.GONE);
                    }
                });
            } else {
                // A clip isCaseFile accepts is ready at once, with no spinner.
                pre_type7_progress.setVisibility(View.GONE);
                isDownLoaded = true;
            }
        }
    }
}
