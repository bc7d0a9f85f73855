/*
 * Hospital collection list. It supplies a HospitalCollectionItemAdapter and the hospital endpoint
 * to CollectionBaseFragment, loads on init and again on pull-to-refresh, and sets its own
 * empty-layout text. On a tap it opens the hospital home page. The page title comes either from
 * the hospitalName entry of a JSON object stored in the item's name, or from the name itself when
 * that is not such an object.
 */
package com.selvotec.ptt.collectionnew.listfragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.consts.Config;
import com.selvotec.ptt.base.PttContants;
import com.selvotec.ptt.collectionnew.entity.HospitalCollectionEntity;
import com.selvotec.ptt.collectionnew.listfragments.listframentitemadapter.HospitalCollectionItemAdapter;
import com.selvotec.ptt.consulting.hospitalmessage.HospitalHomeActivity;

import java.lang.reflect.Type;
import java.util.Map;

public class HospitalCollectionListFragment extends CollectionBaseFragment<HospitalCollectionEntity.ContentEntity> {
    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        // A new adapter is built and linked to this fragment each time the base class asks for
        // one.
        HospitalCollectionItemAdapter adapter = new HospitalCollectionItemAdapter();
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
    public void refreshNetData() {
        // super redraws the current list, and then the request is queued; CollectionNetAPI parses
        // the reply as HospitalCollectionEntity.
        super.refreshNetData();
        HelperFactory
                .getInstance()
                .getAPIHelper()
                .putNewAPI(
                        new CollectionNetAPI<HospitalCollectionListFragment, HospitalCollectionEntity>(this, PttContants.HOSPITAL_COLLECTION_API, HospitalCollectionEntity.class));
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        refreshNetData();
    }

    @Override
    protected void onEmptyLayoutInit(View emptyLayout) {
        TextView tvHeader = (TextView) emptyLayout.findViewById(R.id.collection_tv_header);
        // Puts the hospital-specific text into the shared empty layout's header.
        tvHeader.setText(PttContants.HOSPITAL_EMPTY);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        super.onItemClick(parent, view, position, id);
        // 去医院详情
        HospitalCollectionEntity.ContentEntity entity = contentEntities.get(position);
        // The stored name may hold a JSON object; when it parses to a non-empty map, its
        // hospitalName entry becomes the title.
        String jsonString = entity.getName();
        Map<String, String> stringMap = null;
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            // Text that is not a JSON object throws and is caught, and Gson returns null for an
            // empty string, so stringMap stays null in both cases.
            stringMap = gson.fromJson(jsonString, type);
        } catch (Exception e) {
            // The stack trace is printed only when Config.mDebugException is set; the click goes
            // ahead either way.
            if (Config.mDebugException)
                e.printStackTrace();
        }
        // For example, a name of {"hospitalName":"City"} opens a page titled City, while a plain
        // name such as City fails to parse and is used as it is.
        if (stringMap == null || stringMap.size() == 0) {
            jsonString = entity.getName();
        } else {
            jsonString = stringMap.get("hospitalName");
        }
        // The item's id and the resolved title are passed in that order.
        HospitalHomeActivity.startActivity(getActivity(), entity.getId(),
                jsonString);
    }


}
