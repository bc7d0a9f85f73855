/*
 * Shows the success screen after an intention is submitted. It reads a GetHelpForIntentionEntity
 * and a doctorId from the host activity's intent, fills a disease-knowledge link and a
 * share-button label, and routes taps to a case-detail screen, the home screen or a share dialog.
 * Share info is fetched through SharedInfoAPI and cached in mSharedInfoEntity, and the dialog is
 * built on first display and reused afterwards. init dereferences injected views after
 * ButterKnife.inject, and onDestroyView clears them again.
 */
package com.selvotec.android.a_patient.intention;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.a_patient.intention.entity.GetHelpForIntentionEntity;
import com.selvotec.android.a_patient.intention.entity.SharedInfoEntity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.prehospital.booking.components.PreSharedDialog;
import com.selvotec.ptt.me.netcase.NetCaseDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CommitSuuessIntentionFragment extends AbsBaseFragment
{
	@InjectView(R.id.pre_goknowlege)
	LinearLayout	goknowlege;
	@InjectView(R.id.pre_goknowlege_pre)
	TextView		goknowlege_pre;
	@InjectView(R.id.pre_goknowlege_disease)
	TextView		goknowlege_disease;
	@InjectView(R.id.pre_goknowlege_after)
	TextView		goknowlege_after;
	@InjectView(R.id.pre_start_tozixun)
	TextView		pre_start_tozixun;
	@InjectView(R.id.pre_btn_shared)
	TextView		preBtnShared;
	/**
	 * Read from the host intent in init. A null or empty value selects the generic share label and
	 * is passed unchanged to the share dialog.
	 */
	private String	doctorId;
	/**
	 * These empty defaults remain when the intent carries no entity, which leaves the knowledge
	 * texts as the layout sets them and sends an empty disease id to the home screen.
	 */
	private String	mDiseaseId		= "";
	private String	mDiseaseName	= "";

	private PreSharedDialog	sharedDialog;
	/**
	 * Null until the first successful share-info request; once it is set, later share taps reopen
	 * the dialog without a new request.
	 */
	private SharedInfoEntity mSharedInfoEntity;

	/**
	 * Extra key under which the knowledge tap passes mDiseaseId to HomeActivity.
	 */
	public static String	DEFAULT_DISEASE_ID	= "defaultdiseaseId";

	@Override
	protected int getContentLayout()
	{
		return R.layout.a_fragment_intention_commit_success;
	}

	@Override
	protected void init(Bundle savedInstanceState, View contentView)
	{
		MobclickAgent.onEvent(getContext(), "ComeBackHome");
		// Must precede the view steps below, because they dereference injected fields such as
		// pre_start_tozixun and preBtnShared.
		ButterKnife.inject(this, contentView);
		preBtnShared = (TextView) contentView.findViewById(R.id.pre_btn_shared);
		// Setting a listener replaces the debounced one that inject attached to this view, so taps
		// here run this listener rather than the consult branch of backIndexClick.
		pre_start_tozixun.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/android/a_patient/intention/CommitSuuessIntentionFragment$1", "onClick",
						"onClick(Landroid/view/View;)V");
				MobclickAgent.onEvent(getContext(), "checkmyadvice");
				GetHelpForIntentionEntity getHelpForIntentionEntity = (GetHelpForIntentionEntity) getActivity().getIntent().getSerializableExtra(
						"getHelpForIntentionEntity");

				// Does nothing if the intent has no "getHelpForIntentionEntity"
				// extra or its content is null; 241 is the request code the host activity receives
				// back.
				if (getHelpForIntentionEntity != null && getHelpForIntentionEntity.content != null)
				{
					NetCaseDetailActivity.startNetCaseDetailActivityForResult(getActivity(), 241, getHelpForIntentionEntity.content.intentionId, 0);
				}
			}

		});
		// Must be read before setBtnSharedText, which picks its label from doctorId.
		doctorId = getActivity().getIntent().getStringExtra("doctorId");
		setBtnSharedText();
		// initKnowledgeData fills mDiseaseId and mDiseaseName, and initKnowledgeView then reads
		// them, so the two calls must stay in this order.
		initKnowledgeData();
		initKnowledgeView();
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

	}

	/**
	 * For the share button, the first tap starts a request and the dialog opens from its
	 * onSuccess; later taps reuse the cached entity.
	 */
	@OnClick({ R.id.pre_btn_shared, R.id.pre_start_tozixun })
	public void backIndexClick(View view)
	{
		switch (view.getId())
		{
			case R.id.pre_start_tozixun:
				GetHelpForIntentionEntity getHelpForIntentionEntity = (GetHelpForIntentionEntity) getActivity().getIntent().getSerializableExtra(
						"getHelpForIntentionEntity");

				NetCaseDetailActivity.startNetCaseDetailActivityForResult(getActivity(), 241, getHelpForIntentionEntity.content.intentionId,
						0);

				break;
			case R.id.pre_btn_shared:
				if (mSharedInfoEntity == null)
				{
					getShareInfo();
				}
				else
				{
					dispalysharedDialog(mSharedInfoEntity);
				}

				break;
			default:
				break;
		}
	}

	/**
	 * 获取医生分享内容
	 */
	private void getShareInfo()
	{
		// The call is asynchronous: the result arrives through SharedInfoAPI.onSuccess or onError,
		// not through this method.
		HelperFactory.getInstance().getAPIHelper().putNewAPI(new SharedInfoAPI(CommitSuuessIntentionFragment.this));
	}

	private void setBtnSharedText()
	{
		// Example: a null or empty doctorId extra gives the first label, and any non-empty id
		// gives the second.
		if (TextUtils.isEmpty(doctorId))
		{
			preBtnShared.setText("我要推荐好大夫在线");
		}
		else
		{
			preBtnShared.setText("我要向别人推荐该医生");
		}
	}

	private void initKnowledgeData()
	{
		// Guards against a detached fragment; with no activity, both disease fields keep their
		// empty defaults.
		if (getActivity() != null)
		{

			GetHelpForIntentionEntity getHelpForIntentionEntity = (GetHelpForIntentionEntity) getActivity().getIntent().getSerializableExtra(
					"getHelpForIntentionEntity");
			if (getHelpForIntentionEntity != null && getHelpForIntentionEntity.content != null)
			{
				mDiseaseId = getHelpForIntentionEntity.content.subDiseaseId;
				mDiseaseName = getHelpForIntentionEntity.content.diseaseName;
			}
		}

	}

	private void initKnowledgeView()
	{
		UtilLog.d("-------------------------mDiseaseName:" + mDiseaseName);
		// A null, empty or whitespace-only name leaves the three text views as the layout defines
		// them; otherwise the name is shown between a quoted prefix and a quoted suffix.
		if (StringUtils.isNotBlank(mDiseaseName))
		{
			goknowlege_pre.setText("查看\"");
			goknowlege_disease.setText(mDiseaseName);
			goknowlege_after.setText("\"更多疾病知识");
		}

		goknowlege.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/android/a_patient/intention/CommitSuuessIntentionFragment$2", "onClick",
						"onClick(Landroid/view/View;)V");
				UtilLog.d("-------------------------mDiseaseId:" + mDiseaseId);
				UmengUtil.umengClick(getActivity(), "consultationsubmitsuccessknowledgebuttonclick");
				// exit(false) runs before HomeActivity is started with target_activity 18 and the
				// disease id; CurrentStateSelectionActivity uses the same pair on its
				// return-to-main path.
				HelperFactory.getInstance().exit(false);
				Intent intent = new Intent(getActivity(), HomeActivity.class);
				intent.putExtra("target_activity", 18);
				intent.putExtra(DEFAULT_DISEASE_ID, mDiseaseId);
				startActivity(intent);

			}
		});
	}

	/**
	 * 分享
	 */
	private void dispalysharedDialog(SharedInfoEntity sharedInfoEntity)
	{
		// The dialog is created once from the data of the first call. Later calls only show it
		// again, so any different sharedInfoEntity passed later has no effect.
		if (sharedDialog == null)
		{
			String title = "";
			String skilful = "";
			String headImage = "";
			String url = "";
			// With a null entity every share field stays an empty string. A non-null entity is
			// expected to carry content, because content is read directly.
			if (sharedInfoEntity != null)
			{

				SharedInfoEntity.ContentEntity content = sharedInfoEntity.getContent();
				title = content.getTitle();
				skilful = content.getSkilful();
				headImage = content.getHeadImage();
				url = content.getUrl();
			}
			sharedDialog = PreSharedDialog.getDialog(getActivity(), doctorId, title, skilful, url, headImage);

			sharedDialog.showDialog();
		}
		else
		{
			if (!sharedDialog.isShowing())
			{
				sharedDialog.showDialog();
			}
		}
	}

	/**
	 * A static nested class has no implicit reference to the fragment; it receives the fragment as
	 * reference in each callback instead.
	 */
	private static class SharedInfoAPI extends AbsAPIRequestNew<CommitSuuessIntentionFragment, SharedInfoEntity>
	{

		public SharedInfoAPI(CommitSuuessIntentionFragment reference)
		{
			super(reference);
			// Reads spaceId from the fragment's arguments, so the fragment must be created with an
			// arguments bundle.
			putParams("spaceId", reference.getArguments().getString("spaceId"));
		}

		@Override
		public Class<SharedInfoEntity> getClazz()
		{
			return SharedInfoEntity.class;
		}

		@Override
		public String getApi()
		{
			return "intention_getShareInfo";
		}

		@Override
		public void onSuccess(CommitSuuessIntentionFragment reference, SharedInfoEntity sharedInfoEntity)
		{
			// Drops the result if the fragment or its activity is gone or finishing, so no dialog
			// is shown on a closing screen and nothing is cached.
			if (reference == null || reference.getActivity() == null || reference.getActivity().isFinishing())
			{
				return;
			}

			reference.mSharedInfoEntity = sharedInfoEntity;
			reference.dispalysharedDialog(sharedInfoEntity);

		}

		@Override
		public void onError(CommitSuuessIntentionFragment reference, int errorCode, String msg)
		{
			// Only the message is shown; mSharedInfoEntity stays null, so the next share tap sends
			// a new request.
			ToastUtil.longShow(msg);
		}

	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Nulls the injected views so the fragment keeps none after its view is destroyed; the
		// next init injects them again.
		ButterKnife.reset(this);
	}

}
