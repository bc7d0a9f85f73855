/*
 * Drives the cancel-reason form. init reads the order id from the host activity's intent and
 * queues a CancelOrderInfoAPI request for it. getAllInfo fills the doctor, time and
 * cancellation-rule texts from a CancelOrderInfoEntity and marks the fragment loaded. A commit
 * click first checks the network, then getReason validates the typed reason and queues a
 * SubmitCancelReasonAPI request. submitCancelReason handles a SubmitCancelReasonEntity, opening
 * CancelResultActivity and closing the host activity on success; reservOrderId is the state shared
 * by both requests and the result screen.
 */
package com.selvotec.biz.pediatrics.order;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pediatrics.order.api.CancelOrderInfoAPI;
import com.selvotec.biz.pediatrics.order.api.SubmitCancelReasonAPI;
import com.selvotec.biz.pediatrics.order.entity.CancelOrderInfoEntity;
import com.selvotec.biz.pediatrics.order.entity.SubmitCancelReasonEntity;

import java.util.ArrayList;
import java.util.List;

public class CancelOrderFragment extends AbsBaseFragment{

    @InjectView(R.id.cancel_consult_doctor)
    TextView    mDoctorName;

    @InjectView(R.id.cancel_consult_time)
    TextView   mConsultTime;

    @InjectView(R.id.et_cancel_reason)
    EditText mCancelReason;

    @InjectView(R.id.commit_cancel_reason)
    TextView    mCommitBtn;

    @InjectView(R.id.tv_time_notice1)
    TextView    mTimeNotice1;

    @InjectView(R.id.tv_notice1)
    TextView    mTvNotice1;

    @InjectView(R.id.tv_time_notice2)
    TextView    mTimeNotice2;

    @InjectView(R.id.tv_notice2)
    TextView    mTvNotice2;

    @InjectView(R.id.rl_cancel_order_rule)
    RelativeLayout  mCancelRl;

    /**
     * Order id from the activity intent's "reservOrderId" extra, or null if that extra is missing.
     * It is sent with both requests and passed on to CancelResultActivity.
     */
    private String reservOrderId;
    /**
     * Server flag: the value "1" hides the rule container, and any other value shows the second
     * rule.
     */
    private String isInTowHour;
    /**
     * Reason text last sent; it is set only after passing the length checks in getReason.
     */
    private String desc;


    @Override
    protected int getContentLayout() {
        return R.layout.biz_fragment_cancel_order;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Binding against contentView must happen before the listener below is attached, since
        // mCancelReason is null until then.
        ButterKnife.inject(this,contentView);
        reservOrderId = getActivity().getIntent().getStringExtra("reservOrderId");
        mCancelReason.setOnTouchListener(new View.OnTouchListener() {
            // Setting on Touch Listener for handling the touch inside ScrollView
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                // Hands the view, the event and a descriptor of this handler to
                // MobileDispatcher.monitorListener before the touch is handled.
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/pediatrics/order/CancelOrderFragment$1",
                        "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                // Disallow the touch request for parent scroll on touch of child view
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Returning false leaves the event unconsumed, so the EditText still handles the
                // touch itself.
                return false;
            }
        });
        // Queues the details request for this order on the shared API helper; the labels keep
        // their layout text until getAllInfo is given the response.
        CancelOrderInfoAPI cancelOrderInfoAPI = new CancelOrderInfoAPI(this,reservOrderId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(cancelOrderInfoAPI);
    }


    @OnClick({R.id.commit_cancel_reason})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.commit_cancel_reason:
                // With no network the reason is neither validated nor sent; only the no-internet
                // toast shows.
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                }else{
                    getReason();
                }
                break;
        }
    }

    /**
     * Checks the length in chars in this order: 0 gives the empty-reason toast, 1 to 19 the
     * too-short toast, and over 200 the too-long toast. Only a length from 20 to 200 inclusive is
     * submitted. Example: a 25-char reason is sent with reservOrderId, while a 201-char one is
     * refused.
     */
    public void getReason(){
        if(mCancelReason.getText().length()<=0){
            ToastUtil.longShow("请填写取消原因");
        }else if(mCancelReason.getText().length()<20){
            ToastUtil.longShow("取消原因不少于20个字");
        }else if(mCancelReason.getText().length()>200){
            ToastUtil.longShow("取消原因不大于200个字");
        }else{
            desc = mCancelReason.getText().toString();
            SubmitCancelReasonAPI submitCancelReasonAPI = new SubmitCancelReasonAPI(this,reservOrderId,desc);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(submitCancelReasonAPI);
        }
    }

    /**
     * Expects content, orderInfo and cancelRule to be present. cancelRule must hold at least one
     * entry, plus a second one unless isInTowHour is "1"; the first rule fills the first notice
     * row in every case.
     */
    public void getAllInfo(CancelOrderInfoEntity cancelOrderInfoEntity) {
        CancelOrderInfoEntity.OrderInfo orderInfo = cancelOrderInfoEntity.content.orderInfo;
        isInTowHour = cancelOrderInfoEntity.content.isInTowHour;

        mDoctorName.setText(orderInfo.doctorName);
        mConsultTime.setText(orderInfo.time);

        mTimeNotice1.setText(cancelOrderInfoEntity.content.cancelRule.get(0).condition);
        mTvNotice1.setText(cancelOrderInfoEntity.content.cancelRule.get(0).punish);

        // When the flag is "1" the whole rule container goes GONE and the second rule is never
        // read.
        if(isInTowHour.equals("1")){
            mCancelRl.setVisibility(View.GONE);
        }else{
            mTimeNotice2.setText(cancelOrderInfoEntity.content.cancelRule.get(1).condition);
            mTvNotice2.setText(cancelOrderInfoEntity.content.cancelRule.get(1).punish);
        }
        // Switches the base fragment to its success status only after all labels have been filled.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    public void submitCancelReason(SubmitCancelReasonEntity submitCancelReasonEntity) {
        // The response can arrive after the fragment has left its activity; getActivity() is then
        // null and the result is dropped.
        if (getActivity() != null) {
            // Only isSuccess "1" moves on; any other value leaves the form open with nothing
            // shown.
            if(submitCancelReasonEntity.content.isSuccess.equals("1")){
                new CancelResultActivity();
                // The server's desc becomes the text on the result screen. Finishing the host
                // afterwards closes the cancel screen behind it.
                CancelResultActivity.startActivity(getActivity(),submitCancelReasonEntity.content.desc,reservOrderId);
                getActivity().finish();
            }
        }
    }
}
