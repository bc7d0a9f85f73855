package com.selvotec.ptt.frontproduct.yellowpager.my.collectionnew.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.knowledge.activity.SubscribeInterViewDetailActivity;
import com.selvotec.knowledge.activity.ThesisArticleDetailActivity;
import com.selvotec.ptt.base.PttContants;
import com.selvotec.ptt.collectionnew.entity.ArticalCollectionEntity;
import com.selvotec.ptt.frontproduct.yellowpager.my.collectionnew.item.ArticalCollectionItem;
import com.selvotec.ptt.knowledge.detail.ArticleDetailActivity;

/**
 * The collected articles of "my collection": a tap opens the article by its collection type
 * ("9" a visit article, "8" a thesis article, else a normal article), for a result so that an
 * article taken out of the collection leaves the list.
 */
public class ArticalCollectionListFragment extends
		CollectionBaseFragment<ArticalCollectionEntity.ContentEntity> {
	@Override
	protected AbsAdapterItem getAbsAdapterItem() {
		ArticalCollectionItem articalCollectionItem = new ArticalCollectionItem();
		articalCollectionItem.setFragment(this);
		return articalCollectionItem;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		refreshNetData();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void refreshNetData() {
		super.refreshNetData();
		HelperFactory.getInstance().getAPIHelper().putNewAPI(new CollectionNetAPI(this, PttContants.ARTICAL_COLLECTION_API, ArticalCollectionEntity.class));
	}

	@Override
	protected void onRefresh() {
		super.onRefresh();
		refreshNetData();
	}

	@Override
	protected void onEmptyLayoutInit(View root) {
		TextView tv_header = (TextView) root.findViewById(R.id.collection_tv_header);
		tv_header.setText(PttContants.ARTICAL_EMPTY);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		ArticalCollectionEntity.ContentEntity contentEntity = contentEntities.get(position);
		String collectionType = contentEntity.getCollectionType();
		Class<?> detail;
		if ("9".equals(collectionType)) {
			detail = SubscribeInterViewDetailActivity.class;
		} else if ("8".equals(collectionType)) {
			detail = ThesisArticleDetailActivity.class;
		} else {
			detail = ArticleDetailActivity.class;
		}
		Intent intent = new Intent(getActivity(), detail);
		intent.putExtra("articleId", contentEntity.getId());
		startActivityForResult(intent, PttContants.COLLECTION_ARTICAL_RESULT);
	}
}
