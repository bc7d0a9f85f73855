/*
 * Supplies a RecyclerView grid of emoji images drawn from an EmojiStore. Each position shows the
 * store's drawable for that index, and a tap hands the store's tag text for the same position to
 * an optional listener. The item count is read from the store once in the constructor, so the
 * store's contents are expected to stay fixed afterwards.
 */
package com.selvotec.android.flow.bottombox.emoji;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;

import java.util.ArrayList;
import java.util.List;

public final class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {

    class EmojiViewHolder extends RecyclerView.ViewHolder {

        ImageView iv;

        public EmojiViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.img);
        }
    }

    public interface OnEmojiItemClickListener {
        void onItemClick(String emojiDescription);
    }

    private OnEmojiItemClickListener listener;
    private Context mContext;
    private int size;
    private EmojiStore emojiStore;


    /**
     * A null store is replaced by a new EmojiStore built from the context, so emojiStore is never
     * null after construction.
     */
    public EmojiAdapter(Context mContext, EmojiStore emojiStore) {
        this.mContext = mContext;
        this.emojiStore = emojiStore;
        if (this.emojiStore == null) {
            this.emojiStore = new EmojiStore(mContext);
        }
        this.size = this.emojiStore.getSize();
    }

    public void setListener(OnEmojiItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public EmojiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_emoji, parent, false);
        return new EmojiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EmojiViewHolder holder, final int position) {
        // With the default store, position 9 shows the drawable stored under "[OK]", and a tap on
        // it sends "[OK]" to the listener.
        holder.iv.setImageResource(emojiStore.getFace(position));
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // The clicked view, wrapped in a list, and this handler's class and method strings
                // go to MobileDispatcher.monitorListener before the listener runs.
                MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/bottombox/emoji/EmojiAdapter$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                // Taps made before setListener is called are ignored.
                if (listener != null) {
                    listener.onItemClick(emojiStore.getFaceDescription(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return size;
    }
}
