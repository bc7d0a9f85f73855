/*
 * List row that shows one province from a DistrictEntity and, when tapped, broadcasts the chosen
 * name as a CityInfoCallBack on the default EventBus. The adapter calls getItemLayout to inflate
 * the row, then init once to bind tv_province and register the row as its own click listener, then
 * bindData for each entity it shows. onClick reads the entity that was bound last, so bindData
 * must run before a tap. The isTelConsultation flag is fixed at construction and decides whether
 * the hosting screen stays open after a selection.
 */
package com.selvotec.ptt.finddoctor;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ProvinceItem extends AbsAdapterItem<DistrictEntity> implements View.OnClickListener {

    @InjectView(R.id.tv_province)
    public TextView tv_province;
    private DistrictEntity entity;
    private boolean isTelConsultation = false;

    public ProvinceItem() {
        this(false);
    }

    public ProvinceItem(boolean isTelConsultation) {
        this.isTelConsultation = isTelConsultation;
    }

    @Override
    public int getItemLayout() {
        return R.layout.ptt_item_select_district_province;
    }

    @Override
    public void init(View v) {
        ButterKnife.inject(this, v);
        v.setOnClickListener(this);
    }

    @Override
    public void bindData(DistrictEntity entity) {
        this.entity = entity;
        tv_province.setText(entity.getName());
    }

    @Override
    public void onClick(View v) {
        // The clicked view and this method's class and signature are handed to MobileDispatcher,
        // and a Umeng click event is logged, before the selection is handled.
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/finddoctor/ProvinceItem", "onClick",
                "onClick(Landroid/view/View;)V");
        UmengUtil.umengClick(HelperFactory.getInstance().getContext(), "searchhospitallistswitchareaprovinceclick");
        CityInfoCallBack cityInfoCallBack = new CityInfoCallBack();
        cityInfoCallBack.setName(entity.getName());
        cityInfoCallBack.isTelConsultation = isTelConsultation;
        // In consultation mode the posted event is the only result. Otherwise the event is posted
        // before the top activity finishes, so subscribers receive it while the picker still
        // exists.
        if (isTelConsultation) {
            cityInfoCallBack.isTelConsultation = true;
            EventBus.getDefault().post(cityInfoCallBack);
        } else {
            EventBus.getDefault().post(cityInfoCallBack);
            HelperFactory.getInstance().getTopActivity().finish();
        }
    }
}
