/*
 * Paged, pull-to-refresh list of requests loaded through GetIntationListAPI, ten entries per page.
 * onFresh resets to page 1 and onNextPage advances the page, and both then call getIntationList,
 * whose request reads mPageIndex for its pageId parameter. On success, page 1 replaces both the
 * local content list and the adapter data, while later pages append to them. On error, the page
 * index rolls back, or on page 1 the fragment is marked as failed. content follows the adapter
 * rows so that onItemClick can open the detail screen for a tapped position.
 */
package com.selvotec.android.test.wangtao;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;

import java.util.ArrayList;
import java.util.List;

public class MyTestListFragment extends AbsBaseDragListFragment {
    /**
     * 1-based page number, shared by the request's getPageId and both response handlers.
     */
    private int mPageIndex = 1;
    /**
     * All loaded entries in display order. It is created in init, so a response must not arrive
     * before init has run.
     */
    private List<MyTestEntity.MyTestEntityInfo> content;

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
        return new MyTestListAdapterItem();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        content = new ArrayList<>();
    }

    @Override
    protected void onFresh() {
        resetPageIndex(1);
        getIntationList();
    }

    @Override
    protected void onNextPage() {
        // Advances the page before the request. A failed next page rolls it back in onError, so a
        // retry fetches the same page.
        resetPageIndex(++mPageIndex);
        getIntationList();

    }

    @Override
    public void setFragmentType(int fragmentType) {


    }

    private void resetPageIndex(int pageIndex) {
        this.mPageIndex = pageIndex;
    }

    private int getPageIndex() {
        return mPageIndex;
    }

    // 请求数据
    public void getIntationList() {
        HelperFactory.getInstance().getAPIHelper()
                .putAPI(new GetIntationListAPI(new GetIntationListAPI.GetIntationListAPIRequest() {
                    @Override
                    public String getPageId() {
                        // Reads the field when asked rather than capturing it, so after one
                        // onNextPage from page 1 this returns "2".
                        return String.valueOf(mPageIndex);
                    }

                    @Override
                    public String getPageSize() {
                        return "10";
                    }

                }, new GetIntationListAPI.GetIntationListAPIResponse() {

                    @Override
                    public void onSuccess(MyTestEntity myTestEntity) {

                        // Page 1 means a fresh load, so earlier entries are cleared and refreshed
                        // results are not duplicated.
                        if (getPageIndex() == 1) {
                            content.clear();
                        }
                        content.addAll(myTestEntity.content);

                        // setData replaces the adapter rows for page 1, and addData appends for
                        // later pages, in step with the local list above.
                        if (getPageIndex() == 1) {
                            setData(myTestEntity.content);
                        } else {
                            addData(myTestEntity.content);
                        }
                        updata();
                        pullDone();
                        // FRAGMENT_STATUS_SUCCESS marks the fragment as having content.
                        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

                    }

                    @Override
                    public void onError(int responseCode, String message) {
                        pullDone();
                        defaultErrorHandle(responseCode, message);
                        // On page 1 there is nothing loaded to fall back on, so the fragment
                        // enters its error state. On page 3, for example, the index drops back to
                        // 2.
                        if (mPageIndex == 1) {
                            setFragmentStatus(FRAGMENT_STATUS_ERROR);
                        } else {
                            resetPageIndex(mPageIndex - 1);
                        }

                    }
                }));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses position as an index into content, so it relies on content and the adapter rows
        // keeping the same order. hopeHelp, space and ctime become the detail screen's service,
        // doctor and time.
        String service = content.get(position).hopeHelp;
        String serviceDoc = content.get(position).space;
        String serviceTime = content.get(position).ctime;

        MyTestDetailActivity.startMyTestDetailActivity(getActivity(), service, serviceDoc, serviceTime);
    }
}
