/*
 * Lets the user pick a report type from a server-supplied list grouped into titled sections and
 * shown three per row. The list is fetched when the view is created and again on reload, and only
 * the reply whose id matches the latest request fills the adapter. Tapping a type stores its text
 * and opens WriteReportActivity for a result. When that returns OK, this activity passes the same
 * intent back to its caller with the chosen type added, then finishes. The adapter and holders are
 * inner classes, so every item cell shares the activity's click listener.
 */
package com.selvotec.biz.netconsult;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.adapter.SectionedRecyclerViewAdapter;
import com.selvotec.android.adapter.SectionedSpanSizeLookup;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.biz.netconsult.entity.CheckReportTypeListEntity;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CheckReportTypeActivity extends BaseActivity {

    /**
     * Id of the latest type-list request. Replies carrying any other id are ignored in
     * onRequestSuccess.
     */
    private long requestId;

    private RecyclerView typeList;
    private ReportTypeAdapter adapter;
    /**
     * Text of the last tapped cell, kept so onActivityResult can attach it to the returned intent.
     */
    private String selectedType;
    private View.OnClickListener onItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/CheckReportTypeActivity$1", "onClick", "onClick(Landroid/view/View;)V");
            // The cell's visible label is the type value itself, so what is shown is exactly what
            // is sent on and later returned.
            selectedType = ((TextView)v).getText().toString();
            Intent intent = new Intent(CheckReportTypeActivity.this, WriteReportActivity.class);
            intent.putExtra("reportType", selectedType);
            // Request code 1 is the code onActivityResult checks before forwarding the result.
            startActivityForResult(intent, 1);
            UmengUtil.umengClick(CheckReportTypeActivity.this, "add_attachment_text");
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_report_type;
    }

    @Override
    protected void onViewCreated(View v) {
        typeList = (RecyclerView) v.findViewById(R.id.recyclerView);
        adapter = new ReportTypeAdapter(this);
        // Three columns per row, matching the every-third-cell divider rule in
        // onBindItemViewHolder.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter, manager));
        typeList.setLayoutManager(manager);
        typeList.setAdapter(adapter);
        getTypeList();
    }

    private void getTypeList() {
        // Each request first sets status 2; onRequestSuccess then sets 1 or 3 depending on the
        // reply.
        setStatus(2);
        BaseRequest.Builder builder = newRequestBuilder();
        builder.callback(this).api("netcase_getWriteReportType").clazz(CheckReportTypeListEntity.class);
        // Storing the new id makes a retry through onReload replace any earlier request still in
        // flight.
        requestId = builder.request();
    }

    @Override
    protected void onRequestSuccess(long id, BaseRequest request, ResponseEntity response) {
        if(id == requestId) {
            if(response == null) {
                setStatus(1);
            } else {
                CheckReportTypeListEntity entity = (CheckReportTypeListEntity) response;
                // A null reply, null content, null list or empty list all set status 1 and leave
                // the adapter untouched. Only a non-empty list sets status 3 and is shown.
                if(entity.content == null || entity.content.reportType == null || entity.content.reportType.isEmpty()) {
                    setStatus(1);
                } else {
                    setStatus(3);
                    adapter.setData(entity.content.reportType);
                }
            }
        }
    }

    @Override
    public void onReload() {
        getTypeList();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("报告类型");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1 is forwarded. The type is added to the writer's own
        // result intent, so the caller receives both the report data and its type; other results
        // leave this screen open.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            data.putExtra("reportType", selectedType);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    /**
     * 报告类型列表适配器
     */
    class ReportTypeAdapter extends SectionedRecyclerViewAdapter<ReportTypeTitleHolder, ReportTypeItemHolder, RecyclerView.ViewHolder> {
        LayoutInflater inflater;

        /**
         * Each entry is one section: its title heads the section and its list supplies the cells.
         * Null data gives zero sections.
         */
        ArrayList<CheckReportTypeListEntity.CheckReportType> data;

        public ReportTypeAdapter(Activity context) {
            inflater = LayoutInflater.from(context);
        }

        public void setData(ArrayList<CheckReportTypeListEntity.CheckReportType> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        protected int getSectionCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        protected int getItemCountForSection(int section) {
            CheckReportTypeListEntity.CheckReportType type = data.get(section);
            // A section whose list is null shows only its header.
            return type.list == null ? 0 : type.list.size();
        }

        @Override
        protected boolean hasFooterInSection(int section) {
            return false;
        }

        @Override
        protected ReportTypeTitleHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.item_check_report_type_title, parent, false);
            ReportTypeTitleHolder viewHolder = new ReportTypeTitleHolder(itemView);
            return viewHolder;
        }

        @Override
        protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
            return null;
        }

        @Override
        protected ReportTypeItemHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.item_check_report_type_item, parent, false);
            ReportTypeItemHolder viewHolder = new ReportTypeItemHolder(itemView);
            return viewHolder;
        }

        @Override
        protected void onBindSectionHeaderViewHolder(ReportTypeTitleHolder holder, int section) {
            CheckReportTypeListEntity.CheckReportType type = data.get(section);
            holder.tvTitle.setText(type.title);
            // Only the first section shows the extra top header. Both branches set visibility
            // because header holders are recycled between sections.
            if (section == 0) {
                holder.tTopHeader.setVisibility(View.VISIBLE);
            } else {
                holder.tTopHeader.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

        }

        @Override
        protected void onBindItemViewHolder(ReportTypeItemHolder holder, int section, int position) {
            CheckReportTypeListEntity.CheckReportType type = data.get(section);
            holder.tvItem.setText(type.list.get(position));
            // Position counts from 0 within the section, so positions 2, 5 and 8 are the last
            // cells of their rows and lose the right divider. All other positions show it.
            if ((position + 1) % 3 == 0) {
                holder.lineRight.setVisibility(View.GONE);
            } else {
                holder.lineRight.setVisibility(View.VISIBLE);
            }
        }
    }

    class ReportTypeTitleHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public View tTopHeader;

        public ReportTypeTitleHolder(View itemView) {
            super(itemView);
            tTopHeader = itemView.findViewById(R.id.tv_top_header);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    class ReportTypeItemHolder extends RecyclerView.ViewHolder {
        public TextView tvItem;
        public View lineRight;

        public ReportTypeItemHolder(View itemView) {
            super(itemView);
            tvItem = (TextView) itemView.findViewById(R.id.tv_report_type);
            // The listener is attached once per holder. It reads whatever text was bound last, so
            // a recycled cell reports its current type.
            tvItem.setOnClickListener(onItemClick);
            lineRight = itemView.findViewById(R.id.line_right);
        }
    }
}
