/*
 * Shows the doctors the user follows, twenty per page, with refresh, pull and load-more, and lets
 * a tap open a doctor's page and bring back a changed follow state. getDataList sends nowPage and
 * pageSize; on a first page it also hands the praise and follow counts to the hosting
 * MyKnowledgeVideoActivity through setTitle, then fills mContents. onItemClick stores
 * clickPosition and starts DoctorVideoArticleActivity with request code 11, and onActivityResult
 * uses that stored position to update the same row's isFollowed and redraw.
 */
package com.selvotec.knowledge.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.knowledge.activity.DoctorVideoArticleActivity;
import com.selvotec.knowledge.activity.MyKnowledgeVideoActivity;
import com.selvotec.knowledge.adapterItem.DoctorForLikeListItem;
import com.selvotec.knowledge.entity.DoctorForLikeListEntity;
import com.selvotec.knowledge.entity.DoctorInfoBasicEntity;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;

import java.util.ArrayList;
import java.util.List;

public class DoctorForLikeFragment extends AbsBaseDragListFragment {

    private int pageId = 1;
    /**
     * Rows from all loaded pages; page 1 clears it and each later page appends before the whole
     * list goes to setData.
     */
    private List<DoctorInfoBasicEntity> mContents = new ArrayList<>();
    /**
     * Row index of the last tap, kept until the doctor page returns; the result handler checks it
     * against mContents.size() before using it.
     */
    private int clickPosition;

    public DoctorForLikeFragment() {

    }

    @Override
    protected void onFresh() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            pullDone();
        } else {
            pageId = 1;
            getDataList();
        }
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        super.init(savedInstanceState, contentView);
        // The color comes from another package's R class, com.fenratia.zhumu.R.
        contentView.setBackgroundResource(com.fenratia.zhumu.R.color.white);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        if (!NetWorkUtils.isNetworkConnected()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            pageId = 1;
            getDataList();
        }
    }

    @Override
    protected void onNextPage() {
        // Offline, pageId is not raised and the pull just ends with a toast.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            pullDone();
        } else {
            pageId++;
            getDataList();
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
        return new DoctorForLikeListItem(this);
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // Loading starts as soon as the list is set up, unlike the search list, which waits for a
        // refresh or an outside call.
        getDataList();
        setDivider(null);
    }


    private void getDataList() {
        RequestBuilder builder = new RequestBuilder();
        builder.api("article_getMyFollowDoctorList");
        builder.put("nowPage", "" + pageId);
        builder.put("pageSize", "20");
        builder.request(new RequestCallbackV3<DoctorForLikeListEntity>() {
            @NonNull
            @Override
            public Class<DoctorForLikeListEntity> getClazz() {
                return DoctorForLikeListEntity.class;
            }

            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull DoctorForLikeListEntity entity) {
                // Results that arrive after detach are ignored, because getActivity() is cast and
                // used below.
                if (getActivity() != null) {
                    pullDone();
                    if (entity.content == null) {
                        setFragmentStatus(FRAGMENT_STATUS_ERROR);
                    } else {
                        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                        if (entity.content.doctorList == null || entity.content.doctorList.isEmpty()) {
                            // The title counts are updated only from page-1 responses, whether or
                            // not that page holds any doctors.
                            if (pageId == 1) {
                                ((MyKnowledgeVideoActivity) getActivity()).setTitle(entity.content.praiseCnt, entity.content.followedCnt);
                                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
                            } else {
                                ToastUtil.longShow("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");
                            }
                        } else {
                            if (pageId == 1) {
                                ((MyKnowledgeVideoActivity) getActivity()).setTitle(entity.content.praiseCnt, entity.content.followedCnt);
                                mContents.clear();
                            }
                            mContents.addAll(entity.content.doctorList);
                            setData(mContents);
                        }
                    }
                }
            }

            @Override
            public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
                // Any failure, even on a later page, switches the whole fragment to the error
                // layout.
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
                ToastUtil.longShow(message);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps past the loaded rows, such as on a footer, are ignored; this check keeps the get
        // call in range.
        if (position < mContents.size()) {
            clickPosition = position;
            // The doctor's spaceId goes with request code 11, which onActivityResult matches to
            // apply the returned follow state.
            DoctorVideoArticleActivity.startActivityForResult(getActivity(), mContents.get(position).spaceId, 11);
        }

    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.ptt_layout_empty;
    }

    @Override
    protected void onEmptyLayoutInit(View view) {
        ((TextView) view.findViewById(R.id.tv_empty_content)).setText("\u60a8\u8fd8\u6ca1\u6709\u5173\u6ce8\u7684\u533b\u751f\u54e6");
    }

    @Override
    public void invalidated() {
        super.invalidated();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled return leaves the row unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 11: {
                    // 同步医生详情页返回的关注状态
                    int isFollowed = data.getIntExtra("isFollow", -1);
                    // isFollowed is read from the isFollow extra with -1 as its default and stored
                    // as text, so 1 becomes "1" and a missing extra "-1"; the position is checked
                    // again because the list may have been reloaded meanwhile.
                    if (clickPosition < mContents.size()) {
                        mContents.get(clickPosition).isFollowed = isFollowed + "";
                        // invalidated is overridden above only to call the superclass, so the
                        // redraw is whatever the base class does.
                        invalidated();
                    }

                    break;
                }
            }
        }
    }
}
