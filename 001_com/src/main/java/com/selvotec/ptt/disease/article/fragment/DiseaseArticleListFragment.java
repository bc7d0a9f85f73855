/*
 * Shows the paged article list for one category of a disease, requesting numbered pages with a
 * size argument of "20", with pull-to-refresh and load-more from the drag list base. init reads
 * diseaseId and categoryId from the arguments. onFresh, onRefresh and onNextPage call loadData
 * after their checks, and loadData tags each request with a sequence number so that only the
 * newest response is applied. Loaded items build up in allData: the first page replaces it and
 * later pages extend it.
 */
package com.selvotec.ptt.disease.article.fragment;

import android.os.Bundle;

import com.android.comm.utils.GsonUtil;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.base.utils.Str;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.knowledge.adapterItem.ArticleCommonItem;
import com.selvotec.knowledge.entity.ArticleCommonEntity;
import com.selvotec.knowledge.entity.ArticleListEntity;
import com.selvotec.knowledge.entity.VideoArticleParameter;
import com.selvotec.knowledge.request.GetArticleCommonAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 百科文章小版块(子标签)
 */
public class DiseaseArticleListFragment extends AbsBaseDragListFragment {

    private String categoryId;
    private String diseaseId;

    /**
     * Backing list handed to the adapter with setData; a new one is created for page 1, and later
     * pages append to it in place.
     */
    private List<ArticleCommonEntity> allData;
    /**
     * Next page to request; it starts at 1 and grows only after a page arrives with items.
     */
    private int currentPageId;
    /**
     * Incremented by each loadData call; any callback whose captured number differs from it is
     * dropped.
     */
    private int requestSeq;
    private ArticleListEntity.PageInfo pageInfoEntity;


    private VideoArticleParameter mVideoArticleParameter;//视频、文章点击时候需要的公用的参数对象

    /**
     * Serialized to JSON as the last argument of each list request; it holds only labelId, set to
     * the category id.
     */
    private Map<String, String> param = new HashMap<String, String>();

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_drag_listview;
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
        return new ArticleCommonItem(getActivity(), mVideoArticleParameter);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        diseaseId = bundle.getString("diseaseId");
        categoryId = bundle.getString("categoryId");
        param.put("labelId", categoryId);

        resetParams();
        loadData();
        // Created once, after the first loadData call; loadData updates its nowPage only when the
        // object is not null.
        if (mVideoArticleParameter == null) {
            mVideoArticleParameter = new VideoArticleParameter();
            mVideoArticleParameter.setFrom("36");
            mVideoArticleParameter.setLabelId(categoryId);
            mVideoArticleParameter.setDiseaseId(diseaseId);
        }
    }

    private void resetParams() {
        currentPageId = 1;
    }

    private void loadData() {
        // Example: a refresh sends request 5 while request 4 is still pending; when request 4
        // returns, 4 != 5, so its result is ignored.
        final int requestId = ++requestSeq;
        GetArticleCommonAPI.getList("7", "1004", diseaseId, new GetArticleCommonAPI.DataBack() {
            @Override
            public void dataBack(ArrayList<ArticleCommonEntity> entities, ArticleListEntity.PageInfo pageInfo) {
                if (requestId != requestSeq) {
                    return;
                }
                pullDone();
                // An empty result on page 1 means the category has no articles; on a later page it
                // only means the end has been reached.
                if (entities == null || entities.size() == 0) {
                    if (currentPageId == 1) {
                        setFragmentStatus(FRAGMENT_STATUS_EMPTY);//空
                    }else{
                        ToastUtil.longShow(getString(R.string.ptt_no_more_data));
                    }
                } else {
                    pageInfoEntity = pageInfo;
                    if (isFirstPage()) {
                        allData = new ArrayList<>();
                        setData(allData);
                    }


                    allData.addAll(entities);
                    updata();
                    // Advanced only after a success, so a failed or empty page is requested again
                    // with the same number the next time.
                    currentPageId++;
                }
            }

            @Override
            public void dataError(int errorCode, String msg) {
                if (requestId != requestSeq) {
                    return;
                }
                pullDone();
                setFragmentStatus(FRAGMENT_STATUS_ERROR);//加载失败
                defaultErrorHandle(errorCode, msg);
            }
        }, currentPageId + "", "20", GsonUtil.toJson(param));
        if (mVideoArticleParameter != null) {
            mVideoArticleParameter.setNowPage(currentPageId + "");
        }
    }

    private boolean isFirstPage() {
        return currentPageId == 1;
    }

    @Override
    protected void onFresh() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            pullDone();
            return;
        }
        resetParams();
        loadData();
    }

    @Override
    protected void onNextPage() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            pullDone();
            return;
        }

        // Stops when the last response's nowpage equals its page count, e.g. nowpage "3" of pages
        // "3", and sends no request.
        if (Str.toInt(pageInfoEntity.nowpage) == Str.toInt(pageInfoEntity.pages)) {
            ToastUtil.longShow(getString(R.string.ptt_no_more_data));
            pullDone();
            return;
        }

        loadData();
    }

    @Override
    protected void onRefresh() {
        resetParams();
        loadData();
    }
}
