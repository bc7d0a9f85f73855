/*
 * Shows a patient's medicine chest as a paged pull-to-refresh list built on
 * AbsBaseDragListFragment. Loads start from init, from event-bus events, from refresh gestures or
 * from a patient switch, and each one queues a GetMedicineChestApi request through HelperFactory's
 * API helper. The request's onSuccess merges current medicines, an optional divider entry and
 * history medicines into one list. It then either replaces the fragment's rows (first page) or
 * appends to them (next page). currentPage, isFirstHistory and patientId are fragment state shared
 * with the request, and every first-page load resets currentPage to 1 and isFirstHistory to 0
 * beforehand.
 */
package com.selvotec.ptt.medical.medicinechest;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.medical.diary.DiaryHomeActivity;
import com.selvotec.ptt.medical.medicinechest.entity.MedicineChangeCallBack;
import com.selvotec.ptt.medical.medicinechest.entity.MedicineChestEntity;
import com.selvotec.ptt.qrscan.codescan.ShowDialogCallBack;

import java.util.ArrayList;
import java.util.List;

public class MedicineChestFragment extends AbsBaseDragListFragment {
    GeneralDialog mGeneralDialog;
    SharedPreferences mSharedPreferences;
    SharedPreferences.Editor myEditor;

    /**
     * Pull-down refresh. Offline it only toasts and ends the pull. Online it reloads page 1
     * through resumeInitData, which keeps the current rows visible instead of switching to the
     * loading state.
     */
    @Override
    protected void onFresh() {
        UtilLog.e("onFresh.........");
        currentPage = 1;
        isFirstHistory = 0;
        if (!netWorkStatus()) {
            pullDone();
        } else {
            resumeInitData();
        }
    }

    /**
     * Loads the next page unless currentPage already equals pageCount from the last response. With
     * pageCount 3 and currentPage 3 it toasts and stops; with currentPage 2 it moves to 3 and
     * requests page 3 with isFirst false, so the result is appended. It pages with the patientId
     * field, which otherPatientMedicineChest may have changed.
     */
    @Override
    protected void onNextPage() {
        UtilLog.e("onNextPage.........");
        if (!netWorkStatus()) {
            pullDone();
        } else {
            if (currentPage == Integer.valueOf(myPageInfo.pageCount)) {
                ToastUtil.longShow("没有更多数据了");
                pullDone();
            } else {
                ++currentPage;
                UtilLog.e(">>>>>>>>>>>>>>>>>MedicineChestFragmentApi++currentPage", "" + currentPage);
                HelperFactory.getInstance().getAPIHelper()
                        .putNewAPI(new GetMedicineChestApi(this, patientId, String.valueOf(currentPage), pageSize, false));
            }
        }
    }

    @Override
    protected int getHeaderLayout() {
        return 0;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new MedicineChestFragmentItem(getActivity());
    }

    /**
     * Event-bus callback, registered by openEventBus in init. The string "VISIBLE" reloads page 1
     * with the loading state. It also shows the first-use notice while the stored "selvotec" flag
     * is still true, which is the default when the flag is absent.
     */
    public void onEvent(String userVisible) {
        UtilLog.e("<<<<<<<<VISIBLE", "userVisible");
        if (userVisible.equals("VISIBLE")) {
            currentPage = 1;
            isFirstHistory = 0;
            initData();
            // isFirstUse must run first because it initialises mSharedPreferences and myEditor,
            // which the next lines use. Writing false and committing makes the notice appear only
            // once.
            if (isFirstUse()) {
                UtilLog.e("<<<<<<<<<<<<<sharedPreference", mSharedPreferences.getBoolean("selvotec", true) + "111111");
                myEditor.putBoolean("selvotec", false);
                myEditor.commit();
                firstUseDairy(getActivity());
            }
        }
    }


    /**
     * Runs when the medicine list has changed elsewhere, and reloads page 1 without showing the
     * loading state.
     */
    public void onEvent(MedicineChangeCallBack medicineChangeCallBack) {
        UtilLog.e("<<<<<<<<medicineChangeCallBack", "medicineChangeCallBack");
        UtilLog.e("onResume...");
        currentPage = 1;
        isFirstHistory = 0;
        resumeInitData();
    }

