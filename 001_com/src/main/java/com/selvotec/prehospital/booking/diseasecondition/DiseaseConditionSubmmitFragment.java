/*
 * Submits the disease-condition supplement kept in DiseaseConditionSupplementEntity. upload()
 * splits its images by whether they have a server_id, sends the pending ones through
 * UploadResManager, then posts the text and a JSON array of server ids through SubmmitDetailsApi.
 * A worker Runnable steps the round bar by one every 200 ms up to maxProgress, which each stage
 * raises, until isComplete is set. Outcomes go to the entity's uploadStatus (0 uploading, 1
 * success, 2 fail), which the back handling here and in the activity reads; the retry text calls
 * upload() again.
 */
package com.selvotec.prehospital.booking.diseasecondition;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.google.gson.Gson;
import com.selvotec.android.R;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.resource.UploadResManager;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.modules.threadpool.ThreadPools;
import com.selvotec.prehospital.base.activity.AbsPreBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交病情补充界面
 */
public class DiseaseConditionSubmmitFragment extends AbsPreBaseFragment implements View.OnClickListener {
    @InjectView(R.id.pre_tv_title)
    TextView mTitle;
    @InjectView(R.id.pre_btn_title_left)
    TextView mTitleLeft;
    @InjectView(R.id.btn_title_right)
    TextView mTitleRight;

    @InjectView(R.id.pre_wait_submitting)
    LinearLayout flWaitSubmmit;
    @InjectView(R.id.pre_submmit_success)
    LinearLayout llSubmmitSuccess;
    @InjectView(R.id.pre_submmit_fail)
    LinearLayout llSubmmitFail;
    @InjectView(R.id.pre_tv_submmit_again)
    TextView tvSubmmitAgain;
    @InjectView(R.id.pre_net_warning)
    LinearLayout llNetWarning;
    @InjectView(R.id.tv_net_warn_content)
    TextView tvNetWarnContent;

    @InjectView(R.id.round_progressbar)
    RoundProgressBar mRoundProgressBar;

    /**
     * Count the ticker last pushed to the bar. It is volatile because the worker increments it
     * while the upload callbacks overwrite it.
     */
    private volatile int minProgress = 0;

    private String intentionId;
    private String patientId;
    /**
     * Only the image paths assign it, so with no images it keeps its earlier value, which is null
     * on the first submit.
     */
    private String conditionDescAttachmentIds;
    private String mDiseaseDesContent;
    private ArrayList<BaseEntity> mImgResult;
    private Runnable mRunnable;
    private volatile boolean isComplete;

    // 未上传的资源列表
    private ArrayList<BaseEntity> mUpLoadList;
    // 已上传的资源列表
    private ArrayList<BaseEntity>  mUpLoadedList;

    UploadResManager urm = new UploadResManager();
    /**
     * Ceiling for the ticker. It is 100 at first, a per-image share of IMG_MAX_PROGRESS during
     * uploads, then ALL_MAX_PROGRESS (99) while the submit reply is pending.
     */
    private volatile int maxProgress = MAX_PROGRESS;

    public static final int ALL_MAX_PROGRESS = 99;
    public static final int IMG_MAX_PROGRESS = 90;
    public static final int MAX_PROGRESS = 100;

    /**
     * Compared with getNetType(); only the cellular value shows llNetWarning.
     */
    public static final String NET_TYPE_CELLULAR = "1";
    public static final String NET_TYPE_WIFI = "2";

    //这个fragment不需要fragmentType
    @Override
    public void setFragmentType(int fragmentType) {
    }

    @Override
    protected int getContentLayout() {
        return R.layout.pre_fragment_drgroup_disease_condition_submmit;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);

        mTitleRight.setVisibility(View.GONE);
        mTitle.setText(R.string.pre_disease_submmit_title);

        Intent intent = getActivity().getIntent();
        intentionId = intent.getStringExtra("intentionId");
        patientId = intent.getStringExtra("patientId");

        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        llNetWarning.setVisibility(isNeedShowNetWarn() ? View.VISIBLE : View.GONE);

        mDiseaseDesContent = DiseaseConditionSupplementEntity.getInstance().getmDiseaseConditionSupplement();
        // The entity returns its own list, not a copy, so its clear() after a successful submit
        // empties this list too.
        mImgResult = DiseaseConditionSupplementEntity.getInstance().getmImgresult();

        tvSubmmitAgain.setOnClickListener(this);

