/*
 * Lists follow-up doctors in a ListView with no header or footer. The two-argument init finds the
 * list, passes it to the base fragment, removes dividers and starts the load. initData shows an
 * error when offline or queues GetReExaminationDocListApi, whose results come back through
 * getDoctorListSuccess or getDoctorListError. onRefresh repeats the load. Tapping an item opens
 * DiagnoseNewActivity for that doctor.
 */
package com.selvotec.onlineprescribe.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.onlineprescribe.adapter.ReExaminationListAdapterItem;
import com.selvotec.onlineprescribe.api.GetReExaminationDocListApi;
import com.selvotec.onlineprescribe.entity.ReExaminationDoctorEntity;

/**
 * 复诊医生列表
 * 
 */
public class ReExaminationListFragment extends AbsBaseListFragment
{

	@Override
	protected int getHeaderLayout()
	{
		// With no header, list positions equal data indexes, which onItemClick relies on.
		return 0;
	}

	@Override
	protected int getFooterLayout()
	{
		return 0;
	}

	@Override
	protected int getContentLayout()
	{

		return R.layout.onlineprescribe_fragment_reexamination;
	}

	@Override
	protected int getEmptyLayout()
	{
		// Shown when a successful response has null content.
		return R.layout.onlineprescribe_fragment_doc_list_empty;
	}

	@Override
	protected int getErrorLayout()
	{
		return R.layout.a_fragment_error;
	}

	@Override
	protected AbsAdapterItem getAbsAdapterItem()
	{
		return new ReExaminationListAdapterItem(this);
	}

	@Override
	protected void init(Bundle savedInstanceState)
	{
	}

	@Override
	protected void init(Bundle savedInstanceState, View view)
	{
		ListView mReExaminationList = (ListView) view.findViewById(R.id.list_reexamination);
		super.init(savedInstanceState, mReExaminationList);
		setDivider(null);
		initData();
	}

	@Override
	protected void onRefresh()
	{
		initData();
	}

	private void initData()
	{
		// Offline, the request is not sent and the error layout stays until a later refresh.
		if (!NetWorkUtils.isNetworkConnected())
		{
			ToastUtil.longShow(R.string.no_internet);
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
			return;
		}
		HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetReExaminationDocListApi(this));
	}

	public void getDoctorListSuccess(ReExaminationDoctorEntity reExaminationDoctorEntity)
	{
		// Success is set first and then replaced by the empty state if content is null. A non-null
		// but empty list stays in the success state.
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		if (reExaminationDoctorEntity.getContent() != null)
		{
			setData(reExaminationDoctorEntity.getContent());
		}
		else
		{
			setFragmentStatus(FRAGMENT_STATUS_EMPTY);
		}

	}

	public void getDoctorListError(int error, String msg)
	{
		defaultErrorHandle(error, msg);
		setFragmentStatus(FRAGMENT_STATUS_ERROR);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		super.onItemClick(parent, view, position, id);
		UmengUtil.umengClick(getActivity(), "return_list_click");
		// Position is used directly as the data index, with no header offset.
		ReExaminationDoctorEntity.DoctorInfoEntity doctorInfoEntity = (ReExaminationDoctorEntity.DoctorInfoEntity) getData().get(position);
		DiagnoseNewActivity.startActivity(getActivity(), doctorInfoEntity.getDoctorId(), doctorInfoEntity.getDoctorName());
	}
}
