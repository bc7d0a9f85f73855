/*
 * Shows the detail of one prescription order and lets the patient pay, open the doctor
 * conversation, view attachments and play or delete recorded phone consultations. getData queues a
 * GetOrderDetailApi request for a pair of order ids. initData takes the parsed response, fills the
 * views, stores orderEntity and the server's ids, and then builds the top status area and the
 * recording list. Playback goes from a notice popup to an agreement request and then to
 * RecordingCacheHelper, which plays a cached file or downloads it. Deleting a recording first asks
 * for confirmation, then calls DeleteTelRecordApi and rebuilds the list from orderEntity. Resume,
 * pause and destroy are forwarded to RecordingCacheHelper.
 */
package com.selvotec.onlineprescribe.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.activity.zase.HandwriteReport;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.android.base.components.resource.photoRes.BrowsePicturesActivity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.netroid.NetroidError;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.medicine.MedicineOrderListActivity;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.telorder.api.AgreeTelRecordApi;
import com.selvotec.biz.telorder.api.DeleteTelRecordApi;
import com.selvotec.biz.telorder.entity.AgreeTelRecordEntity;
import com.selvotec.biz.telorder.entity.DeleteTelRecordEntity;
import com.selvotec.biz.telorder.entity.RecordingEntity;
import com.selvotec.biz.telorder.uitls.RecordingCacheHelper;
import com.selvotec.biz.telorder.widget.RecordingNoticePopupWindow;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.android.base.recording.photo.adapter.PhotoAdapter;
import com.selvotec.onlineprescribe.api.GetOrderDetailApi;
import com.selvotec.onlineprescribe.entity.GeTOrderDetailResponseEntity;
import com.selvotec.onlineprescribe.entity.GetOrderPayMsgEntity;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.ServiceSelectActivity;
import com.selvotec.ptt.frontproduct.yellowpager.my.feedback.activity.FeedbackActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Implements the popup's agree listener and RecordingCacheHelper's playback callback, so both
 * report back into this fragment. The fragment must be hosted by OrderDetailActivity, because
 * init, getData and initData all cast getActivity() to that class.
 */
