/*
 * Keeps a back stack of fragments shown in one container of a FragmentActivity, with one instance
 * per fragment class taken from a FragmentPool. The head of the list is the visible fragment. The
 * constructor fixes one of two modes: with animations, each switch replaces the container content;
 * without them, each fragment is added once and then hidden or shown, and
 * onFragmentPause/onFragmentResume are called by hand. clear nulls the pool, so it must be the
 * last call.
 */
package com.selvotec.android.a_patient.app;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.selvotec.android.R;

import java.util.LinkedList;

public class BaseFragmentManager {

	private FragmentActivity mFragmentActivity;
	private FragmentManager mFManager;
	/**
	 * Head is the visible fragment; every insert first removes or checks for the fragment, so each
	 * appears at most once.
	 */
	private LinkedList<BaseFragment> FragmentTask;

	private FragmentPool mFragmentPool;

	/**
	 * Id of the container view that the fragments go into.
	 */
	private int Layout;

	//是否启动过场动画
	private boolean isStartAnimations = false;
	//是否是主页面
	public boolean isHome;
	
	public BaseFragmentManager(FragmentActivity fragmentActivity, int layout, boolean _isStartAnimations) {
		initFm(fragmentActivity, layout, _isStartAnimations);
	}
	
	public BaseFragmentManager(FragmentActivity fragmentActivity, int layout) {
		initFm(fragmentActivity, layout, false);
	}

	private void initFm(FragmentActivity fragmentActivity, int layout, boolean _isStartAnimations) {
		mFragmentActivity = fragmentActivity;
		mFManager = fragmentActivity.getSupportFragmentManager();
		FragmentTask = new LinkedList<BaseFragment>();
		mFragmentPool = new FragmentPool();
		Layout = layout;
		isStartAnimations = _isStartAnimations;
	}

	/**
	 * Does nothing when the pooled instance for this class is already on top, so reselecting the
	 * current page does not re-add it.
	 */
	public void refreshFragment(Class<? extends BaseFragment> baseFragment){
		BaseFragment fragmentInstance =  mFragmentPool.getFragmentInstance(baseFragment);
		if(FragmentTask.size() <= 0 || FragmentTask.getFirst() != fragmentInstance){
			refreshFragment(fragmentInstance, false, null);
		}
	}

	public void refreshFragment(Class<? extends BaseFragment> baseFragment, OnRefreshEnd onRefreshEnd){
		BaseFragment fragmentInstance = mFragmentPool.getFragmentInstance(baseFragment);

		// The callback fires even when the target is already on top, so callers get it on either
		// path.
		if(FragmentTask.size()>0 && FragmentTask.getFirst() == fragmentInstance){
			if (onRefreshEnd != null)
				onRefreshEnd.onRefreshEnd();
		}else {
			refreshFragment(fragmentInstance, false, onRefreshEnd);
		}
	}

	@Deprecated
	public void refreshFragment(BaseFragment baseFragment) {
		if(FragmentTask.size() <= 0 || FragmentTask.getFirst() != baseFragment){
			refreshFragment(baseFragment, false, null);
		}
	}

	/**
	 * 添加Fragment到栈顶，hasQuit为true时表示返回操作
	 */
	private void refreshFragment(BaseFragment baseFragment, boolean hasQuit, OnRefreshEnd onRefreshEnd) {
		// The lock is on a class object, so transactions from every manager instance in the
		// process are serialized.
		synchronized (FragmentManager.class) {
			FragmentTransaction tt = mFManager.beginTransaction();
			// Animation mode only reorders the list here; the previous top stays in the list, and
			// no pause or resume callbacks are sent.
			if (isStartAnimations) {
				//加载过场动画
				if (hasQuit) {
					// Back navigation slides in from the left; forward navigation slides in from
					// the right.
					tt.setCustomAnimations(R.anim.a_default_fromleft_in, R.anim.a_default_toright_out);
				} else {
					tt.setCustomAnimations(R.anim.a_default_fromright_in, R.anim.a_default_toleft_out);
				}
				tt.replace(Layout, baseFragment);
				FragmentTask.remove(baseFragment);
				FragmentTask.addFirst(baseFragment);
			}else {
				// Without animations, the current top is paused and hidden; on back it is also
				// popped and removed from the FragmentManager.
				if(FragmentTask.size()>0){
					BaseFragment First = FragmentTask.getFirst();
					First.onFragmentPause();
					tt.hide(First);
					if(hasQuit){
						tt.remove(FragmentTask.removeFirst());
					}
				}
				// A fragment already added is shown again rather than re-added, so it keeps its
				// state; on back it is already the head after the pop, so no reordering is needed.
				if(FragmentTask.contains(baseFragment)){
					baseFragment.onFragmentResume();
					tt.show(baseFragment);
					if (!hasQuit) {
						FragmentTask.remove(baseFragment);
						FragmentTask.addFirst(baseFragment);
					}
				}else {
					// A fragment seen for the first time is added to the container;
					// onFragmentResume is not called for it here.
					FragmentTask.addFirst(baseFragment);
					tt.add(Layout, baseFragment);
				}
			}
			//commitAllowingStateLoss()处理 java.lang.IllegalStateException: Can not perform this action after onSaveInstanceState
			tt.commitAllowingStateLoss();
		}
		// Runs right after the commit is scheduled, not after the transaction has been executed.
		if (onRefreshEnd!=null)
			onRefreshEnd.onRefreshEnd();
	}

	/**
	 * Pause and Resume pass activity lifecycle events to the top fragment, and only in
	 * non-animation mode.
	 */
	public void Pause() {
		if (isStartAnimations == false) {
			if (FragmentTask.size() > 0) {
				BaseFragment First = FragmentTask.getFirst();
				First.onFragmentPause();
			}
		}
	}

	public void Resume() {
		if (isStartAnimations == false) {
			if (FragmentTask.size() > 0) {
				BaseFragment First = FragmentTask.getFirst();
				First.onFragmentResume();
			}
		}
	}

	/**
	 * Example: with stack [C,B,A] and no animations, get(1) is B, and the refresh hides and
	 * removes C, then shows B, leaving [B,A]. In animation mode, removeFirst leaves [B,A] and B
	 * replaces C. With a single entry, the activity finishes unless isHome is set.
	 */
	public void onBack() {
		if(FragmentTask.size() == 1){
			if (!isHome) {
				mFragmentActivity.finish();
			}
		}else if (isStartAnimations == true) {
			FragmentTask.removeFirst();
			BaseFragment baseFragment = FragmentTask.getFirst();
			refreshFragment(baseFragment, true, null);
		}else {
			BaseFragment baseFragment = FragmentTask.get(1);
			refreshFragment(baseFragment, true, null);
		}
	}

	public void clear() {
		mFragmentPool.clear();
		mFragmentPool = null;
		FragmentTask.clear();
	}

	public interface OnRefreshEnd{
		void onRefreshEnd();
	}



}
