/*
 * Shows the screen after a consultation intention is submitted: a list of follow-up actions under
 * a header, plus a share dialog shown on demand. init first reads the launching Intent through
 * getIntentData, then builds the rows. Which rows appear depends on whether a doctor id is
 * present. The click handler maps list positions to actions in selectGotoPager. For a known
 * doctor, the phone action posts AddIntentionTagAPI, whose callbacks read the fragment's fields to
 * close the wait dialog and open the next screen. share fetches SharedInfoAPI data once, caches it
 * through shareInfoRequestsuccess, and reuses a single PreSharedDialog.
 */
package com.selvotec.android.a_patient.intention;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.a_patient.intention.entity.AddIntentionTagStatus;
import com.selvotec.android.a_patient.intention.entity.GetHelpForIntentionEntity;
import com.selvotec.android.a_patient.intention.entity.SharedInfoEntity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.telorder.QuicknessPhoneIndexOneActivity;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.prehospital.booking.components.PreSharedDialog;
import com.selvotec.prehospital.booking.components.SharedInfoAPI;
import com.selvotec.prehospital.booking.doctor.DoctorBookingDetailActivity;
import com.selvotec.prehospital.booking.search.BookingHomeActivity;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils.CommonUtils;
import com.selvotec.ptt.search.SearchDoctorActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 说明： 提交意向成功之后界面
 */
public class FreeconsultIntentionSuccessFragment extends AbsBaseFragment implements SharedInfoAPI.IshareQuestCallBackListener {
    /**
     * Filled by the view injector in init and nulled again in onDestroyView, so it is usable only
     * while the view exists.
     */
    @InjectView(R.id.pre_freeconsult_success_list)
    ListView mListView;
    /**
     * Row icons in display order. Index i pairs with entry i of intention_success_des_arr, so that
     * string array needs at least four entries; index 2 is the booking row.
     */
    private int[] iconArray = new int[]{R.drawable.freeconsult_net_icon, R.drawable.freeconsult_phone_icon, R.drawable.freeconsult_booking_icon,
            R.drawable.freeconsult_article_icon};
    private String doctorId;
    private String doctorName;
    private Dialog waitDialog;
    private String mDiseaseId = "";
    /**
     * Sent as the keyDesc parameter when the phone row tags the intention.
     */
    final String INTENT_MARK = "intentionMark";
    /**
     * These values are list positions, not row indexes: the header added in init takes position 0,
     * so the first row is position 1.
     */
    private static final int SEARCH = 1;
    private static final int QUICK_PHONE = 2;
    private static final int BOOKING = 3;
    private static final int ARTICLE = 4;
    public static final String OPEN = "1";

    private PreSharedDialog sharedDialog;
    private SharedInfoEntity mSharedInfoEntity;
    private GetHelpForIntentionEntity mGetHelpForIntentionEntity;
    /**
     * Both flags are set together in init and are always opposite. With no doctor id the booking
     * row is dropped, booking counts as hidden, and the phone row opens the quick phone screen
     * instead of tagging the intention.
     */
    private boolean isHideBookingItem = false;
    private boolean isGotoPhoneConsult = false;

    /**
     * Set only from the intention entity; getIntentData scans it to choose phoneFlag.
     */
    private List<GetHelpForIntentionEntity.ForwardInfo> forwardInfo;
    private String phoneFlag;
    private String isOpenBooking;
    private String spaceId = "";
    private String diseaseName = "";
    private String intentionId = "";
    private String patientId = "";
    private String isShowRedPacket = "";

