/*
 * Shows a screen of service summaries and grouped department cards, all loaded by one API call.
 * onCreate inflates the layout and binds the views with ButterKnife. On API 19 and above it makes
 * the status bar translucent and pushes the title bar down by the status bar height, then queues
 * the request. On success, Response adds one HTML text row per summary and one ItemCardModel per
 * faculty group; each group lays its items out in rows of one full-width cell or two half-width
 * CardItemModel cells. Tapping a cell opens DoctorListActivity with that item's ids, and the "all"
 * button opens it through the one-argument overload.
 */
package com.selvotec.biz.familydoctor;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.ResponseData;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.biz.vip.widget.VipScrollView;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 全部科室以及场景
 */

public class AllSceneActivity extends Activity {

    /**
     * Receives one group card view per FacultyInfoEntity, in response order.
     */
    @InjectView(R.id.ll_card_container)
    protected LinearLayout mCardContainer;
    @InjectView(R.id.title_bar)
    protected ViewGroup mTitleBar;
    @InjectView(R.id.scroller)
    protected VipScrollView mScroller;
    @InjectView(R.id.rl_head)
    protected RelativeLayout mHead;
    @InjectView(R.id.tv_middle_tip)
    protected TextView tvMiddleTip;
    /**
     * Receives one summary TextView per serviceInfo string.
     */
    @InjectView(R.id.ll_summary_container)
    protected LinearLayout mSummaryContainer;
    // 沉浸式
    SystemBarTintManager tintManager;

