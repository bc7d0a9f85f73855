/*
 * Shows a grid of photo and text entries and keeps it in step with EventBus messages. The host
 * supplies the page type and the first entries through IFragmentShowData, and init loads them from
 * onActivityCreated after the fragment registers on the bus. Tapping the cell after the last entry
 * opens LocalPhotoWallActivity tagged with this fragment's id, and only PhotoCallBack results
 * carrying that id are appended. Other events add text entries, edit or delete items, replace
 * everything, or re-post state values, while setTipInfoVisible refreshes the tip area. Static
 * helpers find the instance by TAG so other classes can read its data.
 */
package com.selvotec.android.base.components.resource.photoRes;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
import com.selvotec.android.base.recording.location.InputCallBack;
import com.selvotec.android.base.recording.location.InputItemCallBack;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.android.base.recording.location.ShowDataCallBack;
import com.selvotec.android.base.recording.location.StateCallBack;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.base.SupplyDataHelper;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;

public class UploadImageFragment extends Fragment {
    /**
     * Request code passed to LocalPhotoWallActivity whenever the album is opened from the grid.
     */
    public static final int REQUEST_CODE_PHOTO = 17;
    public static final String SOURCE_PRIVATE_HOSPITAL = "privateHospital";//私人医院的来源
    public static final String SOURCE_PLUS_POOL = "plusPool";//加号池的来源
    public static final String SOURCE_FREEDIAGNOSIS = "freeDiagnosis";//免费诊断的来源
    public static final String SOURCE_TELCONSULATION = "telconsulation";//电话问诊的来源
    public static final String TAG = "UploadImageFragment";
    /**
     * Page types compared with IFragmentShowData.getType(); init turns a type of 0 into
     * TYPE_CREATE_ACCESS.
     */
    public static final int TYPE_CREATE_ACCESS = 0x0000dd01;//创建通道
    public static final int TYPE_CREATE_PATIONT = 0x0000dd02;//分析患者
    public static final int TYPE_CREATE_PATIENT = 0x0000dd03;//新建患者
    /**
     * Replaced on each getLocalListData call, which returns this same instance, so a caller's list
     * stays the same object only until the next call.
     */
    private ArrayList<BaseEntity> mLocalPhotos;
    private int pageType;
    @InjectView(R.id.gridView1)
    public CustomGridView gd_content;

    @InjectView(R.id.describe_disease_gv_tip_rl)
    public RelativeLayout rl_tip;
    private View contentView;

    @InjectView(R.id.tv_tip)
    TextView tv_tip;
    private boolean isServiceTime;//是否是服务时间

    public void setType(String accestType) {
        this.accestType = accestType;
    }

    private String accestType;//来源

    public void setIsServiceTime(boolean b) {
        isServiceTime = b;
    }

    private String isServiceTimeDesc;
    public void setIsServiceTimeDesc(String s) {
        isServiceTimeDesc = s;
    }

    /**
     * Looks the fragment up by TAG and does nothing if none is found; true shows it and false
     * hides it.
     */
    public static void setShowAndHide(FragmentManager supportFragmentManager, boolean request) {
        UploadImageFragment m = (UploadImageFragment) supportFragmentManager.findFragmentByTag(TAG);
        if (m != null) {
            if (request) {
                m.setShow();
            } else {
                m.setHide();
            }
        }
    }


    /**
     * Returns null when no fragment has TAG; otherwise returns whatever list the grid's getData
     * gives back.
     */
    public static List<BaseEntity> getListData(FragmentManager supportFragmentManager) {
        UploadImageFragment m = (UploadImageFragment) supportFragmentManager.findFragmentByTag(TAG);
        if (m == null) {
            return null;
        }
        return m.gd_content.getData();

    }

    /**
     * Same as the overload above, for an instance added under a tag other than TAG.
     */
    public static List<BaseEntity> getListData(FragmentManager supportFragmentManager, String tag) {
        UploadImageFragment m = (UploadImageFragment) supportFragmentManager.findFragmentByTag(tag);
        if (m == null) {
            return null;
        }
        return m.gd_content.getData();

    }

