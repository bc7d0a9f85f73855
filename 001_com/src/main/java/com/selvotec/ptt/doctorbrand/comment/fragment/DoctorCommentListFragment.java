/*
 * Shows one doctor's comments as a paged, pull-to-refresh list, filtered by disease and by a type
 * argument. init reads the arguments and triggers a refresh. Each load sends one request for the
 * current pageId. Page 1 replaces the cached list, later pages append to it, and on failure the
 * cached list stays on screen. tempPageId keeps the last page that loaded, so a failed next-page
 * request can step pageId back. Items switch between a folded and an unfolded row type when
 * tapped.
 */
package com.selvotec.ptt.doctorbrand.comment.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.doctorbrand.comment.activity.DoctorCommentActivity;
import com.selvotec.ptt.doctorcomment.entity.CommentEntity;
import com.selvotec.ptt.doctorbrand.comment.item.DoctorCommentItem;
import com.selvotec.ptt.doctorbrand.comment.item.DoctorCommentUnFoldItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生评论列表界面
 */
public class DoctorCommentListFragment extends AbsBaseDragListFragment {
    public static final String HISTORY = "history";
    public static final String NORMAL = "normal";
    public static final String COMPLEX = "complex";
    public static final String TYPE = "type";
    public static final String DISEASE_ID = "diseaseId";
    public static final String COUNT = "count";
    /**
     * Page size sent with every request; pageCount comes from the server's page info.
     */
    private int PAGE_SIZE = 20;
    private String mDoctorId;
    private String mDiseaseId;
    private final int FIRST_PAGE = 1;
    private int pageCount;
    private int pageId = 1;
    private ArrayList<CommentEntity.ContentEntity> mComments = new ArrayList<CommentEntity.ContentEntity>();
    private DoctorCommentActivity mActivity;
    private String mType;
    /**
     * Last pageId that got a successful response; onError restores pageId from it.
     */
    private int tempPageId = 1;
    /**
     * The count argument equal to this string means the history list has no comments.
     */
    private final String EMPTY = "0";
    private String mCount;
    /**
     * Empty-layout view saved on first init, so onSuccess can run onEmptyLayoutInit again.
     */
    private View mView;


    @Override
    protected void onFresh() {
        // Resetting to page 1 makes dealContent replace the list instead of appending to it.
        pageId = FIRST_PAGE;//刷新时页码置为第一页
        initData();
    }