    /**
     * 启动该类
     */
    public static void startActivity(Context context) {
        // Logs the Umeng click event before the screen is launched.
        UmengUtil.umengClick(context, "familydoctor_quanbuchangjing");
        Intent intent = new Intent(context, AllSceneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The body of each lifecycle method sits between the MobileDispatcher enter and insert
        // calls; new work belongs between them.
        MobileDispatcher.enterActivityLifeCycleMethod(this, "onCreate");
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.bg_gray);
        setContentView(R.layout.activity_family_doctor_all_scene);
        // Must follow setContentView, because views are looked up in the content view and every
        // required lookup would fail before it.
        ButterKnife.inject(this);
        //标题栏沉浸
        if (Build.VERSION.SDK_INT >= 19) {
            // With a translucent status bar the content draws underneath it, which is why the
            // title bar gets a top margin equal to the status bar height below.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintColor(Color.TRANSPARENT);
            tintManager.setStatusBarTintEnabled(true);
            // Reads the platform's status bar height resource by name. The cast that follows
            // requires the title bar's parent to be a RelativeLayout.
            int statusBarHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightId);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTitleBar.getLayoutParams();
            lp.setMargins(0, statusBarHeight, 0, 0);
            mTitleBar.setLayoutParams(lp);
        }
        // Runs after binding, because the response callbacks write into the bound containers.
        getData();
        MobileDispatcher.insertActivityLifeCycleMethod(this, false, "onCreate");
    }

    private void getData() {
        // The request and its response handler are queued as a pair; results arrive in
        // Response.onSuccess or onError.
        HelperFactory.getInstance().getAPIHelper().putAPI(new Request(), new Response());
    }

    /**
     * Appends one inflated TextView per string in list order, and expects a non-null list.
     */
    private void initSummary(List<String> summaries) {
        for (String summary : summaries) {
            ItemSummaryModel itemSummaryModel = new ItemSummaryModel(this, summary);
            mSummaryContainer.addView(itemSummaryModel.getView());
        }
    }

    /**
     * 分组卡片
     */
    private void initCard(List<FacultyInfoEntity> cards) {
        // Each ItemCardModel builds its complete card in its constructor, so only its root view
        // needs adding here.
        for (FacultyInfoEntity card : cards) {
            ItemCardModel model = new ItemCardModel(this, card);
            View view = model.getView();
            mCardContainer.addView(view);
        }
    }

    /**
     * Attached through the view injector with a debounced listener; it closes this screen.
     */
    @OnClick(R.id.title_bar_back)
    protected void onTitleBarBack(View v) {
        finish();
    }

    @OnClick(R.id.btn_all)
    protected void onClickAll(View v) {
        // Uses the one-argument overload, unlike the card cells, which pass their faculty ids.
        DoctorListActivity.startActivity(this);
    }

    /**
     * One cell. A width of "2" takes a whole row and "1" shares a row with at most one other;
     * ItemCardModel places no cell for any other width. ids is passed to DoctorListActivity on
     * tap.
     */
    private static final class FacultyEntity {
        String bgImgUrl;
        String ids;
        String introduce;
        String mainTitle;
        String subTitle;
        String width;
    }

    /**
     * One card group. color and bgColor go through Color.parseColor, which throws
     * IllegalArgumentException for strings it cannot parse.
     */
    private static final class FacultyInfoEntity {
        String bgColor;
        String color;
        List<FacultyEntity> faculty;
        String title;
    }

    /**
     * facultyInfo feeds the cards, middleTip the tip text and serviceInfo the summary rows.
     */
    private static final class ContentEntity {
        List<FacultyInfoEntity> facultyInfo;
        String middleTip;
        List<String> serviceInfo;
    }

    /**
     * getClazz returns this class as the type the response is parsed into.
     */
    private static final class AllSceneData extends ResponseData {
        ContentEntity content;
    }

    /**
     * An inner, non-static class, so its callbacks can call the activity's init methods and reach
     * its views.
     */
    private class Response extends AbsAPIResponse<AllSceneData> {

        @Override
        public Class<AllSceneData> getClazz() {
            return AllSceneData.class;
        }

        @Override
        public void onSuccess(AllSceneData data) {
            // Reads data.content without a null check. The tip text is replaced only when
            // non-empty, so otherwise the layout's own text stays.
            initSummary(data.content.serviceInfo);
            initCard(data.content.facultyInfo);
            if (!TextUtils.isEmpty(data.content.middleTip)) {
                tvMiddleTip.setText(data.content.middleTip);
            }
        }

        @Override
        public void onError(int errorCode, String msg) {

        }
    }

    private static class Request extends AbsAPIRequest {
        private static final String API = "familydoctor_getSceneFacultyListAndServiceInfo";

        @Override
        public String getApi() {
            return API;
        }

        @Override
        public Map<String, String> getParams() {
            return null;
        }
    }


    /**
     * Inflates one cell, fills it from a FacultyEntity and adds it to the given row itself, so
     * callers do not keep the instance.
     */
    private static final class CardItemModel {
        private TextView mTitle;
        private TextView mSubTitle;
        private TextView mSummary;
        private ImageView mImage;
        private View mRootView;
        private FacultyEntity data;

        CardItemModel(ViewGroup parent, FacultyEntity data, int strokeColor, int fillColor) {
            this.data = data;
            // Inflated against the parent without attaching, so the row's layout params apply; the
            // view is added explicitly at the end of the constructor.
            mRootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_family_doctor_home_info_card_item, parent, false);
            mTitle = (TextView) mRootView.findViewById(R.id.tv_title);
            mSubTitle = (TextView) mRootView.findViewById(R.id.tv_sub_title);
            mSummary = (TextView) mRootView.findViewById(R.id.tv_summary);
            mImage = (ImageView) mRootView.findViewById(R.id.iv_image);
            // StringUtils.isBlank treats null, empty and whitespace-only URLs alike and hides the
            // image; otherwise Picasso loads the image asynchronously.
            if (StringUtils.isBlank(this.data.bgImgUrl)) {
                mImage.setVisibility(View.GONE);
            } else {
                mImage.setVisibility(View.VISIBLE);
                Picasso.with(mImage.getContext()).load(this.data.bgImgUrl).into(mImage);
            }
            mTitle.setText(this.data.mainTitle);
            // The group's color serves as both the title color and the border color.
            mTitle.setTextColor(strokeColor);
            if (StringUtils.isBlank(this.data.subTitle)) {
                mSubTitle.setVisibility(View.GONE);
            } else {
                mSubTitle.setText(this.data.subTitle);
            }
            mSummary.setText(this.data.introduce);
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/biz/familydoctor/AllSceneActivity$CardItemModel$1", "onClick",
                            "onClick(Landroid/view/View;)V");
                    // Passes this cell's ids, so each tap opens the doctor list for that item.
                    DoctorListActivity.startActivity(v.getContext(), "", CardItemModel.this.data.ids, true);
                }
            });
            // 设置shape
            GradientDrawable drawable = (GradientDrawable) mRootView.getBackground().mutate();
            // Because the background was mutated, changing its fill and stroke does not affect
            // other cells built from the same drawable resource. The cast requires that background
            // to be a GradientDrawable; the stroke is 1 px wide.
            drawable.setColor(fillColor);
            drawable.setStroke(1, strokeColor);
            parent.addView(mRootView);
        }
    }

    /**
     * Builds one group card: a title, a tag colored with the group color, and rows of
     * CardItemModel cells.
     */
    private static final class ItemCardModel {

        private LinearLayout mRootView;
        private View mTag;
        private TextView mCardTitle;
        FacultyInfoEntity data;

        /**
         * setShowDividers and setDividerDrawable, used for half-width rows, need API 11.
         */
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        ItemCardModel(Context context, FacultyInfoEntity data) {
            this.data = data;
            // Inflated without a parent; the root must be a LinearLayout because createLine
            // appends rows to it.
            mRootView = (LinearLayout) View.inflate(context, R.layout.item_family_doctor_home_info_card, null);
            mTag = mRootView.findViewById(R.id.card_tag);
            mCardTitle = (TextView) mRootView.findViewById(R.id.tv_card_title);
            mCardTitle.setText(this.data.title);
            int color = Color.parseColor(this.data.color);
            mTag.setBackgroundColor(color);
            // A first row exists before the loop, so an empty faculty list still leaves one empty
            // row, as does a full-width item at the end.
            LinearLayout line = createLine(context);
            for (FacultyEntity entity : this.data.faculty) {
                // Example for widths [1,2,1,1,1]: row A gets the first 1. The 2 finds A non-empty,
                // opens row B for itself and then opens row C. The next two 1s fill C. The last 1
                // finds C holding two cells and opens row D. The result is A[1], B[2], C[1,1],
                // D[1].
                if ("2".equals(entity.width)) {
                    if (line.getChildCount() > 0) {
                        line = createLine(context);
                    }
                    new CardItemModel(line, entity, Color.parseColor(this.data.color), Color.parseColor(this.data.bgColor));
                    line = createLine(context);
                } else if ("1".equals(entity.width)) {
                    if (line.getChildCount() == 2) {
                        line = createLine(context);
                    }
                    if (line.getChildCount() == 0) {
                        // Only a row that receives a half-width cell first gets the 5 dp middle
                        // divider; full-width rows get none.
                        line.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                        line.setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.divider_5dp));
                    }
                    new CardItemModel(line, entity, Color.parseColor(this.data.color), Color.parseColor(this.data.bgColor));
                }
            }
        }

        View getView() {
            return mRootView;
        }


        /**
         * Creates a row with 10 dp side margins and appends it to the card, so rows appear in
         * creation order.
         */
        private LinearLayout createLine(Context context) {

            int padding = DensityUtils.dp2px(context, 10);
            LinearLayout line = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 2);
            layoutParams.setMargins(padding, 0, padding, 0);
            mRootView.addView(line, layoutParams);
            return line;
        }

    }


    /**
     * Renders one HTML summary string into an inflated TextView; the suppression covers the
     * deprecated single-argument Html.fromHtml.
     */
    private static final class ItemSummaryModel {
        private TextView mView;

        @SuppressWarnings("deprecation")
        ItemSummaryModel(Context context, String data) {
            mView = (TextView) View.inflate(context, R.layout.item_family_doctor_home_introduction_summary, null);
            mView.setText(Html.fromHtml(data));

        }

        public View getView() {
            return mView;
        }
    }

    @Override
    public void onStart() {
        // Same MobileDispatcher bracketing as onCreate.
        MobileDispatcher.enterActivityLifeCycleMethod(this, "onStart");
        super.onStart();
        MobileDispatcher.insertActivityLifeCycleMethod(this, false, "onStart");
    }

    @Override
    public void onStop() {
        MobileDispatcher.enterActivityLifeCycleMethod(this, "onStop");
        super.onStop();
        MobileDispatcher.insertActivityLifeCycleMethod(this, false, "onStop");
    }
}
