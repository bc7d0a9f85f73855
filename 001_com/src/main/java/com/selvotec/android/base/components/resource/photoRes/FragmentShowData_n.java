/*
 * Shows a grid of photo and text entries for a host activity, seeds it from the host's initData
 * and from an intent "photos" extra, and keeps it in step with EventBus events. Photos come back
 * from the album screen as PhotoCallBack events and are added only when their pageSource equals
 * this fragment's id, which enterToAlbumList creates as a random UUID when unset and also hands to
 * the grid. Static helpers find the fragment by TAG in a FragmentManager, so other code can read
 * the current, local-only or deleted entries, or show and hide it. The fragment is registered with
 * EventBus from onActivityCreated until onDestroyView, and the tip row is recomputed after most
 * changes.
 */
package com.selvotec.android.base.components.resource.photoRes;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.location.InputCallBack;
import com.selvotec.android.base.recording.location.InputItemCallBack;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.android.base.recording.location.ShowDataCallBack;
import com.selvotec.android.base.recording.location.StateCallBack;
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

/**
 * ***************************************************************
 * 文件名称：FragmentShowData_n
 * <p>
 * ***************************************************************
 */
public class FragmentShowData_n extends Fragment {
	/**
	 * Grid holding all entries; its getData list is what the static helpers return and what
	 * onSaveInstanceState saves.
	 */
	@InjectView(R.id.gridView1)
	public CustomGridView gd_content;
	/**
	 * Request code passed when the album screen is started for a result.
	 */
	public static final int REQUEST_CODE_PHOTO = 17;
	/**
	 * Page types returned by the host's getType; init maps 0 to TYPE_CREATE_ACCESS, and only the
	 * two patient types accept typed text from InputCallBack.
	 */
	public static final int TYPE_CREATE_ACCESS = 0xdd01;
	public static final int TYPE_CREATE_PATIONT = 0xdd02;
	public static final int TYPE_CREATE_PATIENT = 0xdd03;

	/**
	 * Compared with id in setTipInfoVisible to pick the tip text for an empty grid.
	 */
	public static final String SOURCE_PRIVATE_HOSPITAL = "privateHospital"; // 私立医院
	public static final String SOURCE_PLUS_POOL = "plusPool"; // 加号池
	public static final String SOURCE_FREEDIAGNOSIS = "freeDiagnosis";
	public static final String SOURCE_TELCONSULATION = "telconsulation";
	/**
	 * Upper limit on photos handed to the album screen, 9 unless setPhotoCount changes it.
	 */
	private int photoCount = 9;
	private boolean isShowCamera = true;
	private boolean isShowNetPictures = true;
	private String isServiceTimeDesc;
	private boolean isServiceTime;
	private String accestType;
	/**
	 * Shared with the grid as its source id; photo and delete events are applied only when their
	 * pageSource equals it. It stays null until setid runs or the album is first opened.
	 */
	public String id = null;
	public IFragmentShowData mIFragmentShowData;
	private View contentView;
	IShowDetail mIShowDetail;
	@InjectView(R.id.describe_disease_gv_tip_rl)
	public RelativeLayout rl_tip;
	@InjectView(R.id.tv_tip)
	TextView tv_tip;
	/**
	 * Once setTipInfoVisible(int) sets this, the no-argument setTipInfoVisible always hides the
	 * tip row; nothing here resets it.
	 */
	private boolean isHideText = false;
	private int pageType;
	public static final String TAG = "FragmentShowData_n";

	/**
	 * 设置是否是服务时间
	 *
	 * @param isServiceTime
	 */
	public void setIsServiceTime(boolean isServiceTime) {
		this.isServiceTime = isServiceTime;
	}

	public void setIsServiceTimeDesc(String isServiceTimeDesc) {
		this.isServiceTimeDesc = isServiceTimeDesc;
	}

	public interface IFragmentShowData {
		int getType();

		ArrayList<BaseEntity> initData();
	}

	public interface IShowDetail {
		void getPosition(int postion);
	}

	public void setType(String type) {
		accestType = type;
	}

	/**
	 * 设置显示隐藏
	 */
	public static void setShowAndHide(FragmentManager fm, boolean isShowable) {
		// Lookup uses the fixed TAG, so only a fragment added under that tag is found; when none
		// is found the call does nothing.
		FragmentShowData_n fragment = (FragmentShowData_n) fm.findFragmentByTag(TAG);
		if (fragment == null) {
			return;
		}
		if (isShowable) {
			fragment.setShow();
		} else {
			fragment.setHide();
		}
	}

	/**
	 * 获取数据源
	 *
	 * @param fm
	 * @return
	 */
	public static List<BaseEntity> getListData(FragmentManager fm) {
		// Returns the grid's list as the grid holds it, or null when no fragment has this TAG.
		FragmentShowData_n fragment = (FragmentShowData_n) fm.findFragmentByTag(TAG);
		if (fragment == null) {
			return null;
		}
		return fragment.gd_content.getData();
	}

