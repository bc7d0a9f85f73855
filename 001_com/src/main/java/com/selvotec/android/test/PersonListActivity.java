/*
 * A list screen built on the ListActivity base. It seeds two placeholder rows into the shared list
 * and builds PersonListAdapter over that same list. An HttpEntityListClient is created in
 * onInitialize with a callback that appends fetched rows, hides the progress indicator and redraws
 * the list. Soft-keyboard show and hide events are passed on to the adapter, which restores focus
 * to the last edited row.
 */
package com.selvotec.android.test;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.selvotec.android.R;
import com.selvotec.android.activity.AbstractActivity;
import com.selvotec.android.activity.ListActivity;
import com.selvotec.android.adapter.AbaseAdapter;
import com.selvotec.android.entity.PageEntity;
import com.selvotec.android.http.HttpEntityListClient;
import com.selvotec.android.protocol.HTTPEntityListResponseCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonListActivity extends ListActivity {

    private PersonListAdapter personListAdapter;
    private HttpEntityListClient httpEntityListClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the window while the keyboard is open, so rows stay reachable
        // above it. STATE_HIDDEN keeps the keyboard closed on entry, even though most rows hold
        // EditText fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected int applyPattern() {
        return 2;
    }

    /**
     * Built as a field initializer, so it already exists when onInitialize hands it to the client.
     */
    private HTTPEntityListResponseCallBack httpEntityListResponseCallBack = new HTTPEntityListResponseCallBack() {

        @Override
        public void onErrorCallBack(String action, int errorCode,
                                    String strErrMsg) {

        }

        @Override
        public void onHttpEntityListCallback(String action,
                                             int errorCode, String strErrMsg,
                                             List<Map<String, Object>> result, PageEntity pageEntity) {
            // Rows are added to the backing list before the list is invalidated, so the redraw
            // sees them. Passing true marks the redraw as following a fetch.
            addAll(result);
            removeProgress();
            invalidateListViewByFetched(true);
        }
    };

    @Override
    protected void onInitialize() {
        super.onInitialize();
        httpEntityListClient = new HttpEntityListClient();
        // The callback has to be registered before any asyncRequestEntityList call, or results
        // would have no receiver.
        httpEntityListClient.setCallBack(httpEntityListResponseCallBack);
    }

    @Override
    protected int onListViewMatch() {
        return 1;
    }

    @Override
    protected void onInitAdapter() {
        // Two iterations add the rows "xxxx0" and "xxxx1" under the key "name".
        for (int i = 0; i < 2; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("name", "xxxx" + i);
            addObject(map);
        }
        // The adapter wraps the same list that getmList returns, so rows added later by addAll
        // show up in it. A null page entity and false for dynamic add leave paging unused.
        personListAdapter = new PersonListAdapter(this, getmList(), R.layout.a_item_person, null, false);
    }

    @Override
    protected View getTopView() {
        return null;
    }

    @Override
    protected View getBottomView() {
        return null;
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    protected AbstractActivity.Margin getListViewMargin() {
        // Leaves a 10-unit margin on each side of the list.
        return new AbstractActivity.Margin(10, 10, 10, 10);
    }

    @Override
    protected int getDividerHeight() {
        return 2;
    }

    @Override
    protected Drawable getListViewDivider() {
        // The divider is drawn from the black color resource, at the height that getDividerHeight
        // returns.
        return this.getResources().getDrawable(R.color.black);
    }

    @Override
    protected Drawable getListSelector() {
        return null;
    }

    @Override
    protected int getListSelectorDrawableRes() {
        return 0;
    }

    @Override
    protected AbaseAdapter getListAdapter() {
        // Returns null until onInitAdapter has assigned the adapter.
        return personListAdapter;
    }

    @Override
    protected void requestListViewNextPage() {
    }

    @Override
    protected void onRequest() {
        super.onRequest();
    }

    private void requestPersonList() {
        httpEntityListClient.putServiceName("getPersons");
        // 2 * 60 * 60 * 1000 = 7,200,000 ms, a two-hour cache cycle.
        httpEntityListClient.setCacheCycle(2 * 60 * 60 * 1000);
        httpEntityListClient.asyncRequestEntityList();
        // Progress is shown after the request is sent; the success callback removes it.
        showProgress();
    }

    @Override
    public void onSoftKeyBoardShow() {
        super.onSoftKeyBoardShow();
        // The null check keeps the forward from failing if the adapter has not been built yet.
        if (personListAdapter != null) {
            personListAdapter.onSoftKeyBoardShow();
        }
    }

    @Override
    public void onSoftKeyBoardHide() {
        super.onSoftKeyBoardHide();
        if (personListAdapter != null) {
            personListAdapter.onSoftKeyBoardHide();
        }
    }

    @Override
    protected void onListViewItemClick(AdapterView<?> parent, View view,
                                       int position, long id) {
        System.out.println("item click:" + position);
    }

    @Override
    protected View.OnTouchListener getToucheEventListenner() {
        return null;
    }

}
