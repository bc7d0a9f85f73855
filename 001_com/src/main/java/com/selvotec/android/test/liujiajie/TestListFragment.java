/*
 * Pull-to-refresh list of requests, loaded ten at a time. onFresh resets mPageIndex to 1 and
 * onNextPage advances it, and both then call getList, which hands getTestListAPI to the shared
 * helper with the current page. On success, page 1 replaces both the adapter data and the local
 * content copy, while later pages append to both. If a later page fails, the index steps back so
 * the next pull asks for the same page again; a failure on page 1 shows the error status. Item
 * clicks open DetailTestActivity with values taken from content.
 */
package com.selvotec.android.test.liujiajie;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;

import java.util.ArrayList;
import java.util.List;

public class TestListFragment extends AbsBaseDragListFragment {

    /**
     * Starts at 1 so the first getList loads page 1.
     */
    private int mPageIndex = 1;
    /**
     * Mirrors the adapter rows, in the same order, so onItemClick can index it by position; it is
     * created in init.
     */
    private List<TestListEntity.TestListEntityInfo> content;

    @Override
    protected void onFresh() {
        reSetPageIndex(1);
        getList();
    }

    @Override
    protected void onNextPage() {
        // Example: on page 2 this sets 3 and requests "3"; if that fails, onError sets 2 back.
        reSetPageIndex(++mPageIndex);
        getList();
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
        return new TestListAdapterItem();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        content = new ArrayList<>();
    }

    @Override
    public void setFragmentType(int type) {
    }

    public void getList() {

        HelperFactory.getInstance().getAPIHelper().putAPI(new getTestListAPI(new getTestListAPI.GetTestListAPIRequest() {
            @Override
            public String getPageId() {
                // Read when the parameters are built, so it reflects the index at that moment.
                return String.valueOf(mPageIndex);
            }

            @Override
            public String getPageSize() {
                return "10";
            }

        }, new getTestListAPI.GetTestListAPIRespone() {
            @Override
            public void onSuccess(TestListEntity testListEntity) {
                // content is cleared when page 1 loads, so click positions match the shown rows.
                if (getPageIndex() == 1) {
                    content.clear();
                }
                // testListEntity.content must not be null here.
                content.addAll(testListEntity.content);
                if (getPageIndex() == 1) {
                    setData(testListEntity.content);
                } else {
                    addData(testListEntity.content);
                }
                updata();
                // Called on both the success and the error path.
                pullDone();
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            }

            @Override
            public void onError(int errCode, String msg) {
                pullDone();
                if (getPageIndex() == 1) {
                    setFragmentStatus(FRAGMENT_STATUS_ERROR);
                } else {
                    // Undoes the increment from onNextPage so the failed page is asked for again.
                    reSetPageIndex(getPageIndex() - 1);
                }
            }
        }));

    }


    private void reSetPageIndex(int index) {
        mPageIndex = index;
    }

    private int getPageIndex() {
        return mPageIndex;
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), DetailTestActivity.class);
        intent.putExtra("fromIntentionList", true);
        // position indexes content directly, so content must hold the same rows in the same order
        // as the adapter.
        intent.putExtra("id", content.get(position).id);
        intent.putExtra("service", content.get(position).hopeHelp);
        startActivity(intent);

    }
}
