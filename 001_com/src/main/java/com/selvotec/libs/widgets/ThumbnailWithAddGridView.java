/*
 * Four-column grid for picking photos in a form. setThumbnailAdapter puts an add tile first, and
 * tapping it opens LocalPhotoWallActivity with the counts and request code the adapter supplies.
 * Each PhotoEntity tile shows a local file with a delete button. Entry types supply their own
 * layout and binding, while the adapter owns the list and builds tile views on each getView.
 * getLocalPaths reads the chosen paths back and needs setThumbnailAdapter to have run first.
 */
package com.selvotec.libs.widgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.android.comm.album.LocalPhotoWallActivity;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.modules.img.ImageHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 表单控件中有图片选择模块
 */

public class ThumbnailWithAddGridView extends GridView {

    private ThumbnailAdapter mAdapter = null;

    public ThumbnailWithAddGridView(Context context) {
        super(context);
        init(context);
    }

    public ThumbnailWithAddGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ThumbnailWithAddGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ThumbnailWithAddGridView(Context context, AttributeSet attrs,
                                    int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(final Context context) {
        setNumColumns(4);
    }

    public void onActivityResult(@Nullable Intent data) {
    }

    /**
     * AT_MOST with Integer.MAX_VALUE >> 2 (536870911) gives a size that fits within the spec's
     * size bits, since the top two bits hold the mode. The grid then measures tall enough for all
     * of its rows.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度按内容完全展开，不在外层滚动容器中滚动
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }

    /**
     * The add tile is inserted at index 0 here, so an adapter that already holds one would show
     * two.
     */
    public void setThumbnailAdapter(ThumbnailAdapter adapter) {
        mAdapter = adapter;
        adapter.addItem(0, AddEntity.newInstance(adapter));
        setAdapter(adapter);
    }

    /**
     * Only PhotoEntity items are collected, so the add tile is skipped. With just the add tile the
     * result is an empty list, not null.
     */
    @NonNull
    public ArrayList<String> getLocalPaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (ThumbnailEntity entity : mAdapter.mList) {
            if (entity instanceof PhotoEntity) {
                paths.add(((PhotoEntity) entity).path);
            }
        }
        return paths;
    }

    /**
     * 缩略图条目
     */
    public static abstract class ThumbnailEntity {
        private int type;
        /**
         * Back-reference that subclasses use to reach the adapter's activity, counts and list from
         * inside click handlers.
         */
        protected ThumbnailAdapter mAdapter;

        protected ThumbnailEntity(ThumbnailAdapter adapter) {
            mAdapter = adapter;
        }

        private ThumbnailEntity() {
        }

        /**
         * Each subclass names the layout inflated into its square tile and binds listeners in
         * onBindView, which receives the tile's current list position.
         */
        public abstract int getLayoutId();

        public abstract void onBindView(View view, final int position);
    }

    /**
     * Holds the tile list; subclasses only supply the request code and the maximum photo count
     * passed to the picker.
     */
    public static abstract class ThumbnailAdapter extends BaseAdapter {
        private final ArrayList<ThumbnailEntity> mList = new ArrayList<>();
        private final Activity mActivity;

        public ThumbnailAdapter(Activity activity) {
            mActivity = activity;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public ThumbnailEntity getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Both mutators call notifyDataSetChanged so the grid rebinds and every tile gets its new
         * position. pos follows ArrayList rules, so an out-of-range index throws.
         */
        public void addItem(int pos, ThumbnailEntity entity) {
            mList.add(pos, entity);
            notifyDataSetChanged();
        }

        public void removeItem(int pos) {
            mList.remove(pos);
            notifyDataSetChanged();
        }

        /**
         * convertView is never reused. Each call makes a new SquareFrameLayout, inflates the
         * entry's layout into it with attachToRoot true, and binds that frame, so lookups in
         * onBindView search inside it.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            convertView = new SquareFrameLayout(parent.getContext());
            ThumbnailEntity entity = getItem(position);
            LayoutInflater.from(parent.getContext()).inflate(
                    entity.getLayoutId(), (SquareFrameLayout) convertView, true);
            entity.onBindView(convertView, position);
            return convertView;
        }

        public abstract int getRequestCode();

        public abstract int getMaxCount();
    }

    /**
     * 添加图片的条目
     */
    public static class AddEntity extends ThumbnailEntity {

        public AddEntity(ThumbnailAdapter adapter) {
            super(adapter);
        }

        @Override
        public int getLayoutId() {
            return R.layout.libs_widget_thumb_item_add;
        }

        @Override
        public void onBindView(View view, final int position) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/libs/widgets/ThumbnailWithAddGridView$AddEntity$1", "onClick",
                            "onClick(Landroid/view/View;)V");
                    // The second argument is the number of photos already shown: with the add tile
                    // plus three photos, getCount() is 4 and 3 is passed. The adapter's max count
                    // and request code go with it, and the picker is launched from
                    // mAdapter.mActivity.
                    LocalPhotoWallActivity.startActivityForResult(
                            mAdapter.mActivity,
                            mAdapter.getCount() - /*Add*/1,
                            mAdapter.getMaxCount(),
                            mAdapter.getRequestCode(),
                            null);
                }
            });
        }

        public static AddEntity newInstance(ThumbnailAdapter adapter) {
            return new AddEntity(adapter);
        }
    }

    /**
     * 已选的图片
     */
    public static class PhotoEntity extends ThumbnailEntity {
        private ImageView mIvPhoto;
        private ImageView mIvDelete;
        private final String path;

        /**
         * Private, so photo tiles are created through newInstance with the adapter and a file
         * path.
         */
        private PhotoEntity(ThumbnailAdapter adapter, String path) {
            super(adapter);
            this.path = path;
        }

        @Override
        public int getLayoutId() {
            return R.layout.libs_widget_thumb_item_photo;
        }

        @Override
        public void onBindView(View view, final int position) {
            mIvPhoto = (ImageView) view.findViewById(R.id.iv_item_photo);
            mIvDelete = (ImageView) view.findViewById(R.id.iv_item_delete);

            File file = new File(path);
            ImageHelper.getInstance().load(mIvPhoto, file);
            // Tapping the photo only reports the click; it has no further effect.
            mIvPhoto.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/libs/widgets/ThumbnailWithAddGridView$PhotoEntity$1", "onClick",
                            "onClick(Landroid/view/View;)V");
                }
            });
            mIvDelete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/libs/widgets/ThumbnailWithAddGridView$PhotoEntity$2", "onClick",
                            "onClick(Landroid/view/View;)V");
                    // position is the one captured when this tile was bound. removeItem's
                    // notifyDataSetChanged rebinds the remaining tiles, so their captured
                    // positions shift down.
                    mAdapter.removeItem(position);
                }
            });
        }

        public static PhotoEntity newInstance(ThumbnailAdapter adapter, String path) {
            return new PhotoEntity(adapter, path);
        }
    }
}