    public void onEvent(ShowDialogCallBack showDialogCallBack) {
        addMedicineCallBack();
    }

    /**
     * Reads the patient id from the host, which must be a DiaryHomeActivity, and registers for
     * events. The list loads here only when the intent's Index extra is 1 and the network is up;
     * otherwise loading waits for a "VISIBLE" event.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        UtilLog.e("init.......");
        getPatientId();
        openEventBus();
        setDivider(null);
        if (isDirectIntoChest() && netWorkStatus()) {
            UtilLog.e(">>>>>>>>>>>>>>>>>>>>>处方");
            currentPage = 1;
            isFirstHistory = 0;
            initData();
        }
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.fragment_medicinechest_empty;
    }

    /**
     * Entries with medicine_flag 2 are the history divider added by addMediicneFlag and open
     * nothing. Any other entry opens its detail screen, online only, passing its id and flag.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        view.setBackgroundColor(getActivity().getResources().getColor(com.fenratia.zhumu.R.color.white));
        UmengUtil.umengClick(getActivity(), "MedicineDetail");
        if (netWorkStatus() && medicinechestData.get(position).medicine_flag != 2) {
            MedicineDetaileActivity.startMedicineDetailActivity(getActivity(), getActivityPatientId(), medicinechestData.get(position).id, medicinechestData.get(position).medicine_flag, medicinechestData.get(position).id);
        }
    }

    /**
     * Switches the list to another patient. The new id is kept for later next-page requests, the
     * old rows are cleared, and page 1 is requested with the loading state. Offline, only
     * netIsWork's error state is applied.
     */
    public void otherPatientMedicineChest(String otherpatientId) {
        if (netIsWork()) {
            currentPage = 1;
            isFirstHistory = 0;
            patientId = otherpatientId;
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            medicinechestData.clear();
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetMedicineChestApi(this, otherpatientId, String.valueOf(currentPage), pageSize, true));
        }
    }

    private void getPatientId() {
        DiaryHomeActivity activity = (DiaryHomeActivity) getActivity();
        patientId = activity.getPatientId();
    }

    /**
     * Reads the id fresh from the activity, unlike the patientId field, which
     * otherPatientMedicineChest can change.
     */
    private String getActivityPatientId() {
        return ((DiaryHomeActivity) getActivity()).getPatientId();
    }

    /**
     * One request for one page. As an inner class it updates the fragment's isFirstHistory, and
     * each instance builds its own jsonData, so results from different requests never mix. isFirst
     * decides between replacing the rows and appending to them. It assigns medicine_flag 1 to
     * current medicines, 0 to history and 2 to the divider entry.
     */
    public class GetMedicineChestApi extends AbsAPIRequestNew<MedicineChestFragment, MedicineChestEntity> {

        private static final String PATIENTID = "patientId";
        private static final String PAGEID = "pageId";
        private static final String PAGESIZE = "pageSize";
        private int HISTORYMEDICINE = 0;
        private int NORMALMEDICINE = 1;
        private int FLAGMEDICINE = 2;
        List<MedicineChestEntity.Content.MedicineChest> jsonData = new ArrayList<>();
        /**
         * Empty placeholder entry, used only as the divider between current and history medicines.
         */
        MedicineChestEntity.Content.MedicineChest isStopMedicine = new MedicineChestEntity.Content.MedicineChest();
        List<MedicineChestEntity.Content.MedicineChest> normal = new ArrayList<>();
        private boolean isFirst;
        List<MedicineChestEntity.Content.MedicineChest> history = new ArrayList<>();

        public GetMedicineChestApi(MedicineChestFragment reference, String patientId, String pageid, String pagesize, boolean isFirst) {
            super(reference);
            putParams(PATIENTID, patientId);
            putParams(PAGEID, pageid);
            putParams(PAGESIZE, pagesize);
            this.isFirst = isFirst;
        }

        @Override
        public Class<MedicineChestEntity> getClazz() {
            return MedicineChestEntity.class;
        }

        @Override
        public String getApi() {
            return "medicinediary_showPatientMedicines";
        }

        /**
         * The order of steps matters: the counter is raised before the divider check, current
         * medicines go before the divider and history goes after it. For example, a page with 2
         * current and 3 history medicines yields [current, current, divider, history, history,
         * history]. The divider appears only on the first page that carries history; a later page
         * with history pushes the counter to 2 and adds none.
         */
        @Override
        public void onSuccess(MedicineChestFragment medicineChestFragment, MedicineChestEntity medicineChestEntity) {
            UtilLog.e("----------------------------------->onSuccess");
            // Stored on every success, because onNextPage compares currentPage against its
            // pageCount.
            medicineChestFragment.myPageInfo = medicineChestEntity.pageInfo;
            // With no content, an empty list is applied. A first-page request then shows the
            // empty state, and a next-page request appends nothing.
            if (medicineChestEntity.content == null) {
                jsonData.clear();
                if (isFirst) {
                    medicineChestFragment.setMedicinechestData(jsonData);
                } else {
                    medicineChestFragment.setNextPageData(jsonData);
                }
            } else {
                if (medicineChestEntity.content.history != null) {
                    isFirstHistory++;
                }
                if (medicineChestEntity.content.normal != null) {
                    normal = medicineChestEntity.content.normal;
                    addMedicinechest(normal, NORMALMEDICINE);
                }
                addMediicneFlag(jsonData);
                if (medicineChestEntity.content.history != null) {
                    history = medicineChestEntity.content.history;
                    addMedicinechest(history, HISTORYMEDICINE);
                }
                if (isFirst) {
                    medicineChestFragment.setMedicinechestData(jsonData);
                } else {
                    medicineChestFragment.setNextPageData(jsonData);
                }
            }
        }

        /**
         * A next-page request had already advanced currentPage, so the step is undone (for example
         * 3 back to 2) and the next pull retries the same page. The status is set to success so
         * the existing rows stay visible.
         */
        @Override
        public void onError(MedicineChestFragment medicineChestHomeFragment, int errorCode, String msg) {
            UtilLog.e("----------------------------------->onError" + msg);
            ToastUtil.longShow(msg);
            if (!isFirst) {
                medicineChestHomeFragment.currentPage--;
            }
            medicineChestHomeFragment.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            medicineChestHomeFragment.pullDone();
        }

        /**
         * Sets the given flag on each entry in place, changing the response's own objects, and
         * appends the entries to jsonData in their original order.
         */
        private void addMedicinechest(List<MedicineChestEntity.Content.MedicineChest> nomalhistorylist, int medicineflag) {
            for (int i = 0; i < nomalhistorylist.size(); i++) {
                nomalhistorylist.get(i).medicine_flag = medicineflag;
                jsonData.add(nomalhistorylist.get(i));
                UtilLog.e("--------------------" + nomalhistorylist.toString(), nomalhistorylist.get(i).name);
                UtilLog.e("--------------------" + nomalhistorylist.toString(), nomalhistorylist.get(i).validity);
            }
        }

        /**
         * 往集合加标志位
         *
         * @param jsondata
         */
        private void addMediicneFlag(List<MedicineChestEntity.Content.MedicineChest> jsondata) {
            // True only for the first response since the last reset that carried a history list.
            if (isFirstHistory == 1) {
                isStopMedicine.medicine_flag = FLAGMEDICINE;
                jsondata.add(isStopMedicine);
            }
        }
    }

    /**
     * First-page load that shows the loading state; offline, netIsWork shows the error state
     * instead. It reads the patient id from the activity, not from the patientId field.
     */
    public void initData() {
        UtilLog.e("initData.......");
        if (netIsWork()) {
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetMedicineChestApi(this, ((DiaryHomeActivity) getActivity()).getPatientId(), String.valueOf(currentPage), pageSize, true));
        }
    }

    /**
     * Requests page currentPage as a first page, so the result replaces the rows, without showing
     * the loading state; callers set currentPage to 1 beforehand. Offline it only restores the
     * success state.
     */
    public void resumeInitData() {
        if (!netIsWork()) {
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        } else {
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetMedicineChestApi(this, ((DiaryHomeActivity) getActivity()).getPatientId(), String.valueOf(currentPage), pageSize, true));
        }
    }

    /**
     * Replaces the rows with a first-page result. An empty result switches to the layout from
     * getEmptyLayout; otherwise the rows go to the base list through setData.
     */
    private void setMedicinechestData(List<MedicineChestEntity.Content.MedicineChest> jsonData) {
        if (medicinechestData.size() != 0) {
            medicinechestData.clear();
        }
        medicinechestData.addAll(jsonData);
        if (medicinechestData.size() == 0) {
            UtilLog.e("-------------------------------------------------->medicinechestData.size():");
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            setData(medicinechestData);
            pullDone();
        }
    }

    /**
     * Appends the received page and finishes the pull.
     */
    private void setNextPageData(List<MedicineChestEntity.Content.MedicineChest> nextPageJsondata) {
        addData(nextPageJsondata);
        pullDone();
    }

    /**
     * Offline check that also switches the fragment to the error state; it is used by loads that
     * replace the list.
     */
    private boolean netIsWork() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            return false;
        }
        return true;
    }

    /**
     * Offline check that only toasts and leaves the rows and state unchanged; it is used for pulls
     * and item clicks.
     */
    private boolean netWorkStatus() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return false;
        }
        return true;
    }

    /**
     * Runs on a ShowDialogCallBack event. The positive button only passes the click to
     * MobileDispatcher and adds no handling of its own.
     */
    public void addMedicineCallBack() {
        mGeneralDialog = new GeneralDialog(getActivity());
        if (!mGeneralDialog.isShowing()) {
            mGeneralDialog
                    .builder()
                    .setMsg("提交成功，将在24小时内完成审核", getActivity().getResources().getColor(R.color.ptt_color_black_000000))
                    .setCancelableOnTouchOutside(false)
                    .setPositiveButton("知道了", new View.OnClickListener() {
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list,
                                    "com/selvotec/ptt/medical/medicinechest/MedicineChestFragment$1", "onClick",
                                    "onClick(Landroid/view/View;)V");
                        }
                    });
            mGeneralDialog.show();
        }

    }

    /**
     * Called from onEvent after the stored first-use flag has been cleared.
     */
    public void firstUseDairy(Context content) {
        mGeneralDialog = new GeneralDialog(content);
        mGeneralDialog
                .builder()
                .setMsg("您好,新添加药物默认的服用疗程是7天,您也可以进入药物详情进行设定,设定越准确,提醒您复查/续药更方便.", getActivity().getResources().getColor(R.color.ptt_color_black_000000))
                .setCancelableOnTouchOutside(false)
                .setPositiveButton("知道了", new View.OnClickListener() {
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/ptt/medical/medicinechest/MedicineChestFragment$2", "onClick",
                                "onClick(Landroid/view/View;)V");
                    }
                });
        mGeneralDialog.show();

    }

    /**
     * Returns the "selvotec" flag from the private "hdf" preferences, true when absent, and keeps
     * the preferences and editor in fields for the caller.
     */
    private boolean isFirstUse() {
        mSharedPreferences = getActivity().getSharedPreferences("hdf", Context.MODE_PRIVATE);
        myEditor = mSharedPreferences.edit();
        boolean isFirstUseDairy = mSharedPreferences.getBoolean("selvotec", true);

        return isFirstUseDairy;
    }

    private List<MedicineChestEntity.Content.MedicineChest> medicinechestData = new ArrayList<>();
    /**
     * Paging info from the latest successful response; it is null until the first success.
     */
    private MedicineChestEntity.PageInfo myPageInfo;
    /**
     * 1-based page number sent as pageId. onNextPage advances it and onError rolls it back.
     */
    private int currentPage = 1;
    private String patientId;
    private String pageSize = "15";

    /**
     * Unlike onFresh, this reload shows the loading state and reports being offline as an error.
     */
    @Override
    protected void onRefresh() {
        super.onRefresh();
        currentPage = 1;
        isFirstHistory = 0;
        initData();

    }

    /**
     * True only when the intent's Index extra is 1; an absent extra defaults to 0.
     */
    private boolean isDirectIntoChest() {
        Intent intent = getActivity().getIntent();
        int index = intent.getIntExtra("Index", 0);
        if (index == 1) {
            return true;
        }
        return false;
    }

    /**
     * Counts responses with a history list since the last reset to 0. The divider is added only
     * when the count reaches 1.
     */
    public int isFirstHistory = 0;

}
