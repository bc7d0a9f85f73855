package com.selvotec.android.yellowpager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.privatehospital.adapter.CommentAdapter;
import com.selvotec.biz.privatehospital.entity.CommentByHosEntity;

/**
 * 医院门诊的患者评价列表（registration_commentListByHos），每页10条，滑到底部时加载下一页
 */
public class DoctorOutpatientCommentListActivity extends BaseActivity {

    private static final int PAGE_SIZE = 10;

    private String hospitalId;
    private ListView mListView;
    private CommentAdapter mAdapter;
    private int mCurrentPage = 0;
    private int mPages = 1;
    private boolean isLoading = false;

    public static void start(Activity activity, String hospitalId) {
        Intent intent = new Intent(activity, DoctorOutpatientCommentListActivity.class);
        intent.putExtra("hospitalId", hospitalId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_outpatient_comment_list;
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titleBar) {
        titleBar.setTitle("患者评价");
    }

    @Override
    protected void onViewCreated(View rootView) {
        hospitalId = getIntent().getStringExtra("hospitalId");
        mListView = (ListView) rootView.findViewById(R.id.lv_outpatient_comment);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                        && mCurrentPage < mPages) {
                    loadPage(mCurrentPage + 1);
                }
            }
        });
        setStatus(2);
        loadPage(1);
    }

    private void loadPage(final int page) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("registration_commentListByHos");
        builder.put("hospitalId", hospitalId);
        builder.put("pageId", String.valueOf(page));
        builder.put("pageSize", String.valueOf(PAGE_SIZE));
        builder.clazz(CommentByHosEntity.class);
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long requestId, BaseRequest request, ResponseEntity response) {
                isLoading = false;
                if (response == null || response.errorCode != 0) {
                    if (page == 1) {
                        setStatus(4);
                    }
                    if (response != null) {
                        ToastUtil.longShow(response.msg);
                    }
                    return;
                }
                CommentByHosEntity entity = (CommentByHosEntity) response;
                if (entity.content == null || entity.content.commentList == null
                        || (page == 1 && entity.content.commentList.isEmpty())) {
                    if (page == 1) {
                        setStatus(1);
                    }
                    return;
                }
                setStatus(3);
                mCurrentPage = page;
                if (entity.content.pageInfo != null) {
                    try {
                        mPages = Integer.parseInt(entity.content.pageInfo.total);
                    } catch (NumberFormatException e) {
                        mPages = page;
                    }
                }
                if (mAdapter == null) {
                    mAdapter = new CommentAdapter(DoctorOutpatientCommentListActivity.this, entity.content.commentList);
                    mListView.setAdapter(mAdapter);
                } else {
                    mAdapter.addCommentList(entity.content.commentList);
                }
            }
        });
        builder.request();
    }

    @Override
    public void onReload() {
        setStatus(2);
        loadPage(mCurrentPage + 1);
    }
}
