/*
 * Shows a paged list of either purchased or collected articles on top of MyKnowledgeBaseFragment,
 * setting the inherited mUrl, mCurrentPageId and contentEntities that the base class uses. setUrl
 * picks the API name and empty-state text from the list type and then loads at once.
 * refreshNetData and onNextPage queue a CollectionNetAPI for the current page id. A row click
 * picks a detail screen from the item's type code. Both onFresh and the edit-state handling cast
 * the host activity to MyKnowledgeActivity, so the fragment only works inside that activity.
 */
package com.selvotec.knowledge.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.knowledge.activity.ArticleDetailActivity;
import com.selvotec.knowledge.activity.AudioExplainActivity;
import com.selvotec.knowledge.activity.MyKnowledgeActivity;
import com.selvotec.knowledge.activity.QuestionAnswerActivity;
import com.selvotec.knowledge.activity.VideoArticleActivity;
import com.selvotec.knowledge.activity.VideoListForTypeActivity;
import com.selvotec.knowledge.adapterItem.KnowledgeItem;
import com.selvotec.knowledge.entity.MyKnowledgeResponseEntity;

public class KnowledgeCollectionListFragment extends MyKnowledgeBaseFragment
{
    /**
     * The two API names are what setUrl stores in mUrl for the purchased and collected lists.
     */
    public static final String ARTICLE_BUYED_API = "article_getPurchaseContentList";
    public static final String ARTICLE_COLLECTION_API = "article_getCollectionArticleList";
    public static final int ARTICLE_BUYED = 1;//表示已购文章页面
    public static final int ARTICLE_COLLECTION = 2;//收藏页面
    public static final String ARTICLE_BUYED_EMPEY = "您还没有购买的文章哦~";
    public static final String ARTICLE_COLLECTION_EMPEY = "您还没有收藏的文章哦～";

    /**
     * Any type other than ARTICLE_BUYED (1), for example 2 or 0, selects the collection list. The
     * method ends by calling refreshNetData, so calling setUrl is what triggers the first load.
     */
    public void setUrl(int type)
    {
        listType = type;
        if (listType == ARTICLE_BUYED)
        {//已购文章列表
            mUrl = ARTICLE_BUYED_API;
            emptyMessage = ARTICLE_BUYED_EMPEY;
        }
        else
        {//收藏文章列表
            mUrl = ARTICLE_COLLECTION_API;
            emptyMessage = ARTICLE_COLLECTION_EMPEY;
        }
        refreshNetData();
    }


    @Override
    protected AbsAdapterItem getAbsAdapterItem()
    {
        KnowledgeItem articalCollectionItem = new KnowledgeItem();
        articalCollectionItem.setFragment(this);
        return articalCollectionItem;
    }

    @Override
    protected void init(Bundle savedInstanceState)
    {
        super.init(savedInstanceState);
    }

    @Override
    public void refreshNetData()
    {
        super.refreshNetData();
        // The base refresh runs first, then a request is queued for mCurrentPageId as it stands,
        // so callers set the page before calling this.
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new CollectionNetAPI(this, mCurrentPageId));
    }

    @Override
    protected void onFresh()
    {
        // While the host is in edit mode, a pull-to-refresh leaves edit mode and empties
        // checkedcontentEntities, so selections from the old page data do not carry over into the
        // reloaded list.
        if (((MyKnowledgeActivity) getActivity()).getEditState())
        {//重置编辑状态，重置选中的dataeEntites总和
            collectionActivity.refreshEditState();
            checkedcontentEntities.clear();
            ((MyKnowledgeActivity) getActivity()).doMyFragmentAnimation(((MyKnowledgeActivity) getActivity()).getEditState());
        }
        // This reset must come before refreshNetData, which sends whatever mCurrentPageId holds.
        mCurrentPageId = 1;
        refreshNetData();
    }

    @Override
    protected void onNextPage()
    {
        // The request is sent with mCurrentPageId unchanged; this method does not advance the page
        // itself.
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new CollectionNetAPI(this, mCurrentPageId));
    }

    @Override
    protected void onRefresh()
    {
        super.onRefresh();
        refreshNetData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        super.onItemClick(parent, view, position, id);
        //打开新的页面跳转
        MyKnowledgeResponseEntity.ContentInfo contentEntity = contentEntities.get(position);
        // The purchased list (listType 1, same as ARTICLE_BUYED) identifies content by itemId, and
        // the collection list by articleId.
        String articleId;
        if (listType == 1)
        {
            articleId = contentEntity.itemId;
        }
        else
        {
            articleId = contentEntity.articleId;
        }
        // A null or empty type opens nothing. Codes the switch does not list, such as "4" or "6",
        // also fall through without navigating.
        if (TextUtils.isEmpty(contentEntity.type))
        {
            return;
        }
        switch (contentEntity.type)
        {
            // Types "0", "1" and "2" all open the article detail screen, with the doctor's name
            // passed as its title.
            case "0":
            case "1":
            case "2":
                //文章
                Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
                intent.putExtra("articleId", articleId);
                intent.putExtra("title", contentEntity.doctorInfo.name);
                getActivity().startActivity(intent);
                break;
            case "3":
                //音频
                AudioExplainActivity.startActivity(getActivity(), articleId);
                break;
            case "5":
                //视频
                if (contentEntity.isFree())
                {
                    VideoListForTypeActivity.startActivity(getActivity(), "25", "", articleId, "", "");
                }
                else
                {
                    VideoArticleActivity.startActivity(getActivity(), articleId);
                }
                break;
            case "7":
                //问答
                QuestionAnswerActivity.startActivity(getActivity(), articleId);
                break;
        }
    }

    @Override
    protected void onEmptyLayoutInit(View view)
    {
        // The text is whatever setUrl last chose for the current list type.
        TextView header = (TextView) view.findViewById(R.id.tv_message);
        header.setText(emptyMessage);
    }
}
