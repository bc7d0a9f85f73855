/*
 * Shows one drug's details and runs the host activity's action button in one of three modes,
 * chosen by the intent's enterType. init reads the data first, then binds the views, then fills
 * them, so initData must run before setData. Delete mode reads the data from the shared
 * MedicineList singleton; the other modes read it from intent extras. On the button,
 * RETURN_TYPE_END sends an add request to the server, RETURN_TYPE_CONTINUSCAN appends the drug to
 * MedicineList locally, and RETURN_TYPE_DELETE asks before removing it. The success dialog closes
 * the activity with RETURN_TYPE_END or RETURN_TYPE_CONTINUSCAN as its result.
 */
package com.selvotec.ptt.qrscan.codescan;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.components.dialog.DialogWaiting;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.medical.medicinechest.entity.MedicineChangeCallBack;
import com.selvotec.ptt.qrscan.entity.AddMedicineToChestEntity;
import com.selvotec.ptt.qrscan.entity.MedicineInfo;
import com.selvotec.ptt.qrscan.entity.MedicineList;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Must be hosted by QrDrugsDetailsActivity, because initData casts getActivity() to that class and
 * addDrug calls its setClickable.
 */
public class QrDrugDetailsFragment extends AbsBaseFragment {

    private RoundImageView drugImage;
    private TextView nameTextView;
    private TextView patientCntTextView;
    private TextView factoryNameTextView;
    private TextView specTextView;
    private TextView medicineText;

    /**
     * Filled once by initData. patientId and drugId are set only on the intent path, so they stay
     * null in delete mode.
     */
    private String patientCnt;
    private String name;
    private String spec;
    private String factoryName;
    private String url;
    private String drugId;
    private String drugCode;
    private String patientId;
    private int enterType;

