/*
 * Shows a doctor's patient comments, one row per comment id, loading each comment's fields in the
 * background and binding them when they arrive. getResView tags the row with its id and shows a
 * progress layout. AsyncComment then either returns a cached map at once or starts a thread that
 * calls loadComment, caches the result under a soft reference and posts it to a Handler. The
 * Handler's callback finds the row by that tag and calls bindView. bindView hides empty fields and
 * cuts long content down to a link that opens the full text in a separate panel of the activity,
 * where a second link closes it again.
 */
package com.selvotec.android.platform.data.adapter.doctor;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.platform.data.adapter.SelvotecBaseAdapter;
import com.selvotec.android.platform.data.datasource.doctor.Doctor;
import com.selvotec.android.platform.data.entity.PageEntity;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 医生详情_评价_comment_adapter
 */
public class DoctorCommentAdapter extends SelvotecBaseAdapter {

    /**
     * Comment ids, one per row; the full comment is fetched by id.
     */
    private List<String> commentIds;
    /**
     * Runs on the Handler's thread. The row is looked up by tag rather than by position because it
     * may have been recycled for another id by then; in that case no view carries the tag,
     * findViewWithTag returns null, and bindView does nothing.
     */
    private AsyncCommentCallBack asyncCallBack = new AsyncCommentCallBack() {

        @Override
        public void asyncCommentCallBack(Map<String, String> value, String commentId) {
            //通过Tag来获取到相关的View
            bindView(listView.findViewWithTag(commentId), value);
        }
    };

    private AsyncComment asyncComment = new AsyncComment();

    //内容的展开长度
    private static final int MAX_LENGHT = 100;
    /**
     * Number of characters in the "完整内容>>" suffix, which the bold span and the link cover.
     */
    private static final int MORE_COMMENT_LENGHT = 6;
    /**
     * Number of characters in the "<<返回" suffix appended to the full text.
     */
    private static final int BACKLESS_COMMENT_LENGHT = 4;


    /**
     * Parallel to keys: layout i is shown only when the value for keys[i] is non-empty.
     */
    private static int[] itemLayouts = {
            R.id.layout_doctor_exprience_user, R.id.layout_doctor_expirence_time, R.id.layout_doctor_expirence_effect, R.id.layout_doctor_expirence_attitude,
            R.id.layout_doctor_expirence_disease, R.id.layout_doctor_expirence_remedyMethod, R.id.layout_doctor_expirence_content
    };
    private static String[] keys = {
            "patient", "time", "effect", "attitude", "tag", "remedyMethod", "content"
    };

    /**
     * Content length of the comment bound most recently; bindView sets it before setSpanText reads
     * it.
     */
    int length;

    public DoctorCommentAdapter(Activity context, ListView lv, List<String> list, PageEntity pageEntity, int ResLayout, String theme,
                                boolean fetchNext, boolean senseLogin) {
        this.senseLogin = senseLogin;
        this.ResLayout = ResLayout;
        this.context = context;
        this.commentIds = list;
        this.listView = lv;
        this.fetched = fetchNext;
        this.theme = theme;
        this.page = pageEntity;

        EUtil.LogInit(this);
    }


    @Override
    public View getResView(int pos, View convertView, ViewGroup parent) {

        // Each bind starts with the progress layout showing, since a recycled row may still
        // display an earlier comment.
        convertView.findViewById(R.id.layout_comment_content).setVisibility(View.GONE);//隐藏comment
        convertView.findViewById(R.id.layout_comment_progress).setVisibility(View.VISIBLE);//显示progress

        // The async callback searches for this tag, so it must be set before the load starts.
        convertView.setTag(commentIds.get(pos));

        // On a cache hit the map comes back at once and is bound now. On a miss this returns null,
        // bindView returns early, and the row keeps its progress layout until the callback binds
        // it.
        Map<String, String> result = asyncComment.asyncComment(commentIds.get(pos), asyncCallBack);

        //通过异步机制,加载评论内容
        bindView(convertView, result);

        convertView.setId(-2);//统一的条目id

        return convertView;
    }

    private void bindView(View convertView, Map<String, String> result) {
        // Returns without changes for a null row or a null or empty map, which leaves the progress
        // layout showing.
        if (convertView == null || result == null || result.size() <= 0) {
            return;
        }

        itemViewVisibleByKey(convertView, result);
        ((TextView) convertView.findViewById(R.id.tv_doctor_exprience_user_value)).setText(result.get("patient"));
        ((TextView) convertView.findViewById(R.id.tv_doctor_exprience_time_value)).setText(result.get("time"));
        ((TextView) convertView.findViewById(R.id.tv_doctor_exprience_effect_value)).setText(result.get("effect"));
        ((TextView) convertView.findViewById(R.id.tv_doctor_exprience_attitude_value)).setText(result.get("attitude"));
        ((TextView) convertView.findViewById(R.id.tv_doctor_exprience_disease_value)).setText(result.get("tag"));
        ((TextView) convertView.findViewById(R.id.tv_doctor_exprience_remedyMethod_value)).setText(result.get("remedyMethod"));

        // Must run before setSpanText, which uses this length to choose where the substring ends.
        length = result.get("content").length();

        //长度达到limit的显示👉完整内容，
        setSpanText(((TextView) convertView.findViewById(R.id.tv_doctor_exprience_content_value)), result.get("content"));

        convertView.findViewById(R.id.layout_comment_progress).setVisibility(View.GONE);//隐藏progress
        convertView.findViewById(R.id.layout_comment_content).setVisibility(View.VISIBLE);//显示comment
    }

