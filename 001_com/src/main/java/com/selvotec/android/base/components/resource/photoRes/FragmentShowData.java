/*
 * A Fragment that shows a grid of entries (photos and typed text) and collects them from several
 * sources: the host activity's initData, a "photos" intent extra, saved instance state, and
 * event-bus events. The host activity must implement IFragmentShowData. Static helpers find the
 * fragment by tag in a FragmentManager so pages can read its entries, local photos or deleted
 * entries. The fragment is registered with EventBus from onActivityCreated to onDestroyView.
 * PhotoCallBack and DeletePhotoCallBack events apply only when their pageSource equals id, which
 * setid sets or the first album opening assigns as a random UUID.
 */
package com.selvotec.android.base.components.resource.photoRes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.comm.album.LocalPhotoWallActivity;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.components.resource.photoRes.callback.BaseEntityCallBack;
import com.selvotec.android.base.components.resource.photoRes.callback.DeletePhotoCallBack;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.InputEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.location.InputCallBack;
import com.selvotec.android.base.recording.location.InputItemCallBack;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.android.base.recording.location.ShowDataCallBack;
import com.selvotec.android.base.recording.location.StateCallBack;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.netconsult.PhotoSelectorFragment;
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

public class FragmentShowData extends Fragment {
    /**
     * The single-argument static helpers look the fragment up by this tag, so it must be added
     * under TAG for them to find it; otherwise they return null, or 0 for getListSize.
     */
    public static final String TAG = "FragmentShowData";
    /**
     * Passed to LocalPhotoWallActivity when the album is opened; onActivityResult here only logs.
     */
    public static final int REQUEST_CODE_PHOTO = 17;
    /**
     * The SOURCE_ values are compared with id in setTipInfoVisible to choose a tip, so they only
     * matter when setid was given one of them.
     */
    public static final String SOURCE_PLUS_POOL = "plusPool";
    public static final String SOURCE_FREEDIAGNOSIS = "freeDiagnosis";
    public static final String SOURCE_TELCONSULATION = "telconsulation";
    public static final String SOURCE_PRIVATE_HOSPITAL = "privateHospital";// 私立医院
    /**
     * Compared with the host's getType() result; init maps 0 to TYPE_CREATE_ACCESS, and only the
     * other two types let onEvent(InputCallBack) add text entries.
     */
    public static final int TYPE_CREATE_ACCESS = 0xdd01;
    public static final int TYPE_CREATE_PATIONT = 0xdd02;
    public static final int TYPE_CREATE_PATIENT = 0xdd03;//patient
    @InjectView(R.id.gridView1)
    public CustomGridView gd_content;
    /**
     * Set from the host activity in onAttach; init reads getType and initData from it.
     */
    public IFragmentShowData mIFragmentShowData;
    /**
     * Set only when the activity also implements IShowDetail, otherwise it stays null.
     */
    IShowDetail mIShowDetail;
    @InjectView(R.id.describe_disease_gv_tip_rl)
    public RelativeLayout rl_tip;
    @InjectView(R.id.describe_disease_gv_tip_txt)
    TextView tv_describe_disease_gv_tip_txt;
    @InjectView(R.id.tv_tip)
    TextView tv_tip;
    @InjectView(R.id.tv_tip_import)
    TextView tv_tip_import;
    /**
     * Upper limit handed to the album screen, together with the count of local entries already in
     * the grid.
     */
    private int mMaxSelectedCount = 9;
    /**
     * Replaced with a new list on each getLocalListData call, which returns this field.
     */
    private ArrayList<BaseEntity> mLocalPhotos;
    private PhotoSelectorFragment.OnItemLickListener onItemLickListener;
    private String accestType;
    private boolean isServiceTime;
    private String isServiceTimeDesc;
    private boolean isShowCamera = true;// 是否显示拍照按钮
    private boolean isShowNetPicture = true;// 是否显示网络图片
    /**
     * Source id that ties this grid to events. TextUtils.equals treats two nulls as equal, so
     * while id is null a PhotoCallBack whose pageSource is null is still applied.
     */
    public String id = null;
    private View contentView;
    private int pageType;
    /**
     * Read only in setTipInfoVisible for the private-hospital source; the longer setTipInfo
     * overloads set it.
     */
    private boolean isPhotoAssociation = true;//图片是否与最上面的关联，如果关联就是true
    /**
     * When false, setTipInfoVisible always hides rl_tip; hideRightTexts and showRightTexts toggle
     * it.
     */
    private boolean isShowRightTip = true;

