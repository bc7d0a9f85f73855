/*
 * Shows one medicine's details and its intake record for a patient, and lets the user stop it,
 * resume it or change its days count. init reads the ids and a state flag from the host activity's
 * intent and sends one request for everything. When that request succeeds, it fills the header,
 * button and days views and hands the record list to a child fragment. Stopping goes through a
 * reason screen whose result switches the page to the stopped look, while resuming and changing
 * days go to the server first and update views in their success callbacks. MEDICINEFLAG,
 * myValidity and myTemValidity are the state these paths share.
 */
package com.selvotec.ptt.medical.medicinechest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.medical.medicinechest.entity.MedicineRecordEntity;
import com.selvotec.ptt.medical.medicinechest.entity.MedicineResumeDaysEntity;
import com.selvotec.ptt.medical.medicinechest.entity.ResumeStopMedicineDaysEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class MedicineDetailFragment extends AbsBaseFragment {
    /**
     * Child fragment that draws the record list; it is looked up in init, so the record setters
     * below need init to have run.
     */
    private MedicineRecordFragment myMedicinerecord;
    @InjectView(R.id.medicinedetail_riv_medicinepic)
    RoundImageView myMedicinepic;
    @InjectView(R.id.newmedicinedetail_tv_medicienname)
    TextView myMedicienname;
    @InjectView(R.id.newmedicinedetail_tv_standard)
    TextView myMedicinesStandard;
    @InjectView(R.id.newmediciendetail_tv_factory)
    TextView myMedicineFactory;

    @InjectView(R.id.medicinedetail_rl_usepeople)
    RelativeLayout myUsepeopleRl;
    @InjectView(R.id.medicinedetail_tv_usepeople)
    TextView myUsepeople;

    @InjectView(R.id.medicinedetail_tv_days)
    TextView myMedicineDays;//Tv表示服用多少天
    @InjectView(R.id.medicinedetail_iv_rightarrow)
    ImageView myRightArrow;

    @InjectView(R.id.medicinedetail_btn_stopmedicine)
    Button myStopmedicine;


    @InjectView(R.id.medicinedetail_rl_addandreducedays)
    RelativeLayout myResumeDays;

    /**
     * Header data from the last full response; showMedicineInfo reads it, so it must be stored
     * first.
     */
    private MedicineRecordEntity.Content.Infos infos;
    private List<MedicineRecordEntity.Content.Logs.MedicineRecord> medicineRecordData = new ArrayList<>();
    private String patientId;
    private String medicineId;
    private String patientMedicineId;
    /**
     * Confirmed days count shown in myMedicineDays: 1 is drawn in orange, other counts in black,
     * and 0 in gray once the medicine is stopped.
     */
    private int myValidity;
    /**
     * Count picked in the dialog, held until the server confirms it; -1 means no change is
     * pending.
     */
    private int myTemValidity = -1;

    /**
     * Values for MEDICINEFLAG. No switch in this class matches FLAGMEDICINE, so that state gets no
     * button label and no stop or resume action.
     */
    public static final int HISTORYMEDICINE = 0;
    public static final int NORMALMEDICINE = 1;
    public static final int FLAGMEDICINE = 2;

    private int MEDICINEFLAG;//用于标记药是否停用，来控制显示


    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Views must be bound before the lookups below and before any callback touches them.
        ButterKnife.inject(this, contentView);

        // The record fragment is declared inside this fragment's layout, so it is found through
        // the child fragment manager.
        myMedicinerecord = (MedicineRecordFragment) getChildFragmentManager().findFragmentById(R.id.medicinedetail_fragment_medicinerecord);
        Intent medicineChestFragmentIntent = getActivity().getIntent();
        patientId = medicineChestFragmentIntent.getStringExtra("patientId");
        medicineId = medicineChestFragmentIntent.getStringExtra("medicineId");
        patientMedicineId = medicineChestFragmentIntent.getStringExtra("patientMedicineId");
        // A missing extra gives 0, which equals HISTORYMEDICINE, so the page then opens in the
        // stopped state.
        MEDICINEFLAG = medicineChestFragmentIntent.getIntExtra("medicineFlag", 0);

        initData();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_medicinedetail;
    }

    /**
     * 获取网络数据，包括title，medicineDetailEntity，recordList
     * 药物的基本信息和历史用药记录
     */
    private void initData() {
        // Offline, netIsWork shows a toast and no request is sent, so setTitleData never runs and
        // the status is never set to success.
        if (netIsWork()) {
            // true asks onSuccess to fill the whole page: header info plus records.
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetMedicineDetailApi(this, patientId, medicineId, true));
        }
    }

    /**
     * Order matters: infos is stored before showMedicineInfo reads it, and showMedicineInfo sets
     * myValidity before initAddandReduce colours the days by it.
     */
    public void setTitleData(MedicineRecordEntity.Content.Infos mInfos) {
        setMedicinedetailData(mInfos);
        showMedicineInfo();
        initStopMedicineButton();
        initAddandReduce();
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    public void initMedicineRecordData(List<MedicineRecordEntity.Content.Logs.MedicineRecord> medicineRecordData) {
        setMedicineRecordData(medicineRecordData);
        myMedicinerecord.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    /**
     * Used after a stop or a resume refetches only the records; the header views keep what they
     * show.
     */
    public void refreshMedicineRecordData(List<MedicineRecordEntity.Content.Logs.MedicineRecord> medicineRecordData) {
        setMedicineRecordData(medicineRecordData);
        UtilLog.e("refreshMedicineRecordData<<<<<<<<<<<<<<<<<<");
        myMedicinerecord.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    /**
     * Request for the medicine's log. The isAll value given at construction decides whether
     * onSuccess fills the whole page or only the record list.
     */
    public static class GetMedicineDetailApi extends AbsAPIRequestNew<MedicineDetailFragment, MedicineRecordEntity> {
        public static final String PATIENTID = "patientId";
        public static final String MEDICINEID = "medicineId";
        /**
         * Static, so a single value is shared by all instances; onSuccess reads whatever the most
         * recently built request set.
         */
        public static boolean isAll;

        public GetMedicineDetailApi(MedicineDetailFragment reference, String patientId, String medicineId, boolean isAllInfo) {
            super(reference);
            putParams(PATIENTID, patientId);
            putParams(MEDICINEID, medicineId);
            isAll = isAllInfo;
        }

        @Override
        public Class<MedicineRecordEntity> getClazz() {
            return MedicineRecordEntity.class;
        }

        @Override
        public String getApi() {
            return "medicinediary_getMedicineLogByMedicineId";
        }

        @Override
        public void onSuccess(MedicineDetailFragment medicineDetailFragment, MedicineRecordEntity medicineDetailEntity) {
            // Records are passed on before setTitleData, so the list is filled before the page
            // status turns to success.
            if (isAll) {
                List<MedicineRecordEntity.Content.Logs.MedicineRecord> mMedicineRecord = medicineDetailEntity.content.getMedicineRecordsList();
                MedicineRecordEntity.Content.Infos infos = medicineDetailEntity.content.infos;
                medicineDetailFragment.initMedicineRecordData(mMedicineRecord);
                medicineDetailFragment.setTitleData(infos);
            } else {
                List<MedicineRecordEntity.Content.Logs.MedicineRecord> medicineRecordNew = medicineDetailEntity.content.getMedicineRecordsList();
                medicineDetailFragment.refreshMedicineRecordData(medicineRecordNew);
            }

        }

        @Override
        public void onError(MedicineDetailFragment medicineDetailFragment, int errorCode, String errorMessage) {

        }
    }


    /**
     * Keeps the given list reference itself, with no copy, and pushes it to the child fragment,
     * which redraws on updata.
     */
    public void setMedicineRecordData(List<MedicineRecordEntity.Content.Logs.MedicineRecord> medicineRecordData) {
        this.medicineRecordData = medicineRecordData;
        myMedicinerecord.setData(medicineRecordData);
        myMedicinerecord.updata();

    }

    public void setMedicinedetailData(MedicineRecordEntity.Content.Infos infos) {
        this.infos = infos;
    }

    /**
     * Runs once the server accepts a days change: it commits the pending count, if any, then
     * recolours the text. For example, a pending 1 becomes myValidity 1 and shows "1" in orange; a
     * pending 5 shows "5" in black.
     */
    private void changeDaySuccess() {
        if (myTemValidity != -1) {
            myValidity = myTemValidity;
            myTemValidity = -1;
        }
        if (myValidity == 1) {
            myMedicineDays.setTextColor(getActivity().getResources().getColor(R.color.ptt_color_orange_ff8c28));
        } else {
            myMedicineDays.setTextColor(getActivity().getResources().getColor(R.color.black));
        }
        myMedicineDays.setText(String.valueOf(myValidity));
    }

    /**
     * Drops the pending count, so myValidity keeps the last confirmed value.
     */
    private void changeDayFailed() {
        myTemValidity = -1;
    }

    /**
     * Returns the page to the taking state. The text "7" matches the myValidity that the caller
     * sets just before this call, and the days row becomes clickable again.
     */
    private void recoverDaySuccess() {
        ToastUtil.longShow("恢复用药成功");
        myStopmedicine.setText("停用");
        myMedicineDays.setText("7");
        myMedicineDays.setClickable(true);
        myMedicineDays.setTextColor(getActivity().getResources().getColor(R.color.black));
        MEDICINEFLAG = NORMALMEDICINE;//恢复用药之后，将标记激活
        myResumeDays.setClickable(true);
        refreshMedicineRecord();
        myRightArrow.setVisibility(View.VISIBLE);
    }

    /**
     * 调用服务器恢复用药的API
     */
    public static class ResumeStopMedicine extends AbsAPIRequestNew<MedicineDetailFragment, ResumeStopMedicineDaysEntity> {
        /**
         * doTime arrives as whole seconds since the epoch, as built in resumeMedicinedays.
         */
        public ResumeStopMedicine(MedicineDetailFragment reference, ResumeStopMedicineDaysEntity resumeStopMedicineDaysEntity) {
            super(reference);


            putParams("patientMedicineId", resumeStopMedicineDaysEntity.patientMedicineId);
            putParams("patientId", resumeStopMedicineDaysEntity.patientId);
            putParams("doTime", resumeStopMedicineDaysEntity.doTime);
        }

        @Override
        public Class<ResumeStopMedicineDaysEntity> getClazz() {
            return ResumeStopMedicineDaysEntity.class;
        }

        @Override
        public String getApi() {
            return "medicinediary_startPatientMedicine";
        }

        @Override
        public void onSuccess(MedicineDetailFragment medicineDetailFragment, ResumeStopMedicineDaysEntity entity) {
            UtilLog.e("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<medicinediary_startPatientMedicine", "success");
            // Only isSuccess 1 changes the page; any other value leaves it in the stopped state.
            if(entity.getIsSuccess() == 1){
                UtilLog.e("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<medicinediary_startPatientMedicineisSucess");
                // Set before recoverDaySuccess, so a later days dialog starts from 7.
                medicineDetailFragment.myValidity = 7;
                medicineDetailFragment.recoverDaySuccess();
            }
        }

        @Override
        public void onError(MedicineDetailFragment medicineDetailFragment, int i, String s) {
            UtilLog.e("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<medicinediary_startPatientMedicine", "failed");
        }
    }

    /**
     * 判断点击按键 执行对应的功能操作
     *
     * @param flag HISTORY_MEDICINE:如果药物已经停用，则在页面控件显示出来
     *             NORMAL_MEDICINE:如果药物是正常服用，则在页面空间显示出来
     */
    private void showStoporResume(int flag) {
        switch (flag) {
            case HISTORYMEDICINE:
                // Resuming needs the server, so it checks the network first; stopping opens the
                // reason screen with no check here.
                if (netIsWork()) {
                    resumeMedicinedays();
                }
                break;
            case NORMALMEDICINE:
                startStopMedicineResonActivityForResult();
                break;
        }
    }

    /**
     * 开启停用原因的界面，带回调函数，修改数据
     */
    private void startStopMedicineResonActivityForResult() {
        Intent stopMedicineIntent = new Intent(getActivity(), StopMedicineReasonActivity.class);
        stopMedicineIntent.putExtra("patientMedicineId", patientMedicineId);
        // Request code 1; onActivityResult looks only at the result code, not at this request
        // code.
        startActivityForResult(stopMedicineIntent, 1);
    }

    @OnClick({R.id.medicinedetail_btn_stopmedicine, R.id.medicinedetail_rl_addandreducedays})
    public void onClick(View v) {
        // One handler serves both bound views, which are told apart by id.
        switch (v.getId()) {
            case R.id.medicinedetail_btn_stopmedicine:
                showStoporResume(MEDICINEFLAG);
                break;
            case R.id.medicinedetail_rl_addandreducedays:
                handDialog();
                break;
        }
    }

    private void showMedicineInfo() {
        // With a null url no load is started, and the image view keeps whatever the layout gave
        // it.
        if (infos.url != null) {
            HelperFactory.getInstance().getImaghelper().load(infos.url, myMedicinepic, R.drawable.ptt_medicinechest_defaultpic_icon);
        }

        myMedicienname.setText(infos.commonNameAndDrugName);
        // StringUtils.isEmpty is true for both null and "", and either one hides the line instead
        // of showing a bare label.
        if (StringUtils.isEmpty(infos.spec)) {
            myMedicinesStandard.setVisibility(View.GONE);
        } else {
            myMedicinesStandard.setText("规格: " + infos.spec);
        }

        if (StringUtils.isEmpty(infos.medicineFactoryName)) {
            myMedicineFactory.setVisibility(View.GONE);
        } else {
            myMedicineFactory.setText("生产厂家: " + infos.medicineFactoryName);
        }


        // patientCnt and validity must hold decimal digits; parseInt throws NumberFormatException
        // on null or non-numeric text.
        int usetpeople = Integer.parseInt(infos.patientCnt);
        // A count of 0 or 1 hides the whole row. For example, "3" shows "3人在服用此药物".
        if (usetpeople <= 1) {
            myUsepeopleRl.setVisibility(View.GONE);
            myUsepeople.setVisibility(View.GONE);
        } else {
            myUsepeople.setText(usetpeople + "人在服用此药物");
        }
        // myValidity is set here because initAddandReduce and the days dialog read it next.
        myValidity = Integer.parseInt(infos.validity);
        myMedicineDays.setText(infos.validity);

    }

    private void initStopMedicineButton() {
        // Both states use white text and differ only in the label.
        switch (MEDICINEFLAG) {
            case HISTORYMEDICINE:
                UtilLog.e(">>>>>>>>>>>>>>medicinedetailFragment");
                myStopmedicine.setText("恢复用药");
                myStopmedicine.setTextColor(getActivity().getResources().getColor(R.color.white));
                break;
            case NORMALMEDICINE:
                myStopmedicine.setText("停用");
                myStopmedicine.setTextColor(getActivity().getResources().getColor(R.color.white));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from the reason screen means the medicine was stopped. Any other result,
        // including a cancel, leaves the page as it is.
        switch (resultCode) {
            case 1:
                myStopmedicine.setText("恢复用药");
                myMedicineDays.setText("0");
                myMedicineDays.setTextColor(getActivity().getResources().getColor(R.color.gray_sixfour));
                myValidity = 0;
                MEDICINEFLAG = HISTORYMEDICINE;
                myResumeDays.setClickable(false);
                myRightArrow.setVisibility(View.INVISIBLE);
                // The record list is refetched so the stop shows up in it; initAddandReduce then
                // applies the stopped look again.
                refreshMedicineRecord();
                initAddandReduce();
                break;
        }
    }

    /**
     * Shows the no-network toast itself when offline, so callers need no message of their own.
     */
    private boolean netIsWork() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return false;
        }
        return true;
    }

    private void refreshMedicineRecord() {
        if (netIsWork()) {
            UtilLog.e("medicineDetailFragment refreshMedicineRecord");
            // false means only the record list is replaced on success.
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetMedicineDetailApi(this, patientId, medicineId, false));
        }
    }

    private void handDialog() {
        // The dialog opens at the last confirmed count.
        final ResumeMedicineDaysDialog myResumeMedicineDaysDialog = new ResumeMedicineDaysDialog(getActivity(), myValidity);
        myResumeMedicineDaysDialog.show();
        myResumeMedicineDaysDialog.setClicklistener(new ResumeMedicineDaysDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(int myValidity) {
                MedicineResumeDaysEntity addMedicineResumeDays = new MedicineResumeDaysEntity(patientId, medicineId, String.valueOf(myValidity));
                if (netIsWork()) {
                    HelperFactory.getInstance().getAPIHelper().putNewAPI(new MedicineResumeDays(MedicineDetailFragment.this, addMedicineResumeDays));
                    // Stored only when the request is sent, so a tap while offline leaves no
                    // pending value.
                    myTemValidity = myValidity;
                }
                // The dialog closes whether or not the request went out.
                myResumeMedicineDaysDialog.dismiss();
            }

            @Override
            public void doCancel() {
                myResumeMedicineDaysDialog.dismiss();
            }

        });

    }

    private void initAddandReduce() {
        // HISTORYMEDICINE forces the days to "0" and disables the row. NORMALMEDICINE only
        // recolours, keeping the text that showMedicineInfo set.
        switch (MEDICINEFLAG) {
            case HISTORYMEDICINE:
                myMedicineDays.setTextColor(getActivity().getResources().getColor(R.color.gray_sixfour));
                myMedicineDays.setText("0");
                myResumeDays.setClickable(false);
                myRightArrow.setVisibility(View.INVISIBLE);
                break;
            case NORMALMEDICINE:
                if (myValidity == 1) {
                    myMedicineDays.setTextColor(getActivity().getResources().getColor(R.color.ptt_color_orange_ff8c28));
                } else {
                    myMedicineDays.setTextColor(getActivity().getResources().getColor(R.color.black));
                }
                break;
        }
    }

    /**
     * 请求恢复用药，doTime为当前时间（秒）
     */
    private void resumeMedicinedays() {
        // Milliseconds divided by 1000 with integer division gives whole seconds; for example,
        // 5999 ms becomes "5".
        ResumeStopMedicineDaysEntity resumeStopMedicineDaysEntity = new ResumeStopMedicineDaysEntity(patientMedicineId, patientId, String.valueOf(System.currentTimeMillis() / 1000L));
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new ResumeStopMedicine(this, resumeStopMedicineDaysEntity));
    }

    /**
     * Sends a new days count; the reply goes back through changeDaySuccess or changeDayFailed.
     */
    public static class MedicineResumeDays extends AbsAPIRequestNew<MedicineDetailFragment, MedicineResumeDaysEntity> {
        public MedicineResumeDays(MedicineDetailFragment reference, MedicineResumeDaysEntity medicineResumeDaysEntity) {
            super(reference);

            putParams("patientId", medicineResumeDaysEntity.getPatientId());
            putParams("medicineId", medicineResumeDaysEntity.getMedicineId());
            // validity is sent as the string form of the number picked in the dialog.
            putParams("validity", medicineResumeDaysEntity.getValidity());
        }

        @Override
        public Class<MedicineResumeDaysEntity> getClazz() {
            return MedicineResumeDaysEntity.class;
        }

        @Override
        public String getApi() {
            return "medicinediary_modifyMedicineValidity";
        }

        @Override
        public void onSuccess(MedicineDetailFragment medicineDetailFragment, MedicineResumeDaysEntity medicineResumeDaysEntity) {
            // A reply with isSuccess other than 1 is handled the same way as a network error.
            if (medicineResumeDaysEntity.getIsSuccess() == 1) {
                UtilLog.e("<<<<<<<<<<<<<<<<<<<<medicinedetail", "上传天数sucess");
                medicineDetailFragment.changeDaySuccess();
            } else {
                UtilLog.e("<<<<<<<<<<<<<<<<<<<<medicinedetail", "上传天数failed");
                medicineDetailFragment.changeDayFailed();
            }
        }

        @Override
        public void onError(MedicineDetailFragment medicineDetailFragment, int i, String s) {
            UtilLog.e("<<<<<<<<<<<<<<<<<<<<medicinedetail", "上传天数failed");
            medicineDetailFragment.changeDayFailed();
        }
    }

}
