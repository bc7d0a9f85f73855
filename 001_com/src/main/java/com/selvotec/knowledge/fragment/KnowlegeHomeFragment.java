/*
 * Hosts the knowledge home screen. On API 19 and up it finds a child
 * ArticleDiseaseKnowledgeFragment in the layout, registers itself and a top-view callback with it,
 * and wires the search, my-knowledge and disease-tab views; below 19 it shows only the empty
 * layout. The horizontal disease strip in llDiseaseList is rebuilt by setDiseaseData or
 * setDefaultDiseaseView, and it always ends in an add-disease item. A tab click writes the disease
 * id into the child's dataParamsList and asks the child to reset and reload, while adding and
 * deleting diseases go through a login check or a confirmation dialog before reaching the child.
 * The public methods use views found in init, so they depend on init having taken the API 19+
 * branch.
 */
package com.selvotec.knowledge.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.entity.User;
import com.selvotec.android.homenew.HomeMessageDataInfo;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.knowledge.activity.KnowlegeAddKeywordActivity;
import com.selvotec.knowledge.activity.MyKnowledgeActivity;
import com.selvotec.knowledge.activity.VoiceArticleSearchActivity;
import com.selvotec.knowledge.entity.KnowlegeDiseaseListEntity;
import com.selvotec.knowledge.homeknowledgedisease.fragment.ArticleDiseaseKnowledgeFragment;
import com.selvotec.knowledge.view.SyncHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class KnowlegeHomeFragment extends AbsBaseFragment {
    private LinearLayout mLlTopView;
    private ArticleDiseaseKnowledgeFragment mArticleDiseaseKnowledgeFragment;

    private RelativeLayout llEdit;
    private LinearLayout llDiseaseList;
    private TextView tvMyKnowledge;
    private ArrayList<KnowlegeDiseaseListEntity.Disease> mDiseaseList;
    /**
     * Request code for the add-disease activity; onActivityResult reacts only to this code.
     */
    public static final int REFRESH_DISEASE = 335;
    /**
     * Scroll container of the tab strip; viewLoadSucceed hands it to the child, and
     * setHorizontalScrollView links another view to it.
     */
    private SyncHorizontalScrollView hs;
    private RelativeLayout rlDiseaseSelect;
    /**
     * Ids of the delete icons in tab order, one entry per tab from position 1 on, since the first
     * tab gets no icon. Because each id is set to its tab position, entry k holds k+1. It is
     * cleared only when setDiseaseData finds existing children to remove.
     */
    private ArrayList<Integer> mIvShieldIds = new ArrayList<>();


    /**
     * Lets the child fragment show or hide the top bar; GONE rather than INVISIBLE so the bar also
     * gives up its space in the layout.
     */
    private ArticleDiseaseKnowledgeFragment.ShowTopViewCallBack showTopViewCallBack = new ArticleDiseaseKnowledgeFragment.ShowTopViewCallBack() {

        @Override
        public void onShowTopView(boolean isShowTopView) {
            if (isShowTopView) {
                mLlTopView.setVisibility(View.VISIBLE);

            } else {
                mLlTopView.setVisibility(View.GONE);
            }
        }
    };


    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_knowlegehome;
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.a_empty;
    }

    @Override
    protected void onEmptyLayoutInit(View view) {
        super.onEmptyLayoutInit(view);
        // The empty view's text becomes a message asking the user to upgrade the phone's system,
        // matching the API level check in init.
        TextView tvEmpty = ((TextView) view.findViewById(R.id.tv_empty));
        tvEmpty.setText("您的系统版本过低，该功能无法使用，\n请升级手机系统。");
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // API levels below 19 get the empty layout and skip all view lookups, so every view field
        // stays null on that path.
        if (Build.VERSION.SDK_INT < 19)
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        else {
            mLlTopView = ((LinearLayout) contentView.findViewById(R.id.ll_top));
            // The child is declared in the layout, so it is looked up by id in the child fragment
            // manager rather than added; it must exist there or the next line throws.
            mArticleDiseaseKnowledgeFragment = (ArticleDiseaseKnowledgeFragment) getChildFragmentManager().findFragmentById(R.id.ptt_knowlege_homecontent_fragment);
            mArticleDiseaseKnowledgeFragment.setOnShowTopViewListener(showTopViewCallBack);
            // Gives the child a reference back to this fragment, next to the top-view callback
            // registered above.
            mArticleDiseaseKnowledgeFragment.setKnowledgeHomeFragment(this);
            llEdit = (RelativeLayout) contentView.findViewById(R.id.ll_edit);
            hs = (SyncHorizontalScrollView) contentView.findViewById(R.id.hs);
            llDiseaseList = (LinearLayout) contentView.findViewById(R.id.ll_diseases);
            tvMyKnowledge = (TextView) contentView.findViewById(R.id.tv_goto_knowledge);
            tvMyKnowledge.setOnClickListener(myKnowledgeOnClickListener);
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            contentView.findViewById(R.id.rl_search).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    // Each click first reports the clicked view to MobileDispatcher, then logs a
                    // click event through UmengUtil, then acts; most listeners in this fragment
                    // follow the same order.
                    MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/fragment/KnowlegeHomeFragment$1", "onClick", "onClick(Landroid/view/View;)V");
                    UmengUtil.umengClick(getActivity(), "jibingzhishishouye", "click", "搜索");
                    VoiceArticleSearchActivity.startActivity(getActivity());
                }
            });
        }

    }


    /**
     * Opens the user's knowledge collection when logged in; otherwise the user is sent to the
     * login screen instead.
     */
    private View.OnClickListener myKnowledgeOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/fragment/KnowlegeHomeFragment$6", "onClick", "onClick(Landroid/view/View;)V");
            UmengUtil.umengClick(getActivity(), "jibingzhishishouye", "click", "我的知识");
            if (User.newInstance().isLogined()) {
                MyKnowledgeActivity.startCollectionNewActivity(getActivity());
            } else {
                LoginActivity.start(getActivity(), -1, null, null);
            }
        }
    };


    /**
     * Starts the add-disease screen for a result under REFRESH_DISEASE, so that onActivityResult
     * can refresh the tabs afterwards; users who are not logged in go to login instead.
     */
    private View.OnClickListener diseaseSelectOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/fragment/KnowlegeHomeFragment$7", "onClick", "onClick(Landroid/view/View;)V");
            UmengUtil.umengClick(getActivity(), "jibingzhishishouye", "click", "添加疾病");
            if (User.newInstance().isLogined()) {
                Intent i = new Intent();
                i.setClass(getActivity(), KnowlegeAddKeywordActivity.class);
                startActivityForResult(i, REFRESH_DISEASE);
            } else {
                LoginActivity.start(getActivity(), -1, null, null);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REFRESH_DISEASE with RESULT_OK triggers work; canceled results and other request
        // codes only reach the base class.
        switch (requestCode) {
            case REFRESH_DISEASE:
                if (resultCode == Activity.RESULT_OK) {
                    if (mArticleDiseaseKnowledgeFragment != null) {
                        // Asks the child to reload its disease tabs, reload its list and reset its
                        // page id, in that order.
                        mArticleDiseaseKnowledgeFragment.loadDiseaseTabsData();
                        mArticleDiseaseKnowledgeFragment.loadData(true);
                        mArticleDiseaseKnowledgeFragment.resetPageId();
                    }
                }
                break;
        }
    }

    /**
     * Rebuilds the strip from diseaseList. Old children are dropped, one view per disease is added
     * in list order, and the add-disease item goes last, so child index j matches list index j for
     * every disease, which the tab click handler relies on. An empty list yields only the add
     * item. The listeners keep this diseaseList reference, so clicks see the list as it is when
     * they fire.
     */
    public void setDiseaseData(final ArrayList<KnowlegeDiseaseListEntity.Disease> diseaseList) {
        // Clearing runs only when there are children; on the first call mIvShieldIds is still
        // empty.
        if (llDiseaseList.getChildCount() > 0) {
            llDiseaseList.removeAllViews();
            mIvShieldIds.clear();
        }


        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView textViewDisease = null;
        RelativeLayout rlDiseaseSynthesize = null;
        RelativeLayout rlDisease = null;
        ImageView ivDiseaseShield = null;
        for (int i = 0; i < diseaseList.size(); i++) {
            // The first entry uses the synthesize layout and gets no delete icon, so it cannot be
            // deleted from the strip.
            if (i == 0) {
                rlDiseaseSynthesize = ((RelativeLayout) inflater.inflate(R.layout.article_disease_item_synthesize, null));
                textViewDisease = (TextView) rlDiseaseSynthesize.findViewById(R.id.tv_disease_name);
            } else {
                rlDisease = (RelativeLayout) inflater.inflate(R.layout.article_disease_item, null);
                textViewDisease = (TextView) rlDisease.findViewById(R.id.tv_disease_name);
                ivDiseaseShield = (ImageView) rlDisease.findViewById(R.id.iv_shield);
                // The view id carries the disease position so the delete click can find it
                ivDiseaseShield.setId(i);
                ivDiseaseShield.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/fragment/KnowlegeHomeFragment$2", "onClick", "onClick(Landroid/view/View;)V");
                        UmengUtil.umengClick(getActivity(), "jibingzhishishouye", "click", "删除疾病");
                        // Worked example: with three diseases the icons get ids 1 and 2, and
                        // mIvShieldIds is [1, 2]. Tapping the icon with id 2 matches index 1, so
                        // finalI is 2 and confirming deletes diseaseList.get(2). The +1 skips the
                        // first entry, which has no icon.
                        for (int i = 0; i < mIvShieldIds.size(); i++) {
                            // Comparing an Integer element with an int unboxes it, so this
                            // compares by value.
                            if (mIvShieldIds.get(i) == v.getId()) {
                                final int finalI = i + 1;
                                GeneralDialog dialog = new GeneralDialog(getActivity()).builder().setTitle("确定删除疾病吗？").setPositiveButton("确定删除", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        List<Object> list = new ArrayList<>();
                                        list.add(v);
                                        MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/fragment/KnowlegeHomeFragment$2$2", "onClick", "onClick(Landroid/view/View;)V");
                                        if (mArticleDiseaseKnowledgeFragment != null) {
                                            // Checks the index against the list captured at build
                                            // time, so a position past its end sends no delete
                                            // request.
                                            if (finalI < diseaseList.size()) {
                                                mArticleDiseaseKnowledgeFragment.requestDeleteSubDisease(diseaseList.get(finalI).myDiseaseId);
                                            }
                                        }
                                    }
                                }).setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        List<Object> list = new ArrayList<>();
                                        list.add(v);
                                        MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/fragment/KnowlegeHomeFragment$2$1", "onClick", "onClick(Landroid/view/View;)V");
                                    }
                                }).setCancelable(false);
                                dialog.show();
                            }
                        }
                    }
                });
            }
            // Matching is by displayed name: every tab whose disease name equals the clicked text
            // is marked selected and the rest are styled as unselected. For each match the child
            // is pointed at that disease id, told which tab is selected, has its type and page id
            // reset, and reloads.
            textViewDisease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/fragment/KnowlegeHomeFragment$3", "onClick", "onClick(Landroid/view/View;)V");
                    UmengUtil.umengClick(getActivity(), "jibingzhishishouye", "click", "切换疾病");
                    TextView textView = (TextView) v;
                    for (int j = 0; j < diseaseList.size(); j++) {
                        // getChildAt(j) lands on a disease view because j stays below
                        // diseaseList.size(), which is one less than the child count once the add
                        // item is appended.
                        TextView tvDisease = (TextView) llDiseaseList.getChildAt(j).findViewById(R.id.tv_disease_name);
                        if (diseaseList.get(j).myDiseaseName.equals(textView.getText().toString())) {
                            tvDisease.setSelected(true);
                            tvDisease.setTextColor(Color.WHITE);
                            if (mArticleDiseaseKnowledgeFragment != null) {
                                mArticleDiseaseKnowledgeFragment.dataParamsList.diseaseId = diseaseList.get(j).myDiseaseId;
                                mArticleDiseaseKnowledgeFragment.setArticleDiseaseState(j);
                                mArticleDiseaseKnowledgeFragment.resetType(true);
                                mArticleDiseaseKnowledgeFragment.resetPageId();
                                mArticleDiseaseKnowledgeFragment.loadData(true);
                            }
                        } else {
                            tvDisease.setSelected(false);
                            tvDisease.setTextColor(Color.parseColor("#323232"));
                        }
                    }
                }
            });
            // Initial styling comes from each entry's isSelected flag; selected text is white, the
            // rest dark grey.
            if (diseaseList.get(i).isSelected) {
                textViewDisease.setSelected(true);
                textViewDisease.setTextColor(Color.WHITE);
            } else {
                textViewDisease.setSelected(false);
                textViewDisease.setTextColor(Color.parseColor("#323232"));
            }

            textViewDisease.setText(diseaseList.get(i).myDiseaseName);
            if (i == 0) {
                llDiseaseList.addView(rlDiseaseSynthesize);
            } else {
                llDiseaseList.addView(rlDisease);
                // The icon's id equals i here, so the list gains i, which keeps it in step with
                // tab positions.
                mIvShieldIds.add(ivDiseaseShield.getId());
            }
        }

        // Added after the loop, the add item is always the last child; setArticleDiseaseState
        // depends on that.
        RelativeLayout rlAddDisease = (RelativeLayout) inflater.inflate(R.layout.article_add_disease_item, null);
        rlAddDisease.setOnClickListener(diseaseSelectOnClickListener);
        llDiseaseList.addView(rlAddDisease);
    }

    public void setHorizontalScrollView(View view) {
        // Links the given view to the strip's SyncHorizontalScrollView; hs is set only in init's
        // API 19+ branch.
        hs.setScrollView(view);
    }

    public void viewLoadSucceed() {
        // Hands the strip's scroll view to the child; with no child nothing happens.
        if (mArticleDiseaseKnowledgeFragment != null) {
            mArticleDiseaseKnowledgeFragment.setHorizontalScrollView(hs);
        }
    }

    public void setDefaultDiseaseView() {
        initDefaultDiseaseData();
    }

    /**
     * Builds the strip with a single preselected recommended tab, whose disease id is set empty,
     * followed by the add item, so the strip has exactly two children afterwards.
     */
    private void initDefaultDiseaseData() {
        final ArrayList<KnowlegeDiseaseListEntity.Disease> diseaseList = new ArrayList<>();
        KnowlegeDiseaseListEntity.Disease disease = new KnowlegeDiseaseListEntity.Disease();
        disease.myDiseaseId = "";
        disease.myDiseaseName = "推荐";
        disease.isSelected = true;
        diseaseList.add(0, disease);


        if (llDiseaseList.getChildCount() > 0) {
            llDiseaseList.removeAllViews();
        }


        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView textViewDisease = null;
        RelativeLayout rlDiseaseSynthesize = null;
        rlDiseaseSynthesize = ((RelativeLayout) inflater.inflate(R.layout.article_disease_item_synthesize, null));
        textViewDisease = (TextView) rlDiseaseSynthesize.findViewById(R.id.tv_disease_name);

        // Same selection logic as in setDiseaseData but over the one-entry list, so j only reaches
        // 0; unlike that handler, this one logs no Umeng event.
        textViewDisease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/fragment/KnowlegeHomeFragment$4", "onClick", "onClick(Landroid/view/View;)V");
                TextView textView = (TextView) v;
                for (int j = 0; j < diseaseList.size(); j++) {
                    TextView tvDisease = (TextView) llDiseaseList.getChildAt(j).findViewById(R.id.tv_disease_name);
                    if (diseaseList.get(j).myDiseaseName.equals(textView.getText().toString())) {
                        tvDisease.setSelected(true);
                        tvDisease.setTextColor(Color.WHITE);
                        if (mArticleDiseaseKnowledgeFragment != null) {
                            mArticleDiseaseKnowledgeFragment.dataParamsList.diseaseId = diseaseList.get(j).myDiseaseId;
                            mArticleDiseaseKnowledgeFragment.setArticleDiseaseState(j);
                            mArticleDiseaseKnowledgeFragment.resetType(true);
                            mArticleDiseaseKnowledgeFragment.resetPageId();
                            mArticleDiseaseKnowledgeFragment.loadData(true);
                        }
                    } else {
                        tvDisease.setSelected(false);
                        tvDisease.setTextColor(Color.parseColor("#323232"));
                    }
                }
            }
        });
        if (diseaseList.get(0).isSelected) {
            textViewDisease.setSelected(true);
            textViewDisease.setTextColor(Color.WHITE);
        } else {
            textViewDisease.setSelected(false);
            textViewDisease.setTextColor(Color.parseColor("#323232"));
        }
        textViewDisease.setText(diseaseList.get(0).myDiseaseName);

        llDiseaseList.addView(rlDiseaseSynthesize);

        RelativeLayout rlAddDisease = (RelativeLayout) inflater.inflate(R.layout.article_add_disease_item, null);
        rlAddDisease.setOnClickListener(diseaseSelectOnClickListener);
        llDiseaseList.addView(rlAddDisease);


    }

    /**
     * Styles only the tab at position as selected. Example: with three disease tabs plus the add
     * item there are four children; j runs from 0 to 2 and the loop returns at j = 3. A position
     * outside 0 to 2 leaves every tab unselected.
     */
    public void setArticleDiseaseState(int position) {
        // The last child is the "add disease" item and is skipped
        for (int j = 0; j < llDiseaseList.getChildCount(); j++) {
            if (j != llDiseaseList.getChildCount() - 1) {
                TextView tvDisease = (TextView) llDiseaseList.getChildAt(j).findViewById(R.id.tv_disease_name);
                if (j == position) {
                    tvDisease.setSelected(true);
                    tvDisease.setTextColor(Color.WHITE);
                } else {
                    tvDisease.setSelected(false);
                    tvDisease.setTextColor(Color.parseColor("#323232"));
                }
            } else {
                return;
            }
        }
    }


    /**
     * Request typed to HomeMessageDataInfo, as getClazz returns; the fragment given to the
     * constructor is passed to the base and comes back as the first argument of onSuccess and
     * onError.
     */
    private static class KnowlegeHomeRequest extends AbsAPIRequestNew<KnowlegeHomeFragment, HomeMessageDataInfo> {

        public KnowlegeHomeRequest(KnowlegeHomeFragment reference) {
            super(reference);
            // Both parameters are fixed, so every request built here asks for page 1 with the same
            // refreshWhere value.
            putParams("pageId", String.valueOf(1));
            putParams("refreshWhere", String.valueOf(3));
        }

        @Override
        public Class<HomeMessageDataInfo> getClazz() {
            return HomeMessageDataInfo.class;
        }

        @Override
        public String getApi() {
            // Endpoint name handed to the base request class.
            return "user_getPageHomeInfos";
        }

        @Override
        public void onSuccess(KnowlegeHomeFragment absBaseFragment, HomeMessageDataInfo homeMessageDataInfo) {
            // The unread count is read through content.redPoint, so both must be present in the
            // response.
            String unReadCounts = homeMessageDataInfo.content.redPoint.unReadCounts;
        }

        @Override
        public void onError(KnowlegeHomeFragment absBaseFragment, int errorCode, String msg) {

        }
    }


    /**
     * Both resume hooks and onPause only defer to their base classes and add no work of their own.
     */
    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
