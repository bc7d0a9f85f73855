/*
 * Represents one row in a district list. init binds the name view and makes the whole row
 * clickable, and bindData stores the entity and shows its name. A click posts a CityInfoCallBack
 * carrying that name on the default EventBus, for whichever subscriber handles area selection.
 */
package com.selvotec.onlineprescribe.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.finddoctor.CityInfoCallBack;
import com.selvotec.ptt.finddoctor.DistrictEntity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ProvinceItem extends AbsAdapterItem<DistrictEntity> implements View.OnClickListener
{

    /**
     * Holds the entity from the latest bindData call; onClick reports this entity's name.
     */
    private DistrictEntity entity;

    @InjectView(R.id.tv_province)
    public TextView tv_province;


    @Override
    public int getItemLayout()
    {
        return R.layout.onlineprescribe_item_select_district_province;
    }

    @Override
    public void init(View view)
    {
        ButterKnife.inject(this, view);
        // The listener is set on the whole row view, not only the text, so a tap anywhere on the
        // row selects it.
        view.setOnClickListener(this);
    }

    @Override
    public void bindData(DistrictEntity district)
    {
        entity = district;
        tv_province.setText(district.getName());
    }

    @Override
    public void onClick(View v)
    {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/onlineprescribe/activity/ProvinceItem", "onClick",
                "onClick(Landroid/view/View;)V");
        // Logs the analytics click with the context from HelperFactory rather than the row view's
        // context.
        UmengUtil.umengClick(HelperFactory.getInstance().getContext(), "searchhospitallistswitchareaprovinceclick");
        // The province name is posted as the chosen city, as the hot-city buttons post theirs.
        CityInfoCallBack cityInfoCallBack = new CityInfoCallBack();
        cityInfoCallBack.setName(entity.getName());
        EventBus.getDefault().post(cityInfoCallBack);
    }
}
