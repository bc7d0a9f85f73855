/*
 * Shows a list of module buttons in a RecyclerView, each with its buttonText and an optional
 * subTitle tag. When a row is clicked, a listener registered through setOnItemClickListener
 * receives that row's name TextView and its position.
 */
package com.selvotec.ptt.knowledge.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.ptt.knowledge.entity.ArticleDetailDoctorInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyHolder> {

    private Context mContext;
    private ArrayList<ArticleDetailDoctorInfoEntity.Modules> mDatas;
    private final LayoutInflater mLayoutInflater;
    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Keeps the given list reference. getItemCount reads its size, so the list must be non-null.
     */
    public MyRecyclerAdapter(Context context, ArrayList<ArticleDetailDoctorInfoEntity.Modules> datas) {

        mContext = context;
        mDatas = datas;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {

        return mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {

        this.mItemClickListener = itemClickListener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return new MyHolder(mLayoutInflater.inflate(R.layout.item_articlerecycle, null));
    }

    @Override
    public void onBindViewHolder(final MyHolder myHolder, final int i) {

        myHolder.tv_article_name.setText(mDatas.get(i).buttonText);
        // Only an exactly empty subTitle hides the tag; a null or blank subTitle leaves it
        // visible.
        if (!"".equals(mDatas.get(i).subTitle)) {
            myHolder.tv_article_sign.setText(mDatas.get(i).subTitle);
            myHolder.tv_article_sign.setVisibility(View.VISIBLE);
        } else {
            myHolder.tv_article_sign.setVisibility(View.GONE);
        }

        // Clicks are wired only if a listener is already set when the row binds, so set it before
        // rows are bound; rows bound earlier get no handler until they are bound again. The
        // position passed on is the one captured at bind time, and the view passed is
        // tv_article_name rather than the whole row.
        if (mItemClickListener != null) {
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    List<Object> list = new ArrayList<>();
                    list.add(view);
                    MobileDispatcher.monitorListener(list, "com/selvotec/ptt/knowledge/adapter/MyRecyclerAdapter$1",
                            "onClick", "onClick(Landroid/view/View;)V");

                    mItemClickListener.onItemClick(myHolder.tv_article_name, i);
                }
            });
        }
    }

    /**
     * Caches the name and tag TextViews, looked up once per inflated row.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        private TextView tv_article_name;
        private TextView tv_article_sign;

        public MyHolder(View view) {

            super(view);
            tv_article_name = (TextView) view.findViewById(R.id.tv_article_consult_in_quick);
            tv_article_sign = (TextView) view.findViewById(R.id.tv_article_ask_tag_quick);
        }
    }
}
