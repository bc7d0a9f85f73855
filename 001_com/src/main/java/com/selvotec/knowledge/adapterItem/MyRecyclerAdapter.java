/*
 * Feeds a RecyclerView with ArticleDetailDoctorInfoEntity.Modules entries, one item per module
 * showing buttonText and, when non-empty, subTitle. The caller supplies the list at construction
 * and may register an OnItemClickListener through setOnItemClickListener. A click passes the title
 * TextView and the bound position to that listener. Rows bound while no listener is set get no
 * click handler until they are bound again.
 */
package com.selvotec.knowledge.adapterItem;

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

/**
 * 文章详情医生信息下面的gridview
 */
public class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyHolder> {
    private final LayoutInflater mLayoutInflater ;
    private Context mContext;
    private ArrayList<ArticleDetailDoctorInfoEntity.Modules> mDatas;
    private OnItemClickListener mItemClickListener;

    public MyRecyclerAdapter(Context context, ArrayList<ArticleDetailDoctorInfoEntity.Modules> data) {
        super();
        mContext = context;
        // Held by reference, so getItemCount and onBindViewHolder see the caller's current
        // contents.
        mDatas = data;
        mLayoutInflater = LayoutInflater.from(mContext);
    }
    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public  interface  OnItemClickListener{
        void onItemClick(View view, int postion);
    }

    /**
     * 设置item的点击事件
     * @param itemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        mItemClickListener=itemClickListener;
    }
    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Inflated with a null parent, so layout params on the item's root view are not applied.
        return new MyHolder(mLayoutInflater.inflate(R.layout.item_articlerecycle, null));

    }

    @Override
    public void onBindViewHolder(final MyHolder myHolder, final int position) {
        myHolder.tv_article_name.setText(mDatas.get(position).buttonText);
        // Only an exactly empty subTitle hides the tag. A null subTitle is not equal to "", so the
        // tag stays visible with null text.
        if (!"".equals(mDatas.get(position).subTitle)){
            myHolder.tv_article_sign.setText(mDatas.get(position).subTitle);
            myHolder.tv_article_sign.setVisibility(View.VISIBLE);
        }else {
            myHolder.tv_article_sign.setVisibility(View.GONE);
        }
        if (mItemClickListener!=null){
            // The listener reads mItemClickListener when clicked, so replacing a registered
            // listener affects rows already bound.
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/adapterItem/MyRecyclerAdapter$1", "onClick", "onClick(Landroid/view/View;)V");
                    // Passes the position captured at bind time, not the holder's current adapter
                    // position, and passes the title TextView rather than the whole row.
                    mItemClickListener.onItemClick(myHolder.tv_article_name,position);
                }
            });
        }
    }
    /**
     * Looks up both TextViews once per inflated item view, so binding only sets text and
     * visibility.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_article_name;
        private TextView tv_article_sign;
        public MyHolder(View itemView) {
            super(itemView);
            tv_article_name = (TextView) itemView.findViewById(R.id.tv_article_consult_in_quick);
            tv_article_sign=(TextView) itemView.findViewById(R.id.tv_article_ask_tag_quick);
        }
    }

}