public class OrderDetailFragment extends AbsBaseFragment implements
        RecordingNoticePopupWindow.OnAgreeRecordingNoticeListener,
        RecordingCacheHelper.RecordingPlayCallback {
    @InjectView(R.id.iv_mydoctor_head)
    RoundImageView ivMydoctorHead;
    @InjectView(R.id.tv_mydoctor_name)
    TextView tvMydoctorName;
    @InjectView(R.id.tv_mydoctor_hospital_info)
    TextView tvMydoctorHospitalInfo;
    @InjectView(R.id.tv_mydoctor_grade)
    TextView tvMydoctorGrade;
    @InjectView(R.id.tv_order_type)
    TextView tvOrderType;
    @InjectView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @InjectView(R.id.tv_order_num)
    TextView tvOrderNum;
    @InjectView(R.id.tv_patient_name)
    TextView tvPatientName;
    @InjectView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @InjectView(R.id.tv_desease_title)
    TextView tvDeseaseTitle;
    @InjectView(R.id.tv_desease)
    TextView tvDesease;
    @InjectView(R.id.gridview_description)
    XGridView gridviewDescription;
    @InjectView(R.id.tv_conversition_tip)
    View rlConversition;
    @InjectView(R.id.tv_doctor_enforcement_tip)
    View rlDoctorEnforcement;
    @InjectView(R.id.tv_tonghuashijian)
    TextView tvTongHuaShiJian;
    @InjectView(R.id.layout_tonghuashijian)
    View mLayoutTongHuaShiJian;
    @InjectView(R.id.tv_call_tip)
    View rlCallAssisent;
    /**
     * Ids of the order on screen. getData sets them before its request, and initData then
     * overwrites them with the response's values. onRefresh, the feedback link and the pay-summary
     * request all read them at the moment they run.
     */
    private String recipeOrderId;
    private String totalOrderId;
    @InjectView(R.id.disease_description_tips)
    View mDiseaseDescriptionTips;
    @InjectView(R.id.tv_status_top)
    TextView mTvStatus;
    @InjectView(R.id.tv_hint_top)
    TextView mTvStatusTips;
    @InjectView(R.id.btn_top_left)
    TextView mTvStatusBtn;
    @InjectView(R.id.btn_top)
    TextView mTvDoctorBtn;
    @InjectView(R.id.layout_main)
    View layoutMain;
    @InjectView(R.id.ll_recording)
    LinearLayout llRecording;
    @InjectView(R.id.ll_recording_list)
    LinearLayout llRecordingList;
    @InjectView(R.id.tv_disease_name_label)
    TextView mDiseaseNameLabel;
    @InjectView(R.id.tv_faculty_label)
    TextView mFacultyLabel;
    @InjectView(R.id.tv_gestation_label)
    TextView mGestationLabel;
    @InjectView(R.id.tv_medicine_label)
    TextView mMedicineLabel;
    @InjectView(R.id.tv_medicine_used_label)
    TextView mMedicineUseLabel;
    @InjectView(R.id.tv_medicine_effect_label)
    TextView mMedicineEffectLabel;
    @InjectView(R.id.tv_allergy_label)
    TextView mAllergyLabel;
    @InjectView(R.id.tv_organ_label)
    TextView mOrganLable;


    /**
     * The last loaded order. The status-button and doctor-button clicks and deleteRecording read
     * it when they run, not the entity captured when the views were built, so initData sets it
     * before any of those views become clickable.
     */
    private GeTOrderDetailResponseEntity.OrderDetailEntity orderEntity;

    /**
     * Copied from the host activity in init. getData does not use this field; it reads the
     * activity's value again.
     */
    public int orderType;
    /**
     * Both dialogs are created on first need and then reused across calls.
     */
    private Dialog loadingDialog;
    private Dialog noWifiDialog;

    @Override
    protected void onRefresh() {
        super.onRefresh();
        getData(totalOrderId, recipeOrderId);
    }

    @Override
    public void onResume() {
        super.onResume();
        RecordingCacheHelper.onAppResume();
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Injection must come before anything touches the @InjectView fields. initOrderType casts
        // the host, so attaching this fragment to any other activity throws a ClassCastException
        // here.
        ButterKnife.inject(this, contentView);
        initOrderType();
    }

    private void initOrderType() {
        OrderDetailActivity detailActivity = (OrderDetailActivity) getActivity();
        orderType = detailActivity.orderType;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.onlineprecribe_fragment_orderdetail;
    }

    /**
     * Stores the ids first, so a later refresh retries the same order even when this attempt fails
     * for lack of a network. When offline, it shows a toast and switches the fragment to its error
     * state without queuing a request.
     */
    public void getData(String totalOrderId, String recipeOrderId) {
        this.totalOrderId = totalOrderId;
        this.recipeOrderId = recipeOrderId;
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.customRectangleShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            OrderDetailActivity detailActivity = (OrderDetailActivity) getActivity();
            int orderType = detailActivity.orderType;
            // Passes this fragment and the host's current orderType along with both ids. The API
            // helper then queues the request.
            GetOrderDetailApi requestAPI = new GetOrderDetailApi(this, totalOrderId, recipeOrderId, orderType);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(requestAPI);
        }
    }

    /**
     * Returns without touching any views if the host is gone or finishing. A response that is null
     * or has no content only shows a toast and leaves the fragment status unchanged.
     */
    public void initData(final GeTOrderDetailResponseEntity detailResponseEntity) {
        OrderDetailActivity activity = (OrderDetailActivity) getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (detailResponseEntity == null || detailResponseEntity.getContent() == null) {
            ToastUtil.longShow("订单详情数据为空");
            return;
        }
        orderEntity = detailResponseEntity.content;
        tvMydoctorName.setText(detailResponseEntity.content.doctorName);
        if (!TextUtils.isEmpty(detailResponseEntity.content.doctorHeadImg)) {
            // The avatar is loaded only when a URL is present. The default doctor head is the
            // drawable the image helper uses for this view.
            HelperFactory.getInstance().getImaghelper().load(detailResponseEntity.content.doctorHeadImg, ivMydoctorHead, R.drawable.icon_default_doctor_head);
        }
        tvMydoctorGrade.setText(detailResponseEntity.content.doctorGrade + "   " + detailResponseEntity.content.doctorEducateGrade);
        tvMydoctorHospitalInfo.setText(detailResponseEntity.content.hospital);
        // An empty call time hides the whole call-time row. A non-empty one shows the row with
        // that text.
        if (TextUtils.isEmpty(detailResponseEntity.content.telTime)) {
            mLayoutTongHuaShiJian.setVisibility(View.GONE);
        } else {
            mLayoutTongHuaShiJian.setVisibility(View.VISIBLE);
            tvTongHuaShiJian.setText(detailResponseEntity.content.telTime);
        }
        tvOrderNum.setText(detailResponseEntity.content.totalOrderId);
        // The ids from the response replace the ones passed to getData. Later refreshes, payment
        // and feedback therefore use the server's values.
        totalOrderId = detailResponseEntity.content.totalOrderId;
        recipeOrderId = detailResponseEntity.content.recipeOrderId;
        tvOrderType.setText(detailResponseEntity.content.serviceName);
        // Price and unit are joined with no separator. For example, price 30 and unit "yuan"
        // display as 30yuan.
        tvOrderPrice.setText(detailResponseEntity.content.price + detailResponseEntity.content.priceUnit);
        tvPatientName.setText(detailResponseEntity.content.patientName);
        // The optional rows that follow share one pattern. Each row gets a label plus its value
        // wrapped in a black font tag, is rendered through Html.fromHtml, and is made visible only
        // when the value is not blank. This method only ever shows these rows, so their hidden
        // state comes from the layout.
        if (!StringUtils.isBlank(detailResponseEntity.content.patientPhone)) {
            String phone_str = "联系手机：<font color='#000000'>" + detailResponseEntity.content.patientPhone + "</font>";
            tvPhoneNum.setText(Html.fromHtml(phone_str));
            tvPhoneNum.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isBlank(detailResponseEntity.content.illnessDesc)) {
            tvDeseaseTitle.setVisibility(View.VISIBLE);
            tvDesease.setText(detailResponseEntity.content.illnessDesc);
            tvDesease.setVisibility(View.VISIBLE);
        }
        initCheckMsg(detailResponseEntity.content.attachmentInfo);

        // The conversation link is shown only when the order has a flowId. Its listener is
        // attached either way.
        if (TextUtils.isEmpty(detailResponseEntity.content.flowId)) {
            rlConversition.setVisibility(View.GONE);
        } else {
            rlConversition.setVisibility(View.VISIBLE);
        }
        rlConversition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtil.umengClick(getActivity(), "orderdetail_photo_chatrecord_click");
                // Reads flowId, doctorId and patientId from the response captured by this initData
                // call, not from orderEntity.
                gotoFlow(detailResponseEntity.content.flowId, detailResponseEntity.content.doctorId, detailResponseEntity.content.patientId);
            }
        });
        if (TextUtils.isEmpty(detailResponseEntity.content.recipeDetailUrl)) {
            rlDoctorEnforcement.setVisibility(View.GONE);
        } else {
            rlDoctorEnforcement.setVisibility(View.VISIBLE);
        }
        rlDoctorEnforcement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtil.umengClick(getActivity(), "orderdetail_photo_openprescription_click");
                gotoEnforcementDetail();
            }
        });
        rlCallAssisent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field totalOrderId when clicked, so it uses the most recently loaded
                // order. The last two arguments are empty strings.
                FeedbackActivity.startActivity(getActivity(), "recipe", totalOrderId, "", "");
            }
        });
        if (!StringUtils.isBlank(detailResponseEntity.content.allergy)) {
            String allergic_history = "过敏史：<font color='#000000'>" + detailResponseEntity.content.allergy + "</font>";
            mAllergyLabel.setText(Html.fromHtml(allergic_history));
            mAllergyLabel.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isBlank(detailResponseEntity.content.organDysfunction)) {
            String organ_state = "肝肾功能异常及其他疾病情况：<font color='#000000'>" + detailResponseEntity.content.organDysfunction + "</font>";
            mOrganLable.setText(Html.fromHtml(organ_state));
            mOrganLable.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isBlank(detailResponseEntity.content.gestationStr)) {
            String gestation_state = "是否在妊娠期？<font color='#000000'>" + detailResponseEntity.content.gestationStr + "</font>";
            mGestationLabel.setText(Html.fromHtml(gestation_state));
            mGestationLabel.setVisibility(View.VISIBLE);
        }


        if (!StringUtils.isBlank(detailResponseEntity.content.disease)) {
            String disease_name = "疾病名称：<font color='#000000'>" + detailResponseEntity.content.disease + "</font>";
            mDiseaseNameLabel.setText(Html.fromHtml(disease_name));
            mDiseaseNameLabel.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isBlank(detailResponseEntity.content.faculties)) {
            String faculties = "科室：<font color='#000000'>" + detailResponseEntity.content.faculties + "</font>";
            mFacultyLabel.setText(Html.fromHtml(faculties));
            mFacultyLabel.setVisibility(View.VISIBLE);
        }
        // Each drug goes on its own line inside the black span. For example, ["A","B"] renders as
        // the label followed by A and B on separate lines.
        if (detailResponseEntity.content.drugs != null && detailResponseEntity.content.drugs.length > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append("想开什么药？");
            builder.append("<font color='#000000'>");
            for (String s : detailResponseEntity.content.drugs) {
                builder.append("<br>").append(s);
            }
            builder.append("</font>");
            mMedicineLabel.setText(Html.fromHtml(builder.toString()));
            mMedicineLabel.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isBlank(detailResponseEntity.content.drugEverUsed)) {
            String drug_history = "以前是否使用过？<font color='#000000'>" + detailResponseEntity.content.drugEverUsed + "</font>";
            mMedicineUseLabel.setText(Html.fromHtml(drug_history));
            mMedicineUseLabel.setVisibility(View.VISIBLE);
        }

        if (!StringUtils.isBlank(detailResponseEntity.content.drugUseEffect)) {
            String patient_condition = "病情是否有好转？<font color='#000000'>" + detailResponseEntity.content.drugUseEffect + "</font>";
            mMedicineEffectLabel.setText(Html.fromHtml(patient_condition));
            mMedicineEffectLabel.setVisibility(View.VISIBLE);
        }
        // The top status area is filled before the fragment is marked successful. The recording
        // list is built last from the same content.
        setTopLayoutData(detailResponseEntity.content);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        initRecordingViews(detailResponseEntity.content);
    }

    /**
     * statusBtn selects the first button. An empty value or "0" hides it, "1" labels it for
     * payment and "2" for a follow-up request. Any other value shows the button with its existing
     * text. doctorBtn works the same way for the second button. A null entity changes nothing.
     */
    private void setTopLayoutData(final GeTOrderDetailResponseEntity.OrderDetailEntity entity) {
        if (entity != null) {
            //订单状态
            mTvStatus.setText(entity.orderStatusKey);
            //提醒
            if (!TextUtils.isEmpty(entity.statusTips)) {
                mTvStatusTips.setVisibility(View.VISIBLE);
                mTvStatusTips.setText(entity.statusTips);
            } else {
                mTvStatusTips.setVisibility(View.GONE);
            }
            //按钮1
            if (!TextUtils.isEmpty(entity.statusBtn) && !"0".equals(entity.statusBtn)) {
                if ("1".equals(entity.statusBtn)) {
                    mTvStatusBtn.setText("去支付");
                } else if ("2".equals(entity.statusBtn)) {
                    mTvStatusBtn.setText("申请复诊");
                }
                mTvStatusBtn.setVisibility(View.VISIBLE);
                mTvStatusBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click reads orderEntity at click time. The same code decides the
                        // action: "1" fetches the pay summary, and "2" opens service selection for
                        // the order's spaceId with the tag "service_case".
                        if ("1".equals(orderEntity.statusBtn)) {
                            getPayMsg();
                        } else if ("2".equals(orderEntity.statusBtn)) {
                            ServiceSelectActivity.startActivity(getActivity(), orderEntity.spaceId, null, "service_case");
                        }
                    }
                });
            } else {
                mTvStatusBtn.setVisibility(View.GONE);
            }
            //按钮2
            if (!TextUtils.isEmpty(entity.doctorBtn) && !"0".equals(entity.doctorBtn)) {
                mTvDoctorBtn.setText("去交流");
                mTvDoctorBtn.setVisibility(View.VISIBLE);
                mTvDoctorBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("1".equals(orderEntity.doctorBtn)) {
                            gotoFlow(orderEntity.flowId, orderEntity.doctorId, orderEntity.patientId);
                        }
                    }
                });
            } else {
                mTvDoctorBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * When offline, only shows a toast. Otherwise it sends one patientrecipe_orderAbstract request
     * with the current user id and totalOrderId. A successful reply opens the payment screen, but
     * only while the activity is alive and the reply has content.
     */
    private void getPayMsg() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            BaseAPI api = new BaseAPI(new AbsAPIRequest() {
                @Override
                public String getApi() {
                    return "patientrecipe_orderAbstract";
                }

                @Override
                public Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<>();
                    // Prefixing the empty string turns the user id into a String, whatever its
                    // type.
                    map.put("userId", "" + User.newInstance().getUserId());
                    map.put("orderId", totalOrderId);
                    return map;
                }
            }, new AbsAPIResponse<GetOrderPayMsgEntity>() {
                @Override
                public void onSuccess(GetOrderPayMsgEntity responseData) {
                    mTvDoctorBtn.setEnabled(true);
                    if (getActivity() != null && !getActivity().isFinishing() && responseData != null && responseData.content != null) {
                        gotoPay(responseData);
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    // A failed request re-enables the doctor button and shows the server's message
                    // as a toast.
                    mTvDoctorBtn.setEnabled(true);
                    ToastUtil.longShow(msg);
                }

                @Override
                public Class<GetOrderPayMsgEntity> getClazz() {
                    return GetOrderPayMsgEntity.class;
                }
            });
            HelperFactory.getInstance().getAPIHelper().putAPI(api);
        }
    }

    /**
     * The payment screen is started through the activity with request code 17, so its result goes
     * to the host activity's onActivityResult and not to this fragment.
     */
    private void gotoPay(GetOrderPayMsgEntity getOrderPayMsgEntity) {
        Intent intent = new Intent(getActivity(), CommonPayActivity.class);
        intent.putExtra("OrderNumber", getOrderPayMsgEntity.content.totalOrderId);
        intent.putExtra("OrderName", getOrderPayMsgEntity.content.getOrderName());
        intent.putExtra("ServiceType", getOrderPayMsgEntity.content.getOrderType());
        intent.putExtra("DrName", getOrderPayMsgEntity.content.doctorName);
        // Price and maximum pay time are parsed leniently. Text that is not a number becomes 0, so
        // for example "abc" sends a total payment of 0.0.
        intent.putExtra("TotalPayment", stringParseDouble(getOrderPayMsgEntity.content.price));
        intent.putExtra("PayTime", stringParseLong(getOrderPayMsgEntity.content.getMaxPayTime()));
        intent.putExtra("ClassName", getOrderPayMsgEntity.content.className);
        intent.putExtra("Instruction", getOrderPayMsgEntity.content.getRemind());
        getActivity().startActivityForResult(intent, 17);
    }

    /**
     * Returns 0 when the text is not a number. For example, "12.5" gives 12.5 and "1,000" gives 0.
     * Double.parseDouble throws NullPointerException rather than NumberFormatException for null,
     * and only the latter is caught here.
     */
    private double stringParseDouble(String price) {
        double priceDouble = 0d;
        try {
            priceDouble = Double.parseDouble(price);
        } catch (NumberFormatException e) {
        }
        return priceDouble;
    }

    /**
     * Returns 0 for null or non-numeric text, because Long.parseLong reports both as
     * NumberFormatException. For example, "900" gives 900 and "" gives 0.
     */
    private long stringParseLong(String str) {
        long time = 0;
        try {
            time = Long.parseLong(str);
        } catch (NumberFormatException e) {
        }
        return time;
    }

    private void gotoEnforcementDetail() {
        MedicineOrderListActivity.startActivity(getActivity());
    }

    /**
     * Opens the conversation screen. The flow id is passed as caseId, and caseType is always
     * "flow".
     */
    private void gotoFlow(String case_id, String doctor_id, String patient_id) {
        Intent intent = new Intent(getActivity(), FlowDetailActivity.class);
        intent.putExtra("caseId", case_id);
        intent.putExtra("caseType", "flow");
        intent.putExtra("patientId", patient_id);
        intent.putExtra("doctorId", doctor_id);
        getActivity().startActivity(intent);
    }

    /**
     * A null or empty attachment list hides both the grid and its heading. Otherwise both are
     * shown, and the grid gets an adapter built from getPhotoList.
     */
    private void initCheckMsg(final List<GeTOrderDetailResponseEntity.CheckInfo> attachmentInfo) {
        if (attachmentInfo == null || attachmentInfo.size() == 0) {
            gridviewDescription.setVisibility(View.GONE);
            mDiseaseDescriptionTips.setVisibility(View.GONE);
        } else {
            mDiseaseDescriptionTips.setVisibility(View.VISIBLE);
            gridviewDescription.setVisibility(View.VISIBLE);
            final PhotoAdapter photoAdapter = new PhotoAdapter(getActivity(), getPhotoList(attachmentInfo));
            gridviewDescription.setAdapter(photoAdapter);
            photoAdapter.notifyDataSetChanged();
            gridviewDescription.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position is checked against the adapter's data before use. Items of type
                    // "image" open the picture browser at that position with request code 21. Any
                    // other type opens HandwriteReport with the innerHtml of the attachment at the
                    // same index, which works because getPhotoList keeps the order one-to-one.
                    if (photoAdapter.getData().size() > position) {
                        if ("image".equals(photoAdapter.getData().get(position).getType())) {
                            BrowsePicturesActivity.startBrowsePicturesActivity(getActivity(), position,
                                    photoAdapter.getData(), 21);
                        } else {
                            Intent intent = new Intent(getActivity(), HandwriteReport.class);
                            intent.putExtra("innerHtml", attachmentInfo.get(position).innerHtml);
                            startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    /**
     * Copies each attachment into a PhotoEntity in list order, taking its thumbnail, type, URL and
     * id, so an adapter position equals the index in attachmentInfo.
     */
    private ArrayList<PhotoEntity> getPhotoList(List<GeTOrderDetailResponseEntity.CheckInfo> attachmentInfo) {
        ArrayList<PhotoEntity> collections = new ArrayList<PhotoEntity>();
        for (int i = 0; i < attachmentInfo.size(); i++) {
            PhotoEntity entity = new PhotoEntity();
            entity.setThumbnailUrl(attachmentInfo.get(i).thumbnailUrl);
            entity.setType(attachmentInfo.get(i).type);
            entity.setNet_url(attachmentInfo.get(i).url);
            entity.setServer_id(attachmentInfo.get(i).id);

            collections.add(entity);
        }
        return collections;
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Page-visit tracking is paired with the pause call below under the same event key.
        UmengUtil.umengOnFragmentResume(this, "orderdetail_photo_visit");
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        UmengUtil.umengOnFragmentPause(this, "orderdetail_photo_visit");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view fields when the view hierarchy is destroyed.
        ButterKnife.reset(this);
    }

    /**
     * Hides the section when the order says not to show recordings or has none. Otherwise it
     * removes any old rows and inflates one row per recording, so the method can be called again
     * after a deletion to rebuild the list.
     */
    private void initRecordingViews(final GeTOrderDetailResponseEntity.OrderDetailEntity orderDetail) {
        if (!orderDetail.isShowTelRecord()) {
            llRecording.setVisibility(View.GONE);
        } else {
            ArrayList<GeTOrderDetailResponseEntity.Recording> recordings = orderDetail.telRecords;

            if (recordings == null || recordings.isEmpty()) {
                llRecording.setVisibility(View.GONE);
            } else {
                if (llRecordingList.getChildCount() > 0) {
                    llRecordingList.removeAllViews();
                }

                llRecording.setVisibility(View.VISIBLE);
                final int listSize = recordings.size();
                final FragmentActivity context = getActivity();
                LayoutInflater inflater = LayoutInflater.from(context);
                for (int i = 0; i < listSize; i++) {
                    GeTOrderDetailResponseEntity.Recording recording = recordings.get(i);
                    // Each row is inflated without a parent and then appended to llRecordingList,
                    // so all rows share one container.
                    View recordingView = inflater.inflate(R.layout.biz_item_telorder_recording, null);

                    TextView tvDate = (TextView) recordingView.findViewById(R.id.tv_date);
                    TextView tvDuration = (TextView) recordingView.findViewById(R.id.tv_duration);
                    TextView tvHint = (TextView) recordingView.findViewById(R.id.tv_hint);
                    View ibtnPlay = recordingView.findViewById(R.id.ibtn_play);
                    View ibtnDelete = recordingView.findViewById(R.id.ibtn_delete);
                    tvDate.setText(recording.date);
                    tvDuration.setText(recording.duration);

                    // A playable recording shows the play button. Any other recording hides it and
                    // shows the recording's status text in its place.
                    if (recording.isCanPlay()) {
                        ibtnPlay.setVisibility(View.VISIBLE);
                        tvHint.setVisibility(View.GONE);
                    } else {
                        ibtnPlay.setVisibility(View.GONE);
                        tvHint.setVisibility(View.VISIBLE);
                        tvHint.setText(recording.statusDesc);
                    }

                    // The recording is stored as the view's tag, so the two shared listeners can
                    // tell which row was clicked.
                    ibtnPlay.setTag(recording);
                    ibtnPlay.setOnClickListener(onRecordingPlayClick);
                    ibtnDelete.setTag(recording);
                    ibtnDelete.setOnClickListener(onRecordingDeleteClick);
                    llRecordingList.addView(recordingView);
                }
            }
        }
    }

    /**
     * Created on the first play request and reused afterwards. The notice text passed on that
     * first call is the one the popup keeps.
     */
    private RecordingNoticePopupWindow recordingNoticePopupWindow;
    private static final String RECORDING_NOTICE = "1.录音仅为患者未记清医生建议时重复收听使用，仅用户登录后可听，不可进行转录、传播等\n"
            + "2. 电话问诊为医生利用休息时间为患者提供的服务\n"
            + "3. 最终解释权归示例健康平台所有";

    private void showRecordingNoticeWindow(String recordingNotice, GeTOrderDetailResponseEntity.Recording recording) {
        if (recordingNoticePopupWindow == null) {
            recordingNoticePopupWindow = new RecordingNoticePopupWindow(getActivity(), recordingNotice, this);
        }
        // The popup is anchored to the main layout and is given the recording it should report
        // back through onAgreeRecordingNoticeClick.
        recordingNoticePopupWindow.show(layoutMain, recording);
    }

    /**
     * The dialog and its click handler are rebuilt whenever the dialog is not showing, so they
     * capture the recording passed in.
     */
    private void showWifiHintDialog(final RecordingEntity recording) {
        if (noWifiDialog == null || !noWifiDialog.isShowing()) {
            noWifiDialog = DialogUtils.get2BtnDialog(getActivity(), "温馨提示", "目前非wifi状态，听录音需要缓存，流量费用由运营商收取", "确定", "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int vId = v.getId();
                    switch (vId) {
                        // Only the left button, the confirm button, starts the download, passing
                        // true as the third argument. Any click dismisses the dialog.
                        case R.id.btn_left:
                            RecordingCacheHelper.downloadRecordingCache(getActivity(), recording, true, OrderDetailFragment.this);
                            break;
                    }
                    noWifiDialog.dismiss();
                }
            });
        }

        if (!noWifiDialog.isShowing()) {
            noWifiDialog.show();
        }
    }

    /**
     * Records the tracking event, reads the recording from the tag, and opens the notice popup
     * only when that recording can be played.
     */
    private View.OnClickListener onRecordingPlayClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UmengUtil.umengClick(getActivity(), "UmengeventTelRecX");
            GeTOrderDetailResponseEntity.Recording recording = (GeTOrderDetailResponseEntity.Recording) v.getTag();
            if (recording.isCanPlay()) {
                showRecordingNoticeWindow(RECORDING_NOTICE, recording);
            }
        }
    };

    /**
     * Dismisses the popup, sends the agreement request, and then starts playback. The request is
     * queued asynchronously, so playback does not wait for its reply.
     */
    @Override
    public void onAgreeRecordingNoticeClick(RecordingEntity recording) {
        recordingNoticePopupWindow.dismiss();
        agreeRecordingNoticeSubmit();
        playRecordingCheck(recording);
    }

    /**
     * The local cache is keyed by the recording's url. A cached file is played directly; otherwise
     * the helper downloads it and reports back through this fragment's callbacks.
     */
    private void playRecordingCheck(final RecordingEntity recording) {
        if (RecordingCacheHelper.isRecordingCacheExists(recording.url)) {
            RecordingCacheHelper.playRecording(getActivity(), recording, this);
        } else {
            RecordingCacheHelper.downloadRecordingCache(getActivity(), recording, this);
        }
    }

    @Override
    public void onNoWifi(RecordingEntity recording) {
        showWifiHintDialog(recording);
    }

    /**
     * Sends the agreement without parameters. A successful reply changes nothing here, and an
     * error only shows the server message as a toast.
     */
    private void agreeRecordingNoticeSubmit() {
        AgreeTelRecordApi api = new AgreeTelRecordApi(new AbsAPIResponse<AgreeTelRecordEntity>() {
            @Override
            public void onSuccess(AgreeTelRecordEntity entity) {
                if (entity.isSuccess()) {
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                ToastUtil.longShow(msg);
            }

            @Override
            public Class getClazz() {
                return AgreeTelRecordEntity.class;
            }
        });
        HelperFactory.getInstance().getAPIHelper().putAPI(api);
    }

    /**
     * Asks for confirmation before deleting. The left button deletes the tagged recording and
     * records a tracking event; the right button takes no action of its own.
     */
    private View.OnClickListener onRecordingDeleteClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final GeTOrderDetailResponseEntity.Recording recording = (GeTOrderDetailResponseEntity.Recording) v.getTag();
            Dialog deleteRecordingDlg = DialogUtils.get2BtnDialog(getActivity(), "温馨提示", "确认删除该段录音吗？删除后不可恢复", "删除", "取消",
                    new DialogUtils.OnDialogButtonsClickListener() {
                        @Override
                        public void onLeftClick() {
                            UmengUtil.umengClick(getActivity(), "UmengeventTelRecXDel");
                            deleteRecording(recording);
                        }

                        @Override
                        public void onRightClick() {

                        }
                    });
            deleteRecordingDlg.show();
        }
    };

    /**
     * The loading dialog is hidden on every reply path. On success the recording is removed from
     * orderEntity, the list is rebuilt from it, and the cached file for its url is deleted. A
     * failed reply shows the server message and leaves the list as it was.
     */
    private void deleteRecording(final GeTOrderDetailResponseEntity.Recording recording) {
        showLoadingDialog();
        DeleteTelRecordApi api = new DeleteTelRecordApi(recording.telRecordId, new AbsAPIResponse<DeleteTelRecordEntity>() {
            @Override
            public void onSuccess(DeleteTelRecordEntity entity) {
                hiddenLoadingDialog();
                if (entity.isSuccess()) {
                    GeTOrderDetailResponseEntity.OrderDetailEntity orderDetail = orderEntity;
                    orderDetail.removeRecording(recording);
                    initRecordingViews(orderDetail);
                    RecordingCacheHelper.deleteCacheFile(recording.url);
                } else {
                    ToastUtil.longShow(entity.msg);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                hiddenLoadingDialog();
                ToastUtil.longShow(msg);
            }

            @Override
            public Class getClazz() {
                return DeleteTelRecordEntity.class;
            }
        });
        HelperFactory.getInstance().getAPIHelper().putAPI(api);
    }

    /**
     * Shows the dialog only if it is not already showing, so overlapping calls do not stack it.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.getWaitDialog(getActivity());
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void hiddenLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The playback start and stop callbacks require no UI change in this fragment.
     */
    @Override
    public void onStartPlay(int duration) {

    }

    @Override
    public void onStopPlay() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause to RecordingCacheHelper, which mirrors the resume call in onResume.
        RecordingCacheHelper.onAppPause();
    }

    @Override
    public void onDestroy() {
        // Clears the view fields again and passes this fragment to RecordingCacheHelper.onDestory
        // as the fragment goes away.
        super.onDestroy();
        ButterKnife.reset(this);
        RecordingCacheHelper.onDestory(this);
    }

    @Override
    public void onDownloadError(NetroidError error) {
        // Runs the toast on the UI thread, so this callback can be invoked from any thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.longShow("该录音文件已失效");
            }
        });

    }
}
