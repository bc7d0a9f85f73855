/*
 * Shows a paged, pull-to-refresh list of all comments for a doctor whose id is read from the
 * starting intent on every load. loadData posts GetAllEvaluationApi for mPageId. requestSucess and
 * requestError receive the result, move the page counter, set the header count and fill the list.
 * Page 1 replaces the list and later pages append to it.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.doctorbusiness.activity.AllEvaluationActivity;
import com.selvotec.ptt.frontproduct.doctorbusiness.api.GetAllEvaluationApi;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.AllEvaluationEntity;
import com.selvotec.ptt.frontproduct.doctorbusiness.item.AllEvaluationItem;

import java.util.ArrayList;
import java.util.List;

public class AllEvaluationFragment extends AbsBaseDragListFragment {
    /**
     * 1-based page. It is incremented before a next-page request and decremented when that request
     * fails or returns nothing.
     */
    private int mPageId;
    /**
     * Server page count as text from the latest non-empty response; onNextPage compares it with
     * mPageId.
     */
    private String mPageCount;
    TextView tvEvalutionCout;
    private List<AllEvaluationEntity.CommentList> mCommentLists;
    private static final int PAGE_ID_DEFAULT = 1;

    public AllEvaluationFragment() {
        mPageId = PAGE_ID_DEFAULT;
        mPageCount = "1";
        mCommentLists = new ArrayList<AllEvaluationEntity.CommentList>();

    }

    @Override
    protected int getMode() {
        return 2;
    }

    @Override
    protected void onNextPage() {
        if (!NetWorkUtils.checkNetWork()) {
            pullDone();
        } else {
            // At the last reported page a pull shows the no-more toast and loads nothing. E.g.
            // with a count of "1", a pull never asks for page 2.
            if (mPageId == Integer.valueOf(mPageCount))
            {// 服务器判断是最后一页
                ToastUtil.longShow(R.string.ptt_no_data_more);
                pullDone();
            }
            else
            {
                mPageId++;
                loadData();
            }

        }
    }

    @Override
    protected void onFresh() {

    }

    @Override
    protected int getHeaderLayout() {
        return R.layout.ptt_fragment_doctor_business_all_evalution_header;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected void onInitHeader(View headerView) {
        tvEvalutionCout = (TextView) headerView
                .findViewById(R.id.evaluate_count);

    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new AllEvaluationItem();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        loadData();

    }

    @Override
    protected void onRefresh() {
        // Resets to page 1 and empties the list, then reloads.
        mPageId = PAGE_ID_DEFAULT;
        mCommentLists.clear();
        loadData();
    }

    private void loadData() {
        if (!NetWorkUtils.checkNetWork())
        {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
        else
        {
            // The doctor id is read from the intent extra on every request rather than kept in a
            // field.
            GetAllEvaluationApi allEvaluationApi = new GetAllEvaluationApi(this, getActivity()
                    .getIntent()
                    .getStringExtra(AllEvaluationActivity.INTENT_EXTRA_KEY_DOCTORID), String.valueOf(mPageId));
            HelperFactory.getInstance().getAPIHelper().putNewAPI(allEvaluationApi);
        }

    }

    public void requestSucess(AllEvaluationEntity allEvaluationEntity) {

        if (allEvaluationEntity == null
                || allEvaluationEntity.content == null
                || allEvaluationEntity.content.commentList == null
                || allEvaluationEntity.content.commentList.isEmpty())
        {
            // An empty page after page 1 keeps the loaded list and steps the page id back.
            pullDone();
            if (mPageId != PAGE_ID_DEFAULT)
            {
                mPageId--;
            }
            else
            {
                // An empty first page shows the error status, the same as having no network.
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
            }
        }
        else
        {
            pullDone();
            mPageCount = allEvaluationEntity.pageInfo.pageCount;
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            tvEvalutionCout.setText(getString(
                    R.string.ptt_doctor_business_all_evalution_count,
                    allEvaluationEntity.pageInfo.recordCount));
            // The first page takes the response's list itself, and later pages add to the held
            // list.
            if (mPageId == PAGE_ID_DEFAULT)
            {// 首页
                mCommentLists.clear();
                mCommentLists = allEvaluationEntity.content.commentList;
            }
            else
            {
                mCommentLists.addAll(allEvaluationEntity.content.commentList);
            }
            setData(mCommentLists);

        }

    }


    /**
     * A failure on a later page rolls the page id back so the same page is requested on the next
     * pull, while on page 1 the error status is shown. Either way the server message is toasted.
     */
    public void requestError(int what, String error) {

        if (mPageId != PAGE_ID_DEFAULT)
        {
            // 上拉加载失败
            mPageId--;
        }
        else
        {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }

        pullDone();
        ToastUtil.longShow(error);
    }
}
