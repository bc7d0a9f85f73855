/*
 * List fragment for collected articles that loads them from the article collection API and opens
 * the matching detail screen when a row is tapped. Loading starts in init and again on every pull
 * refresh, each time after the base class's own refresh step; rows come from the inherited
 * contentEntities list, indexed by the tapped position.
 */
package com.selvotec.ptt.collectionnew.listfragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.base.PttContants;
import com.selvotec.ptt.collectionnew.entity.ArticalCollectionEntity;
import com.selvotec.ptt.collectionnew.listfragments.listframentitemadapter.ArticalCollectionItemAdapter;
import com.selvotec.ptt.knowledge.detail.ArticleDetailActivity;
import com.selvotec.knowledge.activity.SubscribeInterViewDetailActivity;
import com.selvotec.knowledge.activity.ThesisArticleDetailActivity;

public class ArticalCollectionListFragment extends CollectionBaseFragment<ArticalCollectionEntity.ContentEntity>
{

	@Override
	protected AbsAdapterItem getAbsAdapterItem() {
		ArticalCollectionItemAdapter articalCollectionItemAdapter = new ArticalCollectionItemAdapter();
		articalCollectionItemAdapter.setFragment(this);
		return articalCollectionItemAdapter;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		refreshNetData();
	}
	@Override
	public void refreshNetData()
	{
		super.refreshNetData();
		// Queues a new request each time, passing this fragment, the article endpoint and the
		// entity class the reply is parsed into.
		HelperFactory.getInstance().getAPIHelper().putNewAPI(new CollectionNetAPI<>(this, PttContants.ARTICAL_COLLECTION_API, ArticalCollectionEntity.class));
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
		super.onItemClick(parent,view,position,id);
		ArticalCollectionEntity.ContentEntity contentEntity = contentEntities.get(position);
		String collectionType = contentEntity.getCollectionType();
		// collectionType must be non-null, since equals is called on it directly.
		String articalID = contentEntity.getId();
		// type "9" opens a visit article, "8" a thesis article, anything else a normal article
		if (collectionType.equals("9")){
			startVisitArticle(articalID);
		}else if (collectionType.equals("8")){
			startThesisArticle(articalID);
		}else{
			startArticle(articalID);
		}

	}

	private void startVisitArticle(String id){
		Intent intent = new Intent(getActivity(), SubscribeInterViewDetailActivity.class);
		intent.putExtra("articleId",id);
		// All three detail screens receive the id under "articleId" and share one request code, so
		// a returned result does not tell which screen produced it.
		startActivityForResult(intent, PttContants.COLLECTION_ARTICAL_RESULT);
	}

	private void startThesisArticle(String id){
		Intent intent = new Intent(getActivity(), ThesisArticleDetailActivity.class);
		intent.putExtra("articleId",id);
		startActivityForResult(intent, PttContants.COLLECTION_ARTICAL_RESULT);
	}

	private void startArticle(String id){
		Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
		intent.putExtra("articleId",id);
		startActivityForResult(intent, PttContants.COLLECTION_ARTICAL_RESULT);
	}

	@Override
	protected void onEmptyLayoutInit(View emptyLayout)
	{
		// The empty layout must contain a view with id collection_tv_header, otherwise the lookup
		// returns null and setText throws.
		TextView tvEmptyMsg = (TextView) emptyLayout.findViewById(R.id.collection_tv_header);
		tvEmptyMsg.setText(PttContants.ARTICAL_EMPTY);
	}
}
