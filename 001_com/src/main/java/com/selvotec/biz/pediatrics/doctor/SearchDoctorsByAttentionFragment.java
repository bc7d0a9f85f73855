/*
 * Shows a paged, pull-to-refresh list of the doctors the logged-in user follows, or a login prompt
 * when nobody is logged in. onResume checks the login state and, when logged in, calls initData,
 * which resets to page 1 and queues a GetDoctorAttentionApi request built with this fragment. The
 * result is handled by callbackBindData. That method either replaces (page 1) or appends to (later
 * pages) both mDoctorInfoList and the adapter data, keeping the two aligned so onItemClick can
 * find the tapped doctor by position. mPageIndex is shared by the request builder and the
 * callback, so the callback sees the page that was requested.
 */
package com.selvotec.biz.pediatrics.doctor;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pediatrics.doctor.adapter.DoctorAdapterItem;
import com.selvotec.biz.pediatrics.doctor.api.GetDoctorAttentionApi;
import com.selvotec.biz.pediatrics.doctor.entity.DoctorEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchDoctorsByAttentionFragment extends AbsBaseDragListFragment {
    /**
     * 1-based number of the last requested page; callbackBindData compares it with 1 to choose
     * between replacing and appending.
     */
    private int mPageIndex = 1;
    private int pageSize = 20;
    /**
     * Mirrors the adapter rows in order, because onItemClick indexes it by row position, so it
     * must change together with setData and addData.
     */
    private List<DoctorEntity.Doctor> mDoctorInfoList;
    /**
     * These two views are only assigned in onEmptyLayoutInit, and onResume dereferences them, so
     * that init must have run before the first resume.
     */
    private TextView tvEmptyLogout;
    private TextView login;

    @Override
    protected void onFresh() {
        resetPageIndex(1);
        getDoctorList();
    }

    @Override
    protected void onNextPage() {
        // Advances the page before the request is built, e.g. from 2 to 3; if page 3 comes back
        // empty, callbackBindData rolls it back to 2.
        resetPageIndex(mPageIndex + 1);
        getDoctorList();
    }

    @Override
    protected void onRefresh() {
        // Does not reset mPageIndex, so the request uses whatever page is current.
        super.onRefresh();
        getDoctorList();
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
        return R.layout.vip_fragment_attention_empty;
    }


    @Override
    protected void onEmptyLayoutInit(View view) {
        super.onEmptyLayoutInit(view);
        tvEmptyLogout = (TextView) view.findViewById(R.id.empty_logout);
        login = (TextView) view.findViewById(R.id.vip_login);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/biz/pediatrics/doctor/SearchDoctorsByAttentionFragment$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                // Opens login with request code -1 and no extras; onResume runs again on return
                // and picks up the new login state.
                LoginActivity.start(getActivity(),-1, null, null);
            }
        });
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new DoctorAdapterItem();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mDoctorInfoList = new ArrayList<>();
        setDivider(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume so that a login or logout made elsewhere updates this screen;
        // the same empty-layout text serves as both the login hint and the "no followed doctors"
        // message.
        if (!User.newInstance().isLogined()) {
            tvEmptyLogout.setText("登录后查看您关注的医生");
            login.setVisibility(View.VISIBLE);
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        } else {
            login.setVisibility(View.GONE);
            tvEmptyLogout.setText("您还没有关注医生哦");
            initData();
        }
    }

    private void resetPageIndex(int pageIndex) {
        mPageIndex = pageIndex;
    }

    public void initData() {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        resetPageIndex(1);
        getDoctorList();
    }

    public void callbackBindData(DoctorEntity doctorEntity) {
        pullDone();
        // A null response, missing content or an empty doctor list all count as no data.
        if (doctorEntity == null || doctorEntity.content == null || doctorEntity.content.doctors == null || doctorEntity.content.doctors.size() == 0) {
            if (mPageIndex == 1) {
                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            } else {
                // Rolls back the page that onNextPage advanced, so the next load-more asks for the
                // same page again instead of skipping one; e.g. an empty page 4 sets mPageIndex
                // back to 3 and shows a "no more data" toast.
                mPageIndex--;
                ToastUtil.longShow("没有更多数据了");
            }
            return;
        }
        // Page 1 replaces both lists and later pages append to both, so entry n of mDoctorInfoList
        // always matches adapter row n.
        if (mPageIndex == 1) {
            mDoctorInfoList.clear();
            mDoctorInfoList.addAll(doctorEntity.content.doctors);
            setData(doctorEntity.content.doctors);
        } else {
            mDoctorInfoList.addAll(doctorEntity.content.doctors);
            addData(doctorEntity.content.doctors);
        }
        updata();
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    private void getDoctorList() {
        // The request is built from the current mPageIndex, so callers set the page before calling
        // this; the page size is fixed at 20.
        GetDoctorAttentionApi getDoctorAttentionApi = new GetDoctorAttentionApi(this, mPageIndex, pageSize);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(getDoctorAttentionApi);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // The row position is used directly as an index into mDoctorInfoList.
        DoctorEntity.Doctor doctor = mDoctorInfoList.get(position);
        AppointDoctorActivity.startActivity(getActivity(), doctor.spaceId, "");
    }
}
