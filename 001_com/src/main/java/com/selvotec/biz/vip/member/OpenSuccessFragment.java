/*
 * Result screen for opening VIP membership or paying a deposit: it sets texts and button labels
 * from the host intent's from and action extras, and in the open-VIP and VIP-area cases queues a
 * reward request through the API helper, passing itself. initView and initViewFromYiZhen then put
 * a returned description into the haodou text. The continue button posts CloseOpenVipEvent and
 * finishes the activity, and OpenVipActivity finishes itself on that event.
 */
package com.selvotec.biz.vip.member;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.vip.doctor.entity.DoctorListEntity;
import com.selvotec.biz.vip.member.api.VipRewardApi;
import com.selvotec.biz.vip.member.entity.VipReward;
import com.selvotec.biz.vip.member.event.CloseOpenVipEvent;
import com.selvotec.biz.yizhen.api.OpenVipSuccessApi;

import de.greenrobot.event.EventBus;

/**
 * 开通vip成功
 *
 */
public class OpenSuccessFragment extends AbsBaseFragment {
    /**
     * Intent extra keys; the ACTION_* values and FROM_OPEN_VIP_SUCCESS are values compared
     * against, or sent under, these keys.
     */
    public static final String FROM = "from";
    public static final String ACTION = "action";
    public static final String ORDER_ID = "orderId";
    public static final String DOCTOR_INFO = "doctorInfo";
    public static final String DOCTOR_NAME = "doctorName";
    public static final String FROM_OPEN_VIP_SUCCESS = "openVipSuccess";
    public static final String ACTION_VIP_AREA = "vipArea";//跳转到该页面的来源
    public static final String ACTION_OPEN_VIP = "openVip";//开通会员
    public static final String ACTION_NEED_DEPOSIT = "needDeposit";//缴纳押金


    @InjectView(R.id.tv_congratulations_open_vip_success)
    TextView tvCongratulationsOpenVipSuccess;


    @InjectView(R.id.tv_get_some_haodou)
    TextView tvGetSomeHaoDou;

    @InjectView(R.id.tv_how_to_get_more_haodou)
    TextView tvHowToGetMoreHaoDou;

    @InjectView(R.id.btn_continue_vip_appointment)
    Button btnContinueVipAppointment;
    private String mFrom;
    private String mAction;
    private String mOrderId;
    private DoctorListEntity.DoctorInfo mDoctorInfo;
    private String mDoctorName;


    /**
     * Repeats refresh, so a refresh re-queues the reward request in the open-VIP and VIP-area
     * cases.
     */
    @Override
    protected void onRefresh() {
        refresh();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.biz_fragment_open_success;
    }

    @Override
    protected void init(Bundle savedInstanceState, View rootView) {
        ButterKnife.inject(this, rootView);
        // All extras come from the host activity's intent, not from fragment arguments, so the
        // activity that starts this screen must carry them.
        mFrom = getActivity().getIntent().getStringExtra(FROM);
        mAction = getActivity().getIntent().getStringExtra(ACTION);
        mDoctorInfo = getActivity().getIntent().getParcelableExtra(DOCTOR_INFO);
        mOrderId = getActivity().getIntent().getStringExtra(ORDER_ID);
        mDoctorName = getActivity().getIntent().getStringExtra(DOCTOR_NAME);
        refresh();
    }

