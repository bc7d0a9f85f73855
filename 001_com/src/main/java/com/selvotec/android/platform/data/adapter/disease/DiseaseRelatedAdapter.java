/*
 * Binds the related-disease rows of a disease detail page on top of SelvotecBaseAdapter. Each row
 * shows the name of a DiseaseListEntity taken from the shared list.
 * notifyDataSetInvalidatedByFetch updates the inherited isNull, dataSize and fetched fields before
 * redrawing, and release drops the list.
 */
package com.selvotec.android.platform.data.adapter.disease;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.platform.data.adapter.SelvotecBaseAdapter;
import com.selvotec.android.platform.data.entity.DiseaseListEntity;
import com.selvotec.android.platform.data.entity.PageEntity;

import java.util.List;

/**
 * 疾病详情_相关疾病_adapter
 */
public class DiseaseRelatedAdapter extends SelvotecBaseAdapter {

    private List<Object> relateDieases;

    public DiseaseRelatedAdapter(Activity context, ListView lv, List<Object> list, PageEntity pageEntity, int ResLayout, String theme,
                                 boolean fetchNext, boolean senseLogin) {

        this.senseLogin = senseLogin;
        this.ResLayout = ResLayout;
        this.context = context;
        this.relateDieases = list;
        this.listView = lv;
        this.fetched = fetchNext;
        this.theme = theme;
        this.page = pageEntity;

        EUtil.LogInit(this);
    }

    /**
     * Every element at a drawn position must be a DiseaseListEntity for the cast to hold.
     */
    @Override
    public View getResView(int pos, View convertView, ViewGroup parent) {

        ((TextView) convertView.findViewById(R.id.tv_relate_dieaseName)).setText(((DiseaseListEntity) relateDieases.get(pos)).getName());
        convertView.setId(-2);//统一的条目id
        return convertView;
    }

    @Override
    public int getSourceCount() {
        // Reports 1 rather than 0 for a null or empty list; isNull marks that case.
        return (relateDieases == null || relateDieases.size() == 0) ? 1 : relateDieases.size();
    }

    @Override
    public void notifyDataSetInvalidatedByFetch(boolean fetch) {
        // dataSize follows the list size only on a fetch: 5 related diseases with fetch=true gives
        // 5, and otherwise it stays as it was.
        super.isNull = !(relateDieases != null && relateDieases.size() != 0);
        super.dataSize = (relateDieases != null ? (fetch ? relateDieases.size() : super.dataSize) : super.dataSize);

        super.fetched = fetch;

        notifyDataSetChanged();
    }

    @Override
    public void release() {
        this.relateDieases = null;
        EUtil.LogDestroy(this);
    }

}