    private void itemViewVisibleByKey(View convertView, Map<String, String> result) {
        if (convertView == null || result == null) {
            return;
        }

        for (int i = 0; i < keys.length; i++) {
            // Each of the seven keys must be present in the map, since length() is called on every
            // value.
            convertView.findViewById(itemLayouts[i]).setVisibility(result.get(keys[i]).length() > 0 ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public int getSourceCount() {
        // One row is reported for a null or empty id list.
        return (commentIds == null || commentIds.size() == 0) ? 1 : commentIds.size();
    }

    /**
     * 通过id,同步加载评论数据
     */
    public Map<String, String> loadComment(String commentId) {
        //初始化
        Doctor data = new Doctor();
        //id
        data.putRequestParams("doctorCommentId", commentId);
        //请求
        data.syncRequest(14);
        //获取

        return data.getDoctorComment();
    }

    private class AsyncComment {
        /**
         * Cache keyed by comment id. Soft references let the maps be reclaimed under memory
         * pressure, after which the next bind loads the comment again.
         */
        private HashMap<String, SoftReference<Map<String, String>>> commentCache = new HashMap<String, SoftReference<Map<String, String>>>();

        /**
         * Synchronized with the worker's cache write, which locks the same AsyncComment instance.
         */
        public synchronized Map<String, String> asyncComment(final String commentId, final AsyncCommentCallBack callback) {
            //如果在软引用中，则拿，没有则开始加载
            if (commentCache.containsKey("" + commentId)) {
                // A reference that has been cleared yields null here, so the code falls through
                // and reloads the comment.
                Map<String, String> res = commentCache.get(commentId).get();
                if (res != null) {
                    return res;
                }
            }
            // Created on the calling thread, so handleMessage runs on that thread's looper; when
            // called from getView that is the UI thread, where the row may be updated.
            final Handler handler = new Handler() {
                @Override
                public void handleMessage(Message message) {
                    Map<String, String> result = (Map<String, String>) message.obj;
                    callback.asyncCommentCallBack(result, commentId);
                }
            };

            // Each cache miss starts its own thread, so binding the same uncached row twice starts
            // two loads.
            new Thread() {
                @Override
                public void run() {
                    // The blocking request runs here, off the calling thread.
                    Map<String, String> img = loadComment(commentId);
                    //存入缓存
                    synchronized (AsyncComment.this) {
                        commentCache.put("" + commentId, new SoftReference<Map<String, String>>(img));
                    }
                    //将评论加入消息队列
                    Message message = handler.obtainMessage(0, img);
                    //发送消息
                    handler.sendMessage(message);
                }
            }.start();
            // Null tells getResView the data is not ready yet; the result arrives later through
            // the callback.
            return null;
        }
    }

    /**
     * 带来comment
     * 回调函数
     */
    private interface AsyncCommentCallBack {
        void asyncCommentCallBack(Map<String, String> res, String commentId);
    }

    @Override
    public void notifyDataSetInvalidatedByFetch(boolean fetch) {
        // isNull is true for a null or empty id list, and dataSize takes the list size only on a
        // fetch.
        super.isNull = !(commentIds != null && commentIds.size() != 0);
        super.dataSize = (commentIds != null ? (fetch ? commentIds.size() : super.dataSize) : super.dataSize);

        super.fetched = fetch;

        notifyDataSetChanged();
    }

    @Override
    public void release() {
        // Only logs; the id list and the comment cache are left as they are.
        EUtil.LogDestroy(this);
    }


    /**
     * Link shown after truncated content. Tapping it writes the full content plus a "<<返回" link
     * into the activity's tv_comment_content and reveals the scroll panel that holds it.
     */
    private class MoreCommentClickSpan extends ClickableSpan {
        String content;

        public MoreCommentClickSpan(String content) {
            this.content = content;
        }

        @Override
        public void onClick(View widget) {
            StringBuilder builder = new StringBuilder();
            builder.append(content).append("<<返回");
            SpannableString spanString = new SpannableString(builder.toString());
            StyleSpan span00 = new StyleSpan(Typeface.BOLD_ITALIC);
            // Styles and links only the last four characters, which are the "<<返回" suffix.
            spanString.setSpan(span00, spanString.length() - BACKLESS_COMMENT_LENGHT, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new BackLessCommentClickSpan(), spanString.length() - BACKLESS_COMMENT_LENGHT, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ((TextView) context.findViewById(R.id.tv_comment_content)).setText(spanString);
            ((TextView) context.findViewById(R.id.tv_comment_content)).setMovementMethod(LinkMovementMethod.getInstance());

            context.findViewById(R.id.scrollview_layout_comment_content).setVisibility(View.VISIBLE);

        }
    }

    /**
     * Closing link: hides the full-text panel again and leaves its text in place.
     */
    private class BackLessCommentClickSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            context.findViewById(R.id.scrollview_layout_comment_content).setVisibility(View.GONE);
        }
    }

    private void setSpanText(TextView textView, String content) {
        // Content of 100 or more characters is cut to its first 100 and followed by the link. For
        // example, 150 characters become 100 plus the six-character suffix, 106 in all, with the
        // spans on 100 to 106. Content of 99 characters is shown as it is.
        if (content == null || content.length() >= MAX_LENGHT) {
            StringBuilder builder = new StringBuilder();
            builder.append((content.substring(0, length > MAX_LENGHT ? MAX_LENGHT : length))).append("完整内容>>");
            SpannableString spanString = new SpannableString(builder.toString());
            StyleSpan span00 = new StyleSpan(Typeface.BOLD_ITALIC);
            spanString.setSpan(span00, spanString.length() - MORE_COMMENT_LENGHT, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new MoreCommentClickSpan(content), spanString.length() - MORE_COMMENT_LENGHT, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spanString);
            // LinkMovementMethod is what makes the ClickableSpan respond to taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            textView.setText(content);
        }
    }
}