    /**
     * The first matching branch wins, then a separate check decides on a request. For example,
     * from "vipArea" with no action labels the button back_to_vip_area, then sets loading and
     * queues VipRewardApi. From "yizhen" with action "openVip" uses the yizhen label, then queues
     * OpenVipSuccessApi. From "yizhen" with "needDeposit" hides both haodou texts and requests
     * nothing.
     */
    private void refresh() {
        // 判断跳转到该页面的来源
        if (!TextUtils.isEmpty(mFrom) && TextUtils.equals(mFrom, ACTION_VIP_AREA)) {// 表示是从会员专区跳转过来的
            // This branch sets no status itself and relies on the loading status set after the
            // branches.
            tvCongratulationsOpenVipSuccess.setVisibility(View.VISIBLE);
            btnContinueVipAppointment.setText(R.string.back_to_vip_area);
        } else if (TextUtils.equals(mAction, ACTION_OPEN_VIP)) {
            tvCongratulationsOpenVipSuccess.setVisibility(View.VISIBLE);
            if ("yizhen".equalsIgnoreCase(mFrom)) {//疑难杂症
                btnContinueVipAppointment.setText(R.string.yizhen_order_continue);
            } else {
                btnContinueVipAppointment.setText(R.string.continue_vip_appointment);
            }
            // Later overwritten with FRAGMENT_STATUS_LOADING when the action is ACTION_OPEN_VIP,
            // since the block below also runs.
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        } else if (TextUtils.equals(mAction, ACTION_NEED_DEPOSIT)) {
            tvCongratulationsOpenVipSuccess.setVisibility(View.VISIBLE);
            tvHowToGetMoreHaoDou.setVisibility(View.GONE);
            tvCongratulationsOpenVipSuccess.setText(R.string.deposit_payment_success);
            if ("yizhen".equalsIgnoreCase(mFrom)) {//疑难杂症
                tvGetSomeHaoDou.setVisibility(View.GONE);
                btnContinueVipAppointment.setText(R.string.yizhen_nameplaces_yes);
            } else {
                btnContinueVipAppointment.setText(R.string.continue_vip_appointment);
            }
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }
        // Runs after the branches, which is why the deposit branch keeps its success status while
        // the open-VIP branch's is replaced.
        if (TextUtils.equals(mAction, ACTION_OPEN_VIP) || TextUtils.equals(mFrom, ACTION_VIP_AREA))// 表示是从会员专区跳转过来的
        {
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            // This "yizhen" match ignores case, unlike the from checks above it that use
            // TextUtils.equals.
            if ("yizhen".equalsIgnoreCase(mFrom)) {//疑难杂症

                OpenVipSuccessApi api1 = new OpenVipSuccessApi(this);
                HelperFactory.getInstance().getAPIHelper().putNewAPI(api1);
            } else {
                VipRewardApi api = new VipRewardApi(this);
                HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
            }
        }
    }

    /**
     * The null checks cover calls after onDestroyView has reset the bound views, and replies
     * without content; in both cases the text stays as it was.
     */
    public void initView(VipReward event) {
        if (tvGetSomeHaoDou != null) {
            if (event != null && event.content != null) {
                tvGetSomeHaoDou.setText(event.content.sucDesc);
            }
        }
    }

    /**
     * 疑难杂症
     *
     * @param event
     */
    public void initViewFromYiZhen(VipReward event) {
        // Same body as initView.
        if (tvGetSomeHaoDou != null) {
            if (event != null && event.content != null) {
                tvGetSomeHaoDou.setText(event.content.sucDesc);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields so the fragment holds no views after its view is destroyed.
        ButterKnife.reset(this);
    }

    @OnClick({R.id.tv_how_to_get_more_haodou, R.id.btn_continue_vip_appointment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_how_to_get_more_haodou:
                Intent intent = new Intent(getActivity(), VipWebViewActivity.class);
                // The web page gets this screen's tag as its from extra and a localized title.
                intent.putExtra("from", FROM_OPEN_VIP_SUCCESS);
                intent.putExtra("title", getString(R.string.earn_haodou));
                intent.putExtra("url", "https://m.clinic-portal.example/touch/consultation/vipexchangeingotforfree");
                startActivity(intent);
                break;
            case R.id.btn_continue_vip_appointment:
                // Posted before finishing so a subscribed OpenVipActivity closes too, and one tap
                // leaves both screens.
                EventBus.getDefault().post(new CloseOpenVipEvent());
                getActivity().finish();
                break;
        }
    }
}