        mRoundProgressBar.setMax(MAX_PROGRESS);
        // Adds one every 200 ms while below the ceiling, so climbing from 0 to 90 takes about 18
        // s. Callers re-seed minProgress from the bar whenever they change the ceiling.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                MobileDispatcher.IxnodorThreadStart();
                while(!isComplete) {
                    SystemClock.sleep(200);
                    if(minProgress < maxProgress){
                        mRoundProgressBar.setProgress(++minProgress);
                    }
                }
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            }
        };

        upload();

    }

    @OnClick(R.id.pre_btn_title_left)
    public void onBackClick(View view){
        int uploadStatus = DiseaseConditionSupplementEntity.getInstance().getUploadStatus();

        if(1 == uploadStatus) {
            // 提交成功
            OrderInfosActivity.startActivity(getActivity(), intentionId, patientId);
        } else {
            getActivity().finish();
        }
    }

    public void upload() {
        // Cleared before the ticker is queued so the new loop does not exit at once. Both lists
        // are rebuilt on every call, retries included.
        isComplete = false;
        mUpLoadList = new ArrayList<>();
        mUpLoadedList = new ArrayList<>();

        if (mImgResult != null && mImgResult.size() > 0) {
            for (int i = 0; i < mImgResult.size(); i++) {
                // 已上传过
                if(mImgResult.get(i).server_id != null && !"".equals(mImgResult.get(i).server_id)){
                    mUpLoadedList.add(mImgResult.get(i));
                } else {
                    mUpLoadList.add(mImgResult.get(i));
                }
            }

        }

        ThreadPools.getWorkThreadPool().execute(mRunnable);

        if(mUpLoadList != null && mUpLoadList.size() > 0) {
            minProgress = 0;

            // 所有源文件进度 90
            maxProgress = IMG_MAX_PROGRESS / mUpLoadList.size();
            // 开始上传图片
            urm.upload(new MyUploadResManager());
        }else if(mUpLoadedList != null && mUpLoadedList.size() > 0) {
            // 已全部上传
            String[] ids = new String[mUpLoadedList.size()];
            for (int i = 0; i < ids.length; i++){
                ids[i] = mUpLoadedList.get(i).server_id;
            }
            // Gson turns the id array into a JSON array string, e.g. ["a","b"] for two images. No
            // file upload runs on this path.
            conditionDescAttachmentIds = new Gson().toJson(ids);
            // 上传文本和资源map
            uploadTextAndImg();
        } else {
            // 无图片
            uploadTextAndImg();
        }

        // Status 0 and the hidden back button keep the user on this screen while submitting, both
        // here and through the activity's back key.
        showUploading();
    }

    private void uploadTextAndImg() {
        minProgress = mRoundProgressBar.getProgress();
        // 等待接口返回
        maxProgress = ALL_MAX_PROGRESS;
        SubmmitDetailsApi request = new SubmmitDetailsApi(this, intentionId, patientId, mDiseaseDesContent, conditionDescAttachmentIds);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
    }


    /**
     * 上传中
     */
    private void showUploading() {
        DiseaseConditionSupplementEntity.getInstance().setUploadStatus(0);

        flWaitSubmmit.setVisibility(View.VISIBLE);
        llSubmmitSuccess.setVisibility(View.GONE);
        llSubmmitFail.setVisibility(View.GONE);

        mTitleLeft.setVisibility(View.GONE);
    }

    /**
     * 上传成功
     */
    private void showUploadSuccess() {
        // Does not set isComplete; the caller must, or the ticker keeps running.
        DiseaseConditionSupplementEntity.getInstance().setUploadStatus(1);

        flWaitSubmmit.setVisibility(View.GONE);
        llSubmmitSuccess.setVisibility(View.VISIBLE);
        llSubmmitFail.setVisibility(View.GONE);

        mTitleLeft.setVisibility(View.VISIBLE);
    }

    /**
     * 上传失败
     */
    private void showUploadFail() {
        DiseaseConditionSupplementEntity.getInstance().setUploadStatus(2);
        // Stops the ticker itself, since upload cancel, upload error and API error all end here.
        isComplete = true;

        flWaitSubmmit.setVisibility(View.GONE);
        llSubmmitSuccess.setVisibility(View.GONE);
        llSubmmitFail.setVisibility(View.VISIBLE);

        mTitleLeft.setVisibility(View.VISIBLE);
    }

    /**
     * 是否需要显示网络提示
     */
    private boolean isNeedShowNetWarn() {
        // A null or unknown type gives false, as equals is called on the constant.
        String netType = HelperFactory.getInstance().getAppInfoHelper().getNetType();
        if(NET_TYPE_CELLULAR.equals(netType)){
            return true;
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list,
                "com/selvotec/prehospital/booking/diseasecondition/DiseaseConditionSubmmitFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()){
            // 提交失败时重新提交
            case R.id.pre_tv_submmit_again:
                upload();
                break;
            default:
                break;
        }
    }

    /**
     * Static, so it holds no implicit fragment reference. The fragment passed to super is handed
     * back to each callback.
     */
    protected static class SubmmitDetailsApi extends AbsAPIRequestNew<DiseaseConditionSubmmitFragment, SubmmitDetailsEntity> {
        public SubmmitDetailsApi(DiseaseConditionSubmmitFragment reference, String intentionId, String patientId, String mDiseaseDesContent, String conditionDescAttachmentIds) {
            super(reference);
            putParams("intentionId", intentionId);
            putParams("patientId", patientId);
            putParams("condition", mDiseaseDesContent);
            putParams("conditionAttachmentIds", conditionDescAttachmentIds);
        }

        @Override
        public Class<SubmmitDetailsEntity> getClazz() {
            return SubmmitDetailsEntity.class;
        }

        @Override
        public String getApi() {
            return "booking_submitIntention";
        }

        @Override
        public void onSuccess(DiseaseConditionSubmmitFragment diseaseConditionSubmmitFragment, SubmmitDetailsEntity submmitDetailsEntity) {
            // A reply with a non-zero errorCode goes to onError (AbsAPIRequestNew), which shows the
            // fail screen and stops the ticker.
            if(submmitDetailsEntity.errorCode == 0){
                // isComplete stops the ticker. The clear() that follows empties the draft text and
                // images but leaves uploadStatus at 1, so back then leads to the order info
                // screen.
                diseaseConditionSubmmitFragment.isComplete = true;
                diseaseConditionSubmmitFragment.showUploadSuccess();
                // 提交成功后, 删除缓存数据
                DiseaseConditionSupplementEntity.getInstance().clear();
            }
        }

        @Override
        public void onError(DiseaseConditionSubmmitFragment diseaseConditionSubmmitFragment, int errorCode, String msg) {
            diseaseConditionSubmmitFragment.showUploadFail();
        }
    }

    /**
     * Offers UploadResManager only the pending list, so images that already have a server_id are
     * not sent again.
     */
    private class MyUploadResManager implements UploadResManager.UploadResRequest{

        @Override
        public List<BaseEntity> getResList() {
            return mUpLoadList;
        }

        @Override
        public String getPatientId() {
            return patientId;
        }

        /**
         * Byte progress is ignored; the bar advances per file from onResponse.
         */
        @Override
        public void onProgress(long total, long current) {

        }

        /**
         * The isComplete parameter shadows the fragment field, so this method does not stop the
         * ticker. The estimate divides position+2 by all images, whether uploaded earlier or not.
         * With 4 images, position 0 gives 200/4 = 50, scaled to 45; position 1 gives 75, then 67;
         * position 2 gives 100, then 90.
         */
        @Override
        public void onResponse(int status, List<BaseEntity> baseEntityList, int position, boolean isComplete) {
            // 按已返回位置估算的百分比
            int progress = ((position+2)*100/mImgResult.size());
            // 换算到图片上传的进度区间
            progress = progress * IMG_MAX_PROGRESS / 100;

            // Capped at 90 so the image stage stays below the submit stage's 99. minProgress is
            // re-synced so counting resumes from the bar.
            maxProgress = progress > IMG_MAX_PROGRESS ?  IMG_MAX_PROGRESS : progress;
            minProgress = mRoundProgressBar.getProgress();

            if(isComplete){

                // New entities go after the already uploaded ones, so earlier ids lead the JSON
                // array sent with the text.
                for(int j=0; j<baseEntityList.size(); j ++) {
                    mUpLoadedList.add(baseEntityList.get(j));
                }

                String[] ids = new String[mUpLoadedList.size()];
                for (int j = 0; j < ids.length; j++){
                    ids[j] = mUpLoadedList.get(j).server_id;
                }
                conditionDescAttachmentIds = new Gson().toJson(ids);
                // 上传文本和资源map
                uploadTextAndImg();
            }

        }

        /**
         * Cancel and error both end on the fail screen; the submit API is not called.
         */
        @Override
        public void onCancel() {
            showUploadFail();
        }

        @Override
        public void onError(int errorCode, String msg) {
            showUploadFail();
        }
    }

}
