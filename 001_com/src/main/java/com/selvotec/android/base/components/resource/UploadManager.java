/*
 * Connects an UploadResManager upload to an UploadRequest listener. It supplies the entity list
 * and a fixed patient id of "0". Each item's response becomes onSuccess followed by onNext, or
 * onComplete for the last item. Cancel and error both become onError. The constructor starts a
 * Timer that asks the manager to cancel this request, and each ending path stops that timer.
 */
package com.selvotec.android.base.components.resource;

import com.selvotec.android.base.entity.BaseEntity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class UploadManager implements UploadResManager.UploadResRequest {
	private UploadRequest mRequestFragment;
	private Timer timer;
	private List<BaseEntity> baseEntities;

	/**
	 * The timer holds urm, so the timeout cancels only tasks whose request equals this object.
	 */
	public UploadManager(UploadRequest requestFragment, List<BaseEntity> baseEntities, final UploadResManager urm) {
		this.mRequestFragment = requestFragment;
		this.baseEntities = baseEntities;
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				urm.cancle(UploadManager.this);
			}
		}, 3000000L);
	}

	@Override
	public List<BaseEntity> getResList() {
		return baseEntities;
	}

	@Override
	public String getPatientId() {
		return "0";
	}

	@Override
	public void onProgress(long total, long current) {

	}

	@Override
	public void onResponse(int errorCode, List<BaseEntity> entities, int position, boolean isLast) {
		// An entity with neither a url nor a server_id ends the run with onComplete and never
		// reports onSuccess for that position.
		if (entities.get(position).url == null && entities.get(position).server_id == null) {
			mRequestFragment.onComplete();
			timer.cancel();
		} else {
			mRequestFragment.onSuccess(entities, position);
			if (isLast) {
				mRequestFragment.onComplete();
				timer.cancel();
			} else {
				// Not the last item, so the listener is told which index comes next. For example,
				// 0 of 3 gives onNext(1).
				mRequestFragment.onNext(position + 1);
			}
		}
	}

	@Override
	public void onCancel() {
		timer.cancel();
		mRequestFragment.onError();
	}


	@Override
	public void onError(int errorCode, String msg) {
		timer.cancel();
		mRequestFragment.onError();
	}

	public interface UploadRequest {
		void onNext(int position);

		void onSuccess(List<BaseEntity> entities, int postion);

		void onError();

		void onComplete();
	}
}
