/*
 * Hosts a two-tab pager for one patient: a medication diary page and a medicine chest page. The
 * patient is held by the enclosing DiaryHomeActivity, and this fragment drives the server calls
 * that fetch, choose and switch that patient. initData wires the red dot on the chest tab,
 * restores the tab index, requests the user's patient list and may show a notice dialog. A
 * VisibleCallBack event runs the first-open guide, then either a patient switch or a last-patient
 * lookup; the replies may open a prescription screen, show an ask dialog or refresh both tabs. The
 * three nested request classes read the activity and tabs fields that initData sets up.
 */
package com.selvotec.ptt.medical.diary;

import android.support.v4.app.Fragment;
import android.view.View;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.activity.home.mydoctor.MyPatientsEntity;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.viewpager.ViewPagerData;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.base.components.lazyviewpager.LazyViewPager;
import com.selvotec.ptt.guide.GuideView;
import com.selvotec.ptt.medical.diary.entity.DiaryIntroEntity;
import com.selvotec.ptt.medical.diary.entity.DiaryPush;
import com.selvotec.ptt.medical.diary.entity.PushEntity;
import com.selvotec.ptt.medical.diary.entity.SwitchPatientEntity;
import com.selvotec.ptt.medical.diary.entity.VisibleCallBack;
import com.selvotec.ptt.medical.medicinechest.MedicineChestHomeFragment;
import com.selvotec.ptt.redpointviewpager.RedPointViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class DiaryHomeFragment extends RedPointViewPagerFragment {

    /**
     * Tab indexes follow the order of addViewPagerData calls in getFragments: the diary page is
     * added first (0) and the chest page second (1).
     */
    private final int MEDICINE_DIARY = 0;
    private final int MEDICINE_CHEST = 1;
    private MedicineDiaryFragment medicineDiaryFragment;
    private MedicineChestHomeFragment medicineChestHomeFragment;
    private DiaryHomeActivity activity;
    /**
     * Compared with the isAsk field of the switch-patient and last-patient replies; only "1" opens
     * the ask dialog.
     */
    private final String IS_ASK = "1";
    /**
     * Starts empty and is replaced as a whole by the list from a successful GetMyPatientsAPI
     * reply.
     */
    private List<MyPatientsEntity.MyPatientsInfo> myPatientsInfos = new ArrayList<>();
    private int index;
    private int tabPosition;
    public String tab;

    public List<MyPatientsEntity.MyPatientsInfo> getMyPatientsInfos() {
        return myPatientsInfos;
    }

    public void setMyPatientsList(List<MyPatientsEntity.MyPatientsInfo> myPatientsInfos) {
        this.myPatientsInfos = myPatientsInfos;
    }

    @Override
    protected ArrayList<ViewPagerData> getFragments() {
        ArrayList<ViewPagerData> fragments = new ArrayList<>();
        medicineChestHomeFragment = new MedicineChestHomeFragment();
        medicineDiaryFragment = new MedicineDiaryFragment();
        addViewPagerData(fragments, "用药日记", medicineDiaryFragment);
        addViewPagerData(fragments, "我的药箱", medicineChestHomeFragment);
        return fragments;
    }

    private void addViewPagerData(ArrayList<ViewPagerData> fragments, String tab, Fragment fragment) {
        ViewPagerData data = new ViewPagerData();
        data.tab = tab;
        data.fragment = fragment;
        fragments.add(data);

    }

    @Override
    protected void initData() {
        // activity must be assigned first, because every later step here dereferences it.
        activity = (DiaryHomeActivity) getActivity();
        initRedPoint();
        index = activity.getIndex();
        setIndex(index);
        initAllPatients();
        showPushDialog();
    }

    private void showPushDialog() {
        // A missing "inform" extra shows nothing, true shows the chest-opened notice and false
        // shows the running-low notice. The cast requires the extra to be a Boolean.
        final Object inform = activity.getIntent().getExtras().get("inform");
        if (inform != null) {
            if ((boolean) inform) {
                GeneralDialog dialogAM = new GeneralDialog(getActivity());
                dialogAM = dialogAM.builder();
                dialogAM.setMsg("专属药箱已开启，会有医小助关注您用药情况，点击左上角【用药日记】开始记录吧!");
                dialogAM.setPositiveButton("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        // The button's listener only reports the click to MobileDispatcher with
                        // this class name and method signature.
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/medical/diary/DiaryHomeFragment$1",
                                "onClick", "onClick(Landroid/view/View;)V");
                    }
                });
                dialogAM.show();
            } else {
                GeneralDialog dialogV = new GeneralDialog(getActivity());
                dialogV = dialogV.builder();
                // Unlike the other notice, this message is drawn in an explicit black color from
                // resources.
                dialogV.setMsg("一些药快吃完了，请您遵医嘱续药或复查。药物服用完毕后将自动设为停用状态。", getActivity().getResources().getColor(R.color.ptt_color_black_000000));
                dialogV.setPositiveButton("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/medical/diary/DiaryHomeFragment$2",
                                "onClick", "onClick(Landroid/view/View;)V");
                    }
                });
                dialogV.show();
            }
        }
    }

    /**
     * Runs when a VisibleCallBack event is delivered and starts the guide and ask flow.
     */
    public void onEvent(VisibleCallBack callBack) {
        initOpenFirstGuide();
    }

    //获取所有病人
    public void initAllPatients() {
        // When offline, no request is queued and the current patient list stays as it is.
        if (NetWorkUtils.isNetworkConnected()) {
            GetMyPatientsAPI api = new GetMyPatientsAPI(this, String.valueOf(User.newInstance().getUserId()));
            HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
        }
    }

    public void switchPatient(String id) {
        initSwitchPatient(id);
    }

    /**
     * Records the current tab, tells the diary page to refresh and reloads the chest for the
     * activity's current patient id.
     */
    private void refreshCurrentTab() {
        tabPosition = getTabPosition();
        medicineDiaryFragment.postSwitchCallBack();
        medicineChestHomeFragment.myMedicineChestFragment.otherPatientMedicineChest(activity.getPatientId());
    }

    //切换病人
    private void initSwitchPatient(String id) {
        SwitchPatientAPI api = new SwitchPatientAPI(this, id);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }

    private void jumpToPrescription() {
        // Opens prescription writing with mode 2 and the current tab. The following steps restore
        // the previously selected patient and reload the patient list and title, so this screen
        // stays on the old patient.
        DiaryWritePrescriptionActivity.startDiaryWritePrescriptionActivity(getActivity(), activity.getPatientId(), activity.getPatientName(), 2, getTabPosition());
        ReinitPatientInfo();
        activity.initAllPatients();
        activity.initTitle();
    }

    public void showAskDialog() {
        AskConditionDialogFragment askConditionDialogFragment = new AskConditionDialogFragment();
        askConditionDialogFragment.setActivity(activity);
        askConditionDialogFragment.setPatientId(activity.getPatientId());
        askConditionDialogFragment.showD();
    }

    /**
     * Copies the activity's old patient name and id back as the current ones; used after a failed
     * switch and before leaving for the prescription screen.
     */
    private void ReinitPatientInfo() {
        activity.setPatientName(activity.getOldPatientName());
        activity.setPatientId(activity.getOldPatientId());
    }

    private void initOpenFirstGuide() {
        boolean boo = HelperFactory.getInstance().getGlobalHelper().getHasOpenedDiary();
        // On the first open the guide is shown and the flag is saved at once, and the ask flow
        // waits until the guide is dismissed. On later opens the ask flow runs straight away. In
        // both cases a request code of 255 skips it.
        if (boo) {
            if (activity.getRequestCode() != 255) {
                initAskDialog();
            }
        } else {
            GuideView guideView = new GuideView(activity, new int[]{R.drawable.ptt_guide_diary}) {
                @Override
                public void onDismiss() {
                    if (activity.getRequestCode() != 255) {
                        initAskDialog();
                    }
                }
            };
            guideView.showGuideDialog();
            HelperFactory.getInstance().getGlobalHelper().setHasOpenedDiary(true);
        }
    }

    private void initAskDialog() {
        // When opened from distribute, the activity's patient is switched to directly; otherwise
        // the server is asked for the user's last patient.
        if (activity.opendFromDistribute) {
            switchPatient(activity.getPatientId());
        } else {
            MyGetLastPatientByUserIdAPIRequest api = new MyGetLastPatientByUserIdAPIRequest(this);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
        }
    }

    private void initRedPoint() {
        // The red dot appears only if the intent asks for it; selecting any page, not just the
        // chest, hides it again.
        if (activity.getIntent().getBooleanExtra("isShowRedPoint", false))
            tabs.setRedPointVisibility(MEDICINE_CHEST, View.VISIBLE);
        tabs.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                tabs.setRedPointVisibility(MEDICINE_CHEST, View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public void onEvent(final DiaryPush diaryPush) {
        UtilLog.d("::diary::Push");
        PushEntity pushEntity = diaryPush.getData();
        // getPatientId must not be null. A push for patient "p1" while "p1" is shown, with cm
        // "am", lights the dot; the same push for another patient is ignored.
        if (pushEntity != null && pushEntity.getPatientId().equals(activity.getPatientId())) {
            if (isMedicinePush(pushEntity.getCm())) {
                tabs.setRedPointVisibility(MEDICINE_CHEST, View.VISIBLE);
            }
        }
    }

    private boolean isMedicinePush(String cm) {
        // cm must not be null, since equals is called on it; only "am" and "v" count.
        return cm.equals("am")||cm.equals("v");
    }

    /**
     * Fetches the patients of the logged-in user, sending the user id under currentUserId.
     */
    public class GetMyPatientsAPI extends AbsAPIRequestNew<DiaryHomeFragment, MyPatientsEntity> {
        private final static String CURRENT_USER_ID = "currentUserId";

        public GetMyPatientsAPI(DiaryHomeFragment reference, String id) {
            super(reference);
            putParams(CURRENT_USER_ID, id);
        }

        @Override
        public Class<MyPatientsEntity> getClazz() {
            return MyPatientsEntity.class;
        }

        @Override
        public String getApi() {
            return "proposal_showMyPatients";
        }

        @Override
        public void onSuccess(DiaryHomeFragment obj, MyPatientsEntity myPatientsEntity) {
            // Replaces the stored list, then clears the activity's hasAdded flag only if the
            // activity is still alive.
            obj.setMyPatientsList(myPatientsEntity.content);
            if (activity != null && !activity.isFinishing())
                activity.setHasAdded(false);
        }

        @Override
        public void onError(DiaryHomeFragment obj, int errorCode, String errorMsg) {
            // A failure only shows the server's message; the old list is kept.
            ToastUtil.longShow(errorMsg);
        }
    }

    /**
     * Asks the server to switch the diary to the given patient id and branches on the reply.
     */
    public class SwitchPatientAPI extends AbsAPIRequestNew<DiaryHomeFragment, SwitchPatientEntity> {
        private final String PATIENTID = "patientId";
        private String patientId;
        private String patientName;
        /**
         * Compared with isHaveMedicine in the reply; "0" means the patient has no diary yet.
         */
        private final String HAVE_NO_JOURNAL = "0";

        public SwitchPatientAPI(DiaryHomeFragment reference, String id) {
            super(reference);
            putParams(PATIENTID, id);
        }

        @Override
        public Class<SwitchPatientEntity> getClazz() {
            return SwitchPatientEntity.class;
        }

        @Override
        public String getApi() {
            return "medicinediary_changePatient";
        }

        @Override
        public void onSuccess(DiaryHomeFragment obj, SwitchPatientEntity switchPatientEntity) {
            // Replies that arrive after the activity is finishing are dropped. Otherwise the red
            // dot is hidden first. For example, isHaveMedicine "0" sends the user to write a
            // prescription; "1" with isAsk "1" shows the ask dialog and then refreshes both tabs.
            if (activity != null && !activity.isFinishing()) {
                SwitchPatientEntity.Content content = switchPatientEntity.content;
                tabs.setRedPointVisibility(MEDICINE_CHEST, View.GONE);
                if (HAVE_NO_JOURNAL.equals(content.isHaveMedicine)) {
                    obj.jumpToPrescription();
                } else {
                    if (IS_ASK.equals(content.isAsk)) {
                        obj.showAskDialog();
                    }

                    refreshCurrentTab();
                }
            }
        }

        @Override
        public void onError(DiaryHomeFragment obj, int errorCode, String errorMsg) {
            // On failure the old patient is restored and both tabs are refreshed against it. The
            // patient list and title are reloaded only while the activity is alive, and the error
            // is shown in every case.
            obj.ReinitPatientInfo();
            refreshCurrentTab();
            if (activity != null && !activity.isFinishing()) {
                activity.initAllPatients();
                activity.initTitle();
            }
            ToastUtil.longShow(errorMsg);
        }
    }

    /**
     * Looks up the user's last patient and opens the ask dialog only when the reply's content has
     * isAsk "1"; errors are ignored.
     */
    public class MyGetLastPatientByUserIdAPIRequest extends AbsAPIRequestNew<DiaryHomeFragment, DiaryIntroEntity> {
        public MyGetLastPatientByUserIdAPIRequest(DiaryHomeFragment reference) {
            super(reference);
        }

        @Override
        public Class<DiaryIntroEntity> getClazz() {
            return DiaryIntroEntity.class;
        }

        @Override
        public String getApi() {
            return "medicinediary_getLastPatientByUserId";
        }

        @Override
        public void onSuccess(DiaryHomeFragment obj, DiaryIntroEntity diaryIntroEntity) {
            if (diaryIntroEntity != null && diaryIntroEntity.content != null) {
                if (IS_ASK.equals(diaryIntroEntity.content.isAsk)) {
                    obj.showAskDialog();
                }
            }
        }

        @Override
        public void onError(DiaryHomeFragment obj, int errorCode, String errorMsg) {
        }
    }
}
