/*
 * Shows the screen that follows a submitted intention as a list of follow-up options, reading a
 * GetHelpForIntentionEntity and several extras from the host activity's intent in init. The "isDb"
 * extra chooses one of two header layouts, and only the default header gets its two text views
 * bound and filled. Tapping an option either opens the quick phone flow or shows a wait dialog and
 * posts a tag request whose success opens CurrentStateSelectionActivity. Footer controls return
 * home, open disease knowledge for the current disease id, or show a share dialog. Share info is
 * fetched once per fragment and kept in mSharedInfoEntity.
 */
package com.selvotec.android.a_patient.intention;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.a_patient.intention.entity.AddIntentionTagStatus;
import com.selvotec.android.a_patient.intention.entity.GetHelpForIntentionEntity;
import com.selvotec.android.a_patient.intention.entity.SharedInfoEntity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.telorder.QuicknessPhoneIndexOneActivity;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.prehospital.booking.components.PreSharedDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * List fragment whose header and footer layouts come from the overrides below and whose rows are
 * Choose4HelpItem views over forwardInfoList.
 */
public class StateSelectionFragment extends AbsBaseListFragment {

    /**
     * Holds the option most recently tapped in onItemClick; AddIntentionTagAPI.onSuccess reads it
     * when the reply arrives.
     */
    GetHelpForIntentionEntity.ForwardInfo forwardInfo;
    private List<GetHelpForIntentionEntity.ForwardInfo> forwardInfoList;
    private GetHelpForIntentionEntity getHelpForIntentionEntity;
    private PreSharedDialog sharedDialog;//分享弹窗
    /**
     * Empty or null selects the generic analytics event and share text; otherwise the
     * space-specific event and doctor-specific text, and it is handed to the share dialog.
     */
    private String doctorId;//用于区分分享见体验，还是医生分享
    private String doctorName;
    private String comefrom;//从哪个页面过来
    public String intentionId;//意向单的Id
    public String intentionType;//意向单的类型

    private String patientId;
    private String spaceId;
    private String isShowRedPacket;//是否显示红包
    /**
     * Stays null until SharedInfoAPI succeeds, so a share tap before that (or after a failed
     * fetch) issues a new request.
     */
    private SharedInfoEntity mSharedInfoEntity;//分享的信息，根据接口获取
    private String predictionReplyTimeInfo;
    TextView tv_consulting_successful;
    TextView tv_doctor_mybe_reply_time;
    TextView pre_goknowledge_pre;
    TextView pre_goknowledge_disease;
    TextView pre_goknowledge_after;
    TextView pre_btn_shared;
    /**
     * Starts empty so the knowledge click sends an empty id when the entity has no content.
     */
    private String mDiseaseId = "";
    private String mDiseaseName = "";

    /**
     * Created at the end of init; shown before the tag request and dismissed in both of its
     * callbacks.
     */
    Dialog waitDialog;
    /**
     * Sent as the keyDesc parameter of every tag request.
     */
    final String INTENT_MARK = "intentionMark";

    @Override
    protected int getHeaderLayout() {
        // The same "isDb" extra is checked again in onInitHeader and init, so all three must stay
        // in agreement.
        if(getActivity().getIntent().getBooleanExtra("isDb", false)){
            return R.layout.ptt_layout_pay_consult_success_header;
        }else {
            return R.layout.a_fragment_intention_header_state_selection;
        }
    }


    @Override
    protected void onInitHeader(View headerView) {
        // With the alternative header, tv_consulting_successful and tv_doctor_mybe_reply_time stay
        // null, which is why init skips them under the same flag.
        if(getActivity().getIntent().getBooleanExtra("isDb", false)){
            return;
        }
        ButterKnife.inject(this, headerView);
        UtilLog.i("-------------------------StateSelectionFragment");
        tv_consulting_successful = (TextView) headerView.findViewById(R.id.tv_consulting_successful);
        tv_doctor_mybe_reply_time = (TextView) headerView.findViewById(R.id.tv_doctor_mybe_reply_time);
    }

    @Override
    protected int getFooterLayout() {
        return R.layout.pre_stateselectfragment_footer;
    }

