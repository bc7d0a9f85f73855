/*
 * Shows one disease tab's experience entries as a pull-to-load list. init reads doctorId and
 * dieaseId from the arguments and requests the current page through ExperienceListAPI, onNextPage
 * requests the following page, and dealSuccess or dealError handle the reply. pageId, pageCount
 * and mEntities carry the paging state between those calls; pageId is raised before a request and
 * lowered again if a later page fails.
 */
package com.selvotec.ptt.doctorbrand.servicestar.fragment;

import android.os.Bundle;
import android.util.SparseBooleanArray;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.doctorbrand.servicestar.api.ExperienceListAPI;
import com.selvotec.ptt.doctorbrand.servicestar.entity.ExperienceListEntity;
import com.selvotec.ptt.doctorbrand.servicestar.item.ExperienceListItem;

import java.util.ArrayList;

/**
 * 经验分享列表页
 */

public class ExperienceListFragment extends AbsBaseDragListFragment{

    private boolean isUpToRefresh;
    private final int FIRST_PAGE = 1;
    private final int PAGE_SIZE = 15;
    private String mDiseaseId;//疾病id
    private String mDoctorId;//医生id
    private int pageId=1;//当前显示的页面
    private ArrayList<ExperienceListEntity.DiseaseExperienceEntity> mEntities = new ArrayList<>();//加载回来的entity
    /**
     * Shared with each ExperienceListItem the adapter gets, and cleared on init.
     */
    private SparseBooleanArray mSparseBooleanArray = new SparseBooleanArray();
    /**
     * Stays 0 until the first success; because pageId starts at 1, the pageId == pageCount check
     * cannot stop paging before then.
     */
    private int pageCount;

    @Override
    protected int getMode() {
        // For example, recordCount 12 sets isUpToRefresh and gives 4, while recordCount 40 gives
        // 2.
        return isUpToRefresh ? 4 : 2;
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
        return new ExperienceListItem(mSparseBooleanArray);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mSparseBooleanArray.clear();
        setDivider(null);
        Bundle mBundle = getArguments();
        // The key is spelled "dieaseId" to match what
        // ExperienceViewpagerFragment.addDiseaseFragment puts in the bundle.
        mDiseaseId = mBundle.getString("dieaseId");
        mDoctorId = mBundle.getString("doctorId");
        onRefresh();
    }

    @Override
    protected void onFresh() {}

    @Override
    protected void onNextPage() {
        //先判断是否有网，没有网提示无网络
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.brand_common_no_internet);
            pullDone();
            return;
        }
        //已经加载完所有内容
        if (pageId == pageCount) {
            ToastUtil.longShow(R.string.brand_common_no_data);
            pullDone();
            return;
        }
        //正常加载
        pageId++;
        initData();
    }

    private void initData() {
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new ExperienceListAPI(this,mDoctorId,mDiseaseId,pageId+""));
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        initData();
    }

    public void dealSuccess(ExperienceListEntity experienceListEntity) {

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // Shows the empty state only when nothing is loaded yet; otherwise it keeps the loaded
        // items and ends the pull.
        if (experienceListEntity == null || experienceListEntity.getContent() == null) {
            if (mEntities.isEmpty()) {
                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            } else {
                pullDone();
            }
            return;
        }

        //退出下拉刷新
        pullDone();

        // 分页，不满PAGE_SIZE个，停止分页
        isUpToRefresh = experienceListEntity.pageInfo.recordCount > PAGE_SIZE ? false : true;
        pageCount = experienceListEntity.getPageInfo().getPageCount();

        // Page 1 replaces the list with the reply's own list. Later pages are appended unless
        // every item is already held, which keeps a repeated page from doubling entries.
        if (pageId == FIRST_PAGE) {
            mEntities.clear();
            mEntities = experienceListEntity.getContent();
        } else if (!mEntities.containsAll(experienceListEntity.getContent())) {
            mEntities.addAll(experienceListEntity.getContent());
        }

        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        // Renumbers positions 0..n-1 after each merge, so appended items continue the sequence;
        // for example, 15 held plus 15 new gives 0..29.
        for (int i = 0 ;i < mEntities.size();i++){
            mEntities.get(i).setIdent(i);
        }

        setData(mEntities);
        refreshMode();
    }

    public void dealError(ExperienceListFragment experienceListFragment, String msg) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        pullDone();
        // 第一页的加载失败给提示
        if (pageId == FIRST_PAGE) {
            experienceListFragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
            return;
        }

        //加载失败，回退自增过的pageId
        pageId -= 1;
        ToastUtil.longShow(msg);
    }
}
