/*
 * Backs a list of patient comments in which every row carries two alternative layouts, a short one
 * and a full one, and shows exactly one of them. getView fills both from the comment's
 * firstComment entries through the two item-view builders, then calls setShowView with the row's
 * flag from unfoldList. unfoldList is kept index-aligned with content: the constructor and
 * addCommentList push one true per comment, and the click listeners overwrite it, so the choice
 * survives the row being rebuilt. A true flag shows layout_comment_fold; tapping it stores false
 * and shows layout_comment_unfold, and tapping that stores true again.
 */
package com.selvotec.biz.privatehospital.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.biz.privatehospital.Comment;
import com.selvotec.reservation.vip.doctor.Utils.StrUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 点评列表item
 */

public class CommentAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Refers to the caller's list itself once the constructor runs, so addCommentList appends into
     * that same list object.
     */
    private List<Comment> content;//所有点评内容
    /**
     * One flag per position in content; true selects layout_comment_fold and false selects
     * layout_comment_unfold in setShowView.
     */
    private List<Boolean> unfoldList;//用于判断哪些点评收起哪些展开
    private Activity activity;

    public CommentAdapter(Activity activity, List<Comment> content) {
        this.activity = activity;
        this.content = new ArrayList<>();
        this.unfoldList = new ArrayList<>();
        // Replaces the list created two lines above; the passed list must be non-null because its
        // size is read next.
        this.content = content;
        // Every comment starts with its flag true, so each row first appears with
        // layout_comment_fold visible.
        for (int i = 0; i < this.content.size(); i++) {
            unfoldList.add(true);
        }
        inflater = (LayoutInflater) activity
                .getSystemService(activity.LAYOUT_INFLATER_SERVICE);
    }

    //添加下一页评论数据
    public void addCommentList(List<Comment> comments) {
        // Appends to the existing list, which is also the list the constructor received.
        if (content != null) {
            content.addAll(comments);
        } else {
            content = new ArrayList<>();
            this.content = comments;
        }
        if (unfoldList == null) {
            unfoldList = new ArrayList<>();
        }
        // One true flag per appended comment keeps unfoldList as long as content, so
        // unfoldList.get(position) in getView stays in range; for example 10 existing plus 5 new
        // comments gives 15 flags.
        for (int i = 0; i < comments.size(); i++) {
            unfoldList.add(true);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null or empty content both yield zero rows.
        return content == null || content.size() == 0 ? 0 : content.size();
    }

    @Override
    public Object getItem(int position) {
        return content.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {

        final ChildViewHolder viewHolder;

        Comment comment = content.get(position);

        //每次都重新创建item，避免复用时内容列表重复添加
        if (0 == 0) {

            // The condition is constant, so this branch runs on every call and the passed-in v is
            // never reused; the content lists below are filled with addView, so each row starts
            // from an empty inflated layout.
            v = inflater.inflate(R.layout.private_hos_comment_list_item, null);
            viewHolder = new ChildViewHolder();
            //点评展开和收起的父布局
            viewHolder.layout_comment_fold = (RelativeLayout) v.findViewById(R.id.layout_comment_fold);
            viewHolder.iv_icon_fold = (ImageView) v.findViewById(R.id.iv_icon_fold);
            viewHolder.list_comment_content_fold = (LinearLayout) v.findViewById(R.id.list_comment_content_fold);
            viewHolder.tv_patient_name_fold = (TextView) v.findViewById(R.id.tv_patient_name_fold);
            viewHolder.tv_comment_time_fold = (TextView) v.findViewById(R.id.tv_comment_time_fold);

            viewHolder.layout_comment_unfold = (RelativeLayout) v.findViewById(R.id.layout_comment_unfold);
            viewHolder.iv_icon_unfold = (ImageView) v.findViewById(R.id.iv_icon_unfold);
            viewHolder.list_comment_content_unfold = (LinearLayout) v.findViewById(R.id.list_comment_content_unfold);
            viewHolder.tv_patient_name_unfold = (TextView) v.findViewById(R.id.tv_patient_name_unfold);
            viewHolder.tv_comment_time_unfold = (TextView) v.findViewById(R.id.tv_comment_time_unfold);

            // The holder is stored as the tag, but rows are rebuilt on each call rather than read
            // back through it.
            v.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) v.getTag();
        }

        viewHolder.tv_patient_name_fold.setText("患者：" + StrUtils.isBlank(comment.patientName));
        viewHolder.tv_comment_time_fold.setText(StrUtils.isBlank(comment.commentTime));

        viewHolder.tv_patient_name_unfold.setText("患者：" + StrUtils.isBlank(comment.patientName));
        viewHolder.tv_comment_time_unfold.setText(StrUtils.isBlank(comment.commentTime));

        if (comment.firstComment != null && comment.firstComment.size() > 0) {
            // Once true, later entries go only into the full layout; it flips after the first
            // entry whose contentType is "1".
            boolean addFlag = false;//是否已添加医生服务项，之后的内容只在展开界面显示
            // Example: entries typed "3", "1", "2" give the short layout a plain "3" row and a
            // two-line "1" row, and the full layout all three rows untruncated.
            for (int i = 0; i < comment.firstComment.size(); i++) {
                // An entry with empty contentDesc adds no view to either layout, yet the type
                // check at the end of the loop still runs for it.
                if (!TextUtils.isEmpty(comment.firstComment.get(i).contentDesc)) {
                    if (!addFlag) {
                        //需要多加一行的情况：（2.故事感受 另起一行）（1.医生服务 另起一行，收起时只显示两行）
                        if (comment.firstComment.get(i).contentType.equals("2")) {
                            viewHolder.list_comment_content_fold.addView(addContentItemUpAndDownView(comment.firstComment.get(i), false));
                            viewHolder.list_comment_content_unfold.addView(addContentItemUpAndDownView(comment.firstComment.get(i), false));
                        } else if (comment.firstComment.get(i).contentType.equals("1")) {
                            // The only call that requests the two-line limit, and only for the
                            // short layout.
                            viewHolder.list_comment_content_fold.addView(addContentItemUpAndDownView(comment.firstComment.get(i), true));
                            viewHolder.list_comment_content_unfold.addView(addContentItemUpAndDownView(comment.firstComment.get(i), false));
                            //不需要的情况：（3.是否推荐）
                        } else {
                            viewHolder.list_comment_content_fold.addView(addContentItemView(comment.firstComment.get(i)));
                            viewHolder.list_comment_content_unfold.addView(addContentItemView(comment.firstComment.get(i)));
                        }
                    } else {
                        // Types "1" and "2" use the title-above-content row in the full layout;
                        // any other type uses the single-row form.
                        if (comment.firstComment.get(i).contentType.equals("2") || comment.firstComment.get(i).contentType.equals("1")) {
                            viewHolder.list_comment_content_unfold.addView(addContentItemUpAndDownView(comment.firstComment.get(i), false));
                        } else {
                            viewHolder.list_comment_content_unfold.addView(addContentItemView(comment.firstComment.get(i)));
                        }
                    }
                }
                //医生服务内容之后的项只添加到展开界面
                if (comment.firstComment.get(i).contentType.equals("1")) {
                    // Set after the entry has been placed, so the type "1" entry itself still
                    // appears in the short layout.
                    addFlag = true;
                }
            }
        }

        //设置展开和收起界面的显示状态
        setShowView(viewHolder, unfoldList.get(position));
        viewHolder.layout_comment_fold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Hands the clicked view plus a class name and method descriptor string to
                // MobileDispatcher before the toggle.
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/adapter/CommentAdapter$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                // Recording the flag first means the next getView for this position keeps the full
                // layout shown.
                unfoldList.set(position, false);
                setShowView(viewHolder, false);
            }
        });
        viewHolder.layout_comment_unfold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/adapter/CommentAdapter$2",
                        "onClick", "onClick(Landroid/view/View;)V");
                // Restores the flag to true so later rebuilds show layout_comment_fold again.
                unfoldList.set(position, true);
                setShowView(viewHolder, true);
            }
        });

        return v;
    }

    public View addContentItemView(Comment.FirstComment commentContent) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Builds a row from biz_private_hos_eva_item_one with full width and wrapped height; title
        // gets a "：" suffix.
        View view = LayoutInflater.from(activity).inflate(R.layout.biz_private_hos_eva_item_one, null);
        view.setLayoutParams(lp);
        TextView item_title = (TextView) view.findViewById(R.id.item_title);
        TextView item_content = (TextView) view.findViewById(R.id.item_content);
        TextView item_content_margin = (TextView) view.findViewById(R.id.item_content_margin);
        if (commentContent != null) {
            item_title.setText(StrUtils.isBlank(commentContent.contentTitle) + "：");
            item_content.setText(StrUtils.isBlank(commentContent.contentDesc));
            // Entries of type "3" get the colour resource color_ff8c28 and make
            // item_content_margin visible; other types keep the layout defaults.
            if (commentContent.contentType.equals("3")) {
                item_content.setTextColor(activity.getResources().getColor(R.color.color_ff8c28));
                item_content_margin.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    //用于设置故事感受，医生服务的样式
    public View addContentItemUpAndDownView(Comment.FirstComment commentContent, boolean isOnlyShowTwoLine) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Builds a row from biz_private_hos_eva_item_three, used for types "1" and "2".
        View view = LayoutInflater.from(activity).inflate(R.layout.biz_private_hos_eva_item_three, null);
        view.setLayoutParams(lp);
        TextView item_title = (TextView) view.findViewById(R.id.item_title);
        TextView item_content = (TextView) view.findViewById(R.id.item_content);
        // With the flag set, text beyond two lines is cut and ends in an ellipsis.
        if (isOnlyShowTwoLine) {
            item_content.setMaxLines(2);
            item_content.setEllipsize(TextUtils.TruncateAt.END);
        }
        if (commentContent != null) {
            item_title.setText(StrUtils.isBlank(commentContent.contentTitle) + "：");
            item_content.setText(StrUtils.isBlank(commentContent.contentDesc));
        }
        return view;
    }

    /**
     * Holds two parallel sets of views, one per layout, so both can be filled for the same comment
     * and swapped by visibility.
     */
    static class ChildViewHolder {
        RelativeLayout layout_comment_fold;
        ImageView iv_icon_fold;
        LinearLayout list_comment_content_fold;
        TextView tv_patient_name_fold;
        TextView tv_comment_time_fold;

        RelativeLayout layout_comment_unfold;
        ImageView iv_icon_unfold;
        LinearLayout list_comment_content_unfold;
        TextView tv_patient_name_unfold;
        TextView tv_comment_time_unfold;
    }

    /**
     * 动态设置是否展开和收起 栏目
     *
     * @param holder
     * @param unfoldFlag true 显示收起布局 false 显示展开布局
     */
    private void setShowView(final ChildViewHolder holder, final boolean unfoldFlag) {
        // Exactly one of the two layouts is visible afterwards; the other is GONE so it takes no
        // space.
        if (!unfoldFlag) {
            holder.layout_comment_fold.setVisibility(View.GONE);
            holder.layout_comment_unfold.setVisibility(View.VISIBLE);
        } else {
            holder.layout_comment_fold.setVisibility(View.VISIBLE);
            holder.layout_comment_unfold.setVisibility(View.GONE);
        }
    }

}
