/*
 * Shows a paged list of a doctor's articles, ten per page, fetched through GetArticleCommonAPI
 * with the doctor id from DoctorArticleActivity. init reads the intent, sets userId from the login
 * state and runs initData, whose first request replaces the list through setDoctorAriticleData.
 * onNextPage asks for the following page, and its rows are appended through addDoctorAriticleData.
 * pageCount is taken from the page info of each successful response, and onNextPage compares
 * pageId with it to stop paging.
 */
package com.selvotec.knowledge.fragment;

import android.os.Bundle;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.base.utils.Str;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.knowledge.activity.DoctorArticleActivity;
import com.selvotec.knowledge.adapterItem.ArticleCommonItem;
import com.selvotec.knowledge.entity.ArticleCommonEntity;
import com.selvotec.knowledge.entity.ArticleListEntity;
import com.selvotec.knowledge.request.GetArticleCommonAPI;

import java.util.ArrayList;
import java.util.List;

public class DoctorArticleFragment extends AbsBaseDragListFragment {
    public static final String DOCTORARTICLEFRAGMENT = "DoctorArticleFragment";
    private int pageId = 1;
    private int pageSize = 10;
    private String doctorId;
    private String userId;
    /**
     * Total pages from the last response; it stays 0 until a response with page info arrives.
     */
    private int pageCount;
    private List<ArticleCommonEntity> doctorArticles = new ArrayList<>();
    /**
     * Read from the isYellowPage intent extra, false when it is absent, and passed to each
     * ArticleCommonItem.
     */
    private boolean isYellowPage;

    @Override
    protected void onFresh() {
        if (!netIsWork()) {
            pullDone();
        } else {
            pageId = 1;
            initData();
        }
    }

    @Override
    protected void onNextPage() {
        if (!netIsWork()) {
            pullDone();
        } else {
            // Paging stops only when pageId equals pageCount exactly; with pages = 3, pulls on
            // pages 1 and 2 fetch pages 2 and 3, and a pull on page 3 only toasts and ends.
            if (pageId == pageCount) {
                ToastUtil.longShow("\u6ca1\u6709\u66f4\u591a\u4e86");
                pullDone();
            } else {
                pageId++;
                getRequestData(false);
            }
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
    protected int getEmptyLayout() {
        return R.layout.fragment_doctorarticlelist_empty;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new ArticleCommonItem(getActivity(), isYellowPage);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // initIntent runs first because it sets doctorId, which every request sends.
        initIntent();
        setBackgroundResource(0);
        initUserId();
        initData();
    }

    @Override
    protected int getContentLayout() {
        return super.getContentLayout();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // The cached rows are dropped, and initData reloads with isFirst set, so the response
        // replaces the adapter's data instead of adding to it.
        doctorArticles.clear();
        initData();
    }

    /**
     * userId is the logged-in user's id as a string, or an empty string when no one is logged in.
     */
    private void initUserId() {
        if (User.newInstance().isLogined()) {
            userId = String.valueOf(User.newInstance().getUserId());
        } else {
            userId = "";
        }
    }

    private void initIntent() {
        doctorId = ((DoctorArticleActivity) getActivity()).getDoctorArticleDoctorId();
        isYellowPage = getActivity().getIntent().getBooleanExtra("isYellowPage", false);
    }

    public void setDoctorAriticleData(List<ArticleCommonEntity> jsonData) {
        // An empty first page shows the status FRAGMENT_STATUS_EMPTY layout and never calls pullDone here.
        if (jsonData.size() == 0) {
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            setData(jsonData);
            doctorArticles.clear();
            doctorArticles.addAll(jsonData);
            pullDone();
        }

    }

    public void setPafeInfoData(ArticleListEntity.PageInfo pafeInfoData) {
        // pages arrives as a string and is given to Str.toInt with 1 as its second argument.
        pageCount = Str.toInt(pafeInfoData.pages, 1);
    }

    public void addDoctorAriticleData(List<ArticleCommonEntity> jsonData) {
        addData(jsonData);
        doctorArticles.addAll(jsonData);
        pullDone();
    }

    public void initData() {
        if (!netIsWork()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            getRequestData(true);
        }
    }

    private void getRequestData(final boolean isFirst) {
        // The literal arguments 9 and 1005 are passed as they stand; the page number and page size
        // follow the callback as strings.
        GetArticleCommonAPI.getList("9", "1005", doctorId, new GetArticleCommonAPI.DataBack() {
            @Override
            public void dataBack(ArrayList<ArticleCommonEntity> arrayList, ArticleListEntity.PageInfo pageInfo) {
                // A missing list or missing page info is treated as an empty result: the cache is
                // cleared and the empty layout is shown, whichever page was asked for.
                if (arrayList == null || pageInfo == null) {
                    doctorArticles.clear();
                    setDoctorAriticleData(doctorArticles);
                } else {
                    setPafeInfoData(pageInfo);
                    if (isFirst) {
                        setDoctorAriticleData(arrayList);
                    } else {
                        UtilLog.e(DOCTORARTICLEFRAGMENT + "上拉加载");
                        addDoctorAriticleData(arrayList);
                    }
                }
            }

            @Override
            public void dataError(int error, String msg) {
                if (!isFirst) {
                    // A failed next page undoes the increment so the same page is asked for again;
                    // it also calls pullDone.
                    pageId--;
                    pullDone();
                } else {
                    // A failed first load shows the error layout instead, and onRefresh retries
                    // it.
                    setFragmentStatus(FRAGMENT_STATUS_ERROR);
                }
            }
        }, String.valueOf(pageId), String.valueOf(pageSize));
    }

    public boolean netIsWork() {
        // Returns false and shows a long no-internet toast whenever NetWorkUtils reports no
        // connection, so each offline caller also shows that toast.
        boolean netIsWork = true;
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            netIsWork = false;
        }
        return netIsWork;
    }
}
