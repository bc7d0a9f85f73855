/*
 * Shows the family-doctor service introduction. On create it fires two independent requests: one
 * for images and titled sections, and one for a page of user comments. Introduction results become
 * a one-image grid and inflated rows appended to mLlServiceContent. Comment results go to a list
 * adapter that is created once and then refilled. The change button advances mCurrentPage, wraps
 * back to the first page after pageCount, and refetches comments. A failed introduction request
 * shows the error layout, and onErrorRefresh repeats both requests.
 */
package com.selvotec.biz.familydoctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.base.frameworks.ErrorPageHelper;
import com.selvotec.base.frameworks.IErrorPage;
import com.selvotec.biz.familydoctor.adapter.IntroduceImageAdapter;
import com.selvotec.biz.familydoctor.adapter.ServiceEvaluateAdapter;
import com.selvotec.biz.familydoctor.entity.IntroduceInfoEntity;
import com.selvotec.biz.familydoctor.entity.ServiceEvaluateEntity;
import com.selvotec.reservation.vip.doctor.Utils.StrUtils;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;

import java.util.ArrayList;

/**
 * 家庭医生服务介绍
 */
public class FamilyDoctorIntroduceActivity extends AbsBaseActivity implements IErrorPage {
    /**
     * Number of comments asked for per page, so each press of the change button swaps in the next
     * three.
     */
    private static int PAGE_SIZE = 3;
    /**
     * Page that comment paging wraps back to once mCurrentPage passes pageCount.
     */
    private static int FRIST_PAGE_ID = 1;