	public static List<BaseEntity> getListData(FragmentManager fm, String tag) {
		// Same lookup as above, but under a tag the caller chooses.
		FragmentShowData_n fragment = (FragmentShowData_n) fm.findFragmentByTag(tag);
		if (fragment == null) {
			return null;
		}
		return fragment.gd_content.getData();
	}

	private ArrayList<BaseEntity> mLocalPhotos;

	/**
	 * 获取本地已选图片的数据
	 *
	 * @param fm
	 * @return
	 */
	public static List<BaseEntity> getLocalListData(FragmentManager fm) {
		FragmentShowData_n fragment = (FragmentShowData_n) fm.findFragmentByTag(TAG);
		if (fragment == null) {
			return null;
		}
		// A new list is built on each call and kept in mLocalPhotos. Entries with an empty net_url
		// count as local; for example, three entries of which one has a net_url give a list of
		// two.
		fragment.mLocalPhotos = new ArrayList<>();
		List<BaseEntity> baseEntities = getListData(fm);
		// The grid's list is null until data arrives, and then there is nothing local.
		if (baseEntities == null) {
			return fragment.mLocalPhotos;
		}
		for (BaseEntity baseEntity : baseEntities) {
			if (StringUtils.isEmpty(baseEntity.net_url)) {
				fragment.mLocalPhotos.add(baseEntity);
			}
		}
		return fragment.mLocalPhotos;
	}

