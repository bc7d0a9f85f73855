package com.selvotec.ptt.frontproduct.yellowpager.community;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.frameworks.recyclerview.ListViewLayout;
import com.selvotec.android.entity.User;
import com.selvotec.libs.fragment.BaseListFragmentV2;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.libs.router.Router;
import com.selvotec.ptt.frontproduct.yellowpager.community.adapter.CommunityInfoItem;
import com.selvotec.ptt.frontproduct.yellowpager.community.adapter.MyCommunityEmptyItem;
import com.selvotec.ptt.frontproduct.yellowpager.community.entity.CommunityInfo;
import com.selvotec.ptt.frontproduct.yellowpager.community.entity.CommunityInfoEntity;
import com.selvotec.ptt.frontproduct.yellowpager.community.entity.MyFollowCommunityEntity;
import com.selvotec.ptt.frontproduct.yellowpager.community.entity.RecommendCommunityEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The communities the user follows (or an empty row when there are none), the last of them
 * carrying the recommend tip, then the recommended communities. A row opens its routeUrl.
 */
public class CommunityMyFollowFragment extends BaseListFragmentV2 {
    private static final int TYPE_COMMUNITY = 0;
    private static final int TYPE_EMPTY = 1;

    private final List<CommunityInfoEntity> data = new ArrayList<>();
    private final List<CommunityInfoEntity> myFollow = new ArrayList<>();
    private final List<CommunityInfoEntity> recommend = new ArrayList<>();
    private int refreshSeq;

    @Override
    protected void onRecyclerViewCreated(View contentView) {
        setCanPullDown(new ListViewLayout.PullDownListener() {
            @Override
            public void onPullDown() {
                followToRefresh();
            }
        });
        followToRefresh();
    }

    /**
     * Loads both lists again, e.g. after a recommended community was followed.
     */
    public void followToRefresh() {
        final int seq = ++refreshSeq;
        myFollow.clear();
        if (User.newInstance().isLogined()) {
            new RequestBuilder().api("patientforum_getMyFollowCommunityList")
                    .request(new RequestCallbackV3<MyFollowCommunityEntity>() {
                        @Override
                        public void onSuccess(@NonNull APIRequest request, @NonNull MyFollowCommunityEntity entity) {
                            if (seq != refreshSeq) {
                                return;
                            }
                            addList(myFollow, entity.getContent(), true);
                            requestRecommend();
                        }

                        @Override
                        public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String errorMessage) {
                            if (seq != refreshSeq) {
                                return;
                            }
                            requestRecommend();
                        }

                        @Override
                        public Class<MyFollowCommunityEntity> getClazz() {
                            return MyFollowCommunityEntity.class;
                        }
                    });
        } else {
            requestRecommend();
        }
    }

    private void requestRecommend() {
        final int seq = refreshSeq;
        recommend.clear();
        new RequestBuilder().api("patientforum_getRecommendCommunityList")
                .request(new RequestCallbackV3<RecommendCommunityEntity>() {
                    @Override
                    public void onSuccess(@NonNull APIRequest request, @NonNull RecommendCommunityEntity entity) {
                        if (seq != refreshSeq) {
                            return;
                        }
                        addList(recommend, entity.getContent(), false);
                        showData();
                    }

                    @Override
                    public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String errorMessage) {
                        if (seq != refreshSeq) {
                            return;
                        }
                        showData();
                    }

                    @Override
                    public Class<RecommendCommunityEntity> getClazz() {
                        return RecommendCommunityEntity.class;
                    }
                });
    }

    private static void addList(List<CommunityInfoEntity> to, CommunityInfo info, boolean isMyFollow) {
        if (info == null || info.getList() == null) {
            return;
        }
        for (CommunityInfoEntity entity : info.getList()) {
            entity.setMyFollow(isMyFollow);
            to.add(entity);
        }
    }

    private void showData() {
        if (getActivity() == null) {
            return;
        }
        data.clear();
        if (myFollow.isEmpty()) {
            CommunityInfoEntity empty = new CommunityInfoEntity();
            empty.setEmpty(true);
            empty.setMyFollow(true);
            empty.setEndView(!recommend.isEmpty());
            data.add(empty);
        } else {
            myFollow.get(myFollow.size() - 1).setEndView(!recommend.isEmpty());
            data.addAll(myFollow);
        }
        data.addAll(recommend);
        refreshComplete();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).isEmpty() ? TYPE_EMPTY : TYPE_COMMUNITY;
    }

    @Override
    public ListViewItem getAdapterItem(int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new MyCommunityEmptyItem(getActivity());
        }
        return new CommunityInfoItem(getActivity(), this);
    }

    @Override
    public List getData() {
        return data;
    }

    @Override
    public void onItemClickListener(int position, Object t) {
        CommunityInfoEntity entity = (CommunityInfoEntity) t;
        if (!entity.isEmpty() && !TextUtils.isEmpty(entity.getRouteUrl())) {
            Router.go(getActivity(), null, entity.getRouteUrl(), -1);
        }
    }
}