    public void setType(String type) {
        accestType = type;
    }

    public void setIsServiceTime(boolean isServiceTime) {
        this.isServiceTime = isServiceTime;
    }

    public void setIsServiceTimeDesc(String str) {
        isServiceTimeDesc = str;

    }

    /**
     * 设置显示或隐藏
     */
    public static void setShowAndHide(FragmentManager fm, boolean isShow) {
        FragmentShowData fragment = (FragmentShowData) fm.findFragmentByTag(TAG);
        if (fragment != null) {
            if (isShow) {
                fragment.setShow();
            } else {
                fragment.setHide();
            }
        }
    }

    /**
     * 获取列表中数据
     *
     */
    public static List<BaseEntity> getListData(FragmentManager fm) {
        FragmentShowData fragment = (FragmentShowData) fm.findFragmentByTag(TAG);
        UtilLog.d("permission  fragmentShowData = " + fragment);
        if (fragment == null) {
            return null;
        } else {
            return fragment.gd_content.getData();
        }
    }

    /**
     * 获取列表中数据
     *
     */
    public static List<BaseEntity> getListData(FragmentManager fm, String tag) {
        FragmentShowData fragment = (FragmentShowData) fm.findFragmentByTag(tag);
        if (fragment == null) {
            return null;
        } else {
            return fragment.gd_content.getData();
        }
    }

    /**
     * 获取列表中数据size
     *
     */
    public static int getListSize(FragmentManager fm, String tag) {
        List<BaseEntity> lst = getListData(fm, tag);
        if (lst == null) {
            return 0;
        } else {
            return lst.size();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        UtilLog.d("permission FragmentShowData onSaveInstanceState");
        outState.putString("id", id);
        outState.putSerializable("image", (Serializable) gd_content.getData());
        TechTrack.trackBundle(outState, this);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        UtilLog.d("permission FragmentShowData onViewStateRestored");
        if (savedInstanceState != null) {
            String id = savedInstanceState.getString("id");
            // Saved PhotoEntity entries are re-posted as photos; other entries are added directly
            // in their place.
            ArrayList<BaseEntity> data = (ArrayList<BaseEntity>) savedInstanceState.getSerializable("image");
            if (data != null && !data.isEmpty()) {
                // setid runs before any post so that the PhotoCallBack pageSource, built from the
                // same saved id, matches this fragment's id in onEvent.
                setid(id);
                // init has already added the initial and intent items; the saved list replaces them.
                // It is copied first, since in the same process it may be the list being cleared.
                data = new ArrayList<>(data);
                gd_content.clear();
                PhotoEntity photoEntity;
                ArrayList<PhotoEntity> dataUrl = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    if (!(data.get(i) instanceof PhotoEntity)) {
                        if (!dataUrl.isEmpty()) {
                            // greenrobot EventBus delivers onEvent on the posting thread, so each
                            // batch is added before the loop continues, which keeps the saved
                            // order.
                            EventBus.getDefault().post(new PhotoCallBack(dataUrl, id));
                            dataUrl = new ArrayList<>();
                        }
                        ArrayList<BaseEntity> entry = new ArrayList<>();
                        entry.add(data.get(i));
                        gd_content.add(entry);
                        continue;
                    }
                    photoEntity = (PhotoEntity) data.get(i);
                    dataUrl.add(photoEntity);
                }
                // Photos are refilled through the event bus, not by a direct add, so the same
                // handler that adds picked photos re-adds them.
                EventBus.getDefault().post(new PhotoCallBack(dataUrl, id));
            }
        }
    }