    @Override
    protected void onNextPage() {
        if(!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.shortShow(R.string.no_internet);
            pullDone();
        } else if (pageId == pageCount) {
            ToastUtil.shortShow(R.string.ptt_no_data_more);
            pullDone();
        } else {
            // pageId is incremented before the request is built, since the constructor reads it.
            pageId++;
            initData();
        }
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        if (!NetWorkUtils.isNetworkConnected()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.shortShow(R.string.no_internet);
        } else {
            onFresh();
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
        return null;
    }

     @Override
    protected AbsAdapterItem getAbsAdapterItem(int type) {
        // Type 0 (folded) uses DoctorCommentItem and type 1 (unfolded) uses
        // DoctorCommentUnFoldItem, matching getAbsItemViewType.
        if (type == 0) {
            return new DoctorCommentItem();
        } else {
            return new DoctorCommentUnFoldItem();
        }
    }

    @Override
    protected int getAbsItemViewType(int position) {
        // position indexes mComments directly, so the list and the adapter data must stay the same
        // list.
        CommentEntity.ContentEntity contentEntity = mComments.get(position);
        return contentEntity.isFolded() ? 0 : 1;
    }

    @Override
    protected int getAbsViewTypeCount() {
        return 2;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setDivider(new ColorDrawable(getResources().getColor(R.color.bg_gray)));
        setDividerHeight((int) getResources().getDimension(R.dimen.base_dimen_20));
        mActivity = (DoctorCommentActivity) getActivity();
        mDoctorId = mActivity.getDoctorId();
        Bundle bundle = getArguments();
        // Arguments must be present; a missing type sends "0" for both year filters in the
        // request.
        mDiseaseId = bundle.getString(DISEASE_ID);
        mType = bundle.getString(TYPE);
        mCount = bundle.getString(COUNT);
        // Loads the first page, or shows the error state when there is no network.
        onRefresh();
    }

    @Override
    protected void onEmptyLayoutInit(View view) {
        if (mView == null) {
            mView = view;
        }
        LinearLayout mLlEmpty = (LinearLayout) view.findViewById(R.id.ll_doctor_comment_empty);
        // Hidden by default and shown only for the history type when the count argument is "0".
        mLlEmpty.setVisibility(View.GONE);
        if (HISTORY.equals(mType) && EMPTY.equals(mCount)) {
            mLlEmpty.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.ptt_doctor_comment_empty;
    }

    private void initData() {
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetDoctorCommentsAPI(this));
    }


    private class GetDoctorCommentsAPI extends AbsAPIRequestNew<DoctorCommentListFragment, CommentEntity> {

        public GetDoctorCommentsAPI(DoctorCommentListFragment reference) {
            super(reference);
            putParams("doctorId", mDoctorId);
            putParams("diseaseId", mDiseaseId);
            // History asks for comments older than two years and normal asks for newer ones;
            // complex sends "0" for both.
            putParams("out2Year", HISTORY.equals(mType) ? "1" : "0");
            putParams("in2Year", NORMAL.equals(mType) ? "1" : "0");
            // pageId and the filters are captured when the request is built, not when it is sent.
            putParams("pageId", "" + pageId);
            putParams("pageSize", "" + PAGE_SIZE);
        }

        @Override
        public Class<CommentEntity> getClazz() {
            return CommentEntity.class;
        }

        @Override
        public String getApi() {
            return "doctor_getDoctorCommentListByDoctorId";
        }

        @Override
        public void onSuccess(DoctorCommentListFragment doctorCommentListFragment, CommentEntity commentEntity) {
            pullDone();
            tempPageId = pageId;
            // With no content and nothing cached, the empty state is shown and the empty notice is
            // re-evaluated with the saved view.
            if ((commentEntity == null || commentEntity.getContent() == null) && mComments.isEmpty()) {//请求不到数据且没有缓存数据
                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
                onEmptyLayoutInit(mView);


            } else if (commentEntity == null || commentEntity.getContent() == null) {//请求空数据后显示缓存
                setData(mComments);
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            } else {//请求到数据

                // Requires page info with an integer page count; this bounds onNextPage.
                pageCount = Integer.parseInt(commentEntity.getPageInfo().getPageCount());
                dealContent(commentEntity.getContent());
            }
        }

        @Override
        public void onError(DoctorCommentListFragment doctorCommentListFragment, int errorCode, String msg) {
            // For example, a failed load of page 3 after page 2 succeeded puts pageId back to 2,
            // so the next scroll retries page 3.
            pageId = tempPageId;//请求失败时恢复原来的页面id
            pullDone();
            if (mComments != null && !mComments.isEmpty()) {//请求失败后看是否有缓存
                setData(mComments);
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                ToastUtil.shortShow(msg);
            } else {//没有缓存显示错误页面
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
                ToastUtil.shortShow(msg);
            }
        }
    }

    private void dealContent(List<CommentEntity.ContentEntity> content) {
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        // On page 1 the server list becomes the cache itself, so it must be an ArrayList at
        // runtime for this cast.
        if (pageId == FIRST_PAGE) {
            mComments.clear();
            mComments = (ArrayList<CommentEntity.ContentEntity>) content;
        } else {
            // A page whose items are all already cached is not appended again, which avoids
            // duplicates when a page is reloaded.
            if (!mComments.containsAll(content)) {
                mComments.addAll(content);
            }
        }
        // Every cached item, earlier pages included, is reset to folded and foldable, so any
        // expanded rows collapse on each load.
        for (CommentEntity.ContentEntity contentEntity : mComments) {
            contentEntity.setIsFolded(true);
            contentEntity.setIsCanFold(true);
        }
        setData(mComments);
    }

    @Override
    public void setFragmentType(int fragmentType) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        CommentEntity.ContentEntity contentEntity = mComments.get(position);
        if (contentEntity.isCanFold()) {
            // Toggling the flag changes the item's view type; notifyDataSetChanged then rebuilds
            // the row with the other item class.
            contentEntity.setIsFolded(!contentEntity.isFolded());
            BaseAdapter baseAdapter = (BaseAdapter) parent.getAdapter();
            baseAdapter.notifyDataSetChanged();
        }
    }
}
