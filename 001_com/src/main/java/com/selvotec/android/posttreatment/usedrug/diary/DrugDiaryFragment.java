/*
 * Shows a horizontally scrolling strip of diary days for one patient and reports the chosen day to
 * a registered listener. Data comes from the monthly diary request when the network is up and the
 * user is logged in. Otherwise, or on a request error, it comes from thirty generated empty days
 * ending now. Either list is padded with five extra days on each side, and selection is clamped so
 * the highlight does not rest on padding. The adapter, the gallery, mTodayTime and mSpecificDay
 * are shared between the UI callbacks and the request's result handler, which sets the selection
 * and calls the listener after new data is in place.
 */
package com.selvotec.android.posttreatment.usedrug.diary;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.R;
import com.selvotec.android.api.APIParams;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.log.L;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.platform.Patient;
import com.selvotec.android.posttreatment.treatdiary.DrugGallery;
import com.support.v7a.appcompat.utils.datetime.TimeHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DrugDiaryFragment extends AbsBaseFragment {
    /**
     * Bundle key written by setArgument and read back by initPatientId.
     */
    private static String USEDRUG_DIARY_PATIENTID = "usedrug_diary_patientid";
    /**默认生成额外的时间**/
    public static int DIARY_ADDITIONAL_DAYS = 5;
    private DrugGallery mGallery;
    private DiaryGalleryAdapter mAdapter;
    private OnDiaryItemClickListener mOnItemClickListener;
    private String mPatientId;
    /**
     * Today in seconds, taken from the server's nowTime or from the local clock.
     */
    private long mTodayTime;
    /**
     * Day in seconds to select after the next successful load; 0 means select today. changePatient
     * and makeLocalData reset it.
     */
    private long mSpecificDay;

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_usedrug_diary_fragment;
    }

    @Override
    public void setFragmentType(int fragmentType) {
    }

    /**
     * Views are wired before any data loads, since both the request callback and makeLocalData use
     * mAdapter and mGallery.
     */
    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        initPatientId();
        initDiary();
        if (NetWorkUtils.isNetworkConnected() && User.newInstance().isLogined()) {
            getDiaryData();
        } else {
            makeLocalData();
        }
    }

    /**
     * A default patient stored for the logged-in user replaces any patient id passed in the
     * arguments, provided that entry has both a name and an id.
     */
    private void initPatientId() {
        if (getArguments() != null) {
            mPatientId = getArguments().getString(USEDRUG_DIARY_PATIENTID);
        }
        Map<String, Object> patient = Patient.newInstance().getDefaultPatient(User.newInstance().getUserId());
        if (patient != null && patient.get("patientName") != null && patient.get("patientId") != null) {
            L.i("---->默认患者 ID：" + patient.get("patientId").toString());
            mPatientId = patient.get("patientId").toString();
        }


    }

    /**
     * Offline path: thirty empty days ending at the current time, padded to forty, with today's
     * tile selected. The last generated day has time equal to timeStamp / 1000, the same value
     * passed to setTodayTime. It is therefore matched exactly and lands at index 34, after the
     * five leading padding days.
     */
    private void makeLocalData() {
        mSpecificDay = 0;
        long timeStamp = System.currentTimeMillis();
        List<DrugDiaryEntity.DayInfo> dayInfos = initDefaultDate(timeStamp);
        mAdapter.setData(addAdditionalDiaryData(dayInfos));
        setTodayTime(timeStamp / 1000);
        mAdapter.setSelectedItemTime(mTodayTime);
        mAdapter.setTodayTime(mTodayTime);
        mGallery.setSelection(mAdapter.getSelectedIndex());
        mAdapter.reFresh();
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    private int getImageLayoutID() {
        return R.layout.ptt_usedrug_diary_item_date;
    }

    private void initDiary() {
        // The gallery is looked up in the host activity's views, not in contentView, so the
        // activity layout must contain custom_gallery.
        mGallery = (DrugGallery) getActivity().findViewById(R.id.custom_gallery);
        int defImageRes = getImageLayoutID();
        mAdapter = new DiaryGalleryAdapter(getActivity(), defImageRes);
        mGallery.setAdapter(mAdapter);
        mGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                L.i("onItemClick==" + position);
                // Taps on padding days are ignored.
                if (!isAdditionalDate(position) && mOnItemClickListener != null && mAdapter.dayInfos != null) {
                    L.i("onItemClick==" + position + "==mOnItemClickListener==" + String.valueOf(mOnItemClickListener));
                    mOnItemClickListener.onItemClick(parent, v, position, id, mAdapter.dayInfos.get(position), mTodayTime);
                }
            }
        });

        mGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int selcetIndex = position;
                L.i("onItemSelected==position==" + position + "==selcetIndex==" + selcetIndex);
                // Clamps the selection into the real days. With 40 items the bound is 40 - 5 - 1 =
                // 34, so selecting 37 moves back to 34 and selecting 2 moves forward to 5.
                int count = mGallery.getCount();
                if (selcetIndex > (count - DIARY_ADDITIONAL_DAYS - 1)) {
                    selcetIndex = count - DIARY_ADDITIONAL_DAYS - 1;
                } else if (position < DIARY_ADDITIONAL_DAYS) {
                    selcetIndex = DIARY_ADDITIONAL_DAYS;
                }
                mAdapter.setSelectedItem(selcetIndex);
                mGallery.setSelection(selcetIndex);

                L.i("onItemSelected=isAdditionalDate=position==" + position + "==selcetIndex==" + selcetIndex);
                // The test uses the raw position, so a fling that lands on padding only moves the
                // highlight and does not notify the listener.
                if (!isAdditionalDate(position) && mOnItemClickListener != null && mAdapter.dayInfos != null) {
                    mOnItemClickListener.onItemClick(parent, view, selcetIndex, id, mAdapter.dayInfos.get(selcetIndex), mTodayTime);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        if (mAdapter.dayInfos != null) {
            mGallery.setSelection(mAdapter.dayInfos.size() - 1);
        }
    }

    /**
     * True for the first and last DIARY_ADDITIONAL_DAYS positions of the gallery. With 40 items,
     * positions 0 to 4 and 35 to 39 are padding, and 5 to 34 are real days.
     */
    public boolean isAdditionalDate(int position) {
        boolean addtionalDate = false;
        if (!(position > mGallery.getCount() - DIARY_ADDITIONAL_DAYS - 1) && !(position < DIARY_ADDITIONAL_DAYS)) {
            L.i("isAdditionalDate==false");
            addtionalDate = false;
        } else {
            L.i("isAdditionalDate==true");
            addtionalDate = true;
        }
        return addtionalDate;
    }

    private void setTodayTime(long time) {
        this.mTodayTime = time;
    }

    public void setOnDiaryItemClickListener(OnDiaryItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Clearing mSpecificDay makes the next load select today; no request is sent here.
     */
    public void changePatient(String patientId) {
        mSpecificDay = 0;
        mPatientId = patientId;
    }

    /**
     * Request for one month of diary results for a patient, keyed to the current time in seconds.
     * Results come back to the fragment through onSuccess or onError.
     */
    public static class GetDrugDiaryAPI extends AbsAPIRequestNew<DrugDiaryFragment, DrugDiaryEntity> {
        public GetDrugDiaryAPI(DrugDiaryFragment reference, String patinetId) {
            super(reference);
            L.d("GetDrugDiaryAPI==patinetId==" + patinetId);
            putParams(APIParams.USEDRUG_MEDICINEDIARY_PATIENT_ID, patinetId);
            putParams(APIParams.USEDRUG_MEDICINEDIARY_TIME, String.valueOf(System.currentTimeMillis() / 1000));
        }

        @Override
        public Class<DrugDiaryEntity> getClazz() {
            return DrugDiaryEntity.class;
        }

        @Override
        public String getApi() {
            return "medicinediary_getRecordResultsOfOneMonth";
        }

        @Override
        public void onSuccess(DrugDiaryFragment reference, DrugDiaryEntity response) {
            L.d("GetDrugDiaryAPI==onSuccess==start");
            // A null or incomplete response shows status FRAGMENT_STATUS_EMPTY and keeps the old data.
            if (!(response == null || response.content == null || response.content.dayInfos == null)) {
                // Padding is added before setData so that adapter indexes match the gallery
                // positions used by the clamping logic.
                List<DrugDiaryEntity.DayInfo> dayInfos = reference.addAdditionalDiaryData(response.content.dayInfos);
                reference.mAdapter.setData(dayInfos);
                reference.setTodayTime(response.content.nowTime);
                int currentSelcetedIndex = reference.mAdapter.getSelectedIndex();
                reference.mAdapter.setTodayTime(response.content.nowTime);
                L.d("onSuccess==nowTime==" + response.content.nowTime + "==selectedIndex==" + reference.mAdapter.getSelectedIndex());
                // A day chosen through gotoSpecificDay takes precedence over today. If that time
                // is not found, setSelectedItemTime falls back to the last item.
                if (reference.mSpecificDay != 0) {
                    reference.mAdapter.setSelectedItemTime(reference.mSpecificDay);
                    reference.mGallery.setSelection(reference.mAdapter.getSelectedIndex());
                    L.d("onSuccess=mSpecificDay==" + reference.mSpecificDay);
                } else {
                    reference.mAdapter.setSelectedItemTime(response.content.nowTime);
                    reference.mGallery.setSelection(reference.mAdapter.getSelectedIndex());
                    L.d("onSuccess=mSpecificDay=else=" + reference.mSpecificDay);
                }
                // The listener gets the selected day with no parent or view, and with the index
                // passed as both position and id.
                if (reference.mOnItemClickListener != null) {
                    reference.mOnItemClickListener.onItemClick(null, null, reference.mAdapter.getSelectedIndex(), reference.mAdapter.getSelectedIndex(), reference.mAdapter.getSelcetedItemData(),
                            reference.mTodayTime);
                }

                reference.mAdapter.reFresh();

                L.d("onSuccess=mSpecificDay=nowTime==" + response.content.nowTime + "==selectedIndex==" + currentSelcetedIndex);
                reference.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            } else {
                reference.setFragmentStatus(FRAGMENT_STATUS_EMPTY);
                L.d("GetDrugDiaryAPI==onSuccess=else=");
            }
        }

        @Override
        public void onError(DrugDiaryFragment reference, int errorCode, String msg) {
            L.d("GetDrugDiaryAPI==onError==start");
            // A failed request falls back to generated local days, which also drops any pending
            // specific day.
            reference.makeLocalData();
            L.d("GetDrugDiaryAPI==onError==" + errorCode + "==msg==" + msg);
        }
    }

    /**
     * Queues the request; the result arrives later in GetDrugDiaryAPI.
     */
    public void getDiaryData() {
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetDrugDiaryAPI(this, mPatientId));
    }

    /**
     * Switches patient and reloads, landing on today.
     */
    public void reFresh(String patinetId) {
        changePatient(patinetId);
        getDiaryData();
    }

    public void setSelection(int position) {
        mGallery.setSelection(position);
    }

    /**
     * Stores the patient id in the arguments bundle, which init reads once; a default patient for
     * the user still overrides it.
     */
    public void setArgument(String PatientId) {

        Bundle bundle = new Bundle();
        bundle.putString(USEDRUG_DIARY_PATIENTID, PatientId);
        setArguments(bundle);
    }

    /**
     * todayTime is in seconds, as are the times in info.
     */
    public interface OnDiaryItemClickListener {
        public void onItemClick(AdapterView<?> parent, View v, int position, long id, DrugDiaryEntity.DayInfo info, long todayTime);
    }

    /**
     * 生成本地数据
     *
     * @param timeStamp 当前时间（毫秒）
     * @return 截至当天的30天的数据
     */
    private List<DrugDiaryEntity.DayInfo> initDefaultDate(long timeStamp) {
        List<DrugDiaryEntity.DayInfo> dayInfos = new ArrayList<>();
        long time = 0;
        long oneDayTime = TimeHelper.DAY_TIME;
        for (int i = 0; i < DiaryGalleryAdapter.DEFAULT_DAYS; i++) {
            // Day i lies (29 - i) days before timeStamp, so index 0 is 29 days back and index 29
            // is timeStamp itself. DAY_TIME is used as a millisecond span here, and times are
            // stored in seconds.
            time = timeStamp - oneDayTime * (DiaryGalleryAdapter.DEFAULT_DAYS - 1 - i);
            String date = TimeHelper.getInstance().formatDate("yyyy-MM-dd", time);
            DrugDiaryEntity.DayInfo dayInfo = new DrugDiaryEntity.DayInfo(time / 1000, date, DrugDiaryEntity.DayInfo.DAYINFO_DIARY_ISCANEDIT_NO, DrugDiaryEntity.DayInfo.DAYINFO_DIARY_RESULT_EMPTY);
            dayInfos.add(dayInfo);
        }
        return dayInfos;
    }

    /**
     * 添加额外的时间
     *
     * @param dayInfos 一个月的时间
     */
    private List<DrugDiaryEntity.DayInfo> addAdditionalDiaryData(List<DrugDiaryEntity.DayInfo> dayInfos) {
        // A null or empty list is returned unchanged, with no padding.
        if (dayInfos != null && !dayInfos.isEmpty()) {
            List<DrugDiaryEntity.DayInfo> additionalInfoDiarys = new ArrayList<>();
            long firstDate = dayInfos.get(0).time;
            long lastDate = dayInfos.get(dayInfos.size() - 1).time;
            //前面加5天
            for (int i = DIARY_ADDITIONAL_DAYS; i > 0; i--) {
                // DAY_TIME is divided by 1000 to work in seconds. With firstDate T, the loop adds
                // T - 5 days through T - 1 day in ascending order.
                long time = firstDate - i * TimeHelper.DAY_TIME / 1000;
                DrugDiaryEntity.DayInfo dayInfo = new DrugDiaryEntity.DayInfo(time, TimeHelper.getInstance().formatDate("dd", time * 1000), DrugDiaryEntity.DayInfo.DAYINFO_DIARY_ISCANEDIT_NO, DrugDiaryEntity.DayInfo.DAYINFO_DIARY_RESULT_ADDITIONAL);
                additionalInfoDiarys.add(dayInfo);
            }
            //添加数据
            additionalInfoDiarys.addAll(DIARY_ADDITIONAL_DAYS, dayInfos);

            //后面加5天
            for (int j = 1; j <= DIARY_ADDITIONAL_DAYS; j++) {
                // Appends lastDate + 1 day through lastDate + 5 days after the real days. The real
                // days were inserted at index DIARY_ADDITIONAL_DAYS, which is the end of the five
                // leading entries.
                long time = lastDate + j * TimeHelper.DAY_TIME / 1000;
                DrugDiaryEntity.DayInfo dayInfo = new DrugDiaryEntity.DayInfo(time, TimeHelper.getInstance().formatDate("dd", time * 1000), DrugDiaryEntity.DayInfo.DAYINFO_DIARY_ISCANEDIT_NO, DrugDiaryEntity.DayInfo.DAYINFO_DIARY_RESULT_ADDITIONAL);
                additionalInfoDiarys.add(dayInfo);
            }
            return additionalInfoDiarys;
        } else {
            return dayInfos;
        }
    }

    @Override
    protected void onRefresh() {
        // Reloads from the request before the base refresh runs.
        getDiaryData();
        super.onRefresh();
    }

    /**
     * Reselects today from the last known mTodayTime without reloading data.
     */
    public void gotoToday() {
        mAdapter.setTodayTime(mTodayTime);
        mAdapter.setSelectedItemTime(mTodayTime);
        L.d("gotoToday==" + mTodayTime + "==selectedIndex==" + mAdapter.getSelectedIndex());
        setSelection(mAdapter.getSelectedIndex());
    }

    /**
     * The day is applied only when the reload succeeds; an error falls back to local data and
     * clears it.
     */
    public void gotoSpecificDay(long specificDay) {
        this.mSpecificDay = specificDay;
        L.d("gotoSpecificDay==" + specificDay);
        getDiaryData();
    }
}
