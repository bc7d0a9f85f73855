/*
 * Keeps a grid of photos the user picks and tells registered observers whenever its list changes.
 * Tapping the cell past the last photo runs enterToAlbumList, which opens a local album picker
 * unless an optional listener takes over, and onActivityResult appends the returned picks to the
 * grid. EventBus events also change the grid: a delete applies only when its pageSource equals
 * this fragment's id, while a BaseEntityCallBack replaces the whole list. Each of these changes
 * ends with notifyChanged on mDataSetObservable. The id and the photo list are saved with the
 * instance state and, on restore, are posted again as a PhotoCallBack.
 */
package com.selvotec.biz.netconsult;

import android.content.Intent;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.comm.album.LocalPhotoWallActivity;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.components.resource.photoRes.CustomGridView;
import com.selvotec.android.base.components.resource.photoRes.SimpleNetPhotoWallActivity;
import com.selvotec.android.base.components.resource.photoRes.callback.BaseEntityCallBack;
import com.selvotec.android.base.components.resource.photoRes.callback.DeletePhotoCallBack;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.libs.track.TechTrack;
import com.selvotec.ptt.base.SupplyDataHelper;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;

public class PhotoSelectorFragment extends Fragment {

    public static final String TAG = "PhotoSelectorFragment";
    /**
     * Request code for the local album picker; onActivityResult matches on it.
     */
    public static final int REQUEST_CODE_PHOTO = 0x11;
    /**
     * Request code for the history picker opened by showHistoryPhotos.
     */
    private static final int REQUEST_CODE_NET_PHOTO = 0x4;
    /**
     * Used here only to drop rapid repeat taps on the grid.
     */
    private SupplyDataHelper mSupplyDataHelper = new SupplyDataHelper();
    /**
     * Optional hook; when its onClick returns true, the album picker is not opened.
     */
    private OnItemLickListener onItemLickListener;
    private CustomGridView mGdContent;
    /**
     * Upper limit passed to the album picker; setMaxSelectedCount changes it.
     */
    private int mMaxSelectedCount = 9;
    /**
     * Inflated once and then reused, so a recreated view returns this same view object.
     */
    private View contentView;
    /**
     * Tag compared with DeletePhotoCallBack.pageSource and passed to the grid and the album
     * picker; onCreateView assigns a random UUID when it is still null.
     */
    private String id = null;
    public static final int TYPE_CREATE_ACCESS = 0xdd01;
    /**
     * Observers are notified after each change the fragment makes to the grid's list.
     */
    private DataSetObservable mDataSetObservable = new DataSetObservable();

