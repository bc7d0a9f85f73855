/*
 * A LinearLayout that shows a titled grid of doctor avatars and names, collapsed to one row of
 * numColumns items until a toggle label expands it to the full list. The expand flag and column
 * count come from XML attributes in the constructor. setData stores the member list and calls
 * init, which inflates the layout once, binds the views, decides whether the toggle shows and
 * attaches a fresh MyAdapter. MyAdapter reads the outer list and isExpand directly, so the grid's
 * item count follows that shared flag. Clicking the toggle flips isExpand and swaps in a new
 * adapter; clicking an item opens that doctor's home page.
 */
package com.selvotec.drcooperation.expertteam.teamconsult.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.drcooperation.expertteam.teamconsult.entity.ExportDoctorTeamFlowEntity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;

import java.util.ArrayList;
import java.util.List;

public class ExpandableGridview extends LinearLayout  {
    private TextView tvExpandTitle;
    private TextView tvExpand;
    private XGridView gvExpand;

    /**
     * Expanded state of this grid; the adapter reads it to decide how many items to count.
     */
    private boolean isExpand = false;
    /**
     * Column count, and also the collapsed item limit: one full row is shown until the grid is
     * expanded. The constructor overwrites it from XML.
     */
    private int numColumns = 5;
    /**
     * Member list of this grid, read by its MyAdapter; set by setData.
     */
    private List<ExportDoctorTeamFlowEntity.DoctorMemberInfos> mDoctorMemberInfos;

    private Context mContext;
    private MyAdapter mMyAdapter;

    public ExpandableGridview(Context context) {
        this(context,null);

    }

