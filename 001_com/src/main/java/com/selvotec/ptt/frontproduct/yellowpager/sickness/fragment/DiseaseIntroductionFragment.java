/*
 * Shows one disease's introduction: it requests the disease's name, HTML description and related
 * diseases by the hosting activity's disease id, then fills a name label, a web view and a flow
 * layout of related-disease chips. The nested request class stores the response in the fragment
 * and calls initView. Heights of the text block, the related section and the scroll view are
 * shared between layout listeners, a scroll listener and a delayed runnable, and together decide
 * whether the bar leading to the related section is shown. Tapping a chip opens that disease's
 * detail activity.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sickness.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.comm.view.SecurityWebView;
import com.ixnodor.agent.app.mobile.delegate.CWWebViewClient;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.ptt.base.components.scrollview.PttMySrollView;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.activity.DiseaseIntroductionActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.entity.DiseaseInfoAndRelatedListEntity;
import com.selvotec.ptt.sickness.DiseaseMessageInfoActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * <p/>
 * 疾病介绍信息Fragment
 */
public class DiseaseIntroductionFragment extends AbsBaseFragment {
    /**
     * Last response stored by the request's onSuccess; null until then, and initView treats null
     * as an error.
     */
    private DiseaseInfoAndRelatedListEntity diseaseInfoAndRelatedListEntity;
    /**
     * Starts empty so the scroll listener's isEmpty check works before data arrives; initView
     * replaces it with the response's list or a new empty list, never with null.
     */
    private List<DiseaseInfoAndRelatedListEntity.ContentEntity.RelatedListEntity> relatedList = new ArrayList<>();

    @InjectView(R.id.ll_text)
    LinearLayout mLlText;
    @InjectView(R.id.tv_disease_name)
    TextView mTvDiseaseName;
    @InjectView(R.id.tv_disease_content)
    SecurityWebView mTvDiseaseContent;
    @InjectView(R.id.flow_layout)
    FlowLayout mFlowLayout;
    /**
     * Bar whose visibility the scroll listener and the delayed runnable toggle; touching it
     * scrolls down past the text block.
     */
    @InjectView(R.id.ll_related_disease)
    LinearLayout mLlRelatedDisease;
    /**
     * Related-disease section; its height is measured once after layout, and clicking it scrolls
     * to the same offset as the bar.
     */
    @InjectView(R.id.ll_inner_related_disease)
    LinearLayout mLlInnerRelatedDisease;
    /**
     * Wrapper hidden together with mLlInterval when there are no related diseases; the delayed
     * runnable checks it to skip the bar logic.
     */
    @InjectView(R.id.ll_related_disease_visible)
    LinearLayout mLlRelatedDiseaseVisible;
    @InjectView(R.id.ptt_sl_disease_introduction)
    PttMySrollView mSrollView;
    @InjectView(R.id.ll_interval)
    LinearLayout mLlInterval;
    /**
     * Cast from getActivity in init; initData sends nothing while it is null.
     */
    private DiseaseIntroductionActivity activity;
    /**
     * Heights in pixels: the related-section and scroll-view heights stay 0 until their one-shot
     * layout listeners fire, while heightLlText is re-read before each use.
     */
    private int heightLlText;
    private int heightLlRelatedDisease;
    private int heightScrollView;

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_disease_introduction;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Must come first, since every injected view field is null until this call.
        ButterKnife.inject(this, contentView);
        activity = (DiseaseIntroductionActivity) getActivity();
        mFlowLayout.setHorizontalSpacing(30);// 设置horizontalSpacing
        mFlowLayout.setVerticalSpacing(30);// 设置verticalSpacing

        // On API 19 and lower the web view's layout params are replaced with width MATCH_PARENT
        // and height WRAP_CONTENT.
        if (Build.VERSION.SDK_INT <= 19) {
            mTvDiseaseContent.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        initData();
    }

    private void initData() {
        if (activity == null) {
            return;
        }
        // 获取疾病介绍及相关疾病
        final GetDiseaseInfoAndRelated getSectionList = new GetDiseaseInfoAndRelated(this, activity.getDiseaseId());
        // Queues the request; its result comes back through GetDiseaseInfoAndRelated, which calls
        // initView on success.
        HelperFactory.getInstance().getAPIHelper().putNewAPI(getSectionList);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Re-sends the same request, so a successful refresh runs initView again with the new
        // response.
        initData();
    }