    /**
     * Rebuilds mLocalPhotos on every call, keeping only entries with an empty net_url, which are
     * the photos not yet uploaded. Returns an empty list if the grid data is null.
     */
    public static List<BaseEntity> getLocalListData(FragmentManager supportFragmentManager) {

        UploadImageFragment m = (UploadImageFragment) supportFragmentManager.findFragmentByTag(TAG);
        if (m == null) {
            return null;
        }

        m.mLocalPhotos = new ArrayList<>();
        List<BaseEntity> data = getListData(supportFragmentManager);
        if (data == null) {
            return m.mLocalPhotos;
        }
        for (BaseEntity entity : data) {
            if (StringUtils.isEmpty(entity.net_url)) {
                m.mLocalPhotos.add(entity);
            }
        }

        return m.mLocalPhotos;
    }

    /**
     * Returns null when no fragment has TAG; otherwise returns the grid's delete list.
     */
    public static List<BaseEntity> getDeleteList(FragmentManager supportFragmentManager) {
        UploadImageFragment m = (UploadImageFragment) supportFragmentManager.findFragmentByTag(TAG);
        if (m == null) {
            return null;
        }
        return m.getDeleteListDate();
    }

    /**
     * Gates both setTipInfoVisible and setTipInfo; hideRightTexts and showRightTexts flip it.
     */
    private boolean isShowRightTip = true;

    IShowDetail mIShowDetail;
    public IFragmentShowData mIFragmentShowData;
    /**
     * Upper limit passed to the album with each open; 9 unless setPhotoCount changes it.
     */
    private int photoCount = 9;
    private boolean showCamera = true;
    private boolean showOldPicture = true;
    /**
     * Null until setid or the first album open assigns it; it is matched against
     * PhotoCallBack.pageSource and compared with the SOURCE_ constants in setTipInfoVisible.
     */
    public String id = null;

    /**
     * The host's data source: initData is read twice by loadDataForGridView, and getType picks how
     * text input events are handled.
     */
    public interface IFragmentShowData {
        ArrayList<BaseEntity> initData();

        int getType();
    }

    /**
     * Optional; it is set only when the host activity implements it.
     */
    public interface IShowDetail {
        void getPosition(int position);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the activity does not implement IFragmentShowData the cast throws before assigning,
        // so the field keeps any value set earlier, for example through
        // UploadImageFragmentShell.setIFragmentShowData; init dereferences it.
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
        contentView = inflater.inflate(R.layout.ptt_fragment_upload_image, container, false);
        ButterKnife.inject(this, contentView);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registering before init lets events posted during loading reach this instance;
        // onDestroyView unregisters, so events are handled only while the view exists.
        EventBus.getDefault().register(this);
        init(savedInstanceState, contentView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
    }

    protected void init(Bundle savedInstanceState, final View contentView) {
        ButterKnife.inject(this, contentView);
        pageType = mIFragmentShowData.getType();
        // A host type of 0 counts as TYPE_CREATE_ACCESS, so onEvent(InputCallBack) ignores text
        // input for that page.
        if (pageType == 0) {
            pageType = TYPE_CREATE_ACCESS;
        }
        initGridView();

        loadDataForGridView();//加载griView

    }

