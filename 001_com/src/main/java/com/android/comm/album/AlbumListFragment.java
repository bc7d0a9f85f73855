/*
 * Shows the photo folders as a list with two row types and forwards a tapped folder to the hosting
 * AlbumListActivity. The host sets the display flags. init(Bundle) rebuilds mPhotoFolders from the
 * PhotoStore singleton and passes it to setData. The view-type hooks then choose a net or a local
 * row item for each entry from the folder's type. The list's scroll offset is saved when scrolling
 * stops and reapplied in onResume.
 */
package com.android.comm.album;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.comm.album.bean.PhotoFolder;
import com.android.comm.album.item.LocalAlbumListItem;
import com.android.comm.album.item.NetAlbumListItem;
import com.android.comm.album.photostore.PhotoStore;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;

import java.util.ArrayList;

public class AlbumListFragment extends AbsBaseListFragment {

    /**
     * View type ids kept within 0 to 1 to fit getAbsViewTypeCount; they differ from folder type
     * values, since folder type 1 maps to TYPE_NET, which is 0.
     */
    private static final int TYPE_NET = 0;
    private static final int TYPE_LOCAL = 1;

    private ListView mListView;

    private ArrayList<PhotoFolder> mPhotoFolders = new ArrayList<PhotoFolder>();
    private int mScrolledX = 0;
    private int mScrolledY = 0;

    private boolean mIsShowCamera = true;
    private boolean mIsShowNetPicture = true;

    public void setShowCamera(boolean isShowCamera) {
        this.mIsShowCamera = isShowCamera;
    }

    public void setShowNetPicture(boolean isShowNetPicture) {
        this.mIsShowNetPicture = isShowNetPicture;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        // The content view passed in is cast to ListView, so the content layout's root must be
        // one.
        mListView = (ListView) view;
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only the idle state is recorded, so onResume returns to where the last scroll
                // stopped.
                if(scrollState == SCROLL_STATE_IDLE){
                    mScrolledX = mListView.getScrollX();
                    mScrolledY = mListView.getScrollY();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }
    @Override
    protected void init(Bundle savedInstanceState) {
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        if (mPhotoFolders == null) {
            mPhotoFolders = new ArrayList<PhotoFolder>();
        }
        // Cleared before refilling so that a repeated init does not duplicate entries. The order
        // is the net folder if shown, then the all-photos folder, then each store folder. With net
        // shown, position 0 is net and 1 is all; without it, position 0 is all.
        mPhotoFolders.clear();

        if(mIsShowNetPicture) {
            mPhotoFolders.add(PhotoStore.getInstance().getPhotoFolderNet());
        }
        mPhotoFolders.add(PhotoStore.getInstance().getPhotoFolderAll());
        mPhotoFolders.addAll(PhotoStore.getInstance().getPhotoFolders());
        setData(mPhotoFolders);
    }

    @Override
    public void onResume() {
        super.onResume();
        mListView.scrollTo(mScrolledX,mScrolledY);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        AlbumListActivity activity = (AlbumListActivity) getActivity();
        // The host is cast to AlbumListActivity, so the fragment works only inside it; position
        // indexes mPhotoFolders directly, matching the order built in init.
        PhotoFolder photoFolder = mPhotoFolders.get(position);
        activity.onPhotoFolderSelected(photoFolder);
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem(int viewType) {
        if (viewType == TYPE_LOCAL) {
            return new LocalAlbumListItem();
        } else {
            return new NetAlbumListItem();
        }
    }

    @Override
    protected int getAbsItemViewType(int position) {
        PhotoFolder photoFolder = mPhotoFolders.get(position);
        // folder type 1 is the net picture folder
        return photoFolder.type == 1 ? TYPE_NET : TYPE_LOCAL;
    }

    @Override
    protected int getAbsViewTypeCount() {
        return 2;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return null;
    }

    @Override
    protected int getContentLayout() {
        return super.getContentLayout();
    }

    @Override
    protected int getHeaderLayout() {
        return 0;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }
}
