/*
 * Loads expert teams page by page into a pull-to-refresh list on the team list screen. init reads
 * the query mode and ids from the host DoctorHomeTeamListActivity's intent and sends the first
 * request. Refresh resets paging to page 0 and requests again, while next-page requests continue
 * from mPageId. setTeamListInfo takes a page of results, replaces or extends mDoctorTeamList, and
 * advances the paging state. Tapping an item logs a click event for the mode and opens that team's
 * detail screen.
 */
package com.selvotec.drcooperation.expertteam;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.drcooperation.expertteam.adapter.DoctorHomeTeamItemAdapter;
import com.selvotec.drcooperation.expertteam.api.GetTeamItemInfoApi;
import com.selvotec.drcooperation.expertteam.entity.DoctorHomeTeamInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class DoctorHomeTeamListFragment extends AbsBaseDragListFragment {

    private DoctorHomeTeamListActivity mActivity;
    private List<DoctorHomeTeamInfoEntity.DoctorTeamInfo> mDoctorTeamList;
    private String mDiseaseId;
    private String mHospitalFacultyId;
    private String mHospitalId;
    private String mSpaceId;
    private String mFlag;

    /**
     * Page number for the next request. At 0, the next result replaces the list; at any other
     * value, results are appended.
     */
    private int mPageId = 0;
    /**
     * Kept as the strings from the response and compared with mTotalPage to stop paging. The
     * initial "0" and "" never match, so the first next-page call always sends a request.
     */
    private String mCurrentPage = "0";
    private String mTotalPage = "";


    @Override
    protected void onFresh() {

        mPageId = 0;
        mCurrentPage = "0";
        mTotalPage = "";
        getExpertTeamInfo();
    }

    @Override
    protected void onRefresh() {

        mPageId = 0;
        mCurrentPage = "0";
        mTotalPage = "";
        getExpertTeamInfo();
    }

    @Override
    protected void onNextPage() {
        // Example: after a response with currentPage "3" and totalPage "3", no further request is
        // sent and only the toast appears.
        if (TextUtils.equals(mCurrentPage, mTotalPage)) {
            pullDone();
            ToastUtil.shortShow("没有更多内容了");
        } else {
            getExpertTeamInfo();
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

        return new DoctorHomeTeamItemAdapter(getActivity());
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        mDoctorTeamList = new ArrayList<>();

        // This cast requires the fragment to be hosted by DoctorHomeTeamListActivity.
        mActivity = (DoctorHomeTeamListActivity) getActivity();
        mSpaceId = mActivity.getIntent().getStringExtra("spaceId");
        mDiseaseId = mActivity.getIntent().getStringExtra("diseaseId");
        mHospitalFacultyId = mActivity.getIntent().getStringExtra("hospitalFacultyId");
        mHospitalId = mActivity.getIntent().getStringExtra("hospitalId");
        mFlag = mActivity.getIntent().getStringExtra("flag");

        getExpertTeamInfo();
        setDividerHeight(0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        String mTitle = null;

        // Mode "0" (by disease) and every other mode log different click events. position indexes
        // mDoctorTeamList, which holds what setData last received.
        if ("0".equals(mFlag)) {
            UmengUtil.umengClick(mActivity, "diseasepage_dctorteamlist");
            mTitle = mDoctorTeamList.get(position).leaderName + "医生的专家团队";
        } else {
            UmengUtil.umengClick(mActivity, "docinfocenterpage_dctorteamlist");
            mTitle = mActivity.mTitleStr;
        }

        TeamDetailActivity.startTeamDetailActivity(getActivity(), mDoctorTeamList.get(position).teamId);

    }

    public void setTeamListInfo(DoctorHomeTeamInfoEntity doctorHomeTeamInfoEntity) {

        // Stops the pull indicator before any branch, so it also stops on empty results.
        pullDone();

        if (!doctorHomeTeamInfoEntity.isListEmpty()) {
            // On page 0 the field is pointed at the response's own list, so later pages append to
            // that list.
            if (mPageId == 0) {
                mDoctorTeamList.clear();
                mDoctorTeamList = doctorHomeTeamInfoEntity.content.doctorTeamList;
            } else {
                mDoctorTeamList.addAll(doctorHomeTeamInfoEntity.content.doctorTeamList);
            }

            setData(mDoctorTeamList);

            mCurrentPage = doctorHomeTeamInfoEntity.content.currentPage;
            // The next page is currentPage + 1, so "2" gives 3. An empty currentPage gives -1 + 1
            // = 0, which makes the next result replace the list again. Integer.parseInt throws on
            // non-numeric text.
            mPageId = TextUtils.isEmpty(doctorHomeTeamInfoEntity.content.currentPage) ? -1 : Integer.parseInt(mCurrentPage);
            mPageId++;
            mTotalPage = doctorHomeTeamInfoEntity.content.totalPage;
        } else if (mPageId == 0) {
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        } else {
            ToastUtil.shortShow("没有数据！");
        }
    }


    private void getExpertTeamInfo() {

        // With no network, only a toast is shown and no request is queued.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else if ("1".equals(mFlag)) {
            GetTeamItemInfoApi request = new GetTeamItemInfoApi(this, mSpaceId, "", "", "", mFlag, mPageId);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
        } else if ("0".equals(mFlag)) {
            GetTeamItemInfoApi request = new GetTeamItemInfoApi(this, "", mDiseaseId, "", "", mFlag, mPageId);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
        } else if ("2".equals(mFlag)) {
            GetTeamItemInfoApi request = new GetTeamItemInfoApi(this, "", "", mHospitalFacultyId, "", mFlag, mPageId);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
        } else if ("3".equals(mFlag)) {
            GetTeamItemInfoApi request = new GetTeamItemInfoApi(this, "", mDiseaseId, "", mHospitalId, mFlag, mPageId);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
        } else if ("4".equals(mFlag)) {
            GetTeamItemInfoApi request = new GetTeamItemInfoApi(this, "", mDiseaseId, mHospitalFacultyId, "", mFlag, mPageId);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
        }
    }
}
