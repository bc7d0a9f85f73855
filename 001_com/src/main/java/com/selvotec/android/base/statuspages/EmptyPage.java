/*
 * Shows a status page built from the base_status_page_empty layout inside a given container; it
 * binds no views, needs no teardown, and its Callback declares no methods.
 */
package com.selvotec.android.base.statuspages;

import android.view.View;
import android.view.ViewGroup;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.statuspage.StatusPage;

/**
 * 空数据状态页面
 */
public class EmptyPage extends StatusPage
{

	public interface Callback
	{

	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.base_status_page_empty;
	}

	@Override
	protected void onCreateView(View root)
	{

	}

	@Override
	protected void onDestroyView()
	{

	}


	public static void show(ViewGroup layout)
	{
		EmptyPage page = new EmptyPage();
		display(layout, page);
	}

}
