/*
 * Paged search result list that queries by key and, until results arrive, shows a loading panel
 * holding search history, hot tags and an empty view. The key comes from mKey or, while that is
 * null, from the shared SearchKey. search() queues a MySearchDoctorAPIRequest for page mPagerId,
 * and its callbacks either replace or append list data, or step the page back and show the error
 * state. EventBus events switch the key (SearchKeyCallBack), hide the history list
 * (SearchHistoryClearCallBack), or hide the panel when a history entry or hot tag is chosen
 * (SearchHistoryCallBack). The panel views are bound in onLoadingLayoutInit, and search and the
 * event handlers use them without null checks.
 */
package com.selvotec.ptt.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.ptt.knowledge.entity.HotListResponseEntity;
import com.selvotec.ptt.search.entity.SearchDoctorEntity;
import com.selvotec.ptt.search.entity.SearchHistoryCallBack;
import com.selvotec.ptt.search.entity.SearchHistoryClearCallBack;
import com.selvotec.ptt.search.entity.SearchKey;
import com.selvotec.ptt.search.entity.SearchKeyCallBack;
import com.selvotec.ptt.search.request.SearchDoctorAPIRequest;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 搜索界面
 */

public abstract class AbsSearchFragment extends AbsBaseDragListFragment
{
    /**
     * Current 1-based page. New searches and refreshes reset it to 1, onNextPage raises it, and a
     * failed later page steps it back.
     */
    private int mPagerId = 1;
    /**
     * Page count from the last successful non-empty response. It stays 1 until then, so onNextPage
     * reports no more data before any result arrives.
     */
    private int mPagerCount = 1;

    /**
     * Key used for requests. Once set, it wins over SearchKey until onEvent(SearchKeyCallBack)
     * replaces it.
     */
    private String mKey = null;
    ListView mLvHistory;
    private View vLoadingEmpty;
    public SearchDoctorHistoryHelper searchDoctorHistoryHelper;
    private LinearLayout llHot;

    @Override
    protected int getHeaderLayout()
    {
        return 0;
    }

    public void setIsShowHot(boolean setIsShowHot)
    {
        // Hot words are fetched only when requested and the user is logged in; in every other case
        // the hot panel is hidden.
        if (setIsShowHot && User.newInstance().isLogined())
        {
            getHotTagData();
        }
        else
        {
            llHot.setVisibility(View.GONE);
        }
    }

    //热门数据
    private void getHotTagData()
    {
        // The callback dismisses this dialog before it checks the response, so the dialog closes
        // whatever the outcome.
        LoadingDialog.getLoadingDialogInstance().show(getActivity().getSupportFragmentManager(), "加载中");
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("article_getPopularWords");
        builder.clazz(HotListResponseEntity.class);
        builder.callback(new RequestCallback()
        {
            @Override
            public void onReceived(long id, BaseRequest resquest, ResponseEntity responseEntity)
            {
                //结束加载.dialog(progressDialog)
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                // A null response is dropped silently once the dialog has closed.
                if (responseEntity == null)
                    return;
                // Error code 0 carries the word list; any other code shows the server's message as
                // a toast.
                switch (responseEntity.errorCode)
                {
                    case 0:
                        HotListResponseEntity hotListResponseEntity = (HotListResponseEntity) responseEntity;
                        initHotLayout(hotListResponseEntity.content);
                        break;

                    default:
                        ToastUtil.longShow(responseEntity.msg);
                        break;
                }
            }
        });
        builder.request();
    }

    private FlowLayout flowLayout;