    public static String FROM_HOME = "from_home";
    public static String FROM_SERVICE_PAGE = "from_service_page";
    public static String FROM_ME = "from_me";
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.btn_title_right)
    TextView mBtnTitleRight;
    @InjectView(R.id.gv_fd_service_introduce)
    GridView mGvServiceIntroduce;
    @InjectView(R.id.ll_fd_service_content)
    LinearLayout mLlServiceContent;
    @InjectView(R.id.ll_fd_service_comment)
    LinearLayout mLlServiceComment;
    @InjectView(R.id.tv_fd_service_change)
    TextView mTvServiceChange;
    @InjectView(R.id.list_fd_service_evaluate)
    ListView mLvServiceEvaluate;

    private IntroduceImageAdapter mImageAdapter;
    private ServiceEvaluateAdapter mListAdapter;
    private View mErrorLayout = null;
    /**
     * Comment page to request next, starting at 1; only OnClick moves it.
     */
    private int mCurrentPage = 1;
    /**
     * Total comment pages from the last response that carried one. It stays 0 until then, so the
     * first press of change goes 1 to 2, which is greater than 0, and wraps straight back to page
     * 1.
     */
    private int pageCount;

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_family_doctor_introduce;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup is skipped if the activity is already finishing once the base onCreate returns.
        if (!isFinishing()) {
            ButterKnife.inject(this);
            mTvTitle.setText(getString(R.string.family_doctor_service_title));
            mBtnTitleRight.setVisibility(View.INVISIBLE);
            // Held so the request callbacks and getErrorViewLayout can toggle the error view.
            mErrorLayout = findViewById(R.id.error_layout);
            getIntroduceInfoAPI();
            getServiceEvaluateAPI();
        }
    }

    /**
     * Re-read from the intent on every resume; onPause reuses the value read there.
     */
    String from = "";

    @Override
    public void onResume() {
        super.onResume();
        from = getIntent().getStringExtra("from");
        // Any source other than FROM_HOME, such as FROM_SERVICE_PAGE, is logged under the from-me
        // page name.
        if (from.equals(FROM_HOME)) {
            UmengUtil.umengOnActivityResume(this, "family_doctor_service_index_page_from_home_page");
        } else {
            UmengUtil.umengOnActivityResume(this, "family_doctor_service_index_page_from_me");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (from.equals(FROM_HOME)) {
            UmengUtil.umengOnActivityPause(this, "family_doctor_service_index_page_from_home_page");
        } else {
            UmengUtil.umengOnActivityPause(this, "family_doctor_service_index_page_from_me");
        }
    }

    private void getIntroduceInfoAPI() {
        RequestBuilder builder = new RequestBuilder();
        builder.api("familydoctor_introduce");
        builder.request(new RequestCallbackV3<IntroduceInfoEntity>() {

            @Override
            public void onSuccess(APIRequest request, IntroduceInfoEntity entity) {
                // Any successful introduction response hides the error layout, even one with no
                // content.
                mErrorLayout.setVisibility(View.GONE);
                // Each part renders only when present and non-empty, so a missing list leaves its
                // section as laid out.
                if (entity != null && entity.content != null) {
                    if (entity.content.imageList != null && entity.content.imageList.size() > 0) {
                        initImgGrid(entity.content.imageList);
                    }
                    if (entity.content.titleList != null && entity.content.titleList.size() > 0) {
                        initTagList(entity.content.titleList);
                    }
                }
            }

            @Override
            public void onFailed(APIRequest request, int errorCode, String message) {
                // On failure, both the shared error page and this activity's error layout are
                // shown; onErrorRefresh retries.
                ErrorPageHelper.displayErrorPage(FamilyDoctorIntroduceActivity.this, errorCode, message, null);
                mErrorLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public Class<IntroduceInfoEntity> getClazz() {
                return IntroduceInfoEntity.class;
            }
        });
    }

    private void getServiceEvaluateAPI() {
        // The loading dialog is shown for each comment request and dismissed in both callbacks.
        LoadingDialog.getLoadingDialogInstance().show(getSupportFragmentManager(), getString(R.string.biz_loading_str));
        RequestBuilder builder = new RequestBuilder();
        builder.api("familydoctor_comment");
        builder.put("pageId", String.valueOf(mCurrentPage));
        builder.put("pageSize", String.valueOf(PAGE_SIZE));
        builder.request(new RequestCallbackV3<ServiceEvaluateEntity>() {
            @Override
            public void onSuccess(APIRequest request, ServiceEvaluateEntity entity) {
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                if (entity != null && entity.content != null) {
                    if (entity.content.commentList != null && entity.content.commentList.size() > 0) {
                        initEvaluateList(entity.content.commentList);
                    }
                    // The change button shows only when isShowButton is exactly "1"; any other
                    // value, null included, hides it.
                    if (entity.content.isShowButton != null && "1".equals(entity.content.isShowButton)) {
                        mTvServiceChange.setVisibility(View.VISIBLE);
                    } else {
                        mTvServiceChange.setVisibility(View.GONE);
                    }

                    // pageCount changes only when the response has a non-empty count; otherwise
                    // the last known count is kept.
                    if (!TextUtils.isEmpty(entity.content.pageInfo.pageCount)) {
                        pageCount = Integer.parseInt(entity.content.pageInfo.pageCount);
                    }
                }
            }

            @Override
            public void onFailed(APIRequest request, int errorCode, String message) {
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
            }

            @Override
            public Class<ServiceEvaluateEntity> getClazz() {
                return ServiceEvaluateEntity.class;
            }
        });
    }

    /**
     * Backing list handed to IntroduceImageAdapter and filled by initImgGrid.
     */
    ArrayList<IntroduceInfoEntity.ImageInfo> gvLists = new ArrayList<>();

    private void initImgGrid(ArrayList<IntroduceInfoEntity.ImageInfo> imgList) {
        // Only a single-image list fills and shows the grid; longer lists leave it untouched.
        if (imgList.size() == 1) {
            gvLists.add(imgList.get(0));
            mGvServiceIntroduce.setVisibility(View.VISIBLE);
            mImageAdapter = new IntroduceImageAdapter(this, gvLists);
            mGvServiceIntroduce.setAdapter(mImageAdapter);
        }
    }

    private void initTagList(ArrayList<IntroduceInfoEntity.TagList> tagList) {
        // Each tag becomes one inflated row appended to the content layout, in list order.
        for (int i = 0; i < tagList.size(); i++) {
            View view = View.inflate(this, R.layout.biz_item_family_doctor_introducte_add, null);
            TextView tvTag = (TextView) view.findViewById(R.id.introduction_tag);
            TextView tvContent = (TextView) view.findViewById(R.id.introduction_content);
            String content = tagList.get(i).getTitle();
            // Non-empty content goes on a new line under the title: title "A" and content "B" give
            // "A<br>B". Html.fromHtml renders that, so both parts may carry HTML markup.
            if (!TextUtils.isEmpty(tagList.get(i).getContent()))
                content += "<br>" + tagList.get(i).getContent();
            tvContent.setText(Html.fromHtml(content));
            tvTag.setText(StrUtils.isBlank(tagList.get(i).getTag()));
            mLlServiceContent.addView(view);
        }
    }

    private void initEvaluateList(ArrayList<ServiceEvaluateEntity.Comment> commentList) {
        // The comment section is revealed whenever page 1 arrives, including after a wrap-around.
        if (mCurrentPage == 1) {
            mLlServiceComment.setVisibility(View.VISIBLE);
        }
        // The adapter is built from the first result; later pages are passed to setData on that
        // same adapter.
        if (mListAdapter == null) {
            mListAdapter = new ServiceEvaluateAdapter(this, commentList);
            mLvServiceEvaluate.setAdapter(mListAdapter);
        } else {
            mListAdapter.setData(commentList);
        }
    }


    /**
     * Launches with request code 500 and a source tag under the "from" extra, which onResume
     * reads.
     */
    public static void startActivity(Activity activity, String from) {
        Intent intent = new Intent(activity, FamilyDoctorIntroduceActivity.class);
        intent.putExtra("from", from);
        activity.startActivityForResult(intent, 500);
    }

    @Override
    protected boolean isOpenActionBar() {
        return false;
    }

    @OnClick(R.id.btn_title_left)
    public void onBackClick(View v) {
        finish();
    }

    @OnClick({R.id.tv_fd_choice_doctor, R.id.tv_fd_service_change})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_fd_choice_doctor:
                //点击选择家庭医生
                UmengUtil.umengClick(FamilyDoctorIntroduceActivity.this, "family_doctor_service_select_doctor_button_clik");
                DoctorListActivity.startActivity(this);
                break;
            case R.id.tv_fd_service_change:
                // Pages step 1, 2, up to pageCount, then wrap. With pageCount 3, a press on page 3
                // gives 4, which exceeds 3, so page 1 is fetched.
                mCurrentPage += 1;
                if (mCurrentPage > pageCount) {
                    mCurrentPage = FRIST_PAGE_ID;
                }
                //换一批
                getServiceEvaluateAPI();
                break;
        }

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public String getPageSource() {
        return "家庭医生--首页点击家庭医生";
    }

    @Override
    public void onErrorRefresh() {
        // Retrying repeats both requests, keeping the current comment page.
        getIntroduceInfoAPI();
        getServiceEvaluateAPI();
    }

    @Override
    public View getErrorViewLayout() {
        return mErrorLayout;
    }
}