    /**
     * Reads styleable index 1 as the initial expanded state (default false) and index 0 as the
     * column count (default 5), then recycles the TypedArray. No views are inflated here; that
     * waits for setData.
     */
    public ExpandableGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.ExpandableGridview);
        isExpand = typedArray.getBoolean(1,false);
        numColumns = typedArray.getInteger(0,5);
        typedArray.recycle();

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ExpandableGridview(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    /**
     * 外部调用1 设置数据
     */
    public void setData(List<ExportDoctorTeamFlowEntity.DoctorMemberInfos> DoctorMemberInfos,String expandTitle) {
        // The list is kept by reference and read by MyAdapter on every count and bind, so it must
        // be non-null here; init calls size() on it at once.
        mDoctorMemberInfos = DoctorMemberInfos;
        init(mContext,expandTitle);
    }

    /**
     * 初始化ui
     */
    private void init(final Context context,String expandTitle) {
        // Inflates into this view with attachToRoot true, only on the first setData call, so the
        // layout is added once; later calls reuse the same views.
        if (tvExpandTitle == null) {
            LayoutInflater.from(context).inflate(R.layout.view_expandable_gridview,this, true);
        }
        tvExpandTitle = (TextView) findViewById(R.id.tv_expand_title);
        tvExpand = (TextView) findViewById(R.id.tv_expand);
        gvExpand = (XGridView) findViewById(R.id.gv_expand);
        setTvExpandTitle(expandTitle);
        // The toggle matters only when there are more members than one row holds: with 5 columns,
        // three members hide it, while eight members show it with the arrow matching isExpand.
        if(mDoctorMemberInfos.size() <= numColumns){
            tvExpand.setVisibility(GONE);
        }else{
            tvExpand.setVisibility(VISIBLE);
            setTvExpand(isExpand);
        }


        gvExpand.setNumColumns(numColumns);
        // The adapter captures numColumns when it is built, so a later column change takes effect
        // only through a new adapter, as here and in the toggle handler.
        mMyAdapter = new MyAdapter(context,numColumns);
        gvExpand.setAdapter(mMyAdapter);

        tvExpand.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/drcooperation/expertteam/teamconsult/view/ExpandableGridview$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                // Replacing the adapter makes the grid query getCount again with the flipped flag;
                // with 5 columns and 8 members the count goes from 5 to 8 on expand and back to 5
                // on collapse.
                isExpand = !isExpand;
                mMyAdapter = new MyAdapter(context,numColumns);
                gvExpand.setAdapter(mMyAdapter);
                setTvExpand(isExpand);
            }
        });
        gvExpand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Object> list = new ArrayList<>();
                list.add(parent);
                list.add(view);
                list.add(Integer.valueOf(position));
                list.add(Long.valueOf(id));
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/drcooperation/expertteam/teamconsult/view/ExpandableGridview$2", "onItemClick",
                        "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                // The position maps straight to the member list, which holds because getCount
                // never goes past its size.
                ExportDoctorTeamFlowEntity.DoctorMemberInfos info = mDoctorMemberInfos.get(position);
                if(info != null){
                    // Only a doctorId that is non-blank after trimming opens the home page,
                    // started from the top activity that HelperFactory reports; null entries and
                    // blank ids do nothing.
                    if(!TextUtils.isEmpty(info.doctorId) && !TextUtils.isEmpty(info.doctorId.trim())){
                        DoctorHomeActivity.startActivity(HelperFactory.getInstance().getTopActivity(),info.doctorId,info.name);
                    }
                }
            }
        });
    }


    /**
     * 更新 向上向下的箭头
     */
    private void setTvExpand(boolean isExpand){
        // Expanded pairs the up arrow with the collapse label, collapsed pairs the down arrow with
        // the expand label. setBounds is needed because setCompoundDrawables draws nothing for a
        // drawable without bounds.
        if(isExpand){
            Drawable nav_up = HelperFactory.getInstance().getContext().getResources().getDrawable(R.drawable.arrow_up_blue);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            tvExpand.setCompoundDrawables(null, null, nav_up, null);
            tvExpand.setText("收起");
        }else{
            Drawable nav_up = HelperFactory.getInstance().getContext().getResources().getDrawable(R.drawable.arrow_down_blue);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            tvExpand.setCompoundDrawables(null, null, nav_up, null);
            tvExpand.setText("展开");
        }
    }
    /**
     * 设置头像上面的标题 一般都有一个头像 上面会有标题
     */
    public void setTvExpandTitle(String title) {
        // tvExpandTitle is assigned only in init, so this works only after setData has run at
        // least once.
        tvExpandTitle.setText(title);
    }
    public class MyAdapter extends BaseAdapter {


        private int numColumns  = 5;
        private Context mContext;

        public MyAdapter(Context context, int numColumns){
            mContext = context;
            this.numColumns = numColumns;
        }
        @Override
        public int getCount() {
            // Up to one row, every member is counted whatever isExpand says; beyond that, the row
            // limit applies unless expanded.
            if(mDoctorMemberInfos.size() <= numColumns){
                return  mDoctorMemberInfos.size();
            }else{
                return isExpand? mDoctorMemberInfos.size():numColumns;
            }
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            // New cells are inflated without a parent and keep their Holder in the view tag, so
            // recycled cells skip the findViewById lookups.
            if(convertView == null){
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_expand_gridview, null);
                holder = new Holder();
                holder.iv = (RoundImageView) convertView.findViewById(R.id.iv_item_gridview);
                holder.tv = (TextView) convertView.findViewById(R.id.tv_item_btn);
                convertView.setTag(holder);
            }else{
                holder = (Holder) convertView.getTag();
            }
            // headImage is loaded into the round view with common_doctor_head as the fallback
            // drawable, and the ring colour and width are set again on each bind.
            HelperFactory
                    .getInstance()
                    .getImaghelper()
                    .load(mDoctorMemberInfos.get(position).headImage,
                            holder.iv,
                            R.drawable.common_doctor_head);
            holder.tv.setText(mDoctorMemberInfos.get(position).name);
            holder.iv.setPaintStyle(mContext.getResources().getColor(R.color.common_dcdcdc), 1);
            return convertView;
        }
    }

    public static class Holder {
        RoundImageView iv;
        TextView tv;

    }
}
