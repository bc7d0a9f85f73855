/*
 * Shows a paged, pull-to-refresh list of treatment-effect entries with a header that can be
 * closed, and tapping an entry opens either the screen for writing a comment or the result of an
 * existing comment. Each page is requested by queuing a TreatmentEffectAPI built with this
 * fragment, and the reply is handled by dealSuccess or dealError. mPageId is the page being
 * requested and mTempPageId the last page that loaded, so a failed request rolls the page back.
 * The page count from the reply limits onNextPage. A RefreshCommentEvent from the event bus
 * reloads the list from page 1.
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
import com.selvotec.ptt.doctorbrand.comment.activity.CommentAddActivity;
import com.selvotec.ptt.doctorbrand.comment.activity.CommentResultActivity;
import com.selvotec.ptt.doctorbrand.comment.api.TreatmentEffectAPI;
import com.selvotec.ptt.doctorbrand.comment.entity.TreatmentEffectEntity;
import com.selvotec.ptt.doctorcomment.entity.RefreshCommentEvent;
import com.selvotec.ptt.doctorbrand.comment.item.TreatmentEffectItem;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TreatmentEffectFragment extends AbsBaseDragListFragment {
    private static final int FIRST_PAGE = 1;
    /**
     * Page numbers start at FIRST_PAGE, and PAGE_SIZE is sent as the page size with every request.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Records whether the header row is in the list: onItemClick uses it to shift positions by
     * one, the close button clears it and onFresh restores it.
     */
    private boolean mIfHasHeader = true;
    private int mPageId = FIRST_PAGE;
    /**
     * mPageCount stays 0 until a reply carries page info; mTempPageId is the last page that
     * loaded.
     */
    private int mPageCount, mTempPageId = FIRST_PAGE;
    /**
     * Backs the adapter; a first-page reply replaces it with the reply's own list.
     */
    private ArrayList<TreatmentEffectEntity.ContentEntity> mTreatmentCommentEntity = new ArrayList<>();

    @Override
    protected void onFresh() {
        // The header is put back before the reset to page 1, so a refresh brings back a header the
        // user closed.
        addHeader();
        mPageId = FIRST_PAGE;
        initData();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        if (!NetWorkUtils.isNetworkConnected()) {
            // Without a network the list shows the FRAGMENT_STATUS_ERROR status and no request is sent.
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.longShow(R.string.brand_common_no_internet);
        } else {
            onFresh();
        }
    }

    @Override
    protected void onNextPage() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.brand_common_no_internet);
            pullDone();
        } else if (mPageId == mPageCount) {
            ToastUtil.longShow(R.string.brand_common_no_data);
            pullDone();
        } else {
            // The page is advanced before the request is sent; if that request fails, dealError
            // restores it from mTempPageId.
            mPageId++;
            initData();
        }
    }

    @Override
    protected int getHeaderLayout() {
        return R.layout.brand_fragment_treatment_effect_header;
    }

    private void addHeader() {
        UtilLog.i("kpr","============================add header enter");
        // reAddHeader runs only after the header was closed, so repeated refreshes never add it
        // twice.
        if (!mIfHasHeader) {
            UtilLog.i("kpr","==========================add header");
            reAddHeader();
            mIfHasHeader = true;
        }
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected void onEmptyLayoutInit(View view) {
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.brand_fragment_treatment_effect_empty;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new TreatmentEffectItem(getActivity());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int realPosition;
        // When the header is shown, position 0 is the header and a tap on it does nothing; for
        // example, a tap at position 3 maps to entry index 2.
        if (!(mIfHasHeader && position == 0)) {
            if (mIfHasHeader) {
                realPosition = position - 1;
            } else {
                realPosition = position;
            }
            String commentId = mTreatmentCommentEntity.get(realPosition).getDoctorCommentId();
            // A blank doctorCommentId means the entry has no comment yet, so the click is logged
            // to analytics and the comment-writing screen opens; otherwise the existing comment is
            // shown.
            if (StringUtils.isBlank(commentId)) {
                UmengUtil.umengClick(getActivity(), "treatmenteffectevaluation_entrancepage");
                jumpToCommentActivity(realPosition);
            } else {
                CommentResultActivity.startActivity(getActivity(), commentId);
            }
        }
    }

    private void jumpToCommentActivity(int position) {
        // Passes the tapped entry's doctor name, doctor id, patient id and patient name, in that
        // order.
        CommentAddActivity.startActivity(getActivity(), mTreatmentCommentEntity.get(position).getDoctorName(),
                mTreatmentCommentEntity.get(position).getDoctorId(), mTreatmentCommentEntity.get(position).getPatientId(), mTreatmentCommentEntity.get(position).getPatientName());
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The event bus is opened before the first load so that onEvent can receive refresh
        // events.
        openEventBus();
        setDivider(null);
        onRefresh();
        // The close listener is attached only if a header view exists.
        setHeaderCloseClick();
    }

    private void setHeaderCloseClick() {
        if (getHeaderView() != null) {
            getHeaderView().findViewById(R.id.ll_close_header).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeHeader();
                    mIfHasHeader = false;
                }
            });
        }
    }

    private void initData() {
        // The request carries this fragment, the current mPageId and PAGE_SIZE.
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new TreatmentEffectAPI(this, mPageId, PAGE_SIZE));
    }

    public void dealSuccess(TreatmentEffectEntity treatmentEffectEntity) {
        pullDone();
        // Records this page as the last one that loaded, the value dealError falls back to.
        mTempPageId = mPageId;
        if (treatmentEffectEntity != null && treatmentEffectEntity.getContent() != null) {
            if (treatmentEffectEntity.getPageInfo() != null) {
                // The page count arrives as a string and is parsed to an int.
                mPageCount = Integer.parseInt(treatmentEffectEntity.getPageInfo().getPageCount());
            }
            dealContent(treatmentEffectEntity.getContent());
        } else if (!mTreatmentCommentEntity.isEmpty()) {
            setData(mTreatmentCommentEntity);
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        }
    }

    public void dealContent(List<TreatmentEffectEntity.ContentEntity> content) {
        if (mPageId == FIRST_PAGE) {
            mTreatmentCommentEntity.clear();
            // Page 1 takes the reply list itself, and the cast requires that list to be an
            // ArrayList.
            mTreatmentCommentEntity = (ArrayList<TreatmentEffectEntity.ContentEntity>) content;
        } else {
            // A later page is appended unless all its entries, as judged by equals, are already
            // present, so the same page delivered twice is not duplicated.
            if (!mTreatmentCommentEntity.containsAll(content)) {
                mTreatmentCommentEntity.addAll(content);
            }
        }
        setData(mTreatmentCommentEntity);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    public void dealError(String msg) {
        // Rolls mPageId back to the last page that loaded, so the next scroll asks for the failed
        // page again.
        mPageId = mTempPageId;
        pullDone();
        // The error status appears only when nothing is loaded; otherwise the current entries stay
        // visible and only the message is shown.
        if (mTreatmentCommentEntity == null || mTreatmentCommentEntity.isEmpty()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.longShow(msg);
        } else {
            setData(mTreatmentCommentEntity);
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            ToastUtil.longShow(msg);
        }
    }

    public void onEvent(RefreshCommentEvent event) {
        // Goes through onRefresh, so the network check and the reset to page 1 also apply to
        // refresh events.
        onRefresh();
    }
}