    /**
     * Observers get no data with the callback; they read the new state through getCheckedPhotos or
     * countPhotos.
     */
    public void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }


    /**
     * Null until onCreateView has found the grid; after that it is whatever the grid's getData
     * returns.
     */
    public @Nullable
    List<BaseEntity> getCheckedPhotos() {
        return mGdContent != null ? mGdContent.getData() : null;
    }


    /**
     * Keeps only the entities whose net_url is non-empty; for example, with net_url values "", "a"
     * and null, only the second is kept. Returns an empty list, not null, when there is no grid.
     */
    public List<BaseEntity> getCheckedNetPhotos() {
        List<BaseEntity> checkedNetPhotos = new ArrayList<>();
        if (getCheckedPhotos() != null) {
            for (BaseEntity photo : getCheckedPhotos()) {
                if (!TextUtils.isEmpty(photo.getNet_url())) {
                    checkedNetPhotos.add(photo);
                }
            }
        }
        return checkedNetPhotos;
    }

    /**
     * Zero while the grid does not exist yet.
     */
    public int countPhotos() {
        return getCheckedPhotos() == null ? 0 : getCheckedPhotos().size();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        UtilLog.d("permission FragmentShowData onSaveInstanceState");
        outState.putString("id", id);
        // Skipped when the view was never created, because mGdContent is then still null. The
        // cast needs the grid's list to be Serializable.
        if (mGdContent != null) {
            outState.putSerializable("image", (Serializable) mGdContent.getData());
        }
        TechTrack.trackBundle(outState, this);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        UtilLog.d("permission FragmentShowData onViewStateRestored");
        if (savedInstanceState != null) {
            String id = savedInstanceState.getString("id");
            @SuppressWarnings("unchecked")
            ArrayList<BaseEntity> baseEntities = (ArrayList<BaseEntity>) savedInstanceState.getSerializable("image");
            // An empty or missing photo list restores nothing, not even the saved id, so the UUID
            // made in onCreateView stays.
            if (baseEntities == null || baseEntities.isEmpty()) {
                return;
            }
            // setid also retags the grid, so later delete events carrying the restored id match
            // this fragment.
            setid(id);
            ArrayList<PhotoEntity> photoEntities = new ArrayList<>();
            for (int i = 0; i < baseEntities.size(); i++) {
                // Each saved entry is cast to PhotoEntity, so the saved list is expected to hold
                // only PhotoEntity objects.
                PhotoEntity photoEntity = (PhotoEntity) baseEntities.get(i);
                photoEntities.add(photoEntity);
            }
            // The restored photos are not added to the grid here; they go out on the bus as a
            // PhotoCallBack tagged with the id.
            EventBus.getDefault().post(new PhotoCallBack(photoEntities, id));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_photo_selector, container, false);
        }
        mGdContent = (CustomGridView) contentView.findViewById(R.id.gridView1);
        // The id is created once per fragment instance and is kept when the view is recreated.
        if (id == null) {
            id = UUID.randomUUID().toString();
            if (mGdContent != null) {
                mGdContent.setSourceId(id);
            }
        }
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroyView, so each new view registers exactly once.
        EventBus.getDefault().register(this);
        init(savedInstanceState, contentView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    protected void init(Bundle savedInstanceState, View contentView) {
        initGridView();

    }

    private void initGridView() {
        mGdContent.setCacheColorHint(getResources().getColor(android.R.color.transparent));
        mGdContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click arguments go to MobileDispatcher, together with the listener's class
                // path and method signature, before any other step.
                List<Object> args = new ArrayList<>();
                args.add(parent);
                args.add(view);
                args.add(Integer.valueOf(position));
                args.add(Long.valueOf(id));
                MobileDispatcher.monitorListener(args, "com/selvotec/biz/netconsult/PhotoSelectorFragment$1",
                        "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                // The analytics event is logged on every tap, including taps later dropped as
                // double clicks or made on photo cells.
                HashMap<String, String> umeng = new HashMap<>();
                umeng.put("type", "photo");
                MobclickAgent.onEvent(getActivity(), "SpeedHomeWrite", umeng);

                // Taps that follow the previous one too closely, as judged by SupplyDataHelper,
                // stop here.
                if (mSupplyDataHelper.isFastDoubleClick()) {
                    return;
                }
                // Only the trailing "add" cell opens the album
                if (mGdContent.getData() != null && mGdContent.getData().size() != position) {
                    return;
                } else {
                    enterToAlbumList();
                }
            }
        });
    }

    public void setOnItemLickListener(OnItemLickListener onItemLickListener) {
        this.onItemLickListener = onItemLickListener;
    }


    public void enterToAlbumList() {
        // Counts only entries with an empty net_url; two such photos plus one with a net_url give
        // 2.
        int selectImageCounts = 0;//已选择的本地图片数量
        List<BaseEntity> data = getCheckedPhotos();
        if (data != null) {
            for (BaseEntity image : data) {
                if (StringUtils.isEmpty(image.net_url)) {
                    selectImageCounts++;
                }
            }
        }
        // The listener receives the grid list and the local count; false, or no listener at all,
        // lets the album open.
        if (onItemLickListener == null || !onItemLickListener.onClick(mGdContent.getData(), selectImageCounts)) {
            // The picker gets the local count, the maximum and this fragment's id, and its result
            // comes back under REQUEST_CODE_PHOTO.
            LocalPhotoWallActivity.startActivityForResult(PhotoSelectorFragment.this, selectImageCounts, mMaxSelectedCount, REQUEST_CODE_PHOTO, id);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handled whenever data is present, whatever the resultCode; a missing selected_photos
        // extra still adds an empty list, shows the grid and notifies observers.
        if (requestCode == REQUEST_CODE_PHOTO && data != null) {
            @SuppressWarnings("unchecked")
            ArrayList<PhotoEntity> photoEntities = (ArrayList<PhotoEntity>) data
                    .getSerializableExtra("selected_photos");
            ArrayList<BaseEntity> bases = new ArrayList<>();
            if (photoEntities != null) {
                bases.addAll(photoEntities);
            }
            mGdContent.add(bases);// 全部是本地图片
            mGdContent.setVisibility(View.VISIBLE);
            UmengUtil.umengClick(getActivity(), "ask_upload_succ");
            mDataSetObservable.notifyChanged();
        }

        // Unlike the local branch, an empty or missing selection leaves the grid untouched, yet
        // observers are still notified.
        if (requestCode == REQUEST_CODE_NET_PHOTO && data != null) {

            @SuppressWarnings("unchecked")
            ArrayList<BaseEntity> selectPhotos = (ArrayList<BaseEntity>) data
                    .getSerializableExtra("selected_photos");
            if (selectPhotos != null && !selectPhotos.isEmpty()) {
                mGdContent.add(selectPhotos);
                mGdContent.setVisibility(View.VISIBLE);

            }
            mDataSetObservable.notifyChanged();
        }

    }

    /**
     * 事件响应函数---删除图片回调
     *
     * @param deletePhotoCallBack
     */
    public void onEvent(DeletePhotoCallBack deletePhotoCallBack) {
        // Only the fragment whose id matches the event's source removes the entry at the given
        // index, so several selectors on the same bus leave each other alone.
        if (TextUtils.equals(deletePhotoCallBack.pageSource, id)) {
            mGdContent.removeAtIndex(deletePhotoCallBack.getIndex());
            mGdContent.setVisibility(View.VISIBLE);
            mDataSetObservable.notifyChanged();
        }
    }

    /**
     * Not filtered by id: every registered selector clears its grid and takes the posted list.
     */
    public void onEvent(BaseEntityCallBack baseEntityCallBack) {
        mGdContent.clear();
        ArrayList<BaseEntity> arrayList = baseEntityCallBack.getData();
        mGdContent.add(arrayList);
        mGdContent.setVisibility(View.VISIBLE);
        mDataSetObservable.notifyChanged();
    }

    /**
     * 使用在内部
     *
     * @param id
     */
    private void setid(String id) {
        this.id = id;
        mGdContent.setSourceId(id);
    }

    /**
     * 供外部调用添加进去
     *
     * @param data
     */
    public void add(ArrayList<BaseEntity> data) {
        mGdContent.add(data);
        mDataSetObservable.notifyChanged();
    }

    public String getid() {
        return id;
    }

    /**
     * Asked from enterToAlbumList before the album picker is opened.
     */
    public interface OnItemLickListener {
        /**
         * 返回 true 阻断其他处理
         */
        boolean onClick(List<BaseEntity> selectedPhotos, int selectedImagesCount);
    }

    /*
     * 设置最大能选择的图片张数
     */
    public void setMaxSelectedCount(int maxSelectedCount) {
        // Read only in enterToAlbumList, so a new value takes effect at the next album launch.
        mMaxSelectedCount = maxSelectedCount;
    }

    /**
     * 显示曾上传过的图片
     */
    public void showHistoryPhotos() {
        // Opens the history wall with an empty preselection; its result comes back under
        // REQUEST_CODE_NET_PHOTO.
        SimpleNetPhotoWallActivity.startActivityForResult(PhotoSelectorFragment.this,
                new ArrayList<PhotoEntity>(), REQUEST_CODE_NET_PHOTO);
    }

}
