/*
 * Submits a rating for a telephone order. The constructor copies the current user id and the
 * fields of an EvaluateDto into request parameters, and the reply goes back to the
 * EvaluateOrderFragment. On success the fragment gets the completion entity; on error its progress
 * dialog is cancelled and the server message is shown as a long toast.
 */
package com.selvotec.biz.yizhen.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.StringUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.yizhen.EvaluateOrderFragment;
import com.selvotec.biz.yizhen.bean.EvaluateCompleteEntity;
import com.selvotec.biz.yizhen.bean.EvaluateDto;

public class EvaluateCommitApi extends AbsAPIRequestNew<EvaluateOrderFragment, EvaluateCompleteEntity> {

	public EvaluateCommitApi(EvaluateOrderFragment fragment, EvaluateDto dto) {
		super(fragment);

		// dto must not be null, since each of its fields is read here; the user id is taken from
		// User at construction time.
		putParams("userId", String.valueOf(User.newInstance().getUserId()));
		putParams("telOrderId", dto.telOrderId);
		putParams("star", String.valueOf(dto.star));
		// tagIdList is flattened into one string by StringUtils.listToString, not sent as repeated
		// keys.
		putParams("tagList", StringUtils.listToString(dto.tagIdList));
		putParams("content", dto.content);
	}

	@Override
	public Class<EvaluateCompleteEntity> getClazz() {
		return EvaluateCompleteEntity.class;
	}

	@Override
	public String getApi() {
		return "telorder_addEvaluate";
	}

	@Override
	public void onSuccess(EvaluateOrderFragment evaluateOrderFragment, EvaluateCompleteEntity evaluateCompleteEntity) {
		evaluateOrderFragment.onCommitSuccess(evaluateCompleteEntity);
	}

	@Override
	public void onError(EvaluateOrderFragment evaluateOrderFragment, int errorCode, String msg) {
		// Only the error path closes the dialog here; on success that is left to onCommitSuccess.
		evaluateOrderFragment.cancelProgressDialog();

		ToastUtil.longShow(msg);
	}
}