    private void initGridView() {
        gd_content.setCacheColorHint(getResources().getColor(android.R.color.transparent));

        // One helper per listener, so isFastDoubleClick judges only taps on this grid.
        final SupplyDataHelper mSupplyDataHelper = new SupplyDataHelper();
        gd_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Object> list = new ArrayList<>();
                list.add(parent);
                list.add(view);
                list.add(Integer.valueOf(position));
                list.add(Long.valueOf(id));
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/android/base/components/resource/photoRes/UploadImageFragment$1", "onItemClick",
                        "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("type", "photo");
                // The analytics event is sent on every tap, before the double-click filter below.
                MobclickAgent.onEvent(getActivity(), "SpeedHomeWrite", map);
                // The album opens only when there is no data or the tapped position equals the
                // data size; with 4 entries, positions 0 to 3 are entries and only position 4
                // opens it.
                if (!mSupplyDataHelper.isFastDoubleClick()) {
                    if (gd_content.getData() == null) {
                        enterToAlbumList();
                    } else if (gd_content.getData().size() == position) {
                        enterToAlbumList();
                    }
                }
            }
        });
    }

    /**
     * 隐藏右边的tip
     */
    public void hideRightTexts() {
        isShowRightTip = false;
        rl_tip.setVisibility(View.GONE);
    }

    /**
     * 显示右边的tip
     */
    public void showRightTexts() {
        isShowRightTip = true;
        rl_tip.setVisibility(View.VISIBLE);

    }

    private void enterToAlbumList() {

        // The id is created once and then kept, so PhotoCallBack results from every later album
        // visit still match it.
        if (id == null) {
            id = UUID.randomUUID().toString();
        }
        List<BaseEntity> data = gd_content.getData();
        if (data == null) {
            int selectImageCounts = 0;
            LocalPhotoWallActivity.startActivityForResult(getActivity(), selectImageCounts, photoCount, REQUEST_CODE_PHOTO, id);
        } else {

            // Counts entries with no net_url as already selected; for 3 entries where one has a
            // net_url, 2 is passed along with photoCount 9.
            int selectImageCounts = 0;
            for (int i = 0; i < data.size(); i++) {
                if (StringUtils.isEmpty(data.get(i).net_url)) {
                    selectImageCounts++;
                }
            }
            LocalPhotoWallActivity.startActivityForResult(getActivity(), selectImageCounts, photoCount, REQUEST_CODE_PHOTO, id);
        }
    }

    private void loadDataForGridView() {
        // initData is called twice: once for the displayed entries and once for the list given to
        // setOldList.
        gd_content.add(mIFragmentShowData.initData());//显示数据
        gd_content.setOldList(mIFragmentShowData.initData());
        setTipInfoVisible();
    }

    /**
     * 文字输入回调
     */
    public void onEvent(InputCallBack inputCallBack) {

        InputEntity inputEntity = (InputEntity) inputCallBack.getData();
        // Text input is dropped for TYPE_CREATE_ACCESS and for any type other than the two patient
        // types; empty content is never added.
        if (pageType == TYPE_CREATE_ACCESS) {
            return;
        } else if (pageType == TYPE_CREATE_PATIONT || pageType == TYPE_CREATE_PATIENT) {
            if (!StringUtils.isEmpty(inputEntity.content)) {
                gd_content.add(inputEntity);
                gd_content.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 输入项内容修改回调
     */
    public void onEvent(InputItemCallBack inputItemCallBack) {

        // The entry at the given position must be an InputEntity, or this cast throws
        // ClassCastException.
        InputEntity inputEntity = (InputEntity) gd_content.getData().get(inputItemCallBack.getPosition());
        inputEntity.content = inputItemCallBack.getData().content;

    }

    /**
     * 删除图片回调
     */
    public void onEvent(DeletePhotoCallBack deletePhotoCallBack) {

        // Deleting can empty the grid, so the tip area is re-evaluated afterwards.
        gd_content.removeAtIndex(deletePhotoCallBack.getIndex());
        gd_content.setVisibility(View.VISIBLE);
        setTipInfoVisible();

    }

    /**
     * 添加图片回调
     */
    public void onEvent(PhotoCallBack photoCallBack) {
        // Results are taken only when their pageSource equals this fragment's id, so a fragment
        // whose id is still null accepts none.
        if (photoCallBack.pageSource.equals(id)) {
            ArrayList<BaseEntity> arrayaList = photoCallBack.getData();
            gd_content.add(arrayaList);
            gd_content.setVisibility(View.VISIBLE);
            UmengUtil.umengClick(getActivity(), "ask_upload_succ");
            setTipInfoVisible();
        }
    }


    /**
     * 功能描述:图片语音选择器的回调
     */
    public void onEvent(BaseEntityCallBack photoCallBack) {
        UtilLog.e("图片语音选择器回调  onEvent");
        // Clears the grid and then refills it, with no id filter, so every registered instance
        // takes the new list; the tip area is not refreshed here.
        gd_content.clear();
        ArrayList<BaseEntity> arrayaList = photoCallBack.getData();
        gd_content.add(arrayaList);
        gd_content.setVisibility(View.VISIBLE);
    }

    /**
     * 图片详情界面回调
     */
    public void onEvent(StateCallBack stateCallBack) {

        // Re-posts these two state values unchanged as ShowDataCallBack; any other value is
        // dropped.
        if (stateCallBack.getData().intValue() == 1044481) {
            EventBus.getDefault().post(new ShowDataCallBack(1044481));
        } else if (stateCallBack.getData().intValue() == 1044482) {
            EventBus.getDefault().post(new ShowDataCallBack(1044482));
        }

    }

    public void setHide() {
        if (!isHidden()) {
            // The isHidden check skips a needless transaction, and commitAllowingStateLoss lets
            // the change run even after the state has been saved.
            getFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
        }
    }

    public void setShow() {
        if (isHidden()) {
            getFragmentManager().beginTransaction().show(this).commitAllowingStateLoss();
        }
    }

    public void setid(String id) {
        this.id = id;
    }

    public String getid() {
        return id;
    }

    /**
     * Posts to the default bus, so every registered instance gets the text, though only those with
     * a patient page type add it.
     */
    public static void setInputData(String content) {
        InputEntity inputEntity = new InputEntity();
        inputEntity.content = content;
        EventBus.getDefault().post(new InputCallBack(inputEntity));
    }

    /**
     * 返回删除列表
     */
    public List<BaseEntity> getDeleteListDate() {
        return gd_content.getDeleteList();
    }

    /**
     * 最多需要添加的数量
     */
    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    /**
     * 是否显示拍照
     */
    public void setCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    /**
     * 是否显示之前选中得图片
     */
    public void setOldPictrue(boolean showOldPicture) {
        this.showOldPicture = showOldPicture;
    }

    /**
     * 功能描述 ：页面小控件的显示
     */
    public void setTipInfoVisible() {
        // The tip is shown only while the right tip is enabled and the grid is empty; with id
        // equal to SOURCE_PLUS_POOL and an empty grid, the pool tip text is set. An id matching no
        // constant, such as a generated UUID, leaves visibility unchanged, while a non-empty grid
        // or a disabled tip hides the area.
        if (isShowRightTip) {
            if (gd_content.isListNull()) {
                if (id != null && id.equals(SOURCE_PLUS_POOL)) {
                    rl_tip.setVisibility(View.VISIBLE);
                    tv_tip.setVisibility(View.VISIBLE);
                    tv_tip.setText(R.string.booking_pool_describe_detail_tip);
                }
                if (id != null && id.equals(SOURCE_FREEDIAGNOSIS)) {
                    rl_tip.setVisibility(View.VISIBLE);
                    tv_tip.setVisibility(View.VISIBLE);
                    tv_tip.setText(R.string.biz_apply_success_tip);
                }
                if (id != null && id.equals(SOURCE_TELCONSULATION)) {//电话问诊的特殊
                    rl_tip.setVisibility(View.VISIBLE);
                    tv_tip.setVisibility(View.VISIBLE);
                    tv_tip.setText("");
                }
                if (id != null && id.equals(SOURCE_PRIVATE_HOSPITAL)) {//私人医院病情
                    rl_tip.setVisibility(View.VISIBLE);
                    tv_tip.setVisibility(View.VISIBLE);
                    tv_tip.setText("");
                }
            } else {
                rl_tip.setVisibility(View.GONE);
            }
        } else {
            rl_tip.setVisibility(View.GONE);
        }
    }

    /**
     * 设置提示语
     */
    public void setTipInfo(String tipInfo) {
        // Unlike setTipInfoVisible, this shows the given text whether or not the grid is empty.
        if (isShowRightTip) {
            rl_tip.setVisibility(View.VISIBLE);
            tv_tip.setVisibility(View.VISIBLE);
            tv_tip.setText(tipInfo);
        } else {
            rl_tip.setVisibility(View.GONE);
            tv_tip.setVisibility(View.GONE);
        }
    }
}