    /**
     * Non-static inner class: onSuccess stores the result on the reference it is given but calls
     * initView on the enclosing fragment, which is the same object because initData passes this.
     */
    public class GetDiseaseInfoAndRelated extends AbsAPIRequestNew<DiseaseIntroductionFragment, DiseaseInfoAndRelatedListEntity> {
        public GetDiseaseInfoAndRelated(DiseaseIntroductionFragment reference, String diseaseId) {
            super(reference);
            putParams("diseaseId", diseaseId);
        }

        @Override
        public Class<DiseaseInfoAndRelatedListEntity> getClazz() {
            return DiseaseInfoAndRelatedListEntity.class;
        }

        @Override
        public String getApi() {
            return "disease_getDiseaseInfoAndRelatedList";
        }

        @Override
        public void onSuccess(DiseaseIntroductionFragment diseaseIntroductionFragment, DiseaseInfoAndRelatedListEntity diseaseInfoAndRelatedListEntity) {
            diseaseIntroductionFragment.diseaseInfoAndRelatedListEntity = diseaseInfoAndRelatedListEntity;
            initView();
        }

        @Override
        public void onError(DiseaseIntroductionFragment diseaseIntroductionFragment, int errorCode, String msg) {
            // Shows the error state and the server message; the previously stored response is left
            // as it was.
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.longShow(msg);
        }
    }

