/*
 * Renders one DistrictEntity as a list row that shows the entity's name.
 */
package com.selvotec.ptt.finddoctor;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;

public class DistrictItem extends AbsAdapterItem< DistrictEntity >
{

    @InjectView( R.id.tv_district )
    public TextView tv_district;

    @Override
    public int getItemLayout( )
    {
        return R.layout.ptt_item_select_district;
    }

    @Override
    public void init( View contentView )
    {
        // Must run before bindData, because tv_district is set only by this injection and bindData
        // dereferences it.
        ButterKnife.inject( this , contentView );

    }

    @Override
    public void bindData( DistrictEntity entity )
    {
        tv_district.setText( entity.getName( ) );
    }

}
