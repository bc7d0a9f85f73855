/*
 * Shows a hospital's departments as a two-column grid, and the user picks one to go on to the
 * clinic screen. On creation it reads the hospital id and date from the intent, sets up the grid
 * and pull-down, and fetches the list. Pull-down and reload repeat the same fetch. The response
 * fills dataList, which getData hands to the list base class, and sets the title from the server's
 * page title. Tapping a department that is neither a group title nor a direct-submit item opens
 * CommonMenzhenActivity with the stored date.
 */
package com.selvotec.menzhen;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.frameworks.BaseListActivity;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.frameworks.recyclerview.ListViewLayout;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.biz.medicine.widget.ClickUtils;
import com.selvotec.menzhen.entity.MenzhenFacultyListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * desc 挂号科室列表
 */
public class MenzhenFacultyActivity extends BaseListActivity implements ListViewLayout.PullDownListener {

    public static final String KEY_HOSPITAL_ID = "KEY_HOSPITAL_ID";
    public static final String KEY_DATE_TIME = "KEY_DATE_TIME";
    /**
     * Every row uses this one view type, and getAdapterItem returns a ChildAdapterItem whatever
     * type it is given.
     */
    private static final int ITEM_TYPE_CHILD = 2;

    /**
     * Backing list returned by getData. It is cleared and refilled on each successful response, so
     * the grid shows only the latest result.
     */
    private final ArrayList<MenzhenFacultyListEntity.Faculty> dataList = new ArrayList<>();

    TitleBarLayout.TitleBar mTitleBar;
    private String hospitalId;
    private String dateTime;

    /**
     * Adds no extras, so a screen opened this way reads null for both keys and the request leaves
     * out hospitalId and dateTime.
     */
    public static void startActivity(Activity activity) {
        Intent starter = new Intent(activity, MenzhenFacultyActivity.class);
        activity.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_menzhen_faculty;
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titleBar) {
        mTitleBar = titleBar;
    }

    @Override
    public List getData() {
        return dataList;
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE_CHILD;
    }

    @Override
    public ListViewItem getAdapterItem(int viewType) {
        return new ChildAdapterItem();
    }

    @Override
    public RecyclerView.ItemDecoration getListViewItemDivider() {
        // No divider is drawn between grid cells.
        return null;
    }

    @Override
    protected void onRecyclerViewCreated(View recyclerView) {
        // Extras must be read before getDataRequest, which adds them to the request.
        getExtras();
        initRecyclerView();
        setCanPullDown(this);

        getDataRequest();
    }

    private void initRecyclerView() {
        // Two columns. The lookup gives every position a span of 1, so each cell takes one column
        // and each row holds two departments.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        };
        ((GridLayoutManager) layoutManager).setSpanSizeLookup(spanSizeLookup);
        setLayoutManager(layoutManager);
    }

    private void getExtras() {
        Intent intent = getIntent();
        hospitalId = intent.getStringExtra(KEY_HOSPITAL_ID);
        dateTime = intent.getStringExtra(KEY_DATE_TIME);
    }

    @Override
    public void onItemClickListener(int itemViewType, Object itemData) {
        // A tap that ClickUtils.isFastClick flags is dropped, so repeated taps do not open the
        // next screen twice.
        if (ClickUtils.isFastClick()) {
            return;
        }

        if (itemData != null &&
                itemData instanceof MenzhenFacultyListEntity.Faculty) {
            MenzhenFacultyListEntity.Faculty faculty = (MenzhenFacultyListEntity.Faculty) itemData;
            // Group titles and direct-submit items are not selectable. Only ordinary departments
            // are logged and opened, passing this screen's date with the faculty id and name.
            if (!faculty.isGroupTitle && !faculty.isDirectSubmitItem) {
                UmengUtil.umengClick(this, "onlinehospital_departmentlist_selectdepartment");
                CommonMenzhenActivity.start(this, dateTime, faculty.facultyId, faculty.name);
            }
        }
    }

