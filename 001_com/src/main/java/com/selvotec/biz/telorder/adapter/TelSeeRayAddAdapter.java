/*
 * Runs a RecyclerView of photos with one cell per list entry, then an add tile, then a footer, so
 * the count is the list size plus two. Photo cells load from a local file, a network URL or a
 * thumbnail, depending on type. The adapter is itself the image load callback, so a failed load
 * raises the hasErrorPhoto flag. Drags, started by a long press or by a move after SPACE_TIME
 * milliseconds, go through the ItemTouchHelper, which calls onItemMove to reorder the list in
 * place. Taps go to the hosting TelSeeRayAddActivity or the click listener.
 */
package com.selvotec.biz.telorder.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.modules.img.ImageHelper;
import com.selvotec.android.base.utils.FileUtils;
import com.selvotec.biz.telorder.TelSeeRayAddActivity;
import com.selvotec.biz.telorder.widget.OnDragVHListener;
import com.selvotec.biz.telorder.widget.OnItemMoveListener;
import com.selvotec.biz.vip.member.VipWebViewActivity;
import com.squareup.picasso.Callback;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

public class TelSeeRayAddAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener
        ,Callback
{
    /**
     * Held by reference, not copied, so reorders and removals here change the caller's list, and
     * getmMyChannelItems returns this same object.
     */
    private ArrayList<BaseEntity> mMyChannelItems;
    private LayoutInflater mInflater;
    /**
     * Starts true and startEditMode only sets it true again; the touch handler starts timed drags
     * only while it is true.
     */
    private boolean isEditMode = true;
    private ItemTouchHelper mItemTouchHelper;
    private OnMyChannelItemClickListener mChannelItemClickListener;
    private Activity context;
    private View view;
    /**
     * Compared with TelSeeRayAddActivity.TEL_SEERAY_ADD in onBindViewHolder to choose how images
     * are loaded.
     */
    private int type;
    /**
     * Also decides whether the two divider lines beside the delete button are shown in the footer.
     */
    private boolean isVisibleDeleteBtn;//是否显示删除按钮

    // 用来最小化记录，如果存在加载错误图片
    private boolean hasErrorPhoto;

    /**
     * context must be an Activity because TextSpanClick casts it; the host callbacks fire only
     * when it is a TelSeeRayAddActivity.
     */
    public TelSeeRayAddAdapter(Activity context,ItemTouchHelper helper,ArrayList<BaseEntity> items, View view,
                               int type,
                               boolean isVisibleDeleteBtn) {
        mInflater = LayoutInflater.from(context);
        mItemTouchHelper = helper;
        mMyChannelItems = items;
        this.context=context;
        this.view=view;
        this.type=type;
        this.isVisibleDeleteBtn=isVisibleDeleteBtn;
        hasErrorPhoto=false;
    }

    public ArrayList<BaseEntity> getmMyChannelItems() {
        return mMyChannelItems;
    }

    /**
     * The footer follows all photos and the add tile, so with 3 photos it is position 4.
     */
    public boolean isBottomView(int position) {
        return position == (mMyChannelItems.size() + 1);
    }


    /**
     * Positions 0 to size-1 are photos, size is the add tile and size+1 the footer. With 3 photos:
     * 0-2 give TYPE_MY, 3 TYPE_MY_ADD, 4 TYPE_FOOTER. The empty-list branch gives the add tile at
     * 0 and the footer at 1, matching the same rule.
     */
    @Override
    public int getItemViewType(int position) {
        if (mMyChannelItems.size() == 0) {//无数据时
            if (position == 0) {
                return TYPE_MY_ADD;
            } else if (position == 1) {
                return TYPE_FOOTER;
            } else {
                return TYPE_MY;
            }
        } else {
            if (position == mMyChannelItems.size()) {
                return TYPE_MY_ADD;
            } else if (position == mMyChannelItems.size() + 1) {
                return TYPE_FOOTER;
            } else {
                return TYPE_MY;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // The switch covers every type getItemViewType returns, so the holder is assigned for each
        // of them.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_MY_ADD:
                View convertView = mInflater.inflate(R.layout.biz_seeray_add_photo_item, parent, false);
                // Tapping the add tile asks the hosting activity to open the album; with any other
                // host the tap does nothing.
                convertView.findViewById(R.id.iv_item_photo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //添加影像
                        if(context instanceof TelSeeRayAddActivity){
                            ((TelSeeRayAddActivity) context).enterToAlbumList();
                        }
                    }
                });
                // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the
                // add tile keeps no extra fields.
                holder = new RecyclerView.ViewHolder(convertView) {
                };
                break;
            case TYPE_FOOTER:
                View footView = mInflater.inflate(R.layout.recycleview_footer, parent, false);
                final TextView learnText = (TextView) footView.findViewById(R.id.learn);
                TextView learnMove = (TextView) footView.findViewById(R.id.learn_move);
                TextView lineTV1 = (TextView) footView.findViewById(R.id.line);
                TextView lineTV3 = (TextView) footView.findViewById(com.example.payui.R.id.line3);
                TextView lineTV2 = (TextView) footView.findViewById(R.id.seeray_line);
                TextView lineRay = (TextView) footView.findViewById(R.id.seeray_line1);
                // The two lines beside the delete button follow its visibility; seeray_line1 is
                // hidden either way.
                if (isVisibleDeleteBtn) {
                    lineTV1.setVisibility(View.VISIBLE);
                    lineTV2.setVisibility(View.VISIBLE);
                    lineRay.setVisibility(View.GONE);
                    footView.findViewById(R.id.delete).setVisibility(View.VISIBLE);
                } else {
                    footView.findViewById(R.id.delete).setVisibility(View.GONE);
                    lineTV1.setVisibility(View.GONE);
                    lineTV2.setVisibility(View.GONE);
                    lineRay.setVisibility(View.GONE);
                }
                // Only switched on here; onBindViewHolder also switches it off again when the list
                // is empty.
                if (getmMyChannelItems() != null && getmMyChannelItems().size() > 0) {
                    learnMove.setVisibility(View.VISIBLE);
                }
                // LinkMovementMethod passes taps in the text on to ClickableSpan; without it the
                // span would draw but not respond.
                learnText.setMovementMethod(LinkMovementMethod.getInstance());
                CharSequence text = learnText.getText();
                if (text instanceof Spannable) {
                    SpannableString span = new SpannableString(text);
                    // The last 8 characters become the link, e.g. a 20-character text gets a span
                    // over indices 12 to 20; the text must have at least 8 characters or setSpan
                    // throws. The span is added only when the layout text is already Spannable.
                    span.setSpan(new TextSpanClick(context), span.length() - 8, span.length(),
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    learnText.setText(span);
                }

                footView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(context instanceof TelSeeRayAddActivity){
                            ((TelSeeRayAddActivity) context).delete();
                        }
                    }
                });
                holder = new RecyclerView.ViewHolder(footView) {
                };
                break;
            case TYPE_MY:
                // Each new photo cell re-runs startEditMode, which shows the edit icon on the
                // children attached to the RecyclerView at that moment.
                startEditMode((RecyclerView) parent);
                View view = mInflater.inflate(R.layout.biz_seeray_photo_item, parent, false);
                final MyViewHolder myHolder = new MyViewHolder(view);
                holder = myHolder;
                // The edit icon removes the entry from the list.
                myHolder.imgEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        moveMyToOther(myHolder);
                    }
                });
                myHolder.mPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time, so it follows drags and removals; it
                        // can be NO_POSITION (-1) while a change is pending. The listener must be
                        // set with setOnMyChannelItemClickListener before a photo is tapped.
                        int position = myHolder.getAdapterPosition();
                        mChannelItemClickListener.onItemClick(v, position);
                    }
                });
                myHolder.mPhoto.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning true consumes the long press so no click follows it.
                        mItemTouchHelper.startDrag(myHolder);
                        return true;
                    }
                });
                myHolder.mPhoto.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // The time since ACTION_DOWN decides the drag: down at 1000 ms and a move
                        // at 1150 ms gives 150 > 100, so a drag starts, while a move within 100 ms
                        // does not. startTime is one field shared by all cells.
                        if (isEditMode) {
                            switch (MotionEventCompat.getActionMasked(event)) {
                                case MotionEvent.ACTION_DOWN:
                                    startTime = System.currentTimeMillis();
                                    break;
                                case MotionEvent.ACTION_UP:
                                case MotionEvent.ACTION_CANCEL:
                                    startTime = 0;
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    if ((System.currentTimeMillis() - startTime > SPACE_TIME)) {
                                        mItemTouchHelper.startDrag(myHolder);
                                    }
                                    break;
                            }
                        }
                        // Returning false lets the event reach the click and long-click listeners
                        // on the same view.
                        return false;
                    }
                });
                break;
        }
        return holder;
    }

    /**
     * Link in the footer text, drawn in common_blue without underline; a tap logs an analytics
     * event and opens the guide page in VipWebViewActivity.
     */
    private class TextSpanClick extends ClickableSpan {
        private Context mContext;

        public TextSpanClick(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mContext.getResources().getColor(R.color.common_blue));
            ds.setUnderlineText(false);    //去掉下划线属性
        }

        @Override
        public void onClick(View widget) {
            HashMap<String, String> vipHashMap = new HashMap<>();
            vipHashMap.put("click", "zhinan");
            MobclickAgent.onEvent(mContext, "experts_image_submit", vipHashMap);
            // The cast holds because the adapter builds this span with its Activity context.
            VipWebViewActivity.startActivity((Activity) mContext, mContext.getString(R.string.operation_guide),
                    "https://m.medsite.example/touch/tel/expertseerayguide");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof MyViewHolder){
            //加载图片
            BaseEntity data = mMyChannelItems.get(position);
            MyViewHolder h = (MyViewHolder) holder;
            String url;
            // Upload type: a local path in url wins, then the network URL; with neither, the
            // failure image is shown and the error flag set, as onError would do.
            if(type==TelSeeRayAddActivity.TEL_SEERAY_ADD){
                //影像上传中展示图片
                if(StringUtils.isNotEmpty(data.url)){
                    HelperFactory.getInstance().getImaghelper().load(h.mPhoto,new File(data.url),this);
                }else if(StringUtils.isNotEmpty(data.getNet_url())){
                    HelperFactory.getInstance().getImaghelper().load(data.getNet_url(),h.mPhoto,this);
                }else{
                    h.mPhoto.setImageResource(R.drawable.pre_failed_load);
                    hasErrorPhoto=true;
                }
            }else{
                // Other types draw only PhotoEntity items: the local file if it exists on disk,
                // else the thumbnail URL; with neither, no load is started.
                if(data instanceof PhotoEntity){
                    if(data.getUrl()!=null&&FileUtils.isExistFile(data.getUrl())){
                        HelperFactory.getInstance().getImaghelper().load(h.mPhoto,new File(data.url),this);
                    }else{
                        url = ((PhotoEntity) data).getThumbnailUrl();
                        if(StringUtils.isNotEmpty(url)){
                            ImageHelper.getInstance().load(url,h.mPhoto,this);
                        }
                    }
                }
            }
        }else if(position == mMyChannelItems.size() +1){
            TextView learnMove = (TextView) holder.itemView.findViewById(R.id.learn_move);
            if(getmMyChannelItems()!=null && getmMyChannelItems().size()>0){
                learnMove.setVisibility(View.VISIBLE);
            }else{
                learnMove.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The two extra rows are the add tile and the footer, present even when the list is empty.
        return mMyChannelItems.size() + 2;
    }

    public static final int TYPE_MY = 1;
    public static final int TYPE_MY_ADD = 11;
    public static final int TYPE_FOOTER = 22;
    /**
     * Milliseconds a press must last before a move starts a drag.
     */
    private static final long SPACE_TIME = 100;
    private long startTime;

    private void moveMyToOther(MyViewHolder myHolder) {
        int position = myHolder.getAdapterPosition();
        int startPosition = position;
        // Only positions inside the list pass; an unbound holder returns NO_POSITION (-1), which
        // is skipped.
        if (startPosition >= 0 && startPosition < mMyChannelItems.size()) {
            // Removing any entry clears the error flag, so afterwards it reflects only failures
            // from later loads or binds.
            hasErrorPhoto=false;
            mMyChannelItems.remove(startPosition);
            // A full refresh also rebinds the add tile and footer, whose positions shift down by
            // one.
            notifyDataSetChanged();
        }
    }

    /**
     * Called by the drag helper on each step; both indices must be photo positions, below the list
     * size, since they index the list directly. Removing first and then inserting leaves the item
     * at toPosition in the final list: moving 0 to 2 in [A,B,C] gives [B,C], then [B,C,A]. Each
     * step logs an event and tells the activity the order changed.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        HashMap<String, String> vipHashMap = new HashMap<>();
        vipHashMap.put("click", "moveimage");
        MobclickAgent.onEvent(context, "experts_image_submit", vipHashMap);
        if(context instanceof TelSeeRayAddActivity){
            ((TelSeeRayAddActivity) context).setIsMove(true);
        }
        BaseEntity channelItem = mMyChannelItems.get(fromPosition);
        mMyChannelItems.remove(fromPosition);
        mMyChannelItems.add(toPosition, channelItem);
        notifyItemMoved(fromPosition, toPosition);

    }

    /**
     * Visits only the children attached at the time of the call.
     */
    private void startEditMode(RecyclerView parent) {
        isEditMode = true;
        int visibleChildCount = parent.getChildCount();
        for (int i = 0; i < visibleChildCount; i++) {
            View view = parent.getChildAt(i);
            // The add tile and footer have no img_edit, so btn is null for them and they are
            // skipped.
            ImageView btn = (ImageView) view.findViewById(R.id.img_edit);
            if (btn != null) {
                btn.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setOnMyChannelItemClickListener(OnMyChannelItemClickListener listener) {
        mChannelItemClickListener = listener;
    }

    public interface OnMyChannelItemClickListener {
        public void onItemClick(View v, int position);

    }

    /**
     * Photo cell; as an OnDragVHListener it is told when a drag picks it up and when it ends.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements OnDragVHListener {
        private ImageView mPhoto;
        private ImageView imgEdit;

        public MyViewHolder(View itemView) {
            super(itemView);
            mPhoto = (ImageView) itemView.findViewById(R.id.photo);
            imgEdit = (ImageView) itemView.findViewById(R.id.img_edit);
        }

        ScaleAnimation animation;
        @Override
        public void onItemSelected() {
            // Padding is cleared and the same layout params set back before the highlight
            // background is applied.
            ViewGroup.LayoutParams lp =  mPhoto.getLayoutParams();
            mPhoto.setPadding(0,0,0,0);
            mPhoto.setLayoutParams(lp);
            mPhoto.setBackgroundResource(R.drawable.bg_channel_p);
            // Scales from nothing to 120% about the cell centre; fillAfter holds it at 120% while
            // the cell is dragged.
            animation = new ScaleAnimation(0.0f,1.2f,0.0f,1.2f,
                    Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
            animation.setFillAfter(true);
            mPhoto.setAnimation(animation);
            animation.startNow();
        }
        @Override
        public void onItemFinish() {
            mPhoto.setBackgroundResource(R.drawable.bg_channel);
            animation.setFillAfter(false);
            animation.setFillBefore(true);
            animation.cancel();
            mPhoto.clearAnimation();
        }
    }

    /**
     * A successful load leaves the error flag as it is.
     */
    @Override
    public void onSuccess() {

    }

    @Override
    public void onError() {
        // Any load started with this adapter as callback marks the set as holding a failed photo.
        hasErrorPhoto=true;
    }

    /**
     * Tells the host whether a photo failed to load since the last removal.
     */
    public boolean hasErrorPhoto() {
        return hasErrorPhoto;
    }
}
