/*
 * Loads doctors whose names match a search key from a paged API and shows them in a
 * pull-to-refresh list inside the search activity. updata sets the trimmed key and requests page
 * one. Refresh reuses the key with currentPage reset, and a next-page pull reuses it with
 * currentPage incremented. GetSearchDoctorAPIRequest keeps a result page only if its first
 * doctor's name starts with the current key; it replaces the list on page one and appends to it
 * otherwise. Tapping a row posts that doctor on the EventBus and closes the host activity.
 */
package com.selvotec.ptt.medical.diary;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.api.APIParams;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.medical.diary.entity.DiarySearchDoctorEntity;
import com.fenratia.zhumu.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class DiarySearchDoctorFragment extends AbsBaseDragListFragment {
    private String doctorName;
    /**
     * 1-based page of the latest request; onError undoes an increment, so a failed next page can
     * be pulled again.
     */
    private int currentPage = 1;
    private static int INIT_DEFAULT_PAGE = 1;
    private static String PAGE_SIZE = "15";
    /**
     * Total pages from the last accepted response; stays 0 until one arrives.
     */
    private int pageCount;
    /**
     * Collects every accepted page and is handed whole to setData; onItemClick indexes into it.
     */
    private ArrayList<DiarySearchDoctorEntity.Content.DoctorInfos> doctorInfos;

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
        return new DiarySearchDoctorFragmentAdapter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setBackgroundResource(R.color.white);
        doctorInfos = new ArrayList<>();
        // StringUtils.isNotEmpty treats a null key as empty, so no load starts until a key has
        // been set.
        if (StringUtils.isNotEmpty(doctorName)) {
            currentPage = INIT_DEFAULT_PAGE;
            getDoctorsData();
        }
    }


    @Override
    protected int getEmptyLayout() {
        return com.selvotec.android.R.layout.ptt_fragment_diary_search_doctor_empty;
    }


    @Override
    protected void onFresh() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(com.selvotec.android.R.string.no_internet);
            pullDone();
        } else {
            currentPage = INIT_DEFAULT_PAGE;
            getDoctorsData();
        }
    }

    @Override
    protected void onNextPage() {
        UtilLog.d("::diary::onNextPage()");
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(com.selvotec.android.R.string.no_internet);
            pullDone();
        } else {
            // Stops once the last page has loaded; for example, pageCount 3 with currentPage 3
            // shows the no-more-data toast.
            if (currentPage == pageCount) {
                ToastUtil.longShow(com.selvotec.android.R.string.ptt_no_more_data);
                pullDone();
            } else {
                currentPage++;
                getDoctorsData();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DiarySearchDoctorEntity.Content.DoctorInfos doctorInfo = doctorInfos.get(position);
        if (doctorInfo != null) {
            EventBus.getDefault().post(doctorInfo);
        }
        // The host activity finishes even when the entry is null, so a tap always closes the
        // screen.
        getActivity().finish();
    }

    /**
     * Without a network this only shows a toast and does not call pullDone. With a network it
     * queues a request that reads currentPage and doctorName as they are now.
     */
    public void getDoctorsData() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(com.selvotec.android.R.string.no_internet);
        } else {
            HelperFactory.getInstance().getAPIHelper().putNewAPI(
                    new GetSearchDoctorAPIRequest(this));
        }
    }


    public static class DiarySearchDoctorFragmentAdapter extends AbsAdapterItem<DiarySearchDoctorEntity
            .Content.DoctorInfos> {
        @InjectView(com.selvotec.android.R.id.fragment_diary_search_doctor_item_doctor_name)
        TextView tvDoctorName;
        @InjectView(com.selvotec.android.R.id.fragment_diary_search_doctor_item_hospital_name)
        TextView tvHospitalName;

        @Override
        public int getItemLayout() {
            return com.selvotec.android.R.layout.ptt_fragment_diary_search_doctor_item;
        }

        @Override
        public void init(View contentView) {
            ButterKnife.inject(this, contentView);
        }

        @Override
        public void bindData(final DiarySearchDoctorEntity.Content.DoctorInfos doctorInfos) {
            tvDoctorName.setText(doctorInfos.doctorname);
            tvHospitalName.setText(doctorInfos.hospitalname);
        }

    }

    public void setDoctorName(String doctorname) {
        // doctorname must be non-null; trimming makes " ab " and "ab" the same key for the request
        // and for the prefix check.
        this.doctorName = doctorname.trim();
    }

    public void updata(String doctorname) {
        setDoctorName(doctorname);
        currentPage = INIT_DEFAULT_PAGE;
        getDoctorsData();
    }

    private class GetSearchDoctorAPIRequest extends AbsAPIRequestNew<DiarySearchDoctorFragment, DiarySearchDoctorEntity> {

        public GetSearchDoctorAPIRequest(DiarySearchDoctorFragment reference) {
            // Parameters are captured here, so later changes to currentPage or doctorName do not
            // affect this request; the page goes as a string, such as "2".
            super(reference);
            putParams(APIParams.PAGE_ID, "" + currentPage);
            putParams(APIParams.PAGE_SIZE, PAGE_SIZE);
            putParams(APIParams.DOCTOR_NAME, doctorName);
        }

        @Override
        public Class<DiarySearchDoctorEntity> getClazz() {
            return DiarySearchDoctorEntity.class;
        }

        @Override
        public String getApi() {
            return "medicinediary_getDoctorInfosByDoctorName";
        }

        @Override
        public void onSuccess(DiarySearchDoctorFragment diarySearchDoctorFragment, DiarySearchDoctorEntity
                diarySearchDoctorEntity) {
            UtilLog.d("onSuccess--------------" + diarySearchDoctorEntity.toString());

            // Runs for every response that reaches onSuccess, including an empty one, whenever the
            // fragment is still attached.
            if (getActivity() != null) {
                ((DiarySearchDoctorActivity) getActivity()).llNameEmptyGone();
                ((DiarySearchDoctorActivity) getActivity()).inputAddVisible();
            }
            if (diarySearchDoctorEntity.getContentDoctorInfos() != null && !diarySearchDoctorEntity.getContentDoctorInfos().isEmpty()) {
                // A page whose first name does not start with the key is dropped without pullDone
                // or a status change.
                if (isResultEquelSearchKey(diarySearchDoctorEntity)) {
                    // The server's pageId, not currentPage, decides the reset: page 1 clears the
                    // collected doctors before the new ones are appended.
                    if (Integer.parseInt(diarySearchDoctorEntity.pageInfo.pageId) == INIT_DEFAULT_PAGE) {
                        doctorInfos.clear();
                        updata();
                    }
                    pullDone();
                    doctorInfos.addAll(diarySearchDoctorEntity.getContentDoctorInfos());
                    pageCount = Integer.parseInt(diarySearchDoctorEntity.getPageCount());
                    DiarySearchDoctorFragment.this.setData(doctorInfos);
                }
            } else {
                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            }
        }

        @Override
        public void onError(DiarySearchDoctorFragment diarySearchDoctorFragment, int what, String tips) {
            defaultErrorHandle(what, tips);
            // Decrementing only above page 1 keeps currentPage at least 1; a failed request for
            // page 3 leaves it at 2.
            if (currentPage > INIT_DEFAULT_PAGE) {
                currentPage--;
            }
            DiarySearchDoctorFragment.this.setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
    }

    /**
     * Compares only the first returned doctor with the key, as a case-sensitive prefix. Key "ab"
     * accepts "abc" and rejects "ac". The length check rejects "a" before substring could go out
     * of range.
     */
    private boolean isResultEquelSearchKey(DiarySearchDoctorEntity diarySearchDoctorEntity) {
        boolean flag = false;
        String backName = diarySearchDoctorEntity.getContentDoctorInfos().get(0).doctorname;
        if (backName.length() < doctorName.length()) {
            flag = false;
        } else {
            UtilLog.d("onSuccess--------------backName:" + backName);
            UtilLog.d("onSuccess--------------doctorname:" + doctorName);
            UtilLog.d("onSuccess--------------:substring:" + diarySearchDoctorEntity
                    .getContentDoctorInfos().get(0).doctorname.substring(0,
                            doctorName.length()));
            flag = backName.substring(0, doctorName.length()).equals(doctorName);
        }
        return flag;
    }

}
