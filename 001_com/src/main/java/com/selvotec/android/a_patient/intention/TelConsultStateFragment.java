/*
 * Shows a screen that recommends a telephone consultation with a doctor, filling its texts from
 * the hosting activity's intent extras and fetching the consultation fee from the server. init
 * reads the extras and chooses the title and tips by whether a doctor name is present and whether
 * forward equals the tel_specified string. It then queues either a doctor-specific or a
 * question-based fee request, whose callback writes the fee into pre_telephone_content. When
 * isShowRedPacket is "1", init also opens a chain of two dialogs, and submitClick opens the
 * red-packet booking screen instead of posting the intention tag. The nested request classes hold
 * the fragment as their reference and get it back in their callbacks.
 */
package com.selvotec.android.a_patient.intention;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.entity.AddIntentionTagStatus;
import com.selvotec.android.a_patient.intention.entity.HelpTelephoeContentInfo;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.telorder.TelOrderBookActivity;
import com.selvotec.biz.telorder.widget.RedPacketDialogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TelConsultStateFragment extends AbsBaseFragment {

    /**
     * Public fields are assigned directly by TelConsultStateFragment$$ViewInjector; the
     * package-private ones below are reached the same way from the same package.
     */
    @InjectView(R.id.tv_title)
    public TextView tv_title;
    @InjectView(R.id.btn_title_right)
    public TextView btn_title_right;
    @InjectView(R.id.tv_top_tip)
    public TextView tv_top_tip;
    @InjectView(R.id.tv_bottom_tel_consult_tip)
    public TextView tv_bottom_tel_consult_tip;

    @InjectView(R.id.pre_telephone_content)
    TextView pre_telephone_content;
    @InjectView(R.id.pre_no_open)
    TextView pre_no_open;

    @InjectView(R.id.pre_tel_p1)
    TextView pre_tel_p1;
    @InjectView(R.id.pre_tel_p2)
    TextView pre_tel_p2;


    //定义电话咨询一级类别字段
    private static String KEY_TEL = "TEL";

    private String doctorId;//医生id
    private String doctorName;//医生姓名
    private String forwardDesc;//type类别描述
    private static final String SUCCESS_CODE = "1";//提交审核状态成功

    /**
     * The same intentionId goes to the tag request, the booking screen and the follow-up activity,
     * so all three refer to one intention.
     */
    public String intentionId;
    private String forward;
    private static final String INTENTION_KEY = "intentionKey";
    /**
     * Compared only with "1"; any other value, including null, means no red-packet dialogs and the
     * normal submit path.
     */
    private String isShowRedPacket;
    private String intentionType;
    /**
     * Each dialog field is set when its dialog is shown and cleared again in that dialog's dismiss
     * listener.
     */
    private Dialog mGetRedPacketDialog;
    private Dialog mRedPacketDialog;
    private String spaceId;
    private String patientId;
    public String comeFrom;
    String mark;

    public static final String MARK_TYPE = "3";


    @Override
    protected int getContentLayout() {
        return R.layout.a_fragment_intention_tel_consult_state;
    }

    /**
     * Must run before any click handler, since the handlers and request callbacks read the fields
     * filled here from the intent.
     */
    @Override
    protected void init(Bundle state, View view) {
        UtilLog.i("-------------------------TelConsultStateFragment");
        MobclickAgent.onEvent(getContext(),"RecommendPhone");
        ButterKnife.inject(this, view);

        //获取传过来的数据
        doctorId = getActivity().getIntent().getStringExtra("doctorId");
        doctorName = getActivity().getIntent().getStringExtra("doctorName");
        forwardDesc = getActivity().getIntent().getStringExtra("forwardDesc");
        intentionId = getActivity().getIntent().getStringExtra("intentionId");
        forward = getActivity().getIntent().getStringExtra("forward");
        mark = getActivity().getIntent().getStringExtra("mark");
        spaceId = getActivity().getIntent().getStringExtra("spaceId");
        patientId = getActivity().getIntent().getStringExtra("patientId");
        isShowRedPacket = getActivity().getIntent().getStringExtra("isShowRedPacket");
        intentionType = getActivity().getIntent().getStringExtra("intentionType");
        comeFrom = getActivity().getIntent().getStringExtra("comefrom");
        // A missing "comefrom" extra becomes "", so comeFrom is never null for the code that reads
        // it.
        if(TextUtils.isEmpty(comeFrom)){
            comeFrom = "";
        }
        // mark picks the two selling lines: "2", "3" (MARK_TYPE), "4", "5" and "7" each set their
        // own pair, and any other value keeps the texts from the layout. The checks are separate
        // ifs, but a string can equal at most one of these values.
        if(mark.equals("2")){
            pre_tel_p1.setText("电话咨询沟通更详细");
            pre_tel_p2.setText("获得医生更准确的建议");
        }
        if(mark.equals(MARK_TYPE)){
            pre_tel_p1.setText("电话咨询能马上预约");
            pre_tel_p2.setText("快速联系到医生");
        }
        if(mark.equals("7")){
            pre_tel_p1.setText("电话咨询能马上预约");
            pre_tel_p2.setText("问清楚要不要复诊，提前做好准备");
        }
        if(mark.equals("5")){
            pre_tel_p1.setText("电话咨询能与医生详细沟通");
            pre_tel_p2.setText("问清楚要不要就诊，避免走弯路");
        }
        if(mark.equals("4")){
            pre_tel_p1.setText("电话咨询能马上预约医生");
            pre_tel_p2.setText("避免走弯路");
        }

        // The right title button is blanked and made unclickable, so this screen has no right-side
        // action.
        btn_title_right.setText("");
        btn_title_right.setClickable(false);
        // With no doctor name, the title carries no name, the not-open notice is shown, and the
        // fee comes from the question-based request.
        if (doctorName == null || doctorName.length() <= 0) {
            tv_title.setText("免费咨询");
            tv_top_tip.setText(forwardDesc + "，与专家电话咨询最合适。");
            tv_bottom_tel_consult_tip.setText("基本通话费");
            pre_no_open.setVisibility(View.VISIBLE);
            pre_no_open.setText("医助会根据您的病情为您推荐合适的医生");

            GetTelePhoneContentQuestion getTelePhoneContent = new GetTelePhoneContentQuestion(this,doctorId);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(getTelePhoneContent);
        } else {
            // 标题中的医生姓名最多显示3个字
            String shortName = doctorName;
            // For example, the five-character name "ABCDE" becomes "ABC..." in the title, while
            // the tips below still use the full name.
            if (doctorName.length() > 3) {
                shortName = doctorName.substring(0, 3) + "...";
            }
            // Only the caller marked "NetConsultPayFragment" gets the online-consult title; every
            // other comeFrom, including the "" default, gets the free-consult title.
            if (TextUtils.equals(comeFrom,"NetConsultPayFragment")){
                tv_title.setText("在线咨询" + shortName + "医生");
            }else{
                tv_title.setText("免费咨询" + shortName + "医生");
            }
            tv_top_tip.setText(forwardDesc + "，与专家电话咨询最合适。");
            // If forward matches the tel_specified string, that doctor's own fee is requested by
            // doctorId. Otherwise the not-open notice is shown and the question-based fee is used.
            if (forward.equals(getString(R.string.tel_specified))) {
                tv_bottom_tel_consult_tip.setText(doctorName + "医生已开通电话咨询");
                GetTelePhoneContent getTelePhoneContent = new GetTelePhoneContent(this,doctorId);
                HelperFactory.getInstance().getAPIHelper().putNewAPI(getTelePhoneContent);
            } else {
                tv_bottom_tel_consult_tip.setText("基本通话费");
                pre_no_open.setVisibility(View.VISIBLE);
                pre_no_open.setText(doctorName + "医生还没有开通电话咨询，医助会根据您的病情为您推荐合适的医生");

                GetTelePhoneContentQuestion getTelePhoneContent = new GetTelePhoneContentQuestion(this,doctorId);
                HelperFactory.getInstance().getAPIHelper().putNewAPI(getTelePhoneContent);
            }
        }

        /** 电话咨询预约 **/
        if ("1".equals(isShowRedPacket)) {
            // Logs the event and starts the two-dialog red-packet chain, once per call of init.
            UmengUtil.umengClick(getActivity(), "UmengEventTelRecommend50");
            showGetRedPacketDialog();
        }
    }

    /**
     * 弹出电话咨询红包"拆开红包"弹窗
     */
    private void showGetRedPacketDialog() {
        // getActivity() is null once the fragment is detached; returning then avoids building a
        // dialog without a context.
        if (getActivity() == null) {
            return;
        }
        mGetRedPacketDialog = RedPacketDialogUtils.GetRedPacketDialog(getActivity(), onGetRedPacketDialogClick);
        // Because the second dialog is shown from this dismiss listener, any dismissal of the
        // first dialog, not only its button, leads into the red-packet dialog.
        mGetRedPacketDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                showRedPacketDialog();
                mGetRedPacketDialog = null;
            }
        });
        mGetRedPacketDialog.show();
    }

    /**
     * 弹出电话咨询红包弹窗
     */
    private void showRedPacketDialog() {
        if (getActivity() == null) {
            return;
        }
        mRedPacketDialog = RedPacketDialogUtils.RedPacketDialog(getActivity(), onRedPacketDialogClick);
        mRedPacketDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mRedPacketDialog = null;
            }
        });
        mRedPacketDialog.show();
    }

    /**
     * Handles clicks from the first dialog. Only get_red_packets_dialog reacts, and it just
     * dismisses, which fires the dismiss listener that opens the second dialog.
     */
    private View.OnClickListener onGetRedPacketDialogClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            // Reports the clicked view, with a fixed class and method descriptor, to
            // MobileDispatcher before the click is handled.
            MobileDispatcher.monitorListener(list, "com/selvotec/android/a_patient/intention/TelConsultStateFragment$3",
                    "onClick", "onClick(Landroid/view/View;)V");
            switch (v.getId()) {
                case R.id.get_red_packets_dialog:
                    //点击电话咨询"拆开红包" 50元
                    mGetRedPacketDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 电话咨询红包弹窗点击监听
     */
    private View.OnClickListener onRedPacketDialogClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/selvotec/android/a_patient/intention/TelConsultStateFragment$4",
                    "onClick", "onClick(Landroid/view/View;)V");
            switch (v.getId()) {
                case R.id.red_packets_dialog_close:
                    mRedPacketDialog.dismiss();
                    break;
                // Opens the booking screen with the "red_packet" source tag and the intention id,
                // the same call submitClick makes, then closes the dialog.
                case R.id.red_packets_dialog_intent:
                    //点击电话咨询弹窗"马上预约"
                    UmengUtil.umengClick(getActivity(), "UmengEventTelRecommend50ToTel");
                    TelOrderBookActivity activity = new TelOrderBookActivity();
                    activity.startRedPacketActivity(getActivity(), spaceId, patientId, "red_packet", intentionId);
                    mRedPacketDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    @OnClick(R.id.btn_title_left)
    public void onBackClick(View v) {
        getActivity().finish();
    }

    @OnClick(R.id.tv_cancel)
    public void giveUpClick(View view) {
        MobclickAgent.onEvent(getContext(), "GiveUpPhone");
        //转发到选择电话支付页面
        AfterSelectTelConsulActivity.startAfterSelectTelConsultActivityForResult(doctorName, forward, true, intentionId, getActivity(), 4086);
    }

    @OnClick(R.id.tv_submit_tel_consult)
    public void submitClick(View view) {
        // Ignores clicks that arrive after the fragment is detached.
        if (getActivity() == null) {
            return;
        }
        // Without a network only a toast is shown, and nothing is queued to run later.
        if (NetWorkUtils.isNetworkConnected()) {
            MobclickAgent.onEvent(getContext(), "BookPhone");

            // In red-packet mode the tag request is skipped and the booking screen opens directly,
            // so AddIntentionTagAPI never runs on this path.
            if ("1".equals(isShowRedPacket)) {
                TelOrderBookActivity activity = new TelOrderBookActivity();
                activity.startRedPacketActivity(getActivity(), spaceId, patientId, "red_packet", intentionId);
                return;
            }

            //提交电话咨询
            AddIntentionTagAPI getTelePhoneStatus = new AddIntentionTagAPI(this,intentionId,INTENTION_KEY,KEY_TEL);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(getTelePhoneStatus);
        } else {
            ToastUtil.longShow(R.string.no_internet);
        }
    }

    /**接口定义：请求电话咨询状态
     */
    public static class AddIntentionTagAPI extends
            AbsAPIRequestNew<TelConsultStateFragment, AddIntentionTagStatus> {
        /**
         * The three values are sent under the parameter names intentionId, keyDesc and key, in the
         * order the caller passes them.
         */
        public AddIntentionTagAPI(TelConsultStateFragment reference, String intentionId, String keyDesc,String key ) {
            super(reference);
            putParams("intentionId",intentionId);
            putParams("keyDesc",keyDesc);
            putParams("key",key);
        }

        @Override
        public Class<AddIntentionTagStatus> getClazz() {
            return AddIntentionTagStatus.class;
        }

        @Override
        public String getApi() {
            return "intention_addIntentionTag";
        }

        @Override
        public void onSuccess(TelConsultStateFragment telConsultStateFragment, AddIntentionTagStatus addIntentionTagStatus) {
            AddIntentionTagStatus.IntentionTagStatus addIntentionTagContent = addIntentionTagStatus.content;
            String flag = addIntentionTagContent.isSuccess;
            // Navigation happens only when content.isSuccess equals SUCCESS_CODE "1"; any other
            // value leaves the user on this screen with no message.
            if (flag.equals(SUCCESS_CODE)) {
                AfterSelectTelConsulActivity.startAfterSelectTelConsultActivityForResult(telConsultStateFragment.doctorName, telConsultStateFragment.forward, false,telConsultStateFragment.intentionId, telConsultStateFragment.getActivity(), 4086);
            }
        }

        @Override
        public void onError(TelConsultStateFragment telConsultStateFragment, int errorCode, String msg) {
            // Errors go to the fragment's defaultErrorHandle, as in all three request classes.
            telConsultStateFragment.defaultErrorHandle(errorCode, msg);
        }
    }

    /**接口定义：根据医生id请求电话
     */
    public static class GetTelePhoneContent extends
            AbsAPIRequestNew<TelConsultStateFragment, HelpTelephoeContentInfo> {
        public GetTelePhoneContent(TelConsultStateFragment reference, String doctorId) {
            super(reference);
            // Sends doctorId so the endpoint returns that doctor's service charge.
            putParams("doctorId",doctorId);
        }

        @Override
        public Class<HelpTelephoeContentInfo> getClazz() {
            return HelpTelephoeContentInfo.class;
        }

        @Override
        public String getApi() {
            return "intention_getDoctorServiceCharge4Space";
        }

        @Override
        public void onSuccess(TelConsultStateFragment telConsultStateFragment, HelpTelephoeContentInfo addIntentionTagStatus) {

            // Writes the returned serviceCharge text unchanged into pre_telephone_content, then
            // marks the fragment as loaded through setFragmentStatus.
            HelpTelephoeContentInfo.HelpTelephoeContentInfoContent helpTelephoeContentInfoContent = addIntentionTagStatus.content;
            String serviceCharge = helpTelephoeContentInfoContent.serviceCharge;
            telConsultStateFragment.pre_telephone_content.setText(serviceCharge);
            telConsultStateFragment.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

        }

        @Override
        public void onError(TelConsultStateFragment telConsultStateFragment, int errorCode, String msg) {
            telConsultStateFragment.defaultErrorHandle(errorCode, msg);

        }
    }
    /**接口定义：根据问题请求电话
     */
    public static class GetTelePhoneContentQuestion extends
            AbsAPIRequestNew<TelConsultStateFragment, HelpTelephoeContentInfo> {
        /**
         * Sends no parameters, so the charge comes from the intention_getServiceCharge4Question
         * endpoint alone.
         */
        public GetTelePhoneContentQuestion(TelConsultStateFragment reference, String doctorId) {
            super(reference);
        }

        @Override
        public Class<HelpTelephoeContentInfo> getClazz() {
            return HelpTelephoeContentInfo.class;
        }

        @Override
        public String getApi() {
            return "intention_getServiceCharge4Question";
        }

        @Override
        public void onSuccess(TelConsultStateFragment telConsultStateFragment, HelpTelephoeContentInfo addIntentionTagStatus) {

            // Handled the same way as GetTelePhoneContent.onSuccess: the charge text fills
            // pre_telephone_content and the fragment status becomes success.
            HelpTelephoeContentInfo.HelpTelephoeContentInfoContent helpTelephoeContentInfoContent = addIntentionTagStatus.content;
            String serviceCharge = helpTelephoeContentInfoContent.serviceCharge;
            telConsultStateFragment.pre_telephone_content.setText(serviceCharge);
            telConsultStateFragment.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

        }

        @Override
        public void onError(TelConsultStateFragment telConsultStateFragment, int errorCode, String msg) {
            telConsultStateFragment.defaultErrorHandle(errorCode, msg);

        }
    }
}
