/*
 * Shows a patient's medicine diary as a paged pull-to-refresh list, 15 entries per request. The
 * patient id and name come from the host DiaryHomeActivity, and GetMedicineDiaryAPI is queued on
 * the shared API helper. Its onSuccess either replaces or extends diaryInfos, depending on pageId,
 * then hands the whole list to the adapter. Each entry with a non-blank notation is split into two
 * rows, and getAbsItemViewType picks a normal or a notation item by inspecting each row. Refresh,
 * pull-down and the SwitchCallBack event all reset pageId to the first page before reloading;
 * onNextPage advances it, and onError rolls it back.
 */
package com.selvotec.ptt.medical.diary;

import android.os.Bundle;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.pullview.PullToRefreshListView;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.medical.diary.entity.MedicineDiaryEntity;
import com.selvotec.ptt.medical.diary.entity.VisibleCallBack;
import com.selvotec.ptt.medical.diary.items.DiaryListNormalItem;
import com.selvotec.ptt.medical.diary.items.DiaryListNotationItem;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class MedicineDiaryListFragment extends AbsBaseDragListFragment {
    private static final String MPAGESIZE = "15";
    private final int First_PAGE = 1;
    private int pageId = First_PAGE;
    private final static int REQUESTCODE = 1;
    private String pageCount;
    /**
     * Backing list for the adapter: getAbsItemViewType indexes it by adapter position, so it must
     * hold exactly the rows passed to setData.
     */
    private ArrayList<MedicineDiaryEntity.DiaryInfo> diaryInfos = new ArrayList<>();
    private String patientId;
    private String patientName;

    /**
     * Makes VisibleCallBack post only on the first onResume of this fragment instance.
     */
    private boolean hasAsk = false;

    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_NOTATION = 1;

    private static final int ITEM_TYPE_COUNT = 2;

    private final String TYPE_NOJOURNAL = "noJournal";


    @Override
    protected void onFresh() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            pullDone();
        } else {
            initPatientInfo();
            pageId = First_PAGE;
            initDiaryData();
        }

    }

    @Override
    protected void onNextPage() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            pullDone();
        } else if ((pageId >= Integer.valueOf(pageCount))) {
            ToastUtil.longShow(R.string.no_more_data);
            pullDone();
        } else {
            // Must change before initDiaryData, because GetMedicineDiaryAPI reads pageId when it
            // is constructed.
            pageId += 1;
            initDiaryData();
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_list;
    }

    /**
     * 重写AbsAdapterItem方法，修改item的类型
     */
    @Override
    protected AbsAdapterItem getAbsAdapterItem(int type) {
        AbsAdapterItem<MedicineDiaryEntity.DiaryInfo> item;
        switch (type) {
            // Rows inserted in onSuccess that carry only a notation text.
            case TYPE_NOTATION:
                item = new DiaryListNotationItem();
                break;
            case TYPE_NORMAL:
            default:
                item = new DiaryListNormalItem(this);
                break;
        }
        return item;
    }


    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return null;
    }

    /**
     * 重写adapter重的getItemViewType方法，根据需要修改item的类型
     */
    @Override
    protected int getAbsItemViewType(int position) {
        // After the split in onSuccess, only the inserted rows keep a notation, so server entries
        // themselves map to TYPE_NORMAL.
        MedicineDiaryEntity.DiaryInfo diaryInfo = diaryInfos.get(position);
        return hasNotation(diaryInfo) ? TYPE_NOTATION : TYPE_NORMAL;
    }

    /**
     * 判断是否含有用药小结信息
     */
    private boolean hasNotation(MedicineDiaryEntity.DiaryInfo diaryInfo) {
        return diaryInfo.notation != null && StringUtils.isNotBlank(diaryInfo.notation);
    }

    /**
     * 修改adapter的viewtypecount值
     */
    @Override
    protected int getAbsViewTypeCount() {
        return ITEM_TYPE_COUNT;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // Stays in the loading state until onSuccess or onError sets success or error.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        setBackgroundResource(android.R.color.transparent);
        openEventBus();

        initPatientInfo();
        // pageId is not reset here; it starts at First_PAGE from its field initializer.
        initDiaryData();
        setDivider(null);


    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        super.init(savedInstanceState, contentView);
        ((PullToRefreshListView) contentView).getRefreshableView().setSelector(android.R.color.transparent);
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
    protected void onRefresh() {
        super.onRefresh();
        pageId = First_PAGE;
        initPatientInfo();
        initDiaryData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hasAsk) {
            eventPost(new VisibleCallBack());
            hasAsk = true;
        }

    }

    private void initDiaryData() {
        if (!NetWorkUtils.isNetworkConnected()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.longShow(R.string.no_internet);
        } else {
            // The request captures patientId and the current pageId now, so both must be set
            // before this call.
            GetMedicineDiaryAPI api = new GetMedicineDiaryAPI(this, patientId);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
        }
    }

    private void initPatientInfo() {
        // The host must be a DiaryHomeActivity, otherwise this cast throws ClassCastException.
        DiaryHomeActivity activity = (DiaryHomeActivity) getActivity();
        patientId = activity.getPatientId();
        patientName = activity.getPatientName();
    }


    private void initView(List diaryInfos) {

        setData(diaryInfos);
        // Only a first-page load scrolls to the top, so appending a later page keeps the user's
        // scroll position.
        if (pageId == First_PAGE) {
            toTop();
        }
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    /**
     * A patient switch signalled by MedicineDiaryFragment reloads from the first page with fresh
     * patient info.
     */
    public void onEvent(MedicineDiaryFragment.SwitchCallBack switchCallBack) {
        onRefresh();
    }


    public void onNormalItemClicked(MedicineDiaryEntity.DiaryInfo diaryInfo) {
        // Entries of type "noJournal" open even offline; every other entry needs a network
        // connection.
        if (!NetWorkUtils.isNetworkConnected() && !TYPE_NOJOURNAL.equals(diaryInfo.type)) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            DiaryDetialActivity.startDiaryDetialActivityForResult(
                    getActivity(), REQUESTCODE, diaryInfo.medicineJournalId, patientName, patientId, diaryInfo.doTime, diaryInfo.type);
        }
    }

    /**
     * Inner non-static class, so it reads and writes the fragment's pageId, pageCount and
     * diaryInfos directly.
     */
    public class GetMedicineDiaryAPI extends AbsAPIRequestNew<MedicineDiaryListFragment, MedicineDiaryEntity> {
        private final String PATIENTID = "patientId";
        private final String PAGEID = "pageId";
        private final String PAGESIZE = "pageSize";

        public GetMedicineDiaryAPI(MedicineDiaryListFragment reference, String patientId) {
            super(reference);
            putParams(PATIENTID, patientId);
            putParams(PAGEID, String.valueOf(pageId));
            putParams(PAGESIZE, MPAGESIZE);
        }

        @Override
        public Class<MedicineDiaryEntity> getClazz() {
            return MedicineDiaryEntity.class;
        }

        @Override
        public String getApi() {
            return "medicinediary_getMedicineJournalList";
        }

        @Override
        public void onSuccess(MedicineDiaryListFragment reference, MedicineDiaryEntity responseData) {
            // Stored as a string and parsed only when onNextPage checks for more pages.
            pageCount = responseData.pageInfo.pageCount;
            // A first-page response replaces the old rows instead of appending to them.
            if (pageId == First_PAGE) {
                diaryInfos.clear();
            }

            // With no content the error state is shown and setData is not called.
            if (responseData.content == null) {
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
                pullDone();
            } else {

                ArrayList<MedicineDiaryEntity.DiaryInfo> list = responseData.content;
                //添加notation项
                MedicineDiaryEntity.DiaryInfo tempInfo;
                // list.size() is re-read on every pass because the list grows during the loop; ++i
                // on insert moves past the new row, so it is never split again. Example:
                // [A(notation "x"), B] becomes [A, N("x"), B], and B is then read at index 2.
                for (int i = 0; i < list.size(); i++) {
                    tempInfo = list.get(i);
                    if (StringUtils.isNotBlank(tempInfo.notation)) {
                        MedicineDiaryEntity.DiaryInfo notationInfo = new MedicineDiaryEntity.DiaryInfo();
                        notationInfo.notation = tempInfo.notation;
                        list.add(++i, notationInfo);
                        // Clearing the notation makes the original entry render as a normal row,
                        // leaving the text only on the inserted row.
                        tempInfo.notation = null;
                    }
                }

                diaryInfos.addAll(list);
                // The full accumulated list is passed in, not just this page's rows.
                reference.initView(diaryInfos);


                pullDone();
            }

        }

        @Override
        public void onError(MedicineDiaryListFragment reference, int i, String s) {
            // Undoes the increment from onNextPage, so the next pull asks for the same page again.
            if (pageId > First_PAGE) {
                --reference.pageId;
            }
            reference.setFragmentStatus(FRAGMENT_STATUS_ERROR);
            reference.pullDone();
            // Shows the error message string delivered with the failure.
            ToastUtil.longShow(s);
        }
    }
}