    /**
     * Created on the first server add and reused by later adds.
     */
    private DialogWaiting mDialogWaiting;
    private QrDrugsDetailsActivity qrDrugsDetailsActivity;
    /**
     * Each value is both an enterType input and, for END and CONTINUSCAN, the result code passed
     * to setResult for the caller.
     */
    public static final int RETURN_TYPE_END = 241;
    public static final int RETURN_TYPE_CONTINUSCAN = 242;
    public static final int RETURN_TYPE_DELETE = 243;

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_qrdrug_details_fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // initData fills the fields, findView binds the views, and setData needs both, so this
        // order cannot change.
        initData();
        findView(contentView);
        setData();
        // Every value is already in memory at this point, so the fragment is marked successful at
        // once without waiting on a load.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    private void setData() {
        nameTextView.setText(name);
        factoryNameTextView.setText("生产厂家: " + factoryName);
        specTextView.setText("规格: " + spec);
        patientCntTextView.setText(patientCnt);
        // patientCnt must be a decimal integer string, or parseInt throws. A count of 0 or 1 hides
        // the count and its label; "3" keeps both visible.
        if (Integer.parseInt(patientCnt) <= 1) {
            patientCntTextView.setVisibility(View.GONE);
            medicineText.setVisibility(View.GONE);
        }
        // The label text was set above, so a null or empty spec hides the row instead of showing a
        // label with nothing after it.
        if (spec == null || spec.equals("")) {
            specTextView.setVisibility(View.GONE);
        }
        if (factoryName == null || factoryName.equals("")) {
            factoryNameTextView.setVisibility(View.GONE);
        }
        // The default drawable is passed to the image helper together with the url.
        HelperFactory.getInstance().getImaghelper().load(url, drugImage, R.drawable.ptt_medicinechest_defaultpic_icon);
    }

    private void findView(View contentView) {
        drugImage = (RoundImageView) contentView.findViewById(R.id.medicinedetail_riv_medicinepic);
        nameTextView = (TextView) contentView.findViewById(R.id.newmedicinedetail_tv_medicienname);
        patientCntTextView = (TextView) contentView.findViewById(R.id.medicinedetail_tv_usepeople);
        factoryNameTextView = (TextView) contentView.findViewById(R.id.newmediciendetail_tv_factory);
        specTextView = (TextView) contentView.findViewById(R.id.newmedicinedetail_tv_standard);
        medicineText = (TextView) contentView.findViewById(R.id.medicinedetail_tv_text);
    }

    private void initData() {
        // This cast is kept for later calls to setClickable while a request is in flight.
        qrDrugsDetailsActivity = (QrDrugsDetailsActivity) getActivity();
        enterType = getActivity().getIntent().getIntExtra("enterType", 0);
        drugCode = getActivity().getIntent().getStringExtra("drugCode");
        // Delete mode takes the first MedicineInfo whose code equals drugCode and returns. With no
        // match, every display field stays null. drugCode must be non-null because equals is
        // called on it.
        if (enterType == RETURN_TYPE_DELETE) {
            List<MedicineInfo> medicineInfoList = MedicineList.getInstance().getMedicineList();
            for (MedicineInfo medicineInfo : medicineInfoList) {
                if (drugCode.equals(medicineInfo.getMedicineCode())) {
                    url = medicineInfo.getUrl();
                    patientCnt = medicineInfo.getPatientCnt();
                    name = medicineInfo.getMedicineName();
                    spec = medicineInfo.getSpec();
                    factoryName = medicineInfo.getFactoryName();
                    return;
                }
            }
        } else {
            // patientId and drugId are read only here, and AddMedicineToChest sends both to the
            // server.
            url = getActivity().getIntent().getStringExtra("url");
            patientCnt = getActivity().getIntent().getStringExtra("patientCnt");
            name = getActivity().getIntent().getStringExtra("name");
            spec = getActivity().getIntent().getStringExtra("spec");
            factoryName = getActivity().getIntent().getStringExtra("factoryName");
            patientId = getActivity().getIntent().getStringExtra("patientId");
            drugId = getActivity().getIntent().getStringExtra("drugId");
        }
    }

    /**
     * These are three separate ifs, but enterType holds one value, so at most one branch runs. Any
     * other value, such as the default 0, does nothing.
     */
    public void addDrug() {
        if (enterType == RETURN_TYPE_DELETE) {
            showDeleteDialog();
        }
        if (enterType == RETURN_TYPE_END) {
            UtilLog.v("QrDrugDetailsFragment", "药箱进入");
            // Returns before the button is disabled, so a missing network leaves the button
            // usable.
            if (!NetWorkUtils.isNetworkConnected()) {
                ToastUtil.longShow(R.string.no_internet);
                return;
            }
            // Stays disabled until onSuccess or onError turns it back on, which blocks a second
            // submit during the request.
            qrDrugsDetailsActivity.setClickable(false);
            if (mDialogWaiting == null) {
                mDialogWaiting = new DialogWaiting().setContent("添加中");
            }
            mDialogWaiting.showD();
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new AddMedicineToChest(this));
        }
        if (enterType == RETURN_TYPE_CONTINUSCAN) {
            UtilLog.v("QrDrugDetailsFragment", "处方进入");
            // Continue-scan mode uses no network. It adds the drug to the shared list, posts the
            // "EndToAddDrugs" string on the default EventBus, and shows the success dialog
            // straight away.
            MedicineList.getInstance().addMedicineInfo(new MedicineInfo(drugCode, name, url, patientCnt, factoryName, spec, drugId));
            EventBus.getDefault().post("EndToAddDrugs");
            showAddDialog();
        }
    }

    /**
     * An inner class, so the constructor reads the fragment's current fields and stores them as
     * request parameters at construction time.
     */
    public class AddMedicineToChest extends AbsAPIRequestNew<QrDrugDetailsFragment, AddMedicineToChestEntity> {
        public AddMedicineToChest(QrDrugDetailsFragment reference) {
            super(reference);
            putParams("patientId", patientId);
            putParams("drugId", drugId);
            putParams("name", name);
            // The dosage fields are sent as empty strings.
            putParams("method", "");
            putParams("instructions", "");
            putParams("frequency","");
            putParams("value","");
            putParams("unit","");
            // Seconds since the epoch, made by integer division of milliseconds; for example,
            // 12345678 ms becomes 12345.
            putParams("doTime", String.valueOf(System.currentTimeMillis()/1000));
        }

        @Override
        public Class<AddMedicineToChestEntity> getClazz() {
            return AddMedicineToChestEntity.class;
        }

        @Override
        public String getApi() {
            return "medicinediary_addManualWriteMedicines";
        }

        @Override
        public void onSuccess(QrDrugDetailsFragment qrDrugDetailsFragment, AddMedicineToChestEntity addMedicineToChestEntity) {
            // Both callbacks first turn the button back on and dismiss the waiting dialog,
            // whatever the outcome.
            qrDrugsDetailsActivity.setClickable(true);
            mDialogWaiting.dismiss();
            // Only a non-null content whose isSuccess equals "1" posts MedicineChangeCallBack and
            // shows the success dialog. Any other reply does nothing further, and isSuccess must
            // be non-null here.
            if (addMedicineToChestEntity.content != null){
                if (addMedicineToChestEntity.content.isSuccess.equals("1")) {
                    EventBus.getDefault().post(new MedicineChangeCallBack());
                    showAddDialog();
                }
            }
        }

        @Override
        public void onError(QrDrugDetailsFragment qrDrugDetailsFragment, int errorCode, String msg) {
            qrDrugsDetailsActivity.setClickable(true);
            mDialogWaiting.dismiss();
            // The server's error message is shown to the user as a long toast.
            ToastUtil.longShow(msg);
        }
    }

    /**
     * Confirm dialog that cannot be dismissed by touching outside it. Confirming removes the drug
     * by drugCode, posts "EndToAddDrugs" and finishes without setting a result.
     */
    private void showDeleteDialog() {
        GeneralDialog dialog = new GeneralDialog(getActivity())
                .builder().setTitle("确认删除吗？")
                .setCancelableOnTouchOutside(false).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        // The cancel button only passes the clicked view and this listener's
                        // descriptor to MobileDispatcher.monitorListener.
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/qrscan/codescan/QrDrugDetailsFragment$2",
                                "onClick", "onClick(Landroid/view/View;)V");
                    }
                }).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/qrscan/codescan/QrDrugDetailsFragment$1",
                                "onClick", "onClick(Landroid/view/View;)V");
                        MedicineList.getInstance().deleteMedicine(drugCode);
                        EventBus.getDefault().post("EndToAddDrugs");
                        getActivity().finish();
                    }
                });
        dialog.show();
    }

    /**
     * Both buttons call setResult before finish so the caller receives the code: the negative
     * button returns RETURN_TYPE_END, the positive one RETURN_TYPE_CONTINUSCAN.
     */
    private void showAddDialog() {
        GeneralDialog dialog = new GeneralDialog(getActivity())
                .builder().setTitle("添加成功")
                .setCancelableOnTouchOutside(false).setNegativeButton("结束", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/qrscan/codescan/QrDrugDetailsFragment$4",
                                "onClick", "onClick(Landroid/view/View;)V");
                        getActivity().setResult(RETURN_TYPE_END);
                        getActivity().finish();
                    }
                }).setPositiveButton("继续扫码", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/qrscan/codescan/QrDrugDetailsFragment$3",
                                "onClick", "onClick(Landroid/view/View;)V");
                        getActivity().setResult(RETURN_TYPE_CONTINUSCAN);
                        getActivity().finish();
                    }
                });
        dialog.show();
    }

}
