/*
 * Loads and lists the departments of the hospital named by the host activity's hospitalId extra.
 * init and onRefresh both set the loading status and queue a SelectFacultyRequestAPI on the shared
 * API helper, whose callbacks fill the list with SelectFacultyItem rows or switch to the empty or
 * error status. When the host was started with from set to action_from_home, init also queues
 * InitFabRequestAPI, which tells the host SelectFacultyActivity whether to show its help button.
 * The two requests run independently and either may finish first.
 */
package com.selvotec.prehospital.booking.search;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.prehospital.base.activity.AbsPreBaseListFragment;

/**
 * 选择科室在下部Fragment
 */
public class SelectFacultyListFragment extends AbsPreBaseListFragment {

    private String hospitalId;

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
        return R.layout.pre_empty_layout;
    }

    @Override
    protected void onEmptyLayoutInit(View view) {
        //空界面内容
        TextView textView = (TextView) view.findViewById(R.id.pre_tv_empty_content);
        textView.setText("本院暂时没有医生开通此服务，后续会有医生开通，请随时关注");
    }

    @Override
    public void setFragmentType(int type) {
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        // Each row gets the host activity so its click can start the doctor list from it.
        return new SelectFacultyItem(getActivity());
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Kept in a field so onRefresh can re-send the list request for the same hospital.
        hospitalId = getActivity().getIntent().getExtras().getString("hospitalId");
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        SelectFacultyRequestAPI selectFacultyRequestAPI = new SelectFacultyRequestAPI(SelectFacultyListFragment.this, hospitalId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(selectFacultyRequestAPI);
        // The help-button request is sent only from init; onRefresh repeats just the list request.
        if (getActivity() != null && getActivity().getIntent() != null && "action_from_home".equals(getActivity().getIntent().getStringExtra("from"))) {
            InitFabRequestAPI initFabRequestAPI = new InitFabRequestAPI(SelectFacultyListFragment.this, hospitalId);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(initFabRequestAPI);
        }
    }

    @Override
    protected void init(Bundle savedInitData, View customContainerView) {
        super.init(savedInitData, customContainerView);
        // The base init supplies the container, and this cast assumes it is a ListView.
        ListView listView = (ListView) customContainerView;
        //消除分割线
        listView.setDividerHeight(0);
    }

    @Override
    protected void onRefresh() {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        SelectFacultyRequestAPI selectFacultyRequestAPI = new SelectFacultyRequestAPI(SelectFacultyListFragment.this, hospitalId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(selectFacultyRequestAPI);
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtil.umengOnFragmentResume(this, "plusHospitalDeptListPage");
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtil.umengOnFragmentPause(this, "plusHospitalDeptListPage");
    }

    public static class SelectFacultyRequestAPI extends AbsAPIRequestNew<SelectFacultyListFragment, FacultyInfo> {

        public SelectFacultyRequestAPI(SelectFacultyListFragment holder, String hospitalId) {
            super(holder);
            putParams("hospitalId", hospitalId);
        }

        @Override
        public Class<FacultyInfo> getClazz() {
            return FacultyInfo.class;
        }

        @Override
        public String getApi() {
            return "booking_getFacultyListByHospital";
        }

        @Override
        public void onSuccess(SelectFacultyListFragment holder, FacultyInfo result) {
            // A null result, null content, null list or zero departments all end in the empty
            // status, which shows the message set in onEmptyLayoutInit.
            if (result == null || result.content == null || result.content.hospitalFacultyList == null || result.content.hospitalFacultyList.size() == 0) {
                holder.setFragmentStatus(FRAGMENT_STATUS_EMPTY);
                return;
            }
            holder.setData(result.content.hospitalFacultyList);
            holder.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }

        @Override
        public void onError(SelectFacultyListFragment holder, int errorCode, String errorMsg) {
            holder.defaultErrorHandle(errorCode, errorMsg);
            holder.setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
    }


    public static class InitFabRequestAPI extends AbsAPIRequestNew<SelectFacultyListFragment, IsShowHelpFindDoctorInfo> {

        SelectFacultyActivity mActivity;

        public InitFabRequestAPI(SelectFacultyListFragment holder, String hospitalId) {
            super(holder);
            putParams("hospitalId", hospitalId);
            // The cast requires the fragment to sit in a SelectFacultyActivity; any other host
            // throws ClassCastException as soon as the request is built.
            mActivity = (SelectFacultyActivity) holder.getActivity();
        }

        @Override
        public Class<IsShowHelpFindDoctorInfo> getClazz() {
            return IsShowHelpFindDoctorInfo.class;
        }

        @Override
        public String getApi() {
            return "booking_isShowHospitalPool";
        }

        @Override
        public void onSuccess(SelectFacultyListFragment holder, IsShowHelpFindDoctorInfo result) {
            // Defaults to hidden: only a content.isShow of exactly "1" shows the button, so a null
            // result or a value such as "2" both pass "0".
            String isShow = "0";
            if (result != null && result.content != null && result.content.isShow != null && "1".equals(result.content.isShow)) {
                isShow = "1";
            }
            // Only the button changes; the list's status is the faculty request's, whichever
            // request finishes last.
            mActivity.setFabVisibility(isShow);
        }

        /**
         * A failed request leaves the help button as it was.
         */
        @Override
        public void onError(SelectFacultyListFragment holder, int errorCode, String errorMsg) {
        }
    }
}
