/*
 * Office (section) collection list. It gives CollectionBaseFragment an OfficeCollectionItemAdapter
 * and the office endpoint, loads on init and again on pull-to-refresh, and sets its own
 * empty-layout text. A tap opens the section detail screen for the tapped item.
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
import com.selvotec.ptt.collectionnew.entity.OfficeCollectionEntity;
import com.selvotec.ptt.collectionnew.listfragments.listframentitemadapter.OfficeCollectionItemAdapter;
import com.selvotec.ptt.section.SectionDetailActivity;

public class OfficeCollectionListFragment extends CollectionBaseFragment<OfficeCollectionEntity.ContentEntity> {
    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        // A new adapter is built and linked to this fragment each time the base class asks for
        // one.
        OfficeCollectionItemAdapter adapter = new OfficeCollectionItemAdapter();
        adapter.setFragment(this);
        return adapter;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Loading waits for super.init, which creates the lists that the response fills.
        refreshNetData();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        refreshNetData();
    }

    @Override
    protected void onEmptyLayoutInit(View emptyLayout) {
        TextView tvHeader = (TextView) emptyLayout.findViewById(R.id.collection_tv_header);
        // Puts the office-specific text into the shared empty layout's header.
        tvHeader.setText(PttContants.OFFICE_EMPTY);
    }

    @Override
    public void refreshNetData() {
        // super redraws the current list, and then the request is queued; CollectionNetAPI parses
        // the reply as OfficeCollectionEntity.
        super.refreshNetData();
        HelperFactory
                .getInstance()
                .getAPIHelper()
                .putNewAPI(
                        new CollectionNetAPI<OfficeCollectionListFragment, OfficeCollectionEntity>(this, PttContants.OFFICE_COLLECTION_API, OfficeCollectionEntity.class));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        super.onItemClick(parent, view, position, id);
        // position is used directly as an index into contentEntities.
        OfficeCollectionEntity.ContentEntity entity = contentEntities.get(position);
        String sectionName = entity.getName();
        String sectionId = entity.getId();
        // The name comes before the id in this call, the reverse of the order used by the hospital
        // and disease lists.
        SectionDetailActivity.startSectionDetailActivity(
                getActivity(),
                sectionName,
                sectionId);
    }
}
