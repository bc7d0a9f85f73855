/*
 * Searches hospitals by keyword and pages the results into a pull-to-refresh list, with load-more.
 * getData starts a new search, onFresh and onRefresh restart from page one, and onNextPage asks
 * for the following page until the server's page info shows the last page. Each request sends the
 * keyword, a 1-based page number, a page size of 10 and, when the host activity has one, a
 * location. Callbacks only apply a response whose id matches the most recent request. Matching
 * responses replace hospitalList on the first page and are appended to it on later pages, and
 * tapping a row opens the section screen for that hospital.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.base.utils.Str;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.GuahaoSearchHospitalActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.GuahaoSectionActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.GuahaoHospitalListEntity;

import java.util.ArrayList;

public class GuahaoSearchHospitalFragment extends AbsBaseDragListFragment {
    /**
     * Sent as the pageSize parameter, so it is kept as a string.
     */
    private static final String PAGE_SIZE = "10";
    private String mKeyWord;
    private GuahaoSearchHospitalActivity activity;
    private GuahaoHospitalListEntity.PageInfo mPageInfo;
    /**
     * Number of pages loaded so far, where 0 means none; requests ask for currentPageId + 1, and
     * only a response with a non-empty category list advances it.
     */
    private int currentPageId = 0;
    /**
     * Id returned by the latest builder.request(); both callbacks ignore responses that carry any
     * other id.
     */
    private long getDataRequestId;
    /**
     * The same instance is handed to the base list in init and is only cleared or appended to
     * later, so the adapter keeps seeing its contents; reassigning it would detach the list from
     * the view.
     */
    private final ArrayList<GuahaoHospitalListEntity.Hospital> hospitalList = new ArrayList<GuahaoHospitalListEntity.Hospital>();
    /**
     * Set from each successful response and read through isEmpty().
     */
    private boolean isEmpty;
    String hospitalId;
    String secondFacultyId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be hosted by GuahaoSearchHospitalActivity, because the cast throws
        // otherwise; getDataRequest reads the location from it.
        activity = (GuahaoSearchHospitalActivity) getActivity();

    }

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_drag_listview;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new AdatperItem();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setData(hospitalList);
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
    }

    /**
     * Sends no request; the next refresh or page load then searches with empty content.
     */
    public void clearKeyWord() {
        this.mKeyWord = "";
    }

    public void getData(String keyWord) {
        toTopRequetFocus();
        hospitalId = "";
        secondFacultyId = "";
        mKeyWord = keyWord;
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        // Paging must be reset before the request so that page "1" is sent and the first response
        // replaces the old list.
        resetParams();
        getDataRequest();
    }

    private void resetParams() {
        currentPageId = 0;
        mPageInfo = null;
    }

    private void getDataRequest() {
        final BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("hospital_getHospitalList4Guahao");
        builder.clazz(GuahaoHospitalListEntity.class);
        builder.put("content", mKeyWord);
        // For example, with currentPageId at 0 this sends "1", and after two loaded pages it sends
        // "3".
        builder.put("pageId", Str.toString(currentPageId + 1));
        builder.put("pageSize", PAGE_SIZE);
        HospitalLocation lbsLocation = activity.getLbsLocation();
        // A value of -1 in either coordinate counts as no fix, so lng and lat are sent together or
        // not at all.
        if (lbsLocation != null && lbsLocation.mLongitude != -1 && lbsLocation.mLatitude != -1) {
            builder.put("lng", Str.toString(lbsLocation.mLongitude));
            builder.put("lat", Str.toString(lbsLocation.mLatitude));
        }
        builder.callback(new RequestCallbackV2<GuahaoHospitalListEntity>() {
            @Override
            public void onSuccess(long responseId,
                                  BaseRequest request,
                                  GuahaoHospitalListEntity guahaoHospitalListEntity) {
                // Drops responses from earlier requests, such as a slow page load that finishes
                // after a new search has started.
                if (responseId == getDataRequestId) {
                    // Nothing is touched once the activity is gone or finishing.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                        pullDone();

                        if (guahaoHospitalListEntity != null) {
                            GuahaoHospitalListEntity.Content content = guahaoHospitalListEntity.content;
                            if (content != null) {
                                final ArrayList<ArrayList<GuahaoHospitalListEntity.Hospital>> categoryHospital = content.categoryHospital;
                                if (categoryHospital != null && !categoryHospital.isEmpty()) {
                                    // This local list shadows the field and holds only this page's
                                    // hospitals. Category 0 is skipped, so three categories yield
                                    // lists 1 and 2 joined in order, and a single category yields
                                    // an empty page that still counts as loaded.
                                    ArrayList<GuahaoHospitalListEntity.Hospital> hospitalList = new ArrayList<GuahaoHospitalListEntity.Hospital>();
                                    final int categorySize = categoryHospital.size();
                                    // Categories after the first one are merged into a single list
                                    for (int index = 1; index < categorySize; index++) {
                                        ArrayList<GuahaoHospitalListEntity.Hospital> hospitals = categoryHospital.get(index);
                                        hospitalList.addAll(hospitals);
                                    }
                                    setIsEmpty(hospitalList.isEmpty());
                                    mPageInfo = content.pageInfo;
                                    // The counter is incremented before showData, so after the
                                    // first page it is 1 and isFirstPage tells showData to replace
                                    // the list rather than append.
                                    currentPageId++;
                                    showData(hospitalList);
                                    return;
                                }
                            }
                        }
                        // If there is no usable content, the empty state is shown only when
                        // nothing has loaded yet; a later page that comes back empty leaves the
                        // list as it is.
                        if (currentPageId == 0) {
                            setIsEmpty(true);
                            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
                        }
                    }
                }
            }

            @Override
            public void onFailed(long responseId, BaseRequest request,
                                 GuahaoHospitalListEntity guahaoHospitalListEntity) {
                // The pull indicator is stopped even for a stale response.
                pullDone();
                if (responseId == getDataRequestId) {
                    // A failure while loading a later page keeps the shown rows and sets no error
                    // state.
                    if (currentPageId == 0) {
                        setFragmentStatus(FRAGMENT_STATUS_ERROR);
                        defaultErrorHandle(guahaoHospitalListEntity.errorCode, guahaoHospitalListEntity.msg);
                    }
                }
            }
        });
        getDataRequestId = builder.request();
    }

    private void showData(ArrayList<GuahaoHospitalListEntity.Hospital> dataList) {
        // This is true only when the response just handled was page one, since the counter was
        // already incremented.
        if (isFirstPage()) {
            hospitalList.clear();
            toTopRequetFocus();
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }
        hospitalList.addAll(dataList);
        updata();
    }

    private boolean isFirstPage() {
        return currentPageId == 1;
    }

    @Override
    protected void onFresh() {
        // Pull refresh restarts from page one while the list stays visible, unlike onRefresh,
        // which also switches to the loading state.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(getString(R.string.no_internet));
            pullDone();
        } else {
            resetParams();
            getDataRequest();
        }
    }

    @Override
    protected void onNextPage() {
        // The end check comes first, so no request is sent past the last page or before any page
        // info has been received.
        if (noData()) {
            ToastUtil.longShow(getString(R.string.ptt_no_more_data));
            pullDone();
        } else if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(getString(R.string.no_internet));
            pullDone();
        } else {
            getDataRequest();
        }
    }

    private boolean noData() {
        // The list is at its end once the page number the server last returned equals its page
        // count, compared as objects with equals. Without page info from a successful load there
        // is no next page to ask for.
        if (mPageInfo == null || mPageInfo.pageId.equals(mPageInfo.pageCount)) {
            return true;
        }
        return false;
    }

    @Override
    protected void onRefresh() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(getString(R.string.no_internet));
            pullDone();
        } else {
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            resetParams();
            getDataRequest();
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
    protected int getEmptyLayout() {
        return R.layout.ptt_layout_empty;
    }

    @Override
    protected void onEmptyLayoutInit(View emptyView) {
        final TextView tvEmptyContent = (TextView) emptyView.findViewById(R.id.tv_empty_content);
        // This text tells the user that no hospital was found and suggests another keyword.
        tvEmptyContent.setText("没有搜索到医院，换个关键词再搜搜吧");
    }

    /**
     * Views are looked up once in init and then refilled by bindData for each hospital row.
     */
    private class AdatperItem extends AbsAdapterItem<GuahaoHospitalListEntity.Hospital> {
        private TextView tvDistance;
        private TextView tvHospitalName;
        private TextView tvGradeCategory;
        private TextView tvAttention;

        @Override
        public int getItemLayout() {
            return R.layout.item_guahao_hospital;
        }

        @Override
        public void init(View contentView) {
            tvDistance = (TextView) contentView.findViewById(R.id.tvDistance);
            tvHospitalName = (TextView) contentView.findViewById(R.id.tvHospitalName);
            tvGradeCategory = (TextView) contentView.findViewById(R.id.tvGradeCategory);
            tvAttention = (TextView) contentView.findViewById(R.id.tvAttention);
        }

        @Override
        public void bindData(GuahaoHospitalListEntity.Hospital hospital) {
            // A null or empty distance hides the view, so rows without a location do not show a
            // blank gap.
            if (TextUtils.isEmpty(hospital.distance)) {
                tvDistance.setVisibility(View.GONE);
            } else {
                tvDistance.setVisibility(View.VISIBLE);
                tvDistance.setText(hospital.distance);
            }

            tvHospitalName.setText(hospital.name);

            final StringBuilder gradeCategory = new StringBuilder();
            // Grade and category are joined with one space; a null field is appended as the text
            // "null".
            gradeCategory.append(hospital.grade).append(" ").append(hospital.category);
            tvGradeCategory.setText(gradeCategory);

            if (TextUtils.isEmpty(hospital.patientAttentionDesc)) {
                tvAttention.setVisibility(View.GONE);
            } else {
                tvAttention.setVisibility(View.VISIBLE);
                tvAttention.setText(hospital.patientAttentionDesc);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Logs the click under this event key before navigating.
        UmengUtil.umengClick(activity,"quguahao_hospital");
        // The list position is used as a direct index into hospitalList.
        final GuahaoHospitalListEntity.Hospital hospital = hospitalList.get(position);
        GuahaoSectionActivity.startActivity(activity, hospital.hospitalId);
    }

    /**
     * Reports whether the last successful response held no hospitals.
     */
    public boolean isEmpty() {
        return isEmpty;
    }

    public void setIsEmpty(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }
}
