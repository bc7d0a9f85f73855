/*
 * Disease collection list. It plugs a DisneaseCollectionItemAdapter into CollectionBaseFragment
 * and points the shared load request at the disease endpoint. init loads at once and
 * pull-to-refresh loads again, each time redrawing the current list before queuing the request. A
 * tap opens the disease details for the tapped item.
 */
package com.selvotec.ptt.collectionnew.listfragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.base.PttContants;
import com.selvotec.ptt.collectionnew.entity.DisneaseCollectionEntity;
import com.selvotec.ptt.collectionnew.listfragments.listframentitemadapter.DisneaseCollectionItemAdapter;
import com.selvotec.ptt.sickness.DiseaseMessageInfoActivity;

public class DisneaseCollectionListFragment extends CollectionBaseFragment<DisneaseCollectionEntity.ContentEntity> {
    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        // A new adapter is built and linked to this fragment each time the base class asks for
        // one.
        DisneaseCollectionItemAdapter adapter = new DisneaseCollectionItemAdapter();
        adapter.setFragment(this);
        return adapter;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Loading starts only after super.init has created the lists and CollectionList that the
        // request's callbacks write to.
        refreshNetData();
    }

    @Override
    public void refreshNetData() {
        // super redraws the list held now, and then the request is queued; its response replaces
        // or clears that list in CollectionNetAPI.onSuccess.
        super.refreshNetData();
        HelperFactory
                .getInstance()
                .getAPIHelper()
                .putNewAPI(
                        new CollectionNetAPI<DisneaseCollectionListFragment, DisneaseCollectionEntity>(this, PttContants.DISEASE_COLLECTION_API, DisneaseCollectionEntity.class));
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        refreshNetData();
    }

    @Override
    protected void onEmptyLayoutInit(View emptyLayout) {
        TextView tvHeader = (TextView) emptyLayout.findViewById(R.id.collection_tv_header);
        // Puts the disease-specific text into the shared empty layout's header.
        tvHeader.setText(PttContants.DISEASE_EMPTY);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        super.onItemClick(parent, view, position, id);
        // 去疾病详情
        String diseasegoodId = contentEntities.get(position).getId();
        String diseasepartCode = contentEntities.get(position).getCollectionKey();
        String diseaseName = contentEntities.get(position).getName();
        DiseaseMessageInfoActivity.startActivity(getActivity(), diseasegoodId, diseasepartCode, diseaseName);
    }

}
