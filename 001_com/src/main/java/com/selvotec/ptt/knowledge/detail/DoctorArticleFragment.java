/*
 * Shows a paged, pull-to-refresh list of one doctor's articles. init reads the doctor id from the
 * host activity, resolves the user id and requests the first page. Pull-to-refresh goes back to
 * page 1, and load-more asks for pageId+1. Each request is a GetDoctorArticleApi whose isFirst
 * flag decides whether the reply replaces the list or is appended to it. doctorArticles mirrors
 * the adapter's rows so that taps can be mapped to articles by position.
 */
package com.selvotec.ptt.knowledge.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.knowledge.entity.DoctorArticleEntity;

import java.util.ArrayList;
import java.util.List;

public class DoctorArticleFragment extends AbsBaseDragListFragment {
    public static final String DOCTORARTICLEFRAGMENT = "DoctorArticleFragment";
    private String doctorId;

    /**
     * 1-based number of the last requested page. It is incremented before a load-more request and
     * decremented again if that request fails.
     */
    private int pageId = 1;// 当前页数
    private int pageSize = 10; // 页容量
    private String userId;// 用户Id

    private List<DoctorArticleEntity.Content> doctorArticles = new ArrayList<DoctorArticleEntity.Content>();// 内容
    /**
     * Total page count from the last successful reply, compared with pageId to stop load-more.
     */
    private int pageCount;// 总页数

    @Override
    protected void onFresh() {
        // When offline, this only ends the pull animation, and the list keeps its current rows.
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
            // With pageCount 3, pageId is 3 once pages 1 to 3 have loaded, so a further pull shows
            // the 'no more' toast and sends no request.
            if (pageId == pageCount) {
                ToastUtil.longShow("没有更多了");
                pullDone();
            } else {
                pageId++;// 加载更多数据
                HelperFactory.getInstance().getAPIHelper()
                        .putNewAPI(new GetDoctorArticleApi(this, doctorId, String.valueOf(pageId), String.valueOf(pageSize), false));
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
        return new DoctorArticleFragmentItem(getActivity());
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The cast requires the host to be a DoctorArticleActivity.
        doctorId = ((DoctorArticleActivity) getActivity()).getDoctorArticleDoctorId();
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
        doctorArticles.clear();
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        UmengUtil.umengClick(getActivity(), "doctorarticlelistclick");
        // position is used directly as an index into doctorArticles, so that list must stay in
        // step with the adapter's rows.
        DoctorArticleEntity.Content article = doctorArticles.get(position);
        // articleType "3" opens the audio screen. Quoted articles open the detail screen with a
        // null title, and the others pass the doctor's name as the title.
        if ("3".equals(article.articleType)) {
            AudioExplainActivity.startActivity(getActivity(), article.articleId);
        } else {
            if (article.isQuote()) {
                ArticleDetailActivity.startArticleDetailActivity(getActivity(), article.articleId, null);
            } else {
                Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
                intent.putExtra("articleId", article.articleId);
                intent.putExtra("title", ((DoctorArticleActivity) getActivity()).getDoctorName());
                startActivity(intent);
            }
        }

    }

    private void initUserId() {
        if (User.newInstance().isLogined()) {
            userId = String.valueOf(User.newInstance().getUserId());
        } else {
            // Anonymous users send an empty userId with each request.
            userId = "";
        }
    }

    /**
     * 专家文章接口返回数据的解析
     */
    public void setDoctorAriticleData(List<DoctorArticleEntity.Content> jsonData) {
        // An empty reply only switches to the empty layout; the adapter and the mirror list are
        // not touched on this path.
        if (jsonData.size() == 0) {
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            // setData replaces the adapter's rows, and the mirror list is replaced to match.
            setData(jsonData);
            doctorArticles.clear();
            doctorArticles.addAll(jsonData);
            pullDone();
        }
    }

    /**
     * 专家文章接口返回数据的解析 pageInfo
     */
    public void setPafeInfoData(DoctorArticleEntity.PageInfo pafeInfoData) {
        // pageCount arrives as text, so a non-numeric value makes parseInt throw
        // NumberFormatException.
        pageCount = Integer.parseInt(pafeInfoData.pageCount);
    }

    /**
     * 专家文章接口返回数据的解析
     */
    public void addDoctorAriticleData(List<DoctorArticleEntity.Content> jsonData) {
        // Appends in the same order to the adapter and to the mirror list, so positions keep
        // matching.
        addData(jsonData);
        doctorArticles.addAll(jsonData);
        pullDone();
    }

    public void initData() {
        if (!netIsWork()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            // Passes isFirst true, so the reply replaces the list. It sends the current pageId,
            // which onFresh resets to 1 before calling here.
            HelperFactory.getInstance().getAPIHelper()
                    .putNewAPI(new GetDoctorArticleApi(this, doctorId, String.valueOf(pageId), String.valueOf(pageSize), true));
        }
    }

    public boolean netIsWork() {
        // Shows a toast as a side effect when offline, so every failed check is visible to the
        // user.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return false;
        }
        return true;
    }

    class GetDoctorArticleApi extends AbsAPIRequestNew<DoctorArticleFragment, DoctorArticleEntity> {
        private boolean isFirst = true;

        public GetDoctorArticleApi(DoctorArticleFragment reference, String doctorId, String pageId, String pageSize, boolean isFirst) {
            super(reference);
            this.isFirst = isFirst;
            putParams("doctorId", doctorId);
            putParams("pageId", pageId);
            putParams("pageSize", pageSize);
            // userId is read from the enclosing fragment when the request is built, so initUserId
            // must have run before the first request.
            putParams("userId", userId);// 登录用户id
        }

        @Override
        public Class<DoctorArticleEntity> getClazz() {
            return DoctorArticleEntity.class;
        }

        @Override
        public String getApi() {
            return "article_getQuoteArticleListByDoctorId";
        }

        @Override
        public void onSuccess(DoctorArticleFragment doctorArticleFragment, DoctorArticleEntity doctorArticleEntity) {

            // A reply missing content or pageInfo is shown as empty: the mirror list is cleared
            // and passed on, which takes the empty-layout branch.
            if (doctorArticleEntity.content == null || doctorArticleEntity.pageInfo == null) {
                doctorArticles.clear();
                setDoctorAriticleData(doctorArticles);
            } else {
                if (!doctorArticleEntity.content.isEmpty()) {
                    UtilLog.e(DOCTORARTICLEFRAGMENT + ">>>>>>>>>" + doctorArticleEntity.content.get(0).title);
                }
                doctorArticleFragment.setPafeInfoData(doctorArticleEntity.pageInfo);
                // Page info is stored before the rows, so the next load-more compares against the
                // new total.
                if (isFirst) {
                    setDoctorAriticleData(doctorArticleEntity.content);
                } else {
                    UtilLog.e(DOCTORARTICLEFRAGMENT + "上拉加载");
                    addDoctorAriticleData(doctorArticleEntity.content);
                }
            }

        }

        @Override
        public void onError(DoctorArticleFragment doctorArticleFragment, int errno, String errmsg) {
            ToastUtil.longShow(errmsg);
            // A failed load-more undoes its pageId increment, so the same page is requested next
            // time. A failed first load leaves pageId unchanged.
            if (!isFirst) {
                doctorArticleFragment.pageId--;
            }
            pullDone();
        }
    }

}
