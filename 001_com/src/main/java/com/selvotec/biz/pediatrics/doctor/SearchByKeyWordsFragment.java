/*
 * Pages through doctors matching a keyword via SearchByKeyWordsApi, 20 per page. initData must be
 * called before any other request, because every request reads the keyword from mFindDoctorDto.
 * Alongside the base adapter the fragment keeps its own list, mDoctorInfoList, which onItemClick
 * reads. callbackBindData replaces rows on page 1 and appends them on later pages. An empty page 1
 * shows the empty layout, while an empty later page steps the page index back and shows a toast.
 */
package com.selvotec.biz.pediatrics.doctor;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pediatrics.doctor.adapter.DoctorAdapterItem;
import com.selvotec.biz.pediatrics.doctor.api.SearchByKeyWordsApi;
import com.selvotec.biz.pediatrics.doctor.entity.DoctorEntity;
import com.selvotec.reservation.vip.doctor.entity.FindDoctorDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据关键词搜索 医生列表
 */
public class SearchByKeyWordsFragment extends AbsBaseDragListFragment {



    /**
     * 当前页
     */
    private int mPageIndex = 1;
    /**
     * 每页大小
     */
    private int pageSize = 20;
    /**
     * 搜索条件
     */
    private FindDoctorDto mFindDoctorDto;

    /**
     * 查询请求结果向适配器填充数据
     */
    private List<DoctorEntity.Doctor> mDoctorInfoList;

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
        return new DoctorAdapterItem();
    }

    @Override
    protected void init(Bundle bundle) {
        // Created here, so callbackBindData and onItemClick depend on init having run.
        mDoctorInfoList = new ArrayList<>();

        setDivider(null);
    }

    @Override
    protected void onFresh() {
        resetPageIndex(1);
        getDoctorList();
    }

    @Override
    protected void onNextPage() {
        resetPageIndex(mPageIndex + 1);
        getDoctorList();
    }

    /**
     * Unlike onFresh, this repeats the request for the current page without resetting it to 1.
     */
    @Override
    protected void onRefresh() {
        super.onRefresh();
        getDoctorList();
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.biz_fragment_search_empty;
    }

    /**
     * 分页计算
     *
     * @param pageIndex
     */
    private void resetPageIndex(int pageIndex) {
        this.mPageIndex = pageIndex;
    }

    /**
     * 初始化
     *
     * @param findDoctorDto
     */
    public void initData(FindDoctorDto findDoctorDto) {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        this.mFindDoctorDto = findDoctorDto;
        resetPageIndex(1);
        getDoctorList();
    }

    public void callbackBindData(DoctorEntity doctorEntity) {
        // Called first so the pull indicator stops in both the empty and the data branches.
        pullDone();
        if (doctorEntity == null || doctorEntity.content == null || doctorEntity.content.doctors == null || doctorEntity.content.doctors.size() == 0) {
            if (mPageIndex == 1) {
                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            } else {
                // Undoes the increment from onNextPage. For example, an empty page 3 sets the
                // index back to 2, so the next pull asks for page 3 again.
                mPageIndex--;
                ToastUtil.longShow("没有更多数据了");
            }
        } else if (doctorEntity.content != null && doctorEntity.content.doctors != null && doctorEntity.content.doctors.size() != 0) {
            if (mPageIndex == 1) {
                //新的参数第一次请求的时候，清除已经获得的数据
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

    }

    /**
     * 通过关键词获取医生列表
     */
    private void getDoctorList() {
        SearchByKeyWordsApi request = new SearchByKeyWordsApi(this, mFindDoctorDto.getKeyword(), mPageIndex, pageSize);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        super.onItemClick(adapterView, view, i, l);
        // No header or footer is set, so the position indexes mDoctorInfoList directly.
        DoctorEntity.Doctor entity = mDoctorInfoList.get(i);
        AppointDoctorActivity.startActivity(getActivity(),entity.spaceId,"");
    }
}
