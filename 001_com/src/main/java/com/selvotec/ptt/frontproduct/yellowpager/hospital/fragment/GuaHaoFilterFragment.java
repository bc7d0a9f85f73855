/*
 * Shows a list of filter groups, each a title above a flow of selectable option chips, and reports
 * the choices. setData copies the caller's groups into mList, and AreaSortAdapter draws one row
 * per group. For each row it builds a ChildAdapter that holds the same option objects as mList, so
 * a chip click changes mList directly and then redraws the whole list. The reset button selects
 * the first option of every group, and the ensure button hands mList to the listener. init creates
 * the adapter, so it must run before setData or any click.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.libs.utils.FastClickUtils;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.FilterEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.FilterListEntity;

import java.util.ArrayList;
import java.util.List;

public class GuaHaoFilterFragment extends AbsBaseFragment {

    /**
     * Filled by the view injector in init and set back to null in onDestroyView.
     */
    @InjectView(R.id.lv)
    ListView lv;
    @InjectView(R.id.tv_reset)
    View tv_reset;
    @InjectView(R.id.tv_ensure)
    View tv_ensure;

    /**
     * Created in init; setData and every click call notifyDataSetChanged on it, so they must not
     * run before init.
     */
    private AreaSortAdapter areaSortAdapter;

    /**
     * The fragment's own copy of the groups: option clicks change it in place, and the ensure
     * button passes it on as is.
     */
    private ArrayList<FilterEntity> mList = new ArrayList<>();

    private ISelectListener mISelectListener;

    public void setISelectListener(ISelectListener ISelectListener) {
        mISelectListener = ISelectListener;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Must come before the click listeners are set, because tv_reset, tv_ensure and lv are
        // null until bound.
        ButterKnife.inject(this, contentView);

        // FRAGMENT_STATUS_SUCCESS is passed as-is to the base class status setter; setData uses no status, so the
        // list shows whatever mList holds.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

        //重置
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Reports each click to MobileDispatcher with the listener's class name, method
                // name and signature before the handler does its own work.
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/fragment/GuaHaoFilterFragment$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                // Puts every group back to its first option, e.g. a group with three options
                // becomes [true, false, false]; a group with no options is left unchanged.
                for (int i = 0; i < mList.size(); i++) {
                    for (int j = 0; j < mList.get(i).listEntities.size(); j++) {
                        if (j == 0) {
                            mList.get(i).listEntities.get(j).isSelected = true;
                        } else {
                            mList.get(i).listEntities.get(j).isSelected = false;
                        }
                    }
                }

                // The redraw builds a new ChildAdapter for every row, so the chips show the reset
                // state.
                areaSortAdapter.notifyDataSetChanged();
            }
        });


        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/fragment/GuaHaoFilterFragment$2", "onClick",
                        "onClick(Landroid/view/View;)V");

                //防止重复点击
                FastClickUtils.lock(tv_ensure);

                // Passes mList itself rather than a copy, so later chip clicks still change the
                // list the receiver holds; the listener must be set beforehand because it is
                // called without a null check.
                mISelectListener.onSelect(mList);
            }
        });

        // The activity context is what the adapters later use to inflate rows.
        areaSortAdapter = new AreaSortAdapter(getActivity());
        lv.setAdapter(areaSortAdapter);
        areaSortAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_filter_guahao;
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.ptt_layout_empty;
    }

    @Override
    protected void onEmptyLayoutInit(View emptyView) {
        TextView tv_empty_content = ((TextView) emptyView.findViewById(R.id.tv_empty_content));
        // Text for the base class's empty layout.
        tv_empty_content.setText("没有数据");
    }

    /**
     * The list and each group's listEntities must be non-null. Each option is copied field by
     * field into new objects, so clicks in this fragment leave the caller's entities unchanged,
     * and clearing first makes a repeated call replace the groups instead of adding to them.
     */
    public void setData(ArrayList<FilterEntity> list) {
        mList.clear();

        for (int i = 0; i < list.size(); i++) {
            FilterEntity filterEntity = new FilterEntity();
            filterEntity.listEntities = new ArrayList<>();
            for (int n = 0; n < list.get(i).listEntities.size(); n++) {
                FilterListEntity filterListEntity = new FilterListEntity();
                filterListEntity.isSelected = list.get(i).listEntities.get(n).isSelected;
                filterListEntity.value = list.get(i).listEntities.get(n).value;
                filterListEntity.name = list.get(i).listEntities.get(n).name;
                filterListEntity.key = list.get(i).listEntities.get(n).key;
                filterListEntity.id = list.get(i).listEntities.get(n).id;
                filterEntity.listEntities.add(filterListEntity);
            }
            filterEntity.title = list.get(i).title;
            mList.add(filterEntity);
        }
        // Needs init to have run already, because areaSortAdapter is null before then.
        areaSortAdapter.notifyDataSetChanged();
    }

    public class AreaSortAdapter extends BaseAdapter {

        private Context mContext;

        public AreaSortAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            // One row per group in mList.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return fixed values; getView reads mList by position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // Inflated without a parent, and reused rows are found again through the tag set
                // below.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.guahao_filter_parent_item, null);
                viewHolder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
                viewHolder.flCity = (FlowLayout) convertView.findViewById(R.id.fl_city);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.tv_type.setText(mList.get(position).title);
            // A new ChildAdapter on every bind, so the chips always show the current isSelected
            // values after notifyDataSetChanged.
            viewHolder.flCity.setFlowLayoutAdapter(new ChildAdapter(mContext, position));

            return convertView;
        }

        private class ViewHolder {
            public FlowLayout flCity;
            public TextView tv_type;
        }
    }

    public class ChildAdapter implements FlowLayout.FlowLayoutAdapter {
        private Context mContext;
        /**
         * Holds references to one group's option objects, not copies of them.
         */
        private List<FilterListEntity> childList = new ArrayList<>();
        private TextView tv_desc;


        public ChildAdapter(Context context, int i) {
            mContext = context;
            childList.clear();
            // addAll copies the references, so changing isSelected here also changes the entities
            // in mList.
            childList.addAll(mList.get(i).listEntities);
        }

        @Override
        public int getItemLayout() {
            return R.layout.guahao_filter_child_item;
        }

        @Override
        public int getCount() {
            return childList == null ? 0 : childList.size();
        }

        @Override
        public void doItemAdapter(View itemView, final int position) {
            // tv_desc is overwritten for every item; the click handler uses the captured
            // listEntities and position instead of the field.
            final FilterListEntity listEntities = childList.get(position);

            tv_desc = (TextView) itemView.findViewById(R.id.ptt_tv_desc);
            // Selected chips get the selected drawable and a blue text colour; all others get the
            // unselected drawable and grey.
            if (listEntities.isSelected) {
                tv_desc.setBackgroundResource(R.drawable.common_btn_selected_arrow);
                tv_desc.setTextColor(0xff46a0f0);
            } else {
                tv_desc.setBackgroundResource(R.drawable.common_btn_unselected_arrow);
                tv_desc.setTextColor(0xff787878);
            }
            tv_desc.setText(listEntities.value);
            tv_desc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/frontproduct/yellowpager/hospital/fragment/GuaHaoFilterFragment$ChildAdapter$1",
                            "onClick", "onClick(Landroid/view/View;)V");
                    // The first option excludes all others: clicking it selects only it. Clicking
                    // any other option toggles that option. For options [first, B, C] with first
                    // selected, clicking B gives [false, true, false]; clicking B again leaves
                    // none of B or C selected, so first becomes true again.
                    if (position == 0) {
                        for (int i = 1; i < childList.size(); i++) {
                            childList.get(i).isSelected = false;
                        }
                        childList.get(0).isSelected = true;
                    } else {
                        if (listEntities.isSelected == true) {
                            listEntities.isSelected = false;
                            boolean isAllFalse = true;
                            for (int i = 1; i < childList.size(); i++) {
                                if (childList.get(i).isSelected == true) {
                                    isAllFalse = false;
                                }
                            }
                            if (isAllFalse) {
                                childList.get(0).isSelected = true;
                            }
                        } else {
                            // Turning on a later option always turns off the first one, so it
                            // never stays selected alongside others.
                            childList.get(0).isSelected = false;
                            listEntities.isSelected = true;
                        }

                    }

                    // Redraws the outer list, which builds each row's ChildAdapter again from
                    // mList.
                    areaSortAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Receives the whole group list when the ensure button is pressed.
     */
    public interface ISelectListener {
        void onSelect(ArrayList<FilterEntity> list);
    }

}
