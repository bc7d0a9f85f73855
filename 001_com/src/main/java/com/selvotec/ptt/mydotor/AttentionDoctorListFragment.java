/*
 * Shows the logged-in user's followed doctors as a paged pull-to-refresh list. A login event, a
 * refresh event, resuming while logged in, a pull-to-refresh or a reload resets paging and
 * requests the first page through GetAttentionDoctorListAPI, while a pull at the end requests the
 * next page. currentPageId counts pages already loaded: the request sends currentPageId + 1, and
 * onSuccess increments the field before showData, which replaces the list on page 1 and appends
 * otherwise. mPageInfo from the last response decides whether more pages remain.
 */
package com.selvotec.ptt.mydotor;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.mydotor.adapter.AttentionDoctorAdapterItem;
import com.selvotec.ptt.mydotor.entity.AttentionDoctorEntity;
import com.selvotec.ptt.mydotor.event.FreshAttentionDoctorEvent;

import java.util.ArrayList;
import java.util.List;

public class AttentionDoctorListFragment extends AbsBaseDragListFragment {

    /**
     * 0 means no page loaded yet; after each successful response it equals the page number just
     * received.
     */
    private int currentPageId;

    private AttentionDoctorEntity.PageInfo mPageInfo;
    /**
     * Mirrors the entries passed to the list; rebuilt on the first page and extended on later
     * ones.
     */
    private List<AttentionDoctorEntity.AttentionDoctor> attentionDoctorList;

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_drag_listview;
    }

    @Override
    public void setFragmentType(int fragmentType) {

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
        return new AttentionDoctorAdapterItem();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registers the fragment with the event bus so the onEvent methods below receive
        // LoginEvent and FreshAttentionDoctorEvent.
        openEventBus();
    }

    public void onEvent(LoginEvent loginEvent) {
        refreshView();
    }


    public void onEvent(FreshAttentionDoctorEvent freshAttentionDoctorEvent) {
        refreshView();
    }




    @Override
    public void onResume() {
        super.onResume();
        UmengUtil.umengOnFragmentResume(this,"mydoctorfollowpage");
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtil.umengOnFragmentPause(this,"mydoctorfollowpage");
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if (User.newInstance().isLogined()) {
            refreshView();
        }
    }

    private void refreshView() {
        // loading status
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        resetParams();
        getAttentionDoctorList();
    }

    private void resetParams() {
        // After this, mPageInfo is null until a page arrives, and noData reads it, so onNextPage
        // relies on a successful load having happened first.
        currentPageId = 0;
        mPageInfo = null;
        attentionDoctorList = null;
    }
    private void getAttentionDoctorList() {
        GetAttentionDoctorListAPI attentionDoctorListAPI = new GetAttentionDoctorListAPI(this, currentPageId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(attentionDoctorListAPI);
    }

    private void showData(List<AttentionDoctorEntity.AttentionDoctor> attentionDoctors) {
        for (AttentionDoctorEntity.AttentionDoctor attentionDoctor : attentionDoctors) {
            // Attaches the hosting activity to every entry before it reaches the list.
            attentionDoctor.activity = getActivity();
        }

        // Example: after a reset currentPageId is 0, the request sends pageId 1, onSuccess raises
        // the field to 1, and this branch replaces the data; the next pull sends 2, the field
        // becomes 2, and the else branch appends.
        if (isFirstPage()) {
            attentionDoctorList = new ArrayList<>();
            attentionDoctorList.addAll(attentionDoctors);
            setData(attentionDoctors);
        } else {
            attentionDoctorList.addAll(attentionDoctors);
            addData(attentionDoctors);
        }
    }

    private boolean isFirstPage(){
        return  (currentPageId==1);
    }

    @Override
    protected void onFresh() {
        // Offline, the pull ends with a toast and the list keeps its data; online, paging restarts
        // without the loading state that onRefresh shows.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.shortShow(getString(R.string.no_internet));
            pullDone();
        }else{
            resetParams();
            getAttentionDoctorList();
        }
    }

    @Override
    protected void onNextPage() {
        // Ends the pull with a toast when the last page is already loaded, and likewise when
        // offline; only otherwise is the next page requested.
        if (noData()) {
            ToastUtil.shortShow(getString(R.string.ptt_no_more_data));
            pullDone();
        }else if (!NetWorkUtils.isNetworkConnected()){
            ToastUtil.shortShow(getString(R.string.no_internet));
            pullDone();
        }else{
            getAttentionDoctorList();
        }
    }

    private boolean noData() {
        // The last page is loaded when the server's pageId equals its pageCount.
        return mPageInfo.pageId.equals(mPageInfo.pageCount);
    }

    @Override
    protected void onRefresh() {
        // loading status
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        resetParams();
        getAttentionDoctorList();
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.ptt_empty;
    }

    @Override
    protected void onEmptyLayoutInit(View view) {
        ImageView iv_empty = (ImageView)view.findViewById(R.id.iv_empty);
        TextView tv_center = (TextView)view.findViewById(R.id.tv_center);
        TextView tv_description = (TextView)view.findViewById(R.id.tv_description);
        iv_empty.setBackgroundResource(R.drawable.ptt_empty_attention);
        tv_center.setText("您暂无关注过的医生");
        tv_description.setText("快速查看医生动态，从关注第一位医生开始！");
    }


    public static class GetAttentionDoctorListAPI extends AbsAPIRequestNew<AttentionDoctorListFragment, AttentionDoctorEntity> {

        public GetAttentionDoctorListAPI(AttentionDoctorListFragment reference, int currentPageId) {
            super(reference);
            // Only the local copy is incremented, so the fragment's counter advances only when a
            // response succeeds; every page asks for 10 entries.
            currentPageId += 1;
            putParams("userId", User.newInstance().getUserId() + "");
            putParams("pageId", currentPageId + "");
            putParams("pageSize", "10");
        }

        @Override
        public Class<AttentionDoctorEntity> getClazz() {
            return AttentionDoctorEntity.class;
        }

        @Override
        public String getApi() {
            return "subscription_getAttentionDoctorList";
        }

        @Override
        public void onSuccess(AttentionDoctorListFragment attentionDoctorListFragment, AttentionDoctorEntity attentionDoctorEntity) {
            attentionDoctorListFragment.pullDone();
            // A null or empty response switches to the empty status and leaves the paging state
            // unchanged, even when it answers a page after the first.
            if (attentionDoctorEntity == null || attentionDoctorEntity.content == null || attentionDoctorEntity.content.size() == 0) {
                // empty status
                attentionDoctorListFragment.setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            } else {
                // mPageInfo and the counter must be updated before showData, because isFirstPage
                // reads the counter.
                attentionDoctorListFragment.mPageInfo = attentionDoctorEntity.pageInfo;
                attentionDoctorListFragment.currentPageId +=1;
                attentionDoctorListFragment.showData(attentionDoctorEntity.content);
            }
        }

        @Override
        public void onError(AttentionDoctorListFragment attentionDoctorListFragment, int errorCode, String msg) {
            // On failure the paging state is untouched, so a later next-page pull asks for the
            // same page again.
            attentionDoctorListFragment.pullDone();
            // error status
            attentionDoctorListFragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
            attentionDoctorListFragment.defaultErrorHandle(errorCode, msg);
        }
    }
}