    //这里指定了控件显示的最大行数
    private void initHotLayout(List<String> tagList)
    {
        // A null or empty list hides the hot panel rather than showing it empty.
        if (null != tagList && tagList.size() > 0)
        {
            llHot.setVisibility(View.VISIBLE);
            flowLayout.setMaxLines(3);
            // Clearing first keeps repeated loads from stacking duplicate tags.
            flowLayout.removeAllViews();
            flowLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < tagList.size(); i++)
            {
                View inflate = View.inflate(getActivity(), R.layout.hot_tag_item, null);
                TextView tvInfo = (TextView) inflate.findViewById(R.id.key_city_text);
                final String textStr = tagList.get(i);
                tvInfo.setText(textStr);
                tvInfo.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/search/AbsSearchFragment$2", "onClick", "onClick(Landroid/view/View;)V");
                        // Posts the tapped word as a SearchHistoryCallBack. This fragment's
                        // handler for that event hides the panel views but starts no search
                        // itself.
                        EventBus.getDefault().post(new SearchHistoryCallBack(textStr));
                        llHot.setVisibility(View.GONE);
                    }
                });
                flowLayout.addView(tvInfo);
            }

        }
        else
        {
            llHot.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getFooterLayout()
    {
        return 0;
    }

    @Override
    protected int getEmptyLayout()
    {
        return R.layout.ptt_fragment_search_empty;
    }

    @Override
    protected int getLoadingLayout()
    {
        return R.layout.ptt_fragment_search_loading;
    }

    @Override
    protected void onLoadingLayoutInit(View loadingView)
    {
        super.onLoadingLayoutInit(loadingView);
        GifImageView gifImageView = (GifImageView) loadingView.findViewById(R.id.iv_drawable);
        try
        {
            // If the GIF asset cannot be read, the IOException is only printed and the rest of the
            // panel is still bound.
            GifDrawable gifDrawable = new GifDrawable(getResources().getAssets(), "niudefu_loading.gif");
            if (gifImageView != null)
            {
                gifImageView.setBackground(gifDrawable);
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        vLoadingEmpty = loadingView.findViewById(R.id.fragment_search_loading_empty);
        mLvHistory = (ListView) loadingView.findViewById(R.id.fragement_search_loading_history);
        llHot = (LinearLayout) loadingView.findViewById(R.id.ll_hot);
        flowLayout = (FlowLayout) loadingView.findViewById(R.id.hot_list);

        // The helper is given the history list found just above, so it has to be created after
        // that lookup.
        searchDoctorHistoryHelper = new SearchDoctorHistoryHelper(mLvHistory, getActivity());
        searchDoctorHistoryHelper.historyLayoutInit();
    }

    @Override
    protected void init(Bundle savedInstanceState)
    {
        UtilLog.d("::init()");
        ButterKnife.inject(getActivity());
        // The check keeps the same subscriber from being registered twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this))
        {
            openEventBus();
        }
        // Starting while offline shows a toast and sends no request.
        if (!NetWorkUtils.isNetworkConnected())
        {
            ToastUtil.longShow(R.string.no_internet);
        }
        else
        {
            search();
        }
    }

    protected abstract String getAPIRequestTargetType();

    public void search()
    {
        // With no key from either source, nothing is requested and only a log line is written.
        if (mKey == null && SearchKey.getInstance().getKey() == null)
        {
            UtilLog.d("empty");
        }
        else
        {
            mLvHistory.setVisibility(View.GONE);
            vLoadingEmpty.setVisibility(View.GONE);
            // SearchKey is consulted only while mKey is null, so a key set earlier stays in use.
            if (mKey == null)
            {
                UtilLog.d("::search()::SearchKey.getInstance().getKey():" + SearchKey.getInstance().getKey());
                mKey = SearchKey.getInstance().getKey();
            }
            // The request carries the current page, and its result comes back through
            // MySearchDoctorAPIRequest's callbacks.
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new MySearchDoctorAPIRequest(this, mKey, getAPIRequestTargetType(), mPagerId));
        }
    }

    @Override
    protected void onRefresh()
    {
        if (!NetWorkUtils.isNetworkConnected())
        {
            ToastUtil.longShow(R.string.no_internet);
        }
        else
        {
            // While this fragment is subscribed, posting the current key also reaches its own
            // onEvent(SearchKeyCallBack), which adopts that key as mKey.
            EventBus.getDefault().post(new SearchKeyCallBack(SearchKey.getInstance().getKey()));
            mPagerId = 1;
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            search();
        }
    }

    @Override
    protected void onFresh()
    {
        if (!NetWorkUtils.isNetworkConnected())
        {
            ToastUtil.longShow(R.string.no_internet);
            // pullDone ends the pull gesture even though nothing was fetched.
            pullDone();
        }
        else
        {
            mPagerId = 1;
            search();
        }
    }

    @Override
    protected void onNextPage()
    {
        if (!NetWorkUtils.isNetworkConnected())
        {
            ToastUtil.longShow(R.string.no_internet);
            pullDone();
        }
        else
        {
            // At the last page no request is made. With a page count of 3, page 2 advances to 3,
            // while page 3 shows the no-more-data toast.
            if (mPagerId == mPagerCount)
            {
                ToastUtil.longShow(R.string.ptt_no_more_data);
                pullDone();
            }
            else
            {
                mPagerId++;
                search();
            }
        }
    }

    public void onEvent(SearchKeyCallBack callBack)
    {
        // A new key restarts the list from page 1, scrolled to the top, in the loading state.
        mKey = callBack.getData();
        UtilLog.d("::onEvent::init():" + mKey);
        smoothScrollToTop();
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        mPagerId = 1;
        search();
    }

    public void onEvent(SearchHistoryClearCallBack callBack)
    {
        mLvHistory.setVisibility(View.GONE);
    }

    public void onEvent(SearchHistoryCallBack searchHistoryCallBack)
    {
        llHot.setVisibility(View.GONE);
        mLvHistory.setVisibility(View.GONE);
        vLoadingEmpty.setVisibility(View.GONE);
        // Choosing a history or hot entry while offline goes straight to the error state; when
        // online, this handler does nothing more.
        if (!NetWorkUtils.isNetworkConnected())
        {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }

    }

    private class MySearchDoctorAPIRequest extends SearchDoctorAPIRequest
    {

        public MySearchDoctorAPIRequest(Fragment reference, String key, String targetType, int pageNum)
        {
            super(reference, key, targetType, pageNum);
        }

        @Override
        public void onSuccess(Fragment reference, SearchDoctorEntity entity)
        {
            super.onSuccess(reference, entity);
            // The entity, its content, items, page info and echoed key must all be present. If any
            // is missing, the response counts as a failure and the page is stepped back.
            if (entity != null && entity.getContent() != null && entity.getContent().getItems() != null && entity.getPageInfo() != null && entity.getContent().getKey() != null)
            {
                // The response must echo the key currently held by SearchKey, either as is or
                // after HTML decoding (a returned "a&amp;b" matches "a&b"). Answers for any other
                // key are ignored.
                if (entity.getContent().getKey().equals(SearchKey.getInstance().getKey()) || Html.fromHtml(entity.getContent().getKey()).toString().equals
                        (SearchKey.getInstance()
                                .getKey()))
                {
                    // An empty item list shows the empty state and leaves the page count
                    // unchanged.
                    if (entity.getContent().getItems().isEmpty())
                    {
                        setFragmentStatus(FRAGMENT_STATUS_EMPTY);
                    }
                    else
                    {
                        // The count arrives as a string, and a non-numeric value makes parseInt
                        // throw.
                        mPagerCount = Integer.parseInt(entity.getPageInfo().getPageCount());
                        // Page 1 replaces the list; later pages are appended to it.
                        if (mPagerId == 1)
                        {
                            setData(entity.getContent().getItems());
                            pullDone();
                            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                        }
                        else
                        {
                            addData(entity.getContent().getItems());
                            pullDone();
                            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                        }
                    }
                }
                else
                {
                    // A mismatched response changes nothing: no data, no status change and no
                    // pullDone.
                    UtilLog.d("key the back (" + entity.getContent().getKey() + ") and the search (" + SearchKey.getInstance().getKey() + ")  is not equals!");
                }
            }
            else
            {
                if (mPagerId > 1)
                {
                    mPagerId--;
                }
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
            }

        }

        @Override
        public void onError(Fragment reference, int errCode, String msg)//加载失败
        {
            // Stepping back keeps mPagerId on the last page actually loaded, so the next
            // onNextPage asks for the failed page again. For example, a failure on page 3 leaves
            // 2, and the retry requests page 3.
            if (mPagerId > 1)
            {
                mPagerId--;
            }
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            super.onError(reference, errCode, msg);
        }
    }

}
