/*
 * Feeds a list view with article rows. getView reuses or inflates a row, caches its five text
 * views in a ViewHolder kept as the row's tag, and passes the article at that position to
 * bindData. bindData sets each holder view from that article, so a reused row shows only the
 * current article. A null article list counts as empty.
 */
package com.selvotec.prehospital.doctorhome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class DoctorHomeArticleAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference. Every adapter call reads this same list object.
     */
    private List<DoctorExInfoEntity.ContentEntity.ArticleListEntity> articleList ;
    public  DoctorHomeArticleAdapter(Context context,List<DoctorExInfoEntity.ContentEntity.ArticleListEntity> articleList){
        this.context = context;
        this.articleList = articleList;
    }

    @Override
    public int getCount() {
        return articleList != null ? articleList.size():0;
    }

    @Override
    public Object getItem(int position) {
        return articleList != null ? articleList.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is the article id passed through Long.valueOf. A null list gives 0.
        return articleList != null ? Long.valueOf(articleList.get(position).getArticleId()):0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row offered by the list view is reused as is. Only when none is offered is
        // the layout inflated, without attaching it to the parent.
        View result = convertView != null ?convertView:LayoutInflater.from(context).inflate(R.layout.item_doctor_home_article, parent, false);

        // A freshly inflated row has no tag yet. Its first bind looks up the views once and stores
        // them, and later binds of the same row skip findViewById.
        ViewHolder viewHolder = (ViewHolder) result.getTag();
        if (viewHolder == null){
          viewHolder = new ViewHolder();
            viewHolder.title = (TextView)result.findViewById(R.id.doctorarticleitem_tv_title);
            viewHolder.content = (TextView)result.findViewById(R.id.doctorarticleitem_tv_content);
            viewHolder.time = (TextView)result.findViewById(R.id.doctorarticleitem_tv_time);
            viewHolder.peopleRead = (TextView)result.findViewById(R.id.doctorarticleitem_tv_peopleread);
            viewHolder.articleKind = (TextView)result.findViewById(R.id.doctorarticleitem_tv_articlekind);
            result.setTag(viewHolder);
        }
        // The list is read without a null check. The list view only asks for positions below
        // getCount, and getCount is zero for a null list.
        DoctorExInfoEntity.ContentEntity.ArticleListEntity articleListEntity = articleList.get(position);
        if (articleListEntity != null){
            bindData(articleListEntity,viewHolder);
        }
        return result;
    }

    public void bindData(DoctorExInfoEntity.ContentEntity.ArticleListEntity articleListEntity, ViewHolder holder) {
        if (articleListEntity != null){
            String titleString = articleListEntity.getTitle();
            // Blank fields clear the previous text, so a recycled row keeps no text from an
            // earlier article.
            if (!StringUtils.isBlank(titleString)){
                holder.title.setText(titleString);
            }else {
                holder.title.setText("");
            }
            String contentString = articleListEntity.getContent();
            if (!StringUtils.isBlank(contentString)){
                holder.content.setVisibility(View.VISIBLE);
                holder.content.setText(contentString);
            }else {
                // Blank content hides the view rather than clearing its text. The VISIBLE call
                // above restores it when a later article in this row has content.
                holder.content.setVisibility(View.GONE);
            }
            String timaString = articleListEntity.getCtime();
            boolean isQuote = articleListEntity.isQuote();
            if (!StringUtils.isBlank(timaString)){
                // The date line's prefix depends on isQuote: quoted articles read as quoted at the
                // time, and others as published at it.
                holder.time.setText(isQuote ? "引用于"+ timaString : "发表于"+ timaString);
            }else {
                holder.time.setText("");
            }
            String readCount = articleListEntity.getReadCount();
            if (!StringUtils.isBlank(readCount)){
                holder.peopleRead.setText(readCount + "已读");
            }else {
                holder.peopleRead.setText("");
            }
            String category = articleListEntity.getCategory();
            // Quoted articles show the fixed quoted-article label and ignore their category.
            if(isQuote){
                holder.articleKind.setText("引用文章");
            }else {
                if (!StringUtils.isBlank(category)){
                    // Categories over four characters are cut to three plus an ellipsis. For
                    // example, "ABCDE" (five characters) shows "ABC...", while a four-character
                    // category is shown whole.
                    if (category.length() > 4){
                        holder.articleKind.setText(category.substring(0,3) + "...");;
                    }else {
                        holder.articleKind.setText(category);
                    }
                }else {
                    holder.articleKind.setText("");
                }
            }
        }
    }

    /**
     * Holds one row's text views. There is one instance per inflated row, stored in that row's
     * tag.
     */
    public static   class  ViewHolder{
        TextView title;
        TextView content;
        TextView time;
        TextView peopleRead;
        TextView articleKind;
    }
}