	/**
	 * 获取删除的数据源
	 *
	 * @param fm
	 * @return
	 */
	public static List<BaseEntity> getDeleteList(FragmentManager fm) {
		FragmentShowData_n fragment = (FragmentShowData_n) fm.findFragmentByTag(TAG);
		if (fragment == null) {
			return null;
		}
		return fragment.getDeleteListDate();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		UtilLog.d("permission FragmentShowData onSaveInstanceState");
		// The id and the full grid list are saved, so onViewStateRestored can rebuild the grid and
		// send the photos back under the same id.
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
			ArrayList<BaseEntity> baseEntities = (ArrayList<BaseEntity>) savedInstanceState.getSerializable("image");
			if (baseEntities != null && !baseEntities.isEmpty()) {
				// The id is restored before posting, so the PhotoCallBack passes this fragment's
				// id check in onEvent.
				setid(id);
				ArrayList<PhotoEntity> photoEntities = new ArrayList<PhotoEntity>();
				ArrayList<BaseEntity> otherEntities = new ArrayList<BaseEntity>();
				for (int i = 0; i < baseEntities.size(); i++) {
					// Saved photos are re-posted below; other entries such as InputEntity are
					// added to the grid directly.
					BaseEntity entity = baseEntities.get(i);
					if (entity instanceof PhotoEntity) {
						photoEntities.add((PhotoEntity) entity);
					} else {
						otherEntities.add(entity);
					}
				}
				// The saved list is the whole grid, so it replaces what init already reloaded; it is
				// cleared only now, as in the same process the saved list may be that very list.
				gd_content.clear();
				gd_content.add(otherEntities);
				// EventBus delivers onEvent on the posting thread, and registration happened in
				// onActivityCreated, which runs before onViewStateRestored, so the saved photos
				// reach onEvent(PhotoCallBack) and are added there.
				EventBus.getDefault().post(new PhotoCallBack(photoEntities, id));
			}
		}
	}

	public FragmentShowData_n() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host activity is expected to implement IFragmentShowData, which init reads for
			// the page type and the initial data; IShowDetail is optional. A failed cast is only
			// printed.
			mIFragmentShowData = (IFragmentShowData) activity;
			if (activity instanceof IShowDetail) {
				mIShowDetail = (IShowDetail) activity;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.ptt_fragment_showdata_n, container, false);
		ButterKnife.inject(this, contentView);
		return contentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Registering before init, and so before onViewStateRestored, lets events posted from
		// either one reach this fragment.
		EventBus.getDefault().register(this);

		init(savedInstanceState, contentView);
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unregistering when the view is destroyed keeps events from reaching a grid that no
		// longer exists.
		EventBus.getDefault().unregister(this);
	}

	protected void init(Bundle savedInstanceState, View contentView) {
		ButterKnife.inject(this, contentView);
		pageType = mIFragmentShowData.getType();
		if (pageType == 0) {
			pageType = TYPE_CREATE_ACCESS;
		}
		initGridView();
		loadDataForGridView();
		// Photos in the activity's intent are appended after the host's initial data; the tip row
		// is updated only when that extra is present.
		ArrayList<PhotoEntity> photos = (ArrayList<PhotoEntity>) getActivity().getIntent()
				.getSerializableExtra("photos");
		String source = getActivity().getIntent().getStringExtra("pageSource");
		if (photos != null) {
			ArrayList<BaseEntity> baseEntities = new ArrayList<BaseEntity>();
			baseEntities.addAll(photos);
			gd_content.add(baseEntities);
			gd_content.setVisibility(View.VISIBLE);
			setTipInfoVisible();
		}

	}

	private void initGridView() {
		gd_content.setCacheColorHint(getResources().getColor(android.R.color.transparent));
		// Each listener gets its own helper, so the fast-double-click check compares taps on this
		// grid only.
		final SupplyDataHelper mSupplyDataHelper = new SupplyDataHelper();
		gd_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				List<Object> list = new ArrayList<>();
				list.add(adapterView);
				list.add(view);
				list.add(Integer.valueOf(i));
				list.add(Long.valueOf(l));
				MobileDispatcher.monitorListener(list,
						"com/selvotec/android/base/components/resource/photoRes/FragmentShowData_n$1", "onItemClick",
						"onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
				HashMap<String, String> hashMap = new HashMap<String, String>();
				hashMap.put("type", "photo");
				// Every tap is counted as an analytics event, including taps that then do nothing.
				MobclickAgent.onEvent(getActivity(), "SpeedHomeWrite", hashMap);
				if (!mSupplyDataHelper.isFastDoubleClick()) {
					// The album opens only when the grid has no list, or when the tapped position
					// equals the list size, which is the slot after the last entry. With 4 entries
					// only position 4 opens it.
					if (gd_content.getData() == null) {
						enterToAlbumList();
					} else {
						if (gd_content.getData().size() == i) {
							enterToAlbumList();
						}
					}
				}
			}
		});
	}

	/**
	 * 进入图片选择界面
	 */
	private void enterToAlbumList() {
		// A random UUID is created on first use and given to the grid, so the photos returned
		// under it match this fragment in onEvent(PhotoCallBack).
		if (id == null) {
			id = UUID.randomUUID().toString();
			gd_content.setSourceId(id);
		}
		// localCount counts the entries with an empty net_url and is passed along with photoCount.
		// For example, 5 entries of which 2 have a net_url give 3.
		int localCount = 0;
		List<BaseEntity> datas = gd_content.getData();
		if (datas == null) {
			LocalPhotoWallActivity.startActivityForResult(getActivity(), localCount, photoCount, isShowCamera,
					isShowNetPictures, REQUEST_CODE_PHOTO, id);
		} else {
			for (int j = 0; j < datas.size(); j++) {
				if (StringUtils.isEmpty(datas.get(j).net_url)) {
					localCount = localCount + 1;
				}
			}
			LocalPhotoWallActivity.startActivityForResult(getActivity(), localCount, photoCount, isShowCamera,
					isShowNetPictures, REQUEST_CODE_PHOTO, id);
		}
	}

	private void loadDataForGridView() {
		// The grid's data and its old list are filled from two separate initData calls.
		gd_content.add(mIFragmentShowData.initData());
		gd_content.setOldList(mIFragmentShowData.initData());
		// 隐藏提示文本
		setTipInfoVisible();
	}

	public void onEvent(InputCallBack inputcallback) {
		InputEntity entity = (InputEntity) inputcallback.getData();
		// Typed text becomes an entry only on the two patient page types and only when it is not
		// empty; other page types ignore it.
		if (pageType == TYPE_CREATE_PATIONT || pageType == TYPE_CREATE_PATIENT) {
			if (!StringUtils.isEmpty(entity.content)) {
				gd_content.add(entity);
				gd_content.setVisibility(View.VISIBLE);
			}
		}
	}

	public void onEvent(InputItemCallBack inputItemCallBack) {
		// The position must point at an InputEntity in the grid; that entry's content is replaced
		// in place.
		InputEntity entity = (InputEntity) gd_content.getData().get(inputItemCallBack.getPosition());
		entity.content = inputItemCallBack.getData().content;
	}

	public void onEvent(DeletePhotoCallBack deleteCallBack) {
		// Only deletes for this fragment's id are applied, and the index refers to the grid's
		// list.
		if (deleteCallBack.pageSource.equals(id)) {
			gd_content.removeAtIndex(deleteCallBack.getIndex());
			gd_content.setVisibility(View.VISIBLE);
			setTipInfoVisible();//删除单个图片可能引起文本显示的隐藏
		}
	}

	public void onEvent(PhotoCallBack photoCallBack) {
		// The same id check lets several instances share the bus while each one takes only its own
		// photos.
		if (photoCallBack.pageSource.equals(id)) {
			ArrayList<BaseEntity> baseEntitys = photoCallBack.getData();
			gd_content.add(baseEntitys);
			gd_content.setVisibility(View.VISIBLE);
			//umeng统计
			UmengUtil.umengClick(getActivity(), "ask_upload_succ");
			setTipInfoVisible();
		}
	}

	public void onEvent(BaseEntityCallBack callBack) {
		UtilLog.e("图片语音选择器回调  onEvent");
		// Replaces the whole grid with the callback's list; unlike the photo events this has no id
		// check, so every registered instance takes it.
		gd_content.clear();
		ArrayList<BaseEntity> baseEntitys = callBack.getData();
		gd_content.add(baseEntitys);
		gd_content.setVisibility(View.VISIBLE);
	}

	public void onEvent(StateCallBack callBack) {
		// Only these two state values are forwarded, each as a ShowDataCallBack carrying the same
		// value; any other value is dropped.
		if (callBack.getData().intValue() == 1044481) {
			EventBus.getDefault().post(new ShowDataCallBack(1044481));
		} else if (callBack.getData().intValue() == 1044482) {
			EventBus.getDefault().post(new ShowDataCallBack(1044482));
		}
	}

	public void setHide() {
		if (!isHidden()) {
			// The isHidden check avoids a redundant transaction, and commitAllowingStateLoss lets
			// the change commit even after state has been saved.
			getFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
		}
	}

	public void setShow() {
		if (isHidden()) {
			getFragmentManager().beginTransaction().show(this).commitAllowingStateLoss();
		}
	}

	public void setid(String id) {
		// Keeps the grid's source id equal to the fragment id.
		this.id = id;
		gd_content.setSourceId(id);
	}

	public String getid() {
		return id;
	}

	public static void setInputData(String inputStr) {
		InputEntity entity = new InputEntity();
		entity.content = inputStr;
		// Posts to every registered subscriber; only fragments on a patient page type add the
		// entry.
		EventBus.getDefault().post(new InputCallBack(entity));
	}

	public List<BaseEntity> getDeleteListDate() {
		return gd_content.getDeleteList();
	}

	/**
	 * 设置最多可选多少张图片
	 */
	public void setPhotoCount(int num) {
		this.photoCount = num;
	}

	/**
	 * 设置是否可以拍照
	 *
	 * @param isShowCamera
	 */
	public void setCamera(boolean isShowCamera) {
		this.isShowCamera = isShowCamera;
	}

	/**
	 * 是否显示网络图片
	 *
	 * @param isShowNetPictures
	 */
	public void setIsShowNetPicture(boolean isShowNetPictures) {
		this.isShowNetPictures = isShowNetPictures;
	}

	/**
	 * 设置提示文字显示
	 */
	public void setTipInfoVisible() {
		if (isHideText) {
			rl_tip.setVisibility(View.GONE);
			return;
		}
		// An empty grid shows the tip row, and the id picks the text. The plus-pool and
		// free-diagnosis ids set a string resource, the telephone and private-hospital ids clear
		// the text, and any other id leaves the current text as it is. A grid with entries hides
		// the row.
		if (gd_content.isListNull()) {
			if (id != null && id.equals(SOURCE_PLUS_POOL)) { // 加号池
				rl_tip.setVisibility(View.VISIBLE);
				tv_tip
						.setVisibility(View.VISIBLE);
				tv_tip.setText(R.string.booking_pool_describe_detail_tip);
			} else if (id != null && id.equals(SOURCE_FREEDIAGNOSIS)) { // 免费诊后服务
				rl_tip.setVisibility(View.VISIBLE);
				tv_tip.setVisibility(View.VISIBLE);
				tv_tip.setText(R.string.biz_apply_success_tip);
			} else if (id != null && id.equals(SOURCE_TELCONSULATION)) {// 电话咨询
				rl_tip.setVisibility(View.VISIBLE);
				tv_tip.setVisibility(View.VISIBLE);
				tv_tip.setText("");
			} else if (id != null && id.equals(SOURCE_PRIVATE_HOSPITAL)) {// 私立医院
				rl_tip.setVisibility(View.VISIBLE);
				tv_tip.setVisibility(View.VISIBLE);
				tv_tip.setText("");
			} else {
				rl_tip.setVisibility(View.VISIBLE);
			}
		} else {
			rl_tip.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置提示文字的隐藏
	 *
	 * @param state 显示隐藏状态，隐藏：View.GONE
	 */
	public void setTipInfoVisible(int state) {
		// Applies the given visibility and turns off later automatic tip updates.
		rl_tip.setVisibility(state);
		isHideText = true;
	}

	public void setTipInfo(String info) {
		// Shows the row with the given text directly and leaves isHideText unchanged.
		rl_tip.setVisibility(View.VISIBLE);
		tv_tip.setVisibility(View.VISIBLE);
		tv_tip.setText(info);
	}

}
