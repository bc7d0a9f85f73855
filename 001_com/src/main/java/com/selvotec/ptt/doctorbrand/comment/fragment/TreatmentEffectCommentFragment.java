/*
 * Shows a paged list of post-treatment comment entries, each tapped entry opening either the
 * comment form or the finished comment. Refresh, next-page and event-bus refresh requests all end
 * in initData, which queues a GetAssessDoctorListAPI for mPageId. That request reports back
 * through dealSuccess or dealError. mPageId, mTempPageId, mPageCount and the cached list are
 * shared by these paths, so a failed page can be rolled back while the rows already shown stay
 * visible. A header with a close button sits at list position 0 until the user closes it, and
 * every click index is shifted by that header.
 */
package com.selvotec.ptt.doctorbrand.comment.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.doctorbrand.comment.activity.CommentAdditionActivity;
import com.selvotec.ptt.doctorbrand.comment.activity.CommentResultActivity;
import com.selvotec.ptt.doctorbrand.comment.api.GetAssessDoctorListAPI;
import com.selvotec.ptt.doctorbrand.comment.entity.TreatmentEffectCommentEntity;
import com.selvotec.ptt.doctorcomment.entity.RefreshCommentEvent;
import com.selvotec.ptt.doctorcomment.TreatmentEffectCommentItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 类描述：诊后评价
 */
public class TreatmentEffectCommentFragment extends AbsBaseDragListFragment {

    private static final int PAGE_SIZE = 10;//每页条数
    private static final int FIRST_PAGE = 1;//首页

    /**
     * Tracks whether the header is in the list, so onItemClick knows whether to subtract one from
     * the position.
     */
    private boolean mIfHasHeader = true;
    /**
     * 页数
     */
    private int mPageId = FIRST_PAGE;
    /**
     * 页数
     */
    private int mTempPageId = FIRST_PAGE;
    /**
     * 加载完毕的总页数
     */
    private int mPageCount;

    /**
     * Rows shown so far; page one replaces it and later pages append to it.
     */
    private ArrayList<TreatmentEffectCommentEntity.ContentEntity> mTreatmentCommentEntity = new ArrayList<>();

    @Override
    protected void onFresh() {
        // Brings back a header the user closed, so every full refresh shows it again.
        addHeader();
        mPageId = FIRST_PAGE;
        initData();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // With no network, the error status and a toast replace any request.
        if (!NetWorkUtils.isNetworkConnected()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.shortShow(R.string.no_internet);
        } else {
            onFresh();
        }
    }

    @Override
    protected void onNextPage() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.shortShow(R.string.no_internet);
            pullDone();
        } else if (mPageId >= mPageCount) {
            ToastUtil.shortShow(R.string.ptt_no_data_more);
            pullDone();
        } else {
            mPageId++;
            initData();
        }
    }

    @Override
    protected int getHeaderLayout() {
        return R.layout.ptt_fragment_header_treatment_effect_comment;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.ptt_treatment_effect_comment_empty;
    }

    @Override
    protected void onEmptyLayoutInit(View emptyView) {

    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new TreatmentEffectCommentItem(getActivity());
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 is the header while it is shown. For example, with the header present,
        // position 3 maps to list index 2.
        if (!mIfHasHeader || position != 0) {
            if (mIfHasHeader) {
                position = position - 1;
            }
            String doctorCommentId = mTreatmentCommentEntity.get(position).getDoctorCommentId();
            // A blank comment id means the doctor has not been reviewed yet, so the form opens
            // instead of the result page.
            if (StringUtils.isBlank(doctorCommentId)) {
                //未点评
                UmengUtil.umengClick(getActivity(), "treatmenteffectevaluation_entrancepage");
                jumpToCommentActivity(position);
            } else {
                //已点评,跳转到查看评价页
                CommentResultActivity.startActivity(getActivity(), doctorCommentId);
            }
        }
    }

    private void jumpToCommentActivity(int position) {
        CommentAdditionActivity.startActivity(getActivity(), mTreatmentCommentEntity.get(position).getDoctorName(),
                mTreatmentCommentEntity.get(position).getDoctorId(),
                mTreatmentCommentEntity.get(position).getPatientId(),
                mTreatmentCommentEntity.get(position).getPatientName());
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registers for RefreshCommentEvent before the first load, so onEvent can trigger reloads.
        openEventBus();
        setDivider(null);
        onRefresh();
        // Runs after onRefresh, because it needs the header view to exist to attach the close
        // listener.
        setHeaderCloseClick();
    }

    private void setHeaderCloseClick() {
        if (getHeaderView() != null) {
            getHeaderView().findViewById(R.id.ll_close_header).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    // Clearing the flag here makes later clicks use positions without the header
                    // offset.
                    removeHeader();
                    mIfHasHeader = false;
                }
            });
        }
    }

    private void addHeader() {
        UtilLog.i("kwt", "============================add header enter");
        if (!mIfHasHeader) {
            UtilLog.i("kwt", "==========================add header");
            reAddHeader();
            mIfHasHeader = true;
        }
    }

    private void initData() {
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetAssessDoctorListAPI(this, mPageId, PAGE_SIZE));
    }

    @Override
    public void setFragmentType(int type) {

    }

    public void dealSuccess(TreatmentEffectCommentEntity treatmentEffectCommentEntity) {
        pullDone();
        // Records the page that just succeeded as the rollback point for dealError.
        mTempPageId = mPageId;
        // A reply with no content keeps the rows already shown, or shows the empty layout when
        // there are none.
        if (treatmentEffectCommentEntity == null || treatmentEffectCommentEntity.getContent() == null) {
            if (mTreatmentCommentEntity.isEmpty()) {
                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
                return;
            }
            //无新数据时保留已有列表
            setData(mTreatmentCommentEntity);
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            return;
        }
        if (treatmentEffectCommentEntity.getPageInfo() != null) {
            // The page count arrives as a string and is parsed so that onNextPage can compare it
            // with mPageId.
            mPageCount = Integer.parseInt(treatmentEffectCommentEntity.getPageInfo().getPageCount());
        }
        dealContent(treatmentEffectCommentEntity.getContent());
    }

    public void dealContent(List<TreatmentEffectCommentEntity.ContentEntity> content) {
        if (mPageId == FIRST_PAGE) {
            mTreatmentCommentEntity.clear();
            // The first page takes over the reply's list object itself, which must be an ArrayList
            // at runtime for this cast to succeed.
            mTreatmentCommentEntity = (ArrayList<TreatmentEffectCommentEntity.ContentEntity>) content;
        } else {
            // A page whose items are all already present, such as the same page delivered twice,
            // is not appended again.
            if (!mTreatmentCommentEntity.containsAll(content)) {
                mTreatmentCommentEntity.addAll(content);
            }
        }

        setData(mTreatmentCommentEntity);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }


    public void dealError(String error) {
        mPageId = mTempPageId;
        pullDone();
        // The error layout appears only when nothing is loaded; otherwise the existing rows stay
        // and only the toast shows.
        if (mTreatmentCommentEntity == null || mTreatmentCommentEntity.isEmpty()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.shortShow(error);
        } else {//翻页失败时恢复当前数据
            setData(mTreatmentCommentEntity);
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            ToastUtil.shortShow(error);
        }
    }


    /**
     * Called through the event bus registered in init, so the list reloads from page one when a
     * RefreshCommentEvent is posted.
     */
    public void onEvent(RefreshCommentEvent refreshCommentEvent) {
        onRefresh();
    }
}
