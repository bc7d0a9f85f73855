/*
 * Shows a list of schedule dates, each row giving the date above its weekday, with one row
 * highlighted. Callers hand in the list with setData, choose the highlighted index with
 * setSelectedPosition and learn of taps through OnItemClickListener. The adapter never moves the
 * selection itself, so the listener has to call setSelectedPosition for a tap to change the
 * highlight.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.FiltersDataEntity;

import java.util.ArrayList;
import java.util.List;

public class DateAdapter extends RecyclerView.Adapter {
    private List<FiltersDataEntity.TimeItem> mList;
    /**
     * Index of the highlighted row; -1 means none, since no row has that index.
     */
    private int mPosition = -1;
    private Context mContext;

    public DateAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<FiltersDataEntity.TimeItem> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        // Choosing the index that is already selected skips the full rebind.
        if (mPosition != position) {
            mPosition = position;
            notifyDataSetChanged();
        }
    }

    public int getSelectedPosition() {
        return mPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guahao_date, parent, false);
        return new HolderView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HolderView h = (HolderView) holder;
        // Styling compares position with mPosition, so every row is restyled on each
        // notifyDataSetChanged.
        h.bindData(position);
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/adapter/DateAdapter$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                // Null entries are ignored. The listener receives only the position, not the item.
                if (mList.get(position) != null) {
                    // setOnItemClickListener must be called before any row can be tapped, because
                    // the listener is called without a check.
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        // A list that has not been set counts as empty.
        return mList == null ? 0 : mList.size();
    }

    class HolderView extends RecyclerView.ViewHolder {
        TextView tv_date;

        HolderView(View itemView) {
            super(itemView);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
        }

        void bindData(int position) {
            // A missing or empty list leaves the row as it is.
            if (mList != null && mList.size() > 0) {
                // Both branches set size, boldness and colour: 15sp, fake bold and blue for the
                // selected row, 14sp, regular and dark grey for the others. This way a reused view
                // never keeps the other style.
                if (mPosition == position) {
                    tv_date.setTextSize(15);
                    tv_date.getPaint().setFakeBoldText(true);
                    tv_date.setTextColor(mContext.getResources().getColor(R.color.color_46a0f0));
                } else {
                    tv_date.setTextSize(14);
                    tv_date.getPaint().setFakeBoldText(false);
                    tv_date.setTextColor(mContext.getResources().getColor(R.color.color_text_323232));
                }
                // The date and its weekday appear on two lines, joined by a newline.
                tv_date.setText(mList.get(position).date + "\n" + mList.get(position).week);
            }
        }
    }
}
