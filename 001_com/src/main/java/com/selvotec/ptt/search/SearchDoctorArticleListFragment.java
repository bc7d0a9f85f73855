/*
 * Lists article search results on top of AbsSearchFragment, which receives "article" as its target
 * type, shows hot entries and renders rows with SearchArticleCommonItem; a tap opens the screen
 * that matches the row's article type.
 */
package com.selvotec.ptt.search;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.knowledge.activity.ArticleDetailActivity;
import com.selvotec.knowledge.activity.AudioExplainActivity;
import com.selvotec.knowledge.activity.QuestionAnswerActivity;
import com.selvotec.knowledge.activity.VideoArticleActivity;
import com.selvotec.knowledge.activity.VideoListForTypeActivity;
import com.selvotec.ptt.search.adapter.SearchArticleCommonItem;
import com.selvotec.ptt.search.entity.SearchDoctorEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchDoctorArticleListFragment extends AbsSearchFragment implements AdapterView.OnItemClickListener {

    @Override
    protected void init(Bundle bundle) {
        super.init(bundle);
        // Hot entries are switched on only after the base init has run.
        setIsShowHot(true);
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new SearchArticleCommonItem(getActivity());
    }

    @Override
    protected String getAPIRequestTargetType() {
        return "article";
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        List<Object> list = new ArrayList<>();
        list.add(adapterView);
        list.add(view);
        list.add(Integer.valueOf(i));
        list.add(Long.valueOf(l));
        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/search/SearchDoctorArticleListFragment", "onItemClick",
                "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
        // The base click handling runs first, and the click event is logged before the network
        // check, so it is recorded even when offline.
        super.onItemClick(adapterView, view, i, l);
        UmengUtil.umengClick(getActivity(), "searchpage_articlelist_click");
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        SearchDoctorEntity.ContentEntity.ItemsEntity.DataEntity data = ((SearchDoctorEntity.ContentEntity.ItemsEntity) getData().get(i)).getData();
        // Unlike the combined list, ask articles open the question answer screen, and only the
        // exact type "article" opens the detail screen; any other type shows the low-version
        // toast.
        if ("articleAsk".equals(data.articleType)) {
            QuestionAnswerActivity.startActivity(getActivity(), data.getId());
        } else if ("articleVideo".equals(data.articleType)) {
            // Free videos open the typed video list, and others open the video article screen.
            if (data.getIsFree()) {
                VideoListForTypeActivity.startActivity(getActivity(), "25", "", data.getId(), "", "");
            } else {
                VideoArticleActivity.startActivity(getActivity(), data.getId());
            }
        } else if ("articleVoice".equals(data.articleType)) {
            AudioExplainActivity.startActivity(getActivity(), data.getId());
        } else if ("article".equals(data.articleType)) {
            ArticleDetailActivity.startArticleDetailActivity(getActivity(), data.getId(), data.getDoctorName());
        } else {
            ToastUtil.longShow(R.string.text_low_version);
        }
    }

}