    @Override
    protected int getContentLayout() {
        return R.layout.a_fragment_free_intention_success;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Views must be injected before the header and adapter are attached to mListView below.
        ButterKnife.inject(this, contentView);
        Intent intent = getActivity().getIntent();
        getIntentData(intent);

        List<Map<String, Object>> dataList = new ArrayList<>();
        String[] desArray = getResources().getStringArray(R.array.intention_success_des_arr);
        // Changes only the local array returned by getStringArray, so the second row shows the
        // quick-contact text when there is no doctor.
        if (TextUtils.isEmpty(doctorId)) {
            desArray[1] = "10分钟快速联系医生";
        }

        // Example: with no doctor id, i = 2 is skipped, leaving three rows (search, phone,
        // article). dataList.size() is then 3, and the check below marks booking as hidden.
        for (int i = 0; i < iconArray.length; i++) {
            //没有医生时不显示预约条目
            if (TextUtils.isEmpty(doctorId) && i == 2) {
                continue;
            }
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("icon", iconArray[i]);
            map.put("des", desArray[i]);
            dataList.add(map);
        }
        if (dataList.size() < iconArray.length) {
            isHideBookingItem = true;
            isGotoPhoneConsult = false;
        } else {
            isHideBookingItem = false;
            isGotoPhoneConsult = true;
        }

        View headerView;
        // The isFromDB extra only chooses which header layout is inflated.
        if (getActivity().getIntent().getBooleanExtra("isFromDB", false)) {
            headerView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.ptt_layout_db_free_success_header, null);
        } else {
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.a_fragment_free_intention_success_header, null);
        }
        // The header comes first, so each row's click position is its index in dataList plus one.
        mListView.addHeaderView(headerView);
        SimpleAdapter adapter = new SimpleAdapter(getActivity(), dataList, R.layout.free_consult_success_item,
                new String[]{"icon", "des"}, new int[]{R.id.pre_intention_success_icon, R.id.pre_intention_success_des});
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Object> list = new ArrayList<>();
                list.add(parent);
                list.add(view);
                list.add(Integer.valueOf(position));
                list.add(Long.valueOf(id));
                // Reports the click and its arguments to the monitoring dispatcher before any
                // other handling, so even taps dropped by the double-click check below are
                // reported.
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/android/a_patient/intention/FreeconsultIntentionSuccessFragment$1", "onItemClick",
                        "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                // Ignores a second tap that arrives too soon, so an action such as a network
                // request is not started twice.
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                selectGotoPager(position);
            }
        });
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    /**
     * Dispatches a clicked position. Position 0 is the header and matches no case, so tapping it
     * does nothing.
     */
    private void selectGotoPager(int position) {
        switch (position) {
            case SEARCH://搜索医生
                UmengClick("zixunliebiao");
                SearchDoctorActivity.startSearchDoctorActivity(getActivity(), diseaseName);
                break;
            case QUICK_PHONE://10分钟快速联系医生
                // True only when the booking row is shown, that is, when a doctor id exists.
                if (isGotoPhoneConsult) {
                    UmengClick("dianhua");
                    // The wait dialog is kept in a field so the request callbacks can dismiss it.
                    waitDialog = DialogUtils.getWaitDialog(getActivity());
                    HelperFactory.getInstance().getAPIHelper().putNewAPI(new AddIntentionTagAPI(this, intentionId, INTENT_MARK, "3"));
                } else {
                    UmengClick("jisudianhua");
                    QuicknessPhoneIndexOneActivity.startActivity(getActivity(), mGetHelpForIntentionEntity.quicknessPhoneParam);
                }
                break;
            case BOOKING://直接预约/选加号
                //预约条目被隐藏时，该位置是文章条目，继续执行下面的文章跳转
                if (!isHideBookingItem) {
                    UmengClick("jiahao");
                    // A booking flag of "1" goes straight to this doctor's booking details; any
                    // other value, null included, opens the general booking home.
                    if (OPEN.equals(isOpenBooking)) {
                        DoctorBookingDetailActivity.startDoctorBookingDetail(getActivity(), doctorId, doctorName);
                    } else {
                        BookingHomeActivity.startActivity(getActivity());
                    }
                    // Example: with no doctor the rows are search 1, phone 2 and article 3. A tap
                    // at 3 lands in this case, skips the if and its break, and runs the article
                    // code below.
                    break;
                }
            case ARTICLE://换疾宣文章
                UmengClick("huanjiaowenzhang");
                // mDiseaseId may be null here when neither the diseaseId extra nor the entity
                // supplied it.
                HelperFactory.getInstance().exit(false);
                Intent i = new Intent(getActivity(), HomeActivity.class);
                i.putExtra("target_activity", 18);
                i.putExtra(CommitSuuessIntentionFragment.DEFAULT_DISEASE_ID, mDiseaseId);
                startActivity(i);
                break;
            default:
                break;
        }
    }

    /**
     * Picks the analytics event id by whether a doctor id is present, so the same key is counted
     * under separate events for the two entry paths.
     */
    private void UmengClick(String UmengKey) {
        if (TextUtils.isEmpty(doctorId)) {
            UmengUtil.umengClick(getActivity(), "CommitResult", "click", UmengKey);
        } else {
            UmengUtil.umengClick(getActivity(), "CommitResultfromspace", "click", UmengKey);
        }
    }

    /**
     * An inner, non-static class: its callbacks read and write the enclosing fragment's fields
     * directly, not through the fragment argument.
     */
    class AddIntentionTagAPI extends AbsAPIRequestNew<FreeconsultIntentionSuccessFragment, AddIntentionTagStatus> {

        public AddIntentionTagAPI(FreeconsultIntentionSuccessFragment reference, String intentionId, String keyDesc, String key) {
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
        public void onSuccess(FreeconsultIntentionSuccessFragment fragment, AddIntentionTagStatus addIntentionTagStatus) {
            // The dialog is closed on success and on error, so it goes away whichever way the
            // request ends.
            if (waitDialog != null) {
                waitDialog.dismiss();
            }
            // Only an isSuccess of "1" moves on, and the next screen is started with request code
            // 4086 from the fragment's activity; any other reply just closes the dialog.
            if ("1".equals(addIntentionTagStatus.content.isSuccess)) {
                CurrentStateSelectionActivity.startActivity(intentionId, "3", phoneFlag, "", doctorId, doctorName, spaceId, patientId, isShowRedPacket, getActivity(), 4086, "", "");
            }
        }

        @Override
        public void onError(FreeconsultIntentionSuccessFragment fragment, int errorCode, String msg) {
            if (waitDialog != null) {
                waitDialog.dismiss();
            }
        }
    }

    /**
     * Extras are read first, then the intention entity's content overrides disease id, booking
     * flag and space id. A missing extra leaves its field null, even where the field started as an
     * empty string.
     */
    private void getIntentData(Intent intent) {
        phoneFlag = getString(R.string.tel_no_specified);
        doctorId = intent.getStringExtra("doctorId");
        doctorName = intent.getStringExtra("doctorName");
        mDiseaseId = intent.getStringExtra("diseaseId");
        isOpenBooking = intent.getStringExtra("isBookingOpened");
        spaceId = intent.getStringExtra("spaceId");
        mGetHelpForIntentionEntity = (GetHelpForIntentionEntity) intent.getSerializableExtra("getHelpForIntentionEntity");
        diseaseName = intent.getStringExtra("diseaseKey");
        if (mGetHelpForIntentionEntity != null && mGetHelpForIntentionEntity.content != null) {
            mDiseaseId = mGetHelpForIntentionEntity.content.subDiseaseId;
            isOpenBooking = mGetHelpForIntentionEntity.content.isBookingOpened;
            spaceId = mGetHelpForIntentionEntity.content.spaceId;
            intentionId = mGetHelpForIntentionEntity.content.intentionId;
            forwardInfo = mGetHelpForIntentionEntity.content.forwardinfo;
            patientId = mGetHelpForIntentionEntity.content.patientId;
            isShowRedPacket = mGetHelpForIntentionEntity.content.isShowRedPacket;
        }
        // If forwardInfo is null, phoneFlag becomes tel_specified. Otherwise the first entry whose
        // forward equals either tel string wins and returns, and if none matches, the
        // tel_no_specified default set above stays. Example: entries [other, tel_no_specified,
        // tel_specified] give tel_no_specified.
        if (null != forwardInfo) {
            Iterator<GetHelpForIntentionEntity.ForwardInfo> iterator = forwardInfo.iterator();
            while (iterator.hasNext()) {
                GetHelpForIntentionEntity.ForwardInfo info = iterator.next();
                if (getString(R.string.tel_specified).equals(info.forward)) {
                    phoneFlag = info.forward;
                    return;
                } else if (getString(R.string.tel_no_specified).equals(info.forward)) {
                    phoneFlag = info.forward;
                    return;
                }
            }
        } else {
            phoneFlag = getString(R.string.tel_specified);
        }

    }

    /**
     * Requests share data only while nothing is cached; once shareInfoRequestsuccess has stored
     * it, later calls open the dialog at once.
     */
    public void share() {
        if (mSharedInfoEntity == null) {
            getShareInfo();
        } else {
            dispalysharedDialog(mSharedInfoEntity);
        }
    }

    private void getShareInfo() {
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new SharedInfoAPI(this, spaceId));
    }

    /**
     * The dialog is built once, from the entity passed on first display; later calls only reshow
     * it and do not pick up new content. A null entity gives a dialog with empty title, skills,
     * image and url.
     */
    private void dispalysharedDialog(SharedInfoEntity sharedInfoEntity) {
        if (sharedDialog == null) {
            String title = "";
            String skilful = "";
            String headImage = "";
            String url = "";
            if (sharedInfoEntity != null) {
                SharedInfoEntity.ContentEntity contentEntity = sharedInfoEntity.getContent();
                title = contentEntity.getTitle();
                skilful = contentEntity.getSkilful();
                headImage = contentEntity.getHeadImage();
                url = contentEntity.getUrl();
            }
            sharedDialog = PreSharedDialog.getDialog(getActivity(), doctorId, title, skilful,
                    url, headImage);
            sharedDialog.showDialog();
        } else if (!sharedDialog.isShowing()) {
            sharedDialog.showDialog();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mListView through the injector's reset so the list is not held after the view is
        // gone.
        ButterKnife.reset(this);
    }

    @Override
    public void shareInfoRequestsuccess(SharedInfoEntity sharedInfoEntity) {
        mSharedInfoEntity = sharedInfoEntity;
        dispalysharedDialog(sharedInfoEntity);
    }

    /**
     * Failure is ignored; mSharedInfoEntity stays null, so the next share call requests the data
     * again.
     */
    @Override
    public void shareInfoRequestFailure(int errorCode, String msg) {

    }
}