    private void initView() {
        // A missing response or a missing content object both end in the error state without
        // touching any view.
        if (diseaseInfoAndRelatedListEntity == null) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            return;
        }
        DiseaseInfoAndRelatedListEntity.ContentEntity content = diseaseInfoAndRelatedListEntity.getContent();
        if (content == null) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            return;
        }

        mTvDiseaseName.setText(StringUtils.isBlank(content.getName()) ? "" : content.getName());
        // Null becomes an empty list, which later makes initRelatedList hide the section.
        relatedList = content.getRelatedList() != null
                ? content.getRelatedList()
                : new ArrayList<DiseaseInfoAndRelatedListEntity.ContentEntity.RelatedListEntity>();
        // Registers the layout, scroll, touch and click listeners before the content loads, so
        // both heights are captured on the next layout pass.
        initLlRelatedDisease();


        String contentText = StringUtils.isBlank(content.getContent()) ?
                "暂时没有此疾病的介绍信息" : content.getContent();
        mTvDiseaseContent.getSettings().setJavaScriptEnabled(true);
        mTvDiseaseContent.getSettings().setSavePassword(false);
        // Loads the string as inline HTML in UTF-8 with no base URL and no history URL.
        mTvDiseaseContent.loadDataWithBaseURL(null, contentText, "text/html", "utf-8", null);
        mTvDiseaseContent.setWebViewClient(new CWWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the web view on the loaded text: a tapped link inside it
                // does not navigate.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // 页面加载完后延时计算相关疾病栏的显示
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Ixnodor start and end calls must pair on every exit path, including
                        // the early return.
                        MobileDispatcher.IxnodorThreadStart();
                        // Fills or hides the related section first; an empty list leaves
                        // mLlRelatedDiseaseVisible GONE, which ends this run early.
                        initRelatedList(relatedList);
                        if (mLlRelatedDiseaseVisible.getVisibility() == View.GONE) {
                            MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                            return;
                        }
                        heightLlText = mLlText.getHeight();
                        // Shows the bar while the viewport is shorter than text plus related
                        // section: scroll view 1000, text 900, related 200 gives 1000 < 1100, so
                        // the bar becomes VISIBLE.
                        if (heightScrollView < (heightLlRelatedDisease + heightLlText)) {
                            mLlRelatedDisease.setVisibility(View.VISIBLE);
                        } else {
                            mLlRelatedDisease.setVisibility(View.GONE);
                        }
                        MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                    }
                }, 300);
            }
        });
        // Success is set right after the web view starts loading, before onPageFinished and the
        // delayed runnable have run.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    /**
     * 初始化相关疾病部分
     */
    private void initLlRelatedDisease() {
        // Each layout listener removes itself on its first call, so each height is measured once
        // per registration.
        ViewTreeObserver vtoLlRelatedDisease = mLlInnerRelatedDisease.getViewTreeObserver();
        vtoLlRelatedDisease.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mLlInnerRelatedDisease.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                heightLlRelatedDisease = mLlInnerRelatedDisease.getHeight();
            }
        });
        ViewTreeObserver vtoSrollView = mSrollView.getViewTreeObserver();
        vtoSrollView.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mSrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                heightScrollView = mSrollView.getHeight();
            }
        });
        // t is the vertical scroll offset, so heightScrollView + t is the bottom edge of the
        // visible area in content coordinates.
        mSrollView.setScrolllistener(new PttMySrollView.myScrollChangedListener() {
            @Override
            public void onScroll(int l, int t) {
                heightLlText = mLlText.getHeight();
                // The bar hides once the visible bottom passes text plus related section: with
                // scroll view 1000, text 900, related 200, t = 150 gives 1150 > 1100 and hides it,
                // while t = 50 gives 1050 and shows it again if the list is non-empty.
                if (heightScrollView + t > (heightLlRelatedDisease + heightLlText)) {
                    if (mLlRelatedDisease.getVisibility() == View.VISIBLE) {
                        mLlRelatedDisease.setVisibility(View.GONE);
                    }
                }
                if (heightScrollView + t <= (heightLlRelatedDisease + heightLlText)) {
                    if (mLlRelatedDisease.getVisibility() == View.GONE && !relatedList.isEmpty()) {
                        mLlRelatedDisease.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        mLlRelatedDisease.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/sickness/fragment/DiseaseIntroductionFragment$5",
                        "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                // Stops ancestors from intercepting this gesture, so the bar receives the whole
                // touch sequence.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        heightLlText = mLlText.getHeight();
                        // On release, scrolls so the top of the viewport sits at y equal to the
                        // text block's current height.
                        mSrollView.scrollTo(0, heightLlText);
                        break;
                }
                // Consuming every event here means the bar never produces a separate click.
                return true;
            }
        });
        mLlInnerRelatedDisease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/sickness/fragment/DiseaseIntroductionFragment$6",
                        "onClick", "onClick(Landroid/view/View;)V");
                heightLlText = mLlText.getHeight();
                mSrollView.scrollTo(0, heightLlText);
            }
        });
    }

    private void initRelatedList(List<DiseaseInfoAndRelatedListEntity.ContentEntity.RelatedListEntity> relatedList) {
        // An empty list hides both the section wrapper and the spacing row, and no adapter is set.
        if (relatedList.size() == 0) {
            mLlRelatedDiseaseVisible.setVisibility(View.GONE);
            mLlInterval.setVisibility(View.GONE);
            return;
        }
        mFlowLayout.setFlowLayoutAdapter(new FlowLayout.FlowLayoutAdapter() {
            @Override
            public int getItemLayout() {
                return R.layout.ptt_item_related_disease;
            }

            @Override
            public int getCount() {
                // Reads the parameter, which shadows the field; initView passes the field, so both
                // are the same list.
                return relatedList.size();
            }

            @Override
            public void doItemAdapter(View itemView, int position) {
                final DiseaseInfoAndRelatedListEntity.ContentEntity.RelatedListEntity relatedListEntity
                        = relatedList.get(position);
                // Each item layout must contain tv_related_disease_item, or this lookup returns
                // null.
                TextView mTvRelatedDiseaseItem = (TextView) itemView.findViewById(R.id.tv_related_disease_item);
                mTvRelatedDiseaseItem.setText(relatedListEntity.getDiseaseName());
                mTvRelatedDiseaseItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/ptt/frontproduct/yellowpager/sickness/fragment/DiseaseIntroductionFragment$7$1",
                                "onClick", "onClick(Landroid/view/View;)V");
                        // Opens the detail screen for the tapped disease with its id, key and
                        // name, using the hosting activity as context.
                        DiseaseMessageInfoActivity.startActivity(activity,
                                relatedListEntity.getDiseaseId(),
                                relatedListEntity.getDiseaseKey(),
                                relatedListEntity.getDiseaseName());
                    }
                });
            }
        });
    }

}