    @Override
    public void onReload() {
        getDataRequest();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengUtil.umengOnActivityResume(this, "onlinehospital_departmentlist_visit");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "onlinehospital_departmentlist_visit");
    }

    //=========================================================================
    //  数据请求
    //=========================================================================

    private long getDataRequestId;

    /**
     * Sets status 2, then adds hospitalId and dateTime to the request only when they are
     * non-empty. The returned id is kept so onRequestSuccess can tell this response apart from
     * others.
     */
    private void getDataRequest() {

        setStatus(2);

        BaseRequest.Builder requestBuilder = newRequestBuilder();
        requestBuilder.api("onlinehospital_generalFacultyList");
        requestBuilder.clazz(MenzhenFacultyListEntity.class);

        if (!TextUtils.isEmpty(hospitalId)) {
            requestBuilder.put("hospitalId", hospitalId);
        }

        if (!TextUtils.isEmpty(dateTime)) {
            requestBuilder.put("dateTime", dateTime);
        }

        getDataRequestId = requestBuilder.request();
    }

    @Override
    protected void onRequestSuccess(long requestId, BaseRequest request, ResponseEntity responseEntity) {
        // The pull-down refresh is ended and status 3 is set for any successful request.
        // getDataSuccess may then replace the status with 4 or 1.
        refreshComplete();
        setStatus(3);
        if (requestId == getDataRequestId) {
            getDataSuccess((MenzhenFacultyListEntity) responseEntity);
        }
    }

    @Override
    protected boolean onRequestFailed(long requestId, BaseRequest request, ResponseEntity responseEntity) {
        refreshComplete();
        // Any failure ends the refresh and sets status 4, and dataList is left as it was.
        setStatus(4);
        return true;
    }

    private void getDataSuccess(MenzhenFacultyListEntity entity) {
        // A null entity or content sets status 4 without clearing dataList, so items shown before
        // stay on screen.
        if (entity == null || entity.content == null) {
            setStatus(4);
            return;
        }

        // Cleared before the faculty list is checked, so an empty result removes old items rather
        // than keeping them.
        dataList.clear();

        MenzhenFacultyListEntity.Content content = entity.content;
        if (mTitleBar != null) {
            if (!TextUtils.isEmpty(content.pageTitle)) {
                mTitleBar.setTitle(content.pageTitle);
            } else {
                // An empty page title clears the title rather than leaving the previous one.
                mTitleBar.setTitle("");
            }
        }

        // A missing generalFacultyList, or a facultyList that is null or empty, shows the empty
        // status.
        MenzhenFacultyListEntity.FacultyList generalFacultyList = content.generalFacultyList;
        if (generalFacultyList == null || generalFacultyList.facultyList == null || generalFacultyList.facultyList.isEmpty()) {
            setStatus(1);

        } else {
            dataList.addAll(generalFacultyList.facultyList);
        }

        // Runs in both branches so the grid reflects the cleared or refilled list.
        notifyDataSetChanged();
    }

    @Override
    public void onPullDown() {
        // Pull-down takes the same path as reload and refetches the whole list.
        onReload();
    }

    public class ChildAdapterItem extends ListViewItem {

        public TextView tvTitle;
        public TextView tvBubble;

        @Override
        protected int getLayoutId() {
            return R.layout.item_menzhen_faculty;
        }

        @Override
        protected void onViewCreated(View view) {
            tvTitle = view.findViewById(R.id.tv_title);
            tvBubble = view.findViewById(R.id.tvBubble);
        }

        @Override
        protected void onDataBind(Object data, int position) {

            // The data is cast without a check, because getData only ever holds Faculty objects.
            MenzhenFacultyListEntity.Faculty facultyItem = ((MenzhenFacultyListEntity.Faculty) data);

            tvTitle.setText(facultyItem.name);

            // The bubble is hidden with GONE when there is no text, so a recycled cell does not
            // keep the bubble of an earlier item.
            if (!TextUtils.isEmpty(facultyItem.bubbleText)) {
                tvBubble.setVisibility(View.VISIBLE);
                tvBubble.setText(facultyItem.bubbleText);

            } else {
                tvBubble.setVisibility(View.GONE);
            }
        }
    }
}
