/*
 * Shows a full-width dialog pinned to the bottom of the screen. It holds a doctor header (photo,
 * name, grade, comment and paid-user counts) and a list of that doctor's services; tapping a list
 * row makes it the single selected service. The arguments bundle supplies the product entity and a
 * default service name: getData reads them, initShowView fills the header and wires the adapter
 * and listeners. When the action button is pressed, onClick asks the adapter for the selected
 * product, stores it in productsBean and shows a wait dialog. The later callbacks (netConsult's
 * response, telConsultSuccess, telConsultFailed) close that dialog and read productsBean to start
 * the next screen. ButterKnife binds the view fields in onCreateView and clears them in
 * onDestroyView.
 */
package com.selvotec.ptt.flow.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.ChoosePatientActivity;
import com.selvotec.android.a_patient.intention.GetPatientOfMedicalApi;
import com.selvotec.android.a_patient.intention.PatientActivity;
import com.selvotec.android.a_patient.intention.entity.PatientMedicalEntity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.NewNetConsultSubmitActivity;
import com.selvotec.biz.present.view.CircleImageView;
import com.selvotec.biz.telorder.TelOrderDetailActivity;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.ptt.flow.adapter.AskDiagnoseShowAdapter;
import com.selvotec.ptt.flow.entity.AskDiagnoseProductEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class AskDiagnoseShowFragment extends DialogFragment implements View.OnClickListener {

    //精准问诊服务
    public static final String SERVICE_TYPE_SEE_DOCTOR = "seeDoctor";
    /**
     * Service type codes compared with ServicesBean.getServiceType() in the list click handler to
     * pick the action button's text.
     */
    public static final String SERVICE_TYPE_CONSULT = "consult";
    /**
     * Product type codes compared with ProductsBean.getProductType() in onClick to choose how the
     * selected product is handled.
     */
    public static final String TEL_CONSULT = "telConsult";
    public static final String PIC_CONSULT = "picConsult";
    /**
     * Further product type codes matched in the same onClick chain as TEL_CONSULT and PIC_CONSULT.
     */
    public static final String ASK_DIAGNOSE_TEL = "TEL";
    public static final String ASK_DIAGNOSE_VIDEO = "VIDEO";
    public static final String ASK_DIAGNOSE_FLOW = "FLOW";
    @InjectView(R.id.ask_p_number)
    TextView askPNumber;
    @InjectView(R.id.ask_satisfaction)
    TextView askSatisfaction;
    @InjectView(R.id.ask_attitude)
    TextView askAttitude;
    @InjectView(R.id.seeDoctor_select)
    ImageView seeDoctorSelect;
    @InjectView(R.id.tv_seeDoctor)
    TextView tvSeeDoctor;
    @InjectView(R.id.tv_ask_unlimited)
    TextView tvAskUnlimited;
    @InjectView(R.id.tv_ask_internet)
    TextView tvAskInternet;
    @InjectView(R.id.tv_ask_refund)
    TextView tvAskRefund;
    @InjectView(R.id.rl_see_doctor)
    RelativeLayout rlSeeDoctor;
    @InjectView(R.id.tv_picture_name)
    TextView tvPictureName;
    @InjectView(R.id.tv_picture_price)
    TextView tvPicturePrice;
    @InjectView(R.id.ll_service_picture)
    LinearLayout llServicePicture;
    @InjectView(R.id.tv_service_name)
    TextView tvServiceName;
    @InjectView(R.id.tv_service_price)
    TextView tvServicePrice;
    @InjectView(R.id.ll_service)
    LinearLayout llService;
    @InjectView(R.id.rl_see_doctor_product)
    RelativeLayout rlSeeDoctorProduct;
    @InjectView(com.example.payui.R.id.line1)
    TextView line1;
    @InjectView(R.id.consult_select)
    ImageView consultSelect;
    @InjectView(R.id.tv_consult)
    TextView tvConsult;
    @InjectView(R.id.consule_doctor_three)
    TextView consuleDoctorThree;
    @InjectView(R.id.consult_longtiem_valid)
    TextView consultLongtiemValid;
    @InjectView(R.id.tv_consult_refund)
    TextView tvConsultRefund;
    @InjectView(R.id.rl_consult)
    RelativeLayout rlConsult;
    @InjectView(R.id.tv_consult_picture_name)
    TextView tvConsultPictureName;
    @InjectView(R.id.tv_consult_picture_price)
    TextView tvConsultPicturePrice;
    @InjectView(R.id.ll_consult_service_picture)
    LinearLayout llConsultServicePicture;
    @InjectView(R.id.rl_consult_product)
    RelativeLayout rlConsultProduct;
    @InjectView(R.id.doctor_photo)
    CircleImageView doctorPhoto;
    @InjectView(R.id.doctor_name)
    TextView doctorName;
    @InjectView(R.id.doctor_nikename)
    TextView doctorNikename;
    @InjectView(R.id.ask_diaprenoss_close)
    TextView askDiaprenossClose;
    @InjectView(R.id.ll_show_seedoctor_product)
    LinearLayout showSeeDoctorProduct;
    @InjectView(R.id.list_product)
    ListView mListView;
    @InjectView(R.id.ll_show_consult_product)
    LinearLayout showConsultProduct;
    @InjectView(R.id.top_1)
    RelativeLayout mRlTop;
    @InjectView(R.id.tv_ask_already_pay)
    TextView mAlreadyPay;
    @InjectView(R.id.tv_quickness_ask_diagnose)
    TextView mQuicknessDiagnose;
    /**
     * Created in initShowView only when the entity has at least one service; otherwise it stays
     * null, which onClick checks for.
     */
    AskDiagnoseShowAdapter adapter;
    AskDiagnoseProductEntity entity;
    /**
     * Set in onClick just before a request starts and read later by the request callbacks, so it
     * must not change between the click and the callback.
     */
    AskDiagnoseProductEntity.ContentBean.ServicesBean.ProductsBean productsBean = null;
    public static final String TAG = "askdiagnoseshowfragment";
    /**
     * Read from the "defauleService" argument, "" when absent, and passed to the adapter along
     * with the service list.
     */
    private String defauleService;
    /**
     * Both flags start false and are flipped on every call to selectSeeDoctor or selectConsult;
     * each one decides which branch the next call takes.
     */
    private boolean isSelectSeeDoctor;
    private boolean isSelectConsult;
    /**
     * Created in onCreateView, shown in onClick once a product is selected, and dismissed through
     * closeWaitDialog.
     */
    private Dialog mWaitDialog = null;
    /**
     * Rebuilt on each showUnPayOrderDialog call; its own button and key listeners refer back to it
     * through this field.
     */
    Dialog mPayDialog = null;
    private ArrayList<AskDiagnoseProductEntity> listData = new ArrayList<>();

    /**
     * No arguments are attached here. The caller must call setArguments with a bundle holding
     * "askDiagnoseProductEntity" (and optionally "defauleService") before the view is created,
     * since getData reads the bundle unchecked.
     */
    public static AskDiagnoseShowFragment getInstance() {
        AskDiagnoseShowFragment fragmentDialog = new AskDiagnoseShowFragment();
        return fragmentDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user can cancel the dialog, for example with the back key.
        setCancelable(true);
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogFragmentStyle);
        return dialog;
    }

    /**
     * The dialog's window exists by onStart, so its layout can be set here. Setting width to the
     * display width, height to WRAP_CONTENT and gravity to BOTTOM makes the dialog span the full
     * screen width and sit at the bottom.
     */
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = dm.widthPixels;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(layoutParams);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must come before getData and initShowView, because initShowView and
        // initTitleView write to the bound views straight away.
        View view = inflater.inflate(R.layout.ask_diagnose_fragmentdialog, container);
        ButterKnife.inject(this, view);
        mWaitDialog = DialogUtils.getWaitDialog(getActivity());
        getData();
        initShowView();
        // A transparent window background leaves only the inflated layout's own drawing visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        ButterKnife.inject(this, view);
        return view;
    }

    private void getData() {
        Bundle bundle = getArguments();
        // A null arguments bundle would throw here; the entity itself may be null, which
        // initShowView handles by doing nothing.
        entity = (AskDiagnoseProductEntity) bundle.getSerializable("askDiagnoseProductEntity");
        defauleService = bundle.getString("defauleService", "");
    }

    private void setData() {

    }

    public void initShowView() {
        // If the entity or its content is missing, nothing is filled and no listener is set, so
        // the layout keeps its defaults. If the content exists but the service list is null or
        // empty, only the header is filled. The action button still gets its listener there, and a
        // press then finds adapter null and shows the "select a product" toast.
        if (entity != null && entity.getContent() != null) {
            initTitleView();
            List<AskDiagnoseProductEntity.ContentBean.ServicesBean> servicesBeanList = entity.getContent().getServices();
            if (servicesBeanList != null && servicesBeanList.size() > 0) {
                adapter = new AskDiagnoseShowAdapter(getActivity(), entity.getContent().getServices(), defauleService);
                mListView.setAdapter(adapter);
                //set listener
                seeDoctorSelect.setOnClickListener(AskDiagnoseShowFragment.this);
                consultSelect.setOnClickListener(AskDiagnoseShowFragment.this);
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        List<Object> list = new ArrayList<>();
                        list.add(adapterView);
                        list.add(view);
                        list.add(Integer.valueOf(i));
                        list.add(Long.valueOf(l));
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/activity/AskDiagnoseShowFragment$1",
                                "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                        List<AskDiagnoseProductEntity.ContentBean.ServicesBean> servicesBeans = entity.getContent().getServices();
                        // Makes the tapped row the only selected one in the adapter's shared
                        // selectList. For example, with three entries and i = 1 the list becomes
                        // [false, true, false]. getSelectProduct later reads this selection.
                        for (int m = 0; m < AskDiagnoseShowAdapter.selectList.size(); m++) {
                            if (m == i) {
                                AskDiagnoseShowAdapter.selectList.set(m, true);
                            } else {
                                AskDiagnoseShowAdapter.selectList.set(m, false);
                            }
                        }
                        // The action button text follows the tapped service's type; a type
                        // matching neither constant leaves the text as it was.
                        if (servicesBeans.get(i).getServiceType().equals(SERVICE_TYPE_SEE_DOCTOR)) {
                            mQuicknessDiagnose.setText(getString(R.string.ask_diagnose_quickness));
                        } else if (servicesBeans.get(i).getServiceType().equals(SERVICE_TYPE_CONSULT)) {
                            mQuicknessDiagnose.setText(getString(R.string.consult_quickness));
                        }
                        // Redraws the rows so that the new selection is shown.
                        adapter.notifyDataSetChanged();
                    }
                });
                askDiaprenossClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<Object> list = new ArrayList<>();
                        list.add(view);
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/activity/AskDiagnoseShowFragment$2",
                                "onClick", "onClick(Landroid/view/View;)V");
                        close();
                    }
                });
            }
        }
    }

    private void close() {
        // The guard means close does nothing when the dialog is already gone, so callers can call
        // it more than once.
        if (getDialog() != null && getDialog().isShowing())
            getDialog().dismiss();
    }


    private void initTitleView() {
        // The photo is only loaded for a non-blank URL; otherwise the view keeps its layout
        // default. R.drawable.icon_default_doctor_head is handed to the loader as well.
        if (!StringUtils.isBlank(entity.getContent().getHeadImgUrl())) {
            HelperFactory.getInstance().getImaghelper().load(entity.getContent().getHeadImgUrl(), doctorPhoto, R.drawable.icon_default_doctor_head);
        }
        doctorName.setText(entity.getContent().getDoctorName());
        doctorNikename.setText(entity.getContent().getDoctorGrade());
        // The count line is shown only for a non-empty count other than "0". The count must be a
        // decimal integer string for Integer.valueOf to parse it into the format argument.
        if (!TextUtils.isEmpty(entity.getContent().getCommentCount()) && !entity.getContent().getCommentCount().equals("0")) {
            String content = getString(R.string.ask_diagnose_comment_count);
            String contnetFormat = String.format(content, Integer.valueOf(entity.getContent().getCommentCount()));
            askPNumber.setVisibility(View.VISIBLE);
            askPNumber.setText(contnetFormat);

        } else {
            askPNumber.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(entity.getContent().getEffect())) {
            askSatisfaction.setText(entity.getContent().getEffect());
        }
        if (!TextUtils.isEmpty(entity.getContent().getAttitude())) {
            askAttitude.setText(entity.getContent().getAttitude());
        }
        if (!TextUtils.isEmpty(entity.getContent().getPaidUserCount()) && !entity.getContent().getPaidUserCount().equals("0")) {
            //设置颜色
            String content = getString(R.string.ask_diagnose_pay);
            String contnetFormat = String.format(content, Integer.valueOf(entity.getContent().getPaidUserCount()));
            SpannableStringBuilder style = new SpannableStringBuilder(contnetFormat);
            // Colours the formatted text orange from index 2 up to, but not including, the
            // fifth-last character. For example, a 12-character string gets colour on indices 2
            // through 6. The formatted text must be longer than seven characters for this range to
            // be valid.
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ptt_color_orange_ff8c28)), 2, style.length() - 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            mRlTop.setVisibility(View.VISIBLE);
            mAlreadyPay.setText(style);
        } else {
            mRlTop.setVisibility(View.GONE);
        }
        // The action button is wired here, whether or not the service list exists, so onClick must
        // cope with a null adapter.
        mQuicknessDiagnose.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/activity/AskDiagnoseShowFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        // One handler serves three views: the action button, and the two select icons that
        // initShowView wires only when services exist.
        switch (view.getId()) {
            case R.id.tv_quickness_ask_diagnose:
                //跳转到预约界面//先判断用户是否已经登录 去登陆 已经登录去预约
                if (!User.newInstance().isLogined()) {
                    // A user who is not logged in goes to login, and nothing is stored or
                    // requested. The user has to press the button again after logging in.
                    LoginActivity.start(getActivity(), -1, null, null);
                } else {
                    // A null adapter (no services) is treated like having no selection.
                    productsBean = adapter != null ? adapter.getSelectProduct() : null;
                    if (productsBean != null) {
                        if (mWaitDialog != null) {
                            // The wait dialog is shown before the product type is checked. It is
                            // closed by closeWaitDialog from the netConsult callbacks or from
                            // telConsultSuccess and telConsultFailed.
                            mWaitDialog.show();
                        }
                        if (productsBean.getProductType().equals(TEL_CONSULT)) {
                            //电话会诊
                            telConsult();
                        } else if (productsBean.getProductType().equals(PIC_CONSULT)) {
                            //图文会诊
                            netConsult();
                        } else if (productsBean.getProductType().equals(ASK_DIAGNOSE_FLOW)) {

                        } else if (productsBean.getProductType().equals(ASK_DIAGNOSE_TEL)) {
                            //电话问诊
                        } else if (productsBean.getProductType().equals(ASK_DIAGNOSE_VIDEO)) {
                            //视频问诊
                        }
                    } else {
                        ToastUtil.customRectangleShow("请选择产品");
                    }
                }
                break;
            case R.id.seeDoctor_select:
                selectSeeDoctor();
                break;
            case R.id.consult_select:
                selectConsult();
                break;

        }
    }

    private void closeWaitDialog() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }

    public void netConsult() {
        // Sends a GetPatientOfMedicalApi request with an empty request object. The response
        // callbacks run later and depend on entity and productsBean still holding what onClick
        // stored.
        HelperFactory.getInstance().getAPIHelper().putAPI(new GetPatientOfMedicalApi(
                new GetPatientOfMedicalApi.GetPatientOfMedicalRequest() {
                },
                new GetPatientOfMedicalApi.GetPatientOfMedicalResponse() {
                    @Override
                    public void onSuccess(PatientMedicalEntity mPatientMedicalEntity) {
                        closeWaitDialog();
                        // The global helper's isNewNetConsultSubmit flag chooses the screen. With
                        // it set, the new submit screen opens directly, and the isFree flag is
                        // true only when getIsFreeProduct() is exactly "1".
                        if (HelperFactory.getInstance().getGlobalHelper().isNewNetConsultSubmit()) {
                            NewNetConsultSubmitActivity.start(
                                    getActivity(),
                                    entity.getContent().getDoctorId(),
                                    entity.getContent().getDoctorName(),
                                    productsBean.getProductId(),
                                    "1".equals(productsBean.getIsFreeProduct())
                            );
                        } else {
                            // Without the flag, the patient picker opens only when the response
                            // reports hasMedicalHistoryInTwoWeeks as "1". A null entity, null
                            // content or any other value opens PatientActivity instead.
                            if (mPatientMedicalEntity != null
                                    && mPatientMedicalEntity.content != null
                                    && "1".equals(mPatientMedicalEntity.content.hasMedicalHistoryInTwoWeeks)) {
                                ChoosePatientActivity.startActivity(getActivity(), mPatientMedicalEntity.content, entity.getContent().getDoctorId(), entity.getContent().getDoctorName(), productsBean.getProductId(), productsBean.getIsFreeProduct());
                            } else {
                                PatientActivity.startActivity(getActivity(), entity.getContent().getDoctorId(), entity.getContent().getDoctorName(), productsBean.getProductId(), productsBean.getIsFreeProduct());
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        super.onError(errorCode, msg);
                        // The wait dialog is closed on error as well, and the server message is
                        // shown as a toast.
                        closeWaitDialog();
                        ToastUtil.customRectangleShow(msg);
                    }
                }
        ));
    }

    private void telConsult() {

    }

    public void telConsultSuccess(String unPayOrderId) {
        closeWaitDialog();
        //用于判定该用户是否有未支付的电话会诊订单
        if (!TextUtils.isEmpty(unPayOrderId) && !unPayOrderId.equals("0")) {
            showUnPayOrderDialog(unPayOrderId);
        } else {
            NewNetConsultSubmitActivity.startTelCase(getActivity(),
                    entity.getContent().getDoctorId(),
                    entity.getContent().getDoctorName(),
                    productsBean.getProductId(),
                    entity.getContent().getDoctorId()
            );
        }
    }

    public void telConsultFailed() {
        closeWaitDialog();
    }


    private void showUnPayOrderDialog(final String unPayOrderId) {
        // The single button closes this dialog and the fragment's own dialog, then opens the order
        // detail screen for unPayOrderId.
        mPayDialog = DialogUtils.get1BtnDialog(getActivity(), "重要提示", "您的账号还有未支付的订单，请您完成支付。", "去支付", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/activity/AskDiagnoseShowFragment$5",
                        "onClick", "onClick(Landroid/view/View;)V");
                if (mPayDialog != null && mPayDialog.isShowing()) {
                    mPayDialog.dismiss();
                }
                close();
                TelOrderDetailActivity.startActivity(getActivity(), unPayOrderId, "");
            }
        });
        // Touching outside does not dismiss the payment prompt, so it can only be left through its
        // button or the back key.
        mPayDialog.setCanceledOnTouchOutside(false);
        mPayDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog,
                                 int keyCode, KeyEvent event) {
                // The back key closes both dialogs. onKey is called for both the key press and the
                // release, so the isShowing checks make the second call do nothing. Returning
                // false leaves the event unconsumed.
                if (KeyEvent.KEYCODE_BACK == keyCode) {
                    if (mPayDialog != null && mPayDialog.isShowing()) {
                        mPayDialog.dismiss();
                    }
                    close();
                }
                return false;
            }
        });
        mPayDialog.show();
    }


    /**
     * 看这个医生
     */
    public void selectSeeDoctor() {
        // Toggles the panel. With the flag at its initial false, the first call takes the else
        // branch: it shows ask_diagnose_n, hides the panel and sets the flag true. The second call
        // shows ask_diagnose_s, shows the panel and sets the flag false again.
        if (isSelectSeeDoctor) {
            seeDoctorSelect.setBackgroundResource(R.drawable.ask_diagnose_s);
            showSeeDoctorProduct.setVisibility(View.VISIBLE);
            isSelectSeeDoctor = false;
        } else {
            seeDoctorSelect.setBackgroundResource(R.drawable.ask_diagnose_n);
            showSeeDoctorProduct.setVisibility(View.GONE);
            isSelectSeeDoctor = true;
        }
    }


    private void selectConsult() {
        // Same toggle as selectSeeDoctor, applied to the consult icon and the consult product
        // panel with its own flag.
        if (isSelectConsult) {
            consultSelect.setBackgroundResource(R.drawable.ask_diagnose_s);
            showConsultProduct.setVisibility(View.VISIBLE);
            isSelectConsult = false;
        } else {
            consultSelect.setBackgroundResource(R.drawable.ask_diagnose_n);
            showConsultProduct.setVisibility(View.GONE);
            isSelectConsult = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field, so the fragment keeps no views from the destroyed view
        // tree; the fields stay null until onCreateView injects again.
        ButterKnife.reset(this);
    }
}