    /**
     * 获取列表中本地数据
     *
     */
    public static List<BaseEntity> getLocalListData(FragmentManager fm) {
        FragmentShowData fragment = (FragmentShowData) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            return null;
        } else {
            fragment.mLocalPhotos = new ArrayList<>();
            List<BaseEntity> data = getListData(fm);
            if (data != null) {
                for (BaseEntity baseEntity : data) {
                    if (StringUtils.isEmpty(baseEntity.net_url)) {
                        fragment.mLocalPhotos.add(baseEntity);
                    }
                }
            }
            return fragment.mLocalPhotos;
        }
    }

    /**
     * 获取列表中delete数据
     *
     */
    public static List<BaseEntity> getDeleteList(FragmentManager fm) {
        FragmentShowData fragment = (FragmentShowData) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            return null;
        } else {
            return fragment.getDeleteListDate();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mIFragmentShowData = (IFragmentShowData) activity;
            if (activity instanceof IShowDetail) {
                mIShowDetail = (IShowDetail) activity;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.ptt_fragment_showdata, container, false);
        ButterKnife.inject(this, contentView);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        init(savedInstanceState, contentView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    // 初始化控件及事件
    protected void init(Bundle savedInstanceState, final View v) {
        ButterKnife.inject(this, v);
        pageType = mIFragmentShowData.getType();
        if (pageType == 0) {
            pageType = TYPE_CREATE_ACCESS;
        }
        initGridView();
        loadDataForGridView();
        ArrayList<PhotoEntity> photosList = (ArrayList<PhotoEntity>) getActivity().getIntent().getSerializableExtra("photos");
        getActivity().getIntent().getStringExtra("pageSource");
        if (photosList != null) {
            ArrayList<BaseEntity> list = new ArrayList<>();
            list.addAll(photosList);
            gd_content.add(list);
            gd_content.setVisibility(View.VISIBLE);
            setTipInfoVisible();
        }
    }

    /**
     * Only a click at the position equal to the entry count opens the album, that is, the slot
     * after the last entry; with 3 entries that is position 3. A null list also opens it.
     */
    private void initGridView() {
        gd_content.setCacheColorHint(getResources().getColor(android.R.color.transparent));
        // Created once per grid rather than per click, so the fast-double-click check keeps its
        // state between clicks.
        final SupplyDataHelper mSupplyDataHelper = new SupplyDataHelper();
        gd_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Object> args = new ArrayList<>();
                args.add(parent);
                args.add(view);
                args.add(Integer.valueOf(position));
                args.add(Long.valueOf(id));
                // Every click is reported with its arguments to MobileDispatcher before any other
                // handling.
                MobileDispatcher.monitorListener(args,
                        "com/selvotec/android/base/components/resource/photoRes/FragmentShowData$1", "onItemClick",
                        "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                HashMap<String, String> paramMap = new HashMap<String, String>();
                paramMap.put("type", "photo");
                // The analytics event is logged for every click, including fast double clicks and
                // clicks on existing entries.
                MobclickAgent.onEvent(getActivity(), "SpeedHomeWrite", paramMap);

                if (!mSupplyDataHelper.isFastDoubleClick()) {
                    if (gd_content.getData() == null) {
                        enterToAlbumList();
                    }
                    else if (gd_content.getData().size() == position) {
                        enterToAlbumList();
                    }
                }

            }
        });// 绑定事件
    }

    public void setOnItemLickListener(PhotoSelectorFragment.OnItemLickListener onItemLickListener) {
        this.onItemLickListener = onItemLickListener;
    }

    /**
     * Opening the album first makes sure id exists and is given to the grid, so photos coming back
     * for this id can be matched. selectImageCounts counts entries with an empty net_url; for
     * [local, local, net] it is 2. A listener whose onClick returns true stops the album from
     * opening.
     */
    private void enterToAlbumList() {
        if (id == null) {
            id = UUID.randomUUID().toString();
            gd_content.setSourceId(id);
        }
        int selectImageCounts = 0;
        List<BaseEntity> listData = gd_content.getData();
        if (listData == null) {
            LocalPhotoWallActivity.startActivityForResult(getActivity(), selectImageCounts, mMaxSelectedCount, REQUEST_CODE_PHOTO, id);
        } else {
            for (int i = 0; i < listData.size(); i++) {
                BaseEntity baseEntity = listData.get(i);
                if (StringUtils.isEmpty(baseEntity.net_url))
                    selectImageCounts++;
            }
            if (onItemLickListener != null) {
                if (!onItemLickListener.onClick(gd_content.getData(), selectImageCounts)) {
                    LocalPhotoWallActivity.startActivityForResult(getActivity(), selectImageCounts, mMaxSelectedCount, REQUEST_CODE_PHOTO, id);
                }
            } else {
                LocalPhotoWallActivity.startActivityForResult(getActivity(), selectImageCounts, mMaxSelectedCount, REQUEST_CODE_PHOTO, id);
            }
        }
    }

    /**
     * initData is called a second time for the old list instead of reusing listData, so the grid
     * gets whatever that second call returns.
     */
    private void loadDataForGridView() {
        ArrayList<BaseEntity> listData = mIFragmentShowData.initData();
        gd_content.add(listData);
        gd_content.setOldList(mIFragmentShowData.initData());
        setTipInfoVisible();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UtilLog.d("album  fragmentShowData......onResult............");
    }

    // 添加文本内容
    public void onEvent(InputCallBack inputCallBack) {
        InputEntity data = (InputEntity) inputCallBack.getData();
        if (pageType == TYPE_CREATE_ACCESS) {
            // 不添加
        } else if (pageType == TYPE_CREATE_PATIONT || pageType == TYPE_CREATE_PATIENT) {
            if (!StringUtils.isEmpty(data.content)) {
                gd_content.add(data);
                gd_content.setVisibility(View.VISIBLE);
            }
        }
    }

    // 修改内容
    public void onEvent(InputItemCallBack inputItemCallBack) {
        InputEntity item = (InputEntity) gd_content.getData().get(inputItemCallBack.getPosition());
        InputEntity data = inputItemCallBack.getData();
        item.content = data.content;
    }

    /**
     * Removes by index only for a matching source; pageSource must be non-null because equals is
     * called on it.
     */
    public void onEvent(DeletePhotoCallBack deletePhotoCallBack) {
        if (deletePhotoCallBack.pageSource.equals(id)) {
            gd_content.removeAtIndex(deletePhotoCallBack.getIndex());
            gd_content.setVisibility(View.VISIBLE);
            setTipInfoVisible();
        }
    }

    /**
     * Appends the photos for a matching source, shows the grid, logs an upload event and updates
     * the tip.
     */
    public void onEvent(PhotoCallBack photoCallBack) {
        if (TextUtils.equals(photoCallBack.pageSource, id)) {
            ArrayList<BaseEntity> data = photoCallBack.getData();
            gd_content.add(data);
            gd_content.setVisibility(View.VISIBLE);
            UmengUtil.umengClick(getActivity(), "ask_upload_succ");
            setTipInfoVisible();
        }
    }

    /**
     * Not filtered by id: each registered instance replaces all of its entries with the event's
     * list.
     */
    public void onEvent(BaseEntityCallBack baseEntityCallBack) {
        gd_content.clear();
        ArrayList<BaseEntity> data = baseEntityCallBack.getData();
        gd_content.add(data);
        gd_content.setVisibility(View.VISIBLE);
    }

    /**
     * Only these two values are passed on, each as a ShowDataCallBack carrying the same value;
     * other values are ignored.
     */
    public void onEvent(StateCallBack stateCallBack) {
        if (stateCallBack.getData().intValue() == 1044481) {
            EventBus.getDefault().post(new ShowDataCallBack(1044481));
        } else if (stateCallBack.getData().intValue() == 1044482) {
            EventBus.getDefault().post(new ShowDataCallBack(1044482));
        }
    }

    /**
     * The isHidden check avoids a redundant transaction. commitAllowingStateLoss lets this run
     * after state is saved, but the change may then be lost when the page is restored.
     */
    public void setHide() {
        if (!isHidden()) {
            getFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
        }
    }

    public void setShow() {
        if (isHidden()) {
            getFragmentManager().beginTransaction().show(this).commitAllowingStateLoss();
        }
    }

    /**
     * Clearing isShowRightTip also stops a later setTipInfoVisible from showing the tip again.
     */
    public void hideRightTexts() {
        isShowRightTip = false;
        rl_tip.setVisibility(View.GONE);
    }

    public void showRightTexts() {
        isShowRightTip = true;
        rl_tip.setVisibility(View.VISIBLE);
    }

    /**
     * The grid's source id is set together with the field, just as enterToAlbumList does, so the
     * two stay the same.
     */
    public void setid(String id) {
        this.id = id;
        gd_content.setSourceId(id);
    }

    public String getid() {
        return id;
    }

    /**
     * @param inputData （文本的内容）
     */
    public static void setInputData(String inputData) {
        InputEntity entity = new InputEntity();
        entity.content = inputData;
        EventBus.getDefault().post(new InputCallBack(entity));
    }

    public List<BaseEntity> getDeleteListDate() {
        return gd_content.getDeleteList();
    }

    /**
     * 设置最大可选图片数
     */
    public void setMaxSelectedCount(int maxSelectedCount) {
        mMaxSelectedCount = maxSelectedCount;
    }

    /**
     * 设置是否显示拍照按钮
     */
    public void setIsShowCamera(boolean isShowCamera) {
        this.isShowCamera = isShowCamera;
    }

    /**
     * 是否显示网络图片
     */
    public void setIsShowNetPicture(boolean isShowNetPicture) {
        this.isShowNetPicture = isShowNetPicture;
    }


    /**
     * 根据数据源中的数据设置tip显示状态
     */
    public void setTipInfoVisible() {
        if (isShowRightTip && gd_content.isListNull()) {
            //用于设置页面tip显示
            if (id != null && TextUtils.equals(id, SOURCE_PLUS_POOL)) {
                rl_tip.setVisibility(View.VISIBLE);
                tv_tip.setVisibility(View.VISIBLE);
                tv_tip.setText(R.string.booking_pool_describe_detail_tip);
            }
            if (id != null && TextUtils.equals(id, SOURCE_FREEDIAGNOSIS)) {
                rl_tip.setVisibility(View.VISIBLE);
                tv_tip.setVisibility(View.VISIBLE);
                tv_tip.setText(R.string.biz_apply_success_tip);
            }
            if (id != null && TextUtils.equals(id, SOURCE_TELCONSULATION)) {
                rl_tip.setVisibility(View.VISIBLE);
                tv_tip.setVisibility(View.VISIBLE);
                tv_tip.setText("");
            }
            if (id != null && TextUtils.equals(id, SOURCE_PRIVATE_HOSPITAL)) {
                rl_tip.setVisibility(View.VISIBLE);
                tv_tip.setVisibility(View.VISIBLE);
                if (isPhotoAssociation) {
                    tv_tip.setText("");
                }
            }
        } else {
            rl_tip.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the tip whatever isShowRightTip is; a later setTipInfoVisible call can still hide it
     * again.
     */
    public void setTipInfo(String tipInfo) {
        rl_tip.setVisibility(View.VISIBLE);
        tv_tip.setVisibility(View.VISIBLE);
        tv_tip.setText(tipInfo);
    }


    /**
     * Also stores isPhotoAssociation, which a later setTipInfoVisible reads for the
     * private-hospital source.
     */
    public void setTipInfo(String firstTipInfo, String tipInfo, boolean isShowImport, boolean isPhotoAssociation) {
        tv_describe_disease_gv_tip_txt.setVisibility(View.VISIBLE);
        tv_describe_disease_gv_tip_txt.setText(firstTipInfo);
        rl_tip.setVisibility(View.VISIBLE);
        tv_tip.setVisibility(View.VISIBLE);
        tv_tip.setText(tipInfo);
        if (isShowImport) {
            tv_tip_import.setVisibility(View.VISIBLE);
        } else {
            tv_tip_import.setVisibility(View.GONE);
        }
        this.isPhotoAssociation = isPhotoAssociation;
    }

    /**
     * Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a known color name, and throws
     * IllegalArgumentException for anything else.
     */
    public void setTipInfo(String firstTipInfo, String firstTipTextColor, String tipInfo, boolean isShowImport, boolean isPhotoAssociation) {
        tv_describe_disease_gv_tip_txt.setVisibility(View.VISIBLE);
        tv_describe_disease_gv_tip_txt.setText(firstTipInfo);
        tv_describe_disease_gv_tip_txt.setTextColor(Color.parseColor(firstTipTextColor));
        rl_tip.setVisibility(View.VISIBLE);
        tv_tip.setVisibility(View.VISIBLE);
        tv_tip.setText(tipInfo);
        if (isShowImport) {
            tv_tip_import.setVisibility(View.VISIBLE);
        } else {
            tv_tip_import.setVisibility(View.GONE);
        }
        this.isPhotoAssociation = isPhotoAssociation;
    }

    /**
     * 逻辑处理接口
     */
    public interface IFragmentShowData {
        ArrayList<BaseEntity> initData();

        int getType();
    }

    public interface IShowDetail {
        void getPosition(int position);
    }
}
