/*
 * Lists the device's photo albums inside PhotoAlbumListActivity. loadData asks PhotoUpAlbumHelper
 * for the albums, and the helper calls back getAlbumList with them. There the fragment may prepend
 * a synthetic "previously uploaded" entry with id 17, stores the list and hands it to the base
 * list. A tap then opens PreviousUploadPhotosAcitivity for that entry, opens AlbumItemActivity for
 * a real album, or shows a toast when the photo limit is reached. The limit comes from
 * setPhotoCount, called by the activity.
 */
package com.selvotec.android.base.components.resource.photoRes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.a_patient.intention.PreviousUploadPhotosAcitivity;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumListFragment extends AbsBaseListFragment implements
        PhotoUpAlbumHelper.GetAlbumList {
    private List<PhotoUpImageBucketEntity> mPhotoUpImageBucketEntitys = new ArrayList<>();
    /**
     * Sent as the "id" extra when opening previously uploaded photos.
     */
    private Integer UPLOADCHECKDATAFRAGMENT_ID_99 = 99;
    /**
     * Defaults to 9 until setPhotoCount replaces it.
     */
    private int photoCount =9;
    @Override
    protected void init(Bundle savedInstanceState) {
        loadData();
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        PhotoAlbumListAdapterItem photoAlbumListAdapterItem = new PhotoAlbumListAdapterItem();
        return photoAlbumListAdapterItem;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected int getContentLayout() {
        return super.getContentLayout();
    }

    @Override
    protected int getHeaderLayout() {
        return 0;
    }

    private void startIntentAttachmentList() {
        Intent intent = new Intent(getActivity(), PreviousUploadPhotosAcitivity.class);
        intent.putExtra("id", UPLOADCHECKDATAFRAGMENT_ID_99);
        intent.putExtra("source", ((PhotoAlbumListActivity) getActivity()).pageSource);
        // The "max" extra is the remaining quota: photoCount 9 with 3 entries already shown gives
        // 6. If the list is null, no "max" is sent.
        List<BaseEntity> checkDataList = FragmentShowData.getListData(getFragmentManager());
        if(checkDataList != null){
            intent.putExtra("max", photoCount - checkDataList.size());
        }
        startActivityForResult(intent, 252);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        super.onItemClick(parent, view, position, id);
        if (mPhotoUpImageBucketEntitys.get(position) != null) {
            // When "isCheckCount" is true, the limit is checked before the previously-uploaded
            // entry is matched, so that entry is blocked too. Otherwise, with photoCount 9 and 9
            // selected, that entry still opens while real albums only toast.
            boolean isCheckCount = getActivity().getIntent().getBooleanExtra("isCheckCount",false);
            if(isCheckCount&&((PhotoAlbumListActivity) getActivity()).selectCountsFromSupplyData >= photoCount){
                ToastUtil.longShow("照片最多添加"+photoCount+"张");
            }else if (mPhotoUpImageBucketEntitys.get(position).bucketName.equals("以前上传的照片")) {
                startIntentAttachmentList();
            } else if(((PhotoAlbumListActivity) getActivity()).selectCountsFromSupplyData >= photoCount){
                ToastUtil.longShow("照片最多添加"+photoCount+"张");
            }else {
                // The case id and the other options are forwarded from the activity's own launch
                // intent.
                String caseId = getActivity().getIntent().getStringExtra("flow_case_id");
                AlbumItemActivity.startAlbumItemActivity(getActivity(), mPhotoUpImageBucketEntitys.get(position), ((PhotoAlbumListActivity) getActivity()).selectCountsFromSupplyData, ((PhotoAlbumListActivity) getActivity()).pageSource,photoCount,getActivity().getIntent().getBooleanExtra("showCamera",true), caseId);
            }

        }
       

    }

    private void loadData() {
        PhotoUpAlbumHelper photoUpAlbumHelper = PhotoUpAlbumHelper.getHelper();
        photoUpAlbumHelper.init(getActivity());
        photoUpAlbumHelper.setGetAlbumList(this);
        // This fragment receives the result through getAlbumList, registered just above.
        photoUpAlbumHelper.execute(false);
    }


    @Override
    public void getAlbumList(List<PhotoUpImageBucketEntity> mPhotoUpImageBucketEntitys) {

        // Status FRAGMENT_STATUS_SUCCESS is set before the null-activity check, so the fragment status changes even
        // when the activity is gone.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        // The fragment status is set first, but the rest is skipped if the fragment is no longer
        // attached.
        if (getActivity() != null) {
            // An empty result only shows the empty layout; no data is set and no synthetic entry
            // is added.
            if (mPhotoUpImageBucketEntitys.size() == 0) {
                ((PhotoAlbumListActivity) getActivity()).showEmptyLayout(true);
            } else {
                ((PhotoAlbumListActivity) getActivity()).showEmptyLayout(false);
                // The synthetic entry is added only when a network is connected and the caller did
                // not pass "showOldPicture" false.
                if (NetWorkUtils.isNetworkConnected()&& getActivity().getIntent().getBooleanExtra("showOldPicture", true)) {
                    PhotoUpImageBucketEntity photoUpImageBucketEntity = new PhotoUpImageBucketEntity();
                    photoUpImageBucketEntity.setId(17);
                    photoUpImageBucketEntity.setBucketName("以前上传的照片");
                    photoUpImageBucketEntity.setCount(-1);
                    photoUpImageBucketEntity.setImageList(null);
                    // Inserted at index 0 of the list the helper passed in, which shifts every
                    // real album down by one.
                    mPhotoUpImageBucketEntitys.add(0, photoUpImageBucketEntity);

                }
                // The field is replaced so onItemClick positions index the same list the adapter
                // shows.
                this.mPhotoUpImageBucketEntitys = mPhotoUpImageBucketEntitys;
                setData(mPhotoUpImageBucketEntitys);
                updata();
            }
        }
    }

    /**
     * Sets the limit used by the click checks and the previously-uploaded quota.
     */
    public void setPhotoCount(int photoCount){
        this.photoCount = photoCount;
    }
    

}