    @Override
    protected void onInitFooter(View footerView) {
        // Knowledge views are bound here, before init fills their text.
        super.onInitFooter(footerView);

        onInitFooterKnoelege(footerView);

        Button gobackhome = (Button) footerView.findViewById(R.id.pre_gobackhome);
        gobackhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                // Each click handler first passes the view and its listener's class and method
                // signature to MobileDispatcher.monitorListener, then runs its own logic.
                MobileDispatcher.monitorListener(list, "com/selvotec/android/a_patient/intention/StateSelectionFragment$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                UmengClick("fanhui");
                // The helper's exit(false) runs before HomeActivity is started.
                HelperFactory.getInstance().exit(false);
                startActivity(new Intent(getActivity(),HomeActivity.class));
            }
        });

        pre_btn_shared = (TextView) footerView.findViewById(R.id.pre_btn_shared);
        pre_btn_shared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/android/a_patient/intention/StateSelectionFragment$2",
                        "onClick", "onClick(Landroid/view/View;)V");
                UmengClick("fenxiang");
                // First tap fetches share info, and the dialog appears from the API callback;
                // later taps reuse the cached entity.
                if (mSharedInfoEntity==null){
                    getShareInfo();
                }else{
                    dispalysharedDialog(mSharedInfoEntity);
                }


            }
        });
    }

    /**
     * 友盟统计
     * @param key key
     */
    private void UmengClick(String key){
        // The same key is logged under one of two event ids, chosen by whether a doctor id was
        // passed in.
        if(TextUtils.isEmpty(doctorId)){
            UmengUtil.umengClick(getActivity(), "CommitResultold", "click", key);
        }else{
            UmengUtil.umengClick(getActivity(), "CommitResultfromspaceold", "click", key);
        }
    }

    /**
     * Static, so it reaches the fragment only through the reference passed to the base request;
     * spaceId is read at construction, so it must be built after init has set it.
     */
    private static class SharedInfoAPI extends AbsAPIRequestNew<StateSelectionFragment, SharedInfoEntity> {
        public SharedInfoAPI(StateSelectionFragment reference) {
            super(reference);
            putParams("spaceId", reference.spaceId);
        }

        @Override
        public Class<SharedInfoEntity> getClazz() {
            return SharedInfoEntity.class;
        }

        @Override
        public String getApi() {
            return "intention_getShareInfo";
        }

        @Override
        public void onSuccess(StateSelectionFragment stateSelectionFragment, SharedInfoEntity sharedInfoEntity) {
            // Drops the result when the fragment or its activity is gone or finishing, leaving the
            // cache empty.
            if (stateSelectionFragment == null || stateSelectionFragment.getActivity() == null || stateSelectionFragment.getActivity().isFinishing()) {
                return;
            }
            stateSelectionFragment.mSharedInfoEntity = sharedInfoEntity;
            stateSelectionFragment.dispalysharedDialog(sharedInfoEntity);
        }

        @Override
        public void onError(StateSelectionFragment stateSelectionFragment, int errorCode, String msg) {
            // Only a toast; mSharedInfoEntity stays null so the next share tap retries.
            ToastUtil.longShow(msg);
        }
    }

    /**
     * 获取分享信息
     */
    private void getShareInfo() {
        // Queued on the shared API helper; the result arrives in SharedInfoAPI.onSuccess or
        // onError.
        SharedInfoAPI challengeAPI = new SharedInfoAPI(this);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(challengeAPI);
    }

    /**
     * Needs pre_btn_shared, so it only works after onInitFooter has bound it.
     */
    private void setBtnSharedText() {
        if (TextUtils.isEmpty(doctorId)) {
            pre_btn_shared.setText("我要推荐好大夫在线");
        } else {
            pre_btn_shared.setText("我要向别人推荐该医生");
        }
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new Choose4HelpItem();
    }

    /**
     * Inner, non-static class, so its callbacks read the fragment's own waitDialog, forwardInfo,
     * doctorId and other fields directly instead of the passed reference.
     */
    class AddIntentionTagAPI extends AbsAPIRequestNew<StateSelectionFragment, AddIntentionTagStatus> {

        public AddIntentionTagAPI(StateSelectionFragment reference, String intentionId, String keyDesc, String key) {
            super(reference);
            putParams("intentionId", intentionId);
            putParams("keyDesc", keyDesc);
            putParams("key", key);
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
        public void onSuccess(StateSelectionFragment telConsultStateFragment, final AddIntentionTagStatus addIntentionTagStatus) {
            if (waitDialog != null) {
                waitDialog.dismiss();
            }

            // Only an isSuccess of "1" opens the next step, with request code 4086; any other
            // value just closes the wait dialog.
            if ("1".equals(addIntentionTagStatus.content.isSuccess)) {
                CurrentStateSelectionActivity.startActivity(getHelpForIntentionEntity.content.intentionId,forwardInfo.mark,
                        forwardInfo.forward,forwardInfo.desc,doctorId,doctorName,spaceId,patientId,
                        isShowRedPacket,getActivity(),4086,
                        comefrom,intentionType);
            }
        }

        @Override
        public void onError(StateSelectionFragment telConsultStateFragment, int errorCode, String msg) {
            if (waitDialog != null) {
                waitDialog.dismiss();
            }
            ToastUtil.longShow(msg);
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Without a host activity nothing is read, and the list and status stay unset.
        if(getActivity() == null) return;
        getHelpForIntentionEntity = (GetHelpForIntentionEntity) getActivity().getIntent().getSerializableExtra("getHelpForIntentionEntity");
        // The entity and its content are dereferenced without checks, so the extra must be
        // present.
        intentionType = getHelpForIntentionEntity.content.intentionType;
        forwardInfoList = getHelpForIntentionEntity.content.forwardinfo;
        intentionId = getHelpForIntentionEntity.content.intentionId;
        predictionReplyTimeInfo = getActivity().getIntent().getStringExtra("predictionReplyTimeInfo");
        doctorId = getActivity().getIntent().getStringExtra("doctorId");
        doctorName = getActivity().getIntent().getStringExtra("doctorName");
        comefrom = getActivity().getIntent().getStringExtra("comefrom");
        // A missing comefrom becomes an empty string, which is what is later passed to
        // CurrentStateSelectionActivity.
        if(TextUtils.isEmpty(comefrom))comefrom="";
        if(!getActivity().getIntent().getBooleanExtra("isDb", false)){
            // For example, comefrom "NetConsultPayFragment" with a non-empty reply-time extra
            // shows tip4 plus that time; with no time it hides the time line; any other source
            // shows tip1 and hides it.
            if ("NetConsultPayFragment".equals(comefrom)) {//从NetConsultPayFragment过来的，才显示预计回复时间
                tv_consulting_successful.setText(getResources().getText(R.string.after_intention_commit_tip4));
                if (TextUtils.isEmpty(predictionReplyTimeInfo)){
                    tv_doctor_mybe_reply_time.setVisibility(View.GONE);
                }else {
                    tv_doctor_mybe_reply_time.setText(predictionReplyTimeInfo);
                    tv_doctor_mybe_reply_time.setVisibility(View.VISIBLE);
                }
            } else {//其他来源都不显示
                tv_consulting_successful.setText(getResources().getText(R.string.after_intention_commit_tip1));
                tv_doctor_mybe_reply_time.setVisibility(View.GONE);
            }
        }

        // Null patientId, spaceId and isShowRedPacket become empty strings, so the share request
        // and the next activity never get null for them.
        if (getHelpForIntentionEntity.content.patientId == null) {
            patientId = "";
        } else {
            patientId = getHelpForIntentionEntity.content.patientId;
        }

        if (getHelpForIntentionEntity.content.spaceId == null) {
            spaceId = "";
        } else {
            spaceId = getHelpForIntentionEntity.content.spaceId;
        }

        if (getHelpForIntentionEntity.content.isShowRedPacket == null) {
            isShowRedPacket = "";
        } else {
            isShowRedPacket = getHelpForIntentionEntity.content.isShowRedPacket;
        }

        // Runs after the header and footer views are bound. The list data is set and refreshed
        // before the status is marked successful.
        setBtnSharedText();
        setFooterKnowledgeDiseaseIdAndDiseaseName(getHelpForIntentionEntity);
        setFooterKnowledgeText(mDiseaseName);
        setData(forwardInfoList);
        updata();
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        // Created last, so an item click that happens before init has run would find it null.
        waitDialog = DialogUtils.getWaitDialog(getActivity());
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);

        // The root view here is the ListView itself, so the cast relies on the base list layout.
        ListView listView = (ListView) view;
        listView.setBackgroundColor(getResources().getColor(R.color.step_bg));
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Position 0 is the header row, so position 1 maps to forwardInfoList index 0 and position
        // n to index n-1; the footer row would be past the list's end.
        if (position >= 1) {
            forwardInfo = forwardInfoList.get(position - 1);
            // A "SPEED_TEL" option skips the wait dialog and the tag request and goes straight to
            // the quick phone screen with the entity's quicknessPhoneParam.
            if (TextUtils.equals("SPEED_TEL", forwardInfo.forward)) {
                QuicknessPhoneIndexOneActivity.startActivity(getActivity(),
                        getHelpForIntentionEntity.quicknessPhoneParam);
            } else {
                waitDialog.show();
                String mark = forwardInfo.mark;
                // The switch only picks an analytics key from the option's description;
                // descriptions not listed log nothing but still send the tag request.
                switch (forwardInfo.desc) {
                    case "很着急，希望尽快联系医生":
                        if(TextUtils.isEmpty(doctorId)){
                            UmengClick("henzhaoji");
                        }else{
                            UmengClick("dianhua");
                        }
                        break;
                    case "不太着急，等网上回复就可以了":
                        UmengClick("butaizhaoji");
                        break;
                    case "病情复杂，网上咨询讲不清楚":
                        UmengClick("bingqingfuza");
                        break;
                }
                // The option's mark is sent as key, with INTENT_MARK as keyDesc and the intention
                // id read in init.
                AddIntentionTagAPI api = new AddIntentionTagAPI(this, intentionId, INTENT_MARK, mark);
                HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
            }

        }


    }

    private void  onInitFooterKnoelege(View  view){
        UtilLog.d("-------------------------mDiseaseName:"+mDiseaseName);
        pre_goknowledge_pre = (TextView) view.findViewById(R.id.pre_goknowlege_pre);
        pre_goknowledge_disease = (TextView) view.findViewById(R.id.pre_goknowlege_disease);
        pre_goknowledge_after = (TextView) view.findViewById(R.id.pre_goknowlege_after);
        LinearLayout goknowlege = (LinearLayout) view.findViewById(R.id.pre_goknowlege);
        // mDiseaseId is read when the click happens, so it reflects the value init set, not the
        // empty default present at binding time.
        goknowlege.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/android/a_patient/intention/StateSelectionFragment$3",
                        "onClick", "onClick(Landroid/view/View;)V");
                UmengClick("huanjiaowenzhang");
                UtilLog.d("-------------------------mDiseaseId:"+mDiseaseId);
                UmengUtil.umengClick(getActivity(),"consultationsubmitsuccessknowledgebuttonclick");
                HelperFactory.getInstance().exit(false);
                Intent intent= new Intent(getActivity(), HomeActivity.class);
                intent.putExtra("target_activity",18);
                intent.putExtra(CommitSuuessIntentionFragment.DEFAULT_DISEASE_ID,mDiseaseId);
                startActivity(intent);
            }
        });
    }

    /**
     * Both values are overwritten only when the entity and its content exist; otherwise the empty
     * defaults remain.
     */
    private void setFooterKnowledgeDiseaseIdAndDiseaseName( GetHelpForIntentionEntity getHelpForIntentionEntity){
        if((getHelpForIntentionEntity!=null)&&(getHelpForIntentionEntity.content!=null)){
            mDiseaseId = getHelpForIntentionEntity.content.subDiseaseId;
            mDiseaseName = getHelpForIntentionEntity.content.diseaseName;
        }
    }

    private void setFooterKnowledgeText(String mDiseaseName){
        UtilLog.d("-------------------------init::mDiseaseName::"+mDiseaseName);
        // A null or blank name leaves the three footer texts as the layout defines them.
        if (StringUtils.isNotBlank(mDiseaseName)) {
            pre_goknowledge_pre.setText("查看\"");
            pre_goknowledge_disease.setText(mDiseaseName);
            pre_goknowledge_after.setText("\"更多疾病知识");
        }
    }

    /**
     * 友盟统计
     */
    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Page tracking uses the same "ask_finish" name in resume and pause so the two calls pair
        // up.
        UmengUtil.umengOnFragmentResume(this, "ask_finish");
    }
    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        UmengUtil.umengOnFragmentPause(this, "ask_finish");
    }

    /**
     * 展示分享的dialog
     */
    private void dispalysharedDialog(SharedInfoEntity content) {
        // The dialog is built once from the first entity it gets; later calls only show it again
        // if hidden, ignoring any newer content.
        if (sharedDialog == null) {
            String title = "";
            String skilful = "";
            String headImage = "";
            String url = "";
            // With a null entity the dialog still opens, with empty title, skill, image and url.
            if (content != null) {//有可能调用分享网络获取到了分享内容
                SharedInfoEntity.ContentEntity contentEntity = content.getContent();
                title = contentEntity.getTitle();
                skilful = contentEntity.getSkilful();
                headImage = contentEntity.getHeadImage();
                url = contentEntity.getUrl();
            }

            // Note the argument order: url comes before headImage.
            sharedDialog = PreSharedDialog.getDialog(getActivity(), doctorId, title, skilful, url, headImage);
            sharedDialog.showDialog();
        } else {
            if (!sharedDialog.isShowing()) {
                sharedDialog.showDialog();
            }
        }
    }
}
