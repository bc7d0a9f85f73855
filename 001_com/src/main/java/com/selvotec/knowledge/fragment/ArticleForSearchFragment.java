/*
 * Lists search results for articles that match a key, in pages of 20, with refresh, pull and
 * load-more. setKey supplies the key that getDataList puts into each request; refresh and pull
 * reset pageId to 1, and next page raises it. Results build up in mContents, which a first page
 * clears and which goes whole to setData after each append. On success the hosting
 * VideoArticleSearchActivity has needArticleLoad cleared, so this fragment expects that activity
 * as its host.
 */
package com.selvotec.knowledge.fragment;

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
import com.selvotec.knowledge.activity.VideoArticleSearchActivity;
import com.selvotec.knowledge.adapterItem.ArticleCommonItem;
import com.selvotec.knowledge.entity.ArticleCommonEntity;
import com.selvotec.knowledge.entity.ArticleListForSearchEntity;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;

import java.util.ArrayList;
import java.util.List;

public class ArticleForSearchFragment extends AbsBaseDragListFragment {
    /**
     * One-based page number sent as pageId; the first-page checks in onSuccess compare it with 1.
     */
    private int pageId = 1;
    private String mKey;
    /**
     * Rows from all loaded pages; setData always gets this whole list, not just the new page.
     */
    private List<ArticleCommonEntity> mContents = new ArrayList<>();

    public ArticleForSearchFragment() {

    }

    @Override
    protected int getMode() {
        // The mode value 2 is handed to the base drag-list class, which decides what it means.
        return 2;
    }

    public void setKey(String key) {
        this.mKey = key;
    }

    @Override
    protected void onFresh() {
        // Pull-to-refresh while offline keeps the current list, shows a toast and just ends the
        // pull, unlike onRefresh, which switches to the error layout.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            pullDone();
        } else {
            pageId = 1;
            getDataList();
        }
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
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            pullDone();
        } else {
            // The page number goes up before the request and is rolled back on failure, so a
            // failed next page is requested again on the next pull.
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
        return new ArticleCommonItem(getActivity());
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Only the divider is cleared here; no request is sent until onFresh, onRefresh or an
        // outside caller runs getDataList.
        setDivider(null);
    }

    public void getDataList() {
        RequestBuilder builder = new RequestBuilder();
        builder.api("article_SearchArticleByType");
        // type is sent as an empty string and pageSize as the fixed string 20; pageId becomes text
        // by concatenation, so page 3 is sent as "3".
        builder.put("type", "");
        builder.put("key", mKey);
        builder.put("pageId", "" + pageId);
        builder.put("pageSize", "20");
        builder.request(new RequestCallbackV3<ArticleListForSearchEntity>() {

            @NonNull
            @Override
            public Class<ArticleListForSearchEntity> getClazz() {
                return ArticleListForSearchEntity.class;
            }

            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull ArticleListForSearchEntity entity) {
                // Results that arrive after the fragment is detached are dropped, since
                // getActivity() would be null and is cast right below.
                if (getActivity() != null) {
                    ((VideoArticleSearchActivity) getActivity()).needArticleLoad=false;
                    pullDone();
                    if (entity.content == null) {
                        setFragmentStatus(FRAGMENT_STATUS_ERROR);
                    } else {
                        // The status is set to FRAGMENT_STATUS_SUCCESS first and, on an empty first page, replaced
                        // by the status FRAGMENT_STATUS_EMPTY layout below.
                        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                        // A null or empty list on page 1 shows the empty layout; on a later page
                        // the list stays as it is and only a toast is shown.
                        if (entity.content.articleList == null || entity.content.articleList.isEmpty()) {
                            if (pageId == 1) {
                                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
                            } else {
                                ToastUtil.longShow("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");
                            }
                        } else {
                            // Page 1 replaces the old rows and scrolls to the top, while later
                            // pages append, so a full second page of 20 brings mContents to 40.
                            if (pageId == 1) {
                                mContents.clear();
                            }
                            mContents.addAll(entity.content.articleList);
                            setData(mContents);
                            if (pageId == 1) {
                                toTop();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
                // The page number is only lowered above 1, so a failed first page stays at 1;
                // every failure, on any page, shows the error layout and toasts the server
                // message.
                if (pageId > 1) {
                    pageId--;
                }
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
                ToastUtil.longShow(message);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.ptt_layout_empty;
    }

    /**
     * The empty layout's text view gets a fixed string each time that layout is set up.
     */
    @Override
    protected void onEmptyLayoutInit(View view) {
        ((TextView) view.findViewById(R.id.tv_empty_content)).setText("\u6682\u65e0\u641c\u7d22\u7ed3\u679c");
    }
}
