package com.selvotec.ptt.flow.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;
import com.selvotec.ptt.flow.utils.FlowDetailHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.apache.commons.lang.StringUtils;
import android.app.Dialog;
import com.selvotec.biz.vip.utils.DialogUtils;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * The user's own conversation (flow) with a doctor: the title bar, the message list and reply box
 * of FlowDetailFragment, and the ids of the case that the fragments read and fill in.
 */
public class FlowDetailActivity extends AbsBaseActivity {

    @InjectView(R.id.tv_left)
    TextView mTvLeft;
    @InjectView(R.id.iv_right)
    ImageView mIvRight;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;

    private FlowDetailFragment mFlowDetailFragment;
    private String mCaseId;
    private String mCaseType;
    private String mRealCaseId;
    private String mPatientId;
    private String mSpaceId;
    private String mDoctorId;
    private String mDoctorName;
    /**
     * Set when a service is bought from this flow; the flow is reloaded on return so that the new
     * order shows.
     */
    private String mLastPayOrderType;
    private Dialog progressDialog;

    public static void startActivity(Context context, String caseId, String caseType) {
        Intent intent = new Intent(context, FlowDetailActivity.class);
        intent.putExtra("caseId", caseId);
        intent.putExtra("caseType", caseType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_flow_detail;
    }

    /**
     * The ids are read before the layout is set, because the fragments in it ask for them as soon
     * as they are created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mCaseId = intent.getStringExtra("caseId");
        mCaseType = intent.getStringExtra("caseType");
        mPatientId = intent.getStringExtra("patientId");
        mDoctorId = intent.getStringExtra("doctorId");
        // A flow opened by URI carries its case id in the query string.
        if (StringUtils.isBlank(mCaseId) && intent.getData() != null) {
            mCaseId = intent.getData().getQueryParameter("caseId");
        }
        mRealCaseId = mCaseId;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        mFlowDetailFragment = (FlowDetailFragment) getSupportFragmentManager().findFragmentById(R.id.flow_detail_fragment);
        mTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIvRight.setEnabled(false);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mLastPayOrderType != null) {
            mLastPayOrderType = null;
            getFlowDetailList();
        }
    }

    /**
     * The photo wall answers the reply box's pick (request 17) here; the box takes the photos as a
     * PhotoCallBack tagged with the wall's flag.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FlowDetailHelper.REQUEST_CODE_PHOTO && resultCode == RESULT_OK && data != null) {
            EventBus.getDefault().post(new PhotoCallBack((ArrayList<PhotoEntity>) data.getSerializableExtra("selected_photos"), data.getStringExtra("flag")));
        }
    }

    public void getFlowDetailList() {
        mFlowDetailFragment.getFlowDetailList("");
    }

    public void refreshItem(FlowDetailEntity.FlowContentEntity.ContentEntity tempMessage) {
        mFlowDetailFragment.refreshItem(tempMessage);
    }

    /**
     * The top-right button shares the conversation once its content is known.
     */
    public void setIvRightClick(final FlowDetailEntity.FlowContentEntity flowContentEntity) {
        mIvRight.setEnabled(true);
        mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new WebShareBuilder(FlowDetailActivity.this)
                        .setTitle(flowContentEntity.getTitle4Share())
                        .setText(StringUtils.isEmpty(flowContentEntity.getDisease4Share()) ? ""
                                : flowContentEntity.getDisease4Share() + "\n" + flowContentEntity.getSpaceReply4Share())
                        .setShareMedias(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setUrl(flowContentEntity.getTouchUrl4Share())
                        .setDefaultThumb(new UMImage(FlowDetailActivity.this, R.drawable.share_weixin))
                        .setThumb(flowContentEntity.getDoctorInfo().getLogoUrl())
                        .openShareBoard();
            }
        });
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * A blank type is read as "flow", the type of a plain conversation.
     */
    public String getCaseType() {
        return StringUtils.isBlank(mCaseType) ? "flow" : mCaseType;
    }

    public String getCaseId() {
        return mCaseId;
    }

    public String getRealCaseId() {
        return mRealCaseId;
    }

    public void setRealCaseId(String realCaseId) {
        mRealCaseId = realCaseId;
    }

    public String getPatientId() {
        return mPatientId;
    }

    public void setPatientId(String patientId) {
        mPatientId = patientId;
    }

    public String getSpaceId() {
        return mSpaceId;
    }

    public void setSpaceId(String spaceId) {
        mSpaceId = spaceId;
    }

    public String getDoctorId() {
        return mDoctorId;
    }

    public void setDoctorId(String doctorId) {
        mDoctorId = doctorId;
    }

    public void setDoctorName(String doctorName) {
        mDoctorName = doctorName;
    }

    public void setLastPayOrderType(String lastPayOrderType) {
        mLastPayOrderType = lastPayOrderType;
    }

    /**
     * Wait dialog over the flow while a request started from it runs.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = DialogUtils.getWaitDialog(this);
        }
        progressDialog.show();
    }

    public void removeProgress() {
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
        }
    }
}
