/*
 * Shared base for consult order screens: it shows the doctor and order header and handles the
 * result of cancelling an order. init binds the views, after which a subclass passes an OrderInfo
 * to dealBaseResponseData to fill them, wire the disease detail link and keep the helper phone
 * number. cancelSuccess and cancelFail both close the loading dialog, post a RefreshListEvent and
 * tell the host LocalConsultOrderActivity to dispatch -1, so the outcome only changes the toast.
 * contactAssistant opens the suggestion screen with ids read from the entity field.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.ptt.flow.activity.SuggestionActivity;
import com.selvotec.ptt.frontproduct.doctorbusiness.activity.DiseaseDetailActivity;
import com.selvotec.ptt.frontproduct.doctorbusiness.activity.LocalConsultOrderActivity;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.CancelEntity;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.ConsultOrderEntity;
import com.selvotec.ptt.frontproduct.doctorbusiness.event.RefreshListEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 此类主要放放到较好医生详情页 和 等待医生接单的公共逻辑
 */
public abstract class BaseConsultOrderFragment extends AbsBaseFragment {
    /**
     * These fields are filled by ButterKnife.inject in init and cleared by the injector's reset;
     * they are null before init runs.
     */
    @InjectView(R.id.iv_doctor_head)
    RoundImageView doctorHead;
    @InjectView(2131302823)
    TextView doctorName;
    @InjectView(R.id.tv_doctor_full_grade)
    TextView doctorGrade;
    @InjectView(2131302814)
    TextView doctorHospital;
    @InjectView(R.id.order_status)
    TextView orderStatus;
    @InjectView(R.id.order_city)
    TextView orderCity;
    @InjectView(R.id.order_time)
    TextView orderTime;
    @InjectView(R.id.order_price)
    TextView orderPrice;
    @InjectView(R.id.look_diease_detail)
    RelativeLayout dieaseDetail;
    /**
     * Read by contactAssistant; dealBaseResponseData does not assign it, because its parameter of
     * the same name shadows this field.
     */
    protected ConsultOrderEntity.OrderInfo entity;
    /**
     * Helper phone number from the last order passed to dealBaseResponseData; it stays null until
     * that call.
     */
    private String mPhoneNum;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        // Binding must happen before dealBaseResponseData, which writes to every injected view.
        ButterKnife.inject(this, contentView);
    }

    /**
     * Hospital and faculty are joined with a space, as are net and address, and the price gets the
     * 元 suffix, so a price of 200 shows as "200元". getNetInfo() must not be null here.
     */
    protected void dealBaseResponseData(final ConsultOrderEntity.OrderInfo entity) {
        HelperFactory.getInstance().getImaghelper()
                .load(entity.getHeadImage(), doctorHead, R.drawable.icon_default_doctor_head);
        doctorName.setText(entity.getDoctorName());
        doctorGrade.setText(entity.getFullGrade());
        doctorHospital.setText(entity.getHospitalName() + " " + entity.getHospitalFacultyName());
        orderCity.setText(entity.getNetInfo().getEvectionNet() + " " + entity.getNetInfo().getAddress());
        orderTime.setText(entity.getTime());
        orderPrice.setText(entity.getPrice() + "元");
        orderStatus.setText(entity.getStatusInfo());
        // The listener captures this call's entity, so each call replaces it with one for the
        // newest order; on click the view is handed to MobileDispatcher, then the detail screen
        // opens with the case info and patient name.
        dieaseDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/doctorbusiness/fragment/BaseConsultOrderFragment$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                DiseaseDetailActivity.startActivity(getActivity(), entity.getCaseInfo(), entity.getPatientInfo().getPatientName());
            }
        });
        setPhoneNumber(entity.helperPhoneNumber);
    }

    /**
     * Each subclass handles its own order data and can call dealBaseResponseData for the shared
     * header views.
     */
    protected abstract void dealResponseData(ConsultOrderEntity.OrderInfo entity);

    /**
     * 取消预约成功
     *
     * @param entity
     */
    public void cancelSuccess(CancelEntity entity) {
        LoadingDialog.getLoadingDialogInstance().dismiss();

        // Only a success value of "1" counts as success; any other value shows the cancel-failed
        // toast. Both branches then refresh the list and call dispatchToFragment(-1), and the cast
        // requires the host activity to be LocalConsultOrderActivity.
        if (entity.getContent().getSuccess().equals("1")) {
            EventBus.getDefault().post(new RefreshListEvent());
            ((LocalConsultOrderActivity) getActivity()).dispatchToFragment(-1);
        } else {
            ToastUtil.longShow(R.string.ptt_cancel_fail);
            EventBus.getDefault().post(new RefreshListEvent());
            ((LocalConsultOrderActivity) getActivity()).dispatchToFragment(-1);
        }
    }


    /**
     * 取消预约失败
     *
     * @param errorCode
     * @param msg
     */
    public void cancelFail(int errorCode, String msg) {
        LoadingDialog.getLoadingDialogInstance().dismiss();

        // Error code 110005 shows the message passed in; every other code shows the generic
        // cancel-failed text.
        if (110005 == errorCode) {
            ToastUtil.longShow(msg);
        } else {
            ToastUtil.longShow(R.string.ptt_cancel_fail);
        }

        // As in cancelSuccess, the list refresh and the fragment switch run whatever the error,
        // and getActivity() must be attached here.
        EventBus.getDefault().post(new RefreshListEvent());
        ((LocalConsultOrderActivity) getActivity()).dispatchToFragment(-1);
    }


    public String getPhoneNumber() {
        return mPhoneNum;
    }

    private void setPhoneNumber(String phoneNum) {
        this.mPhoneNum = phoneNum;
    }

    /**
     * Both ids stay empty strings unless entity and its patient info are both non-null, even
     * though the ids themselves come from entity. orderId is passed in two positions, each
     * followed by "evection".
     */
    public void contactAssistant(Activity activity) {

        String departmentId = "";
        String orderId = "";

        if (entity != null && entity.getPatientInfo() != null) {
            departmentId = entity.getSpaceId();
            orderId = entity.getOrderId();
        }

        UtilLog.d("BaseConsultOrderFragment -> contactAssistant spaceId = " + departmentId + " orderId= " + orderId);
        SuggestionActivity.startActivity(activity, "doctor", departmentId, orderId, "evection", orderId, "evection");

    }
}
