/*
 * Status page that shows the error layout over a container. Its refresh button reports each click
 * to MobileDispatcher and then calls the listener given at construction. showLoading stores the
 * container so that hideLoading can later remove the inflated view. hideLoading therefore needs a
 * prior showLoading, which sets mViewGroup, and onCreateView, which sets mErrorView.
 */
package com.selvotec.drcooperation.expertteam;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.statuspage.StatusPage;

import java.util.ArrayList;
import java.util.List;

public class TeamOrderErrorPager extends StatusPage {

    private ViewGroup mViewGroup;
    private Button mBtRefesh;
    private View mErrorView;
    private IReloadListener mListener;

    /**
     * Implemented by the owner of the error page and called once per refresh click.
     */
    public interface IReloadListener{
        void onRefresh();
    }

    public TeamOrderErrorPager(IReloadListener listener) {
        mListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_error;
    }

    @Override
    protected void onCreateView(View view) {
        mErrorView = view;
        // Making the error view clickable consumes taps on it, so they don't reach the content
        // underneath.
        mErrorView.setClickable(true);
        mBtRefesh = (Button) view.findViewById(R.id.error_layout);
        mBtRefesh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Reports the click, with the view and the method signature, before the refresh
                // runs.
                MobileDispatcher.monitorListener(list, "com/selvotec/drcooperation/expertteam/TeamOrderErrorPager$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                //刷新按钮的监听
                mListener.onRefresh();
            }
        });
    }

    @Override
    protected void onDestroyView() {

    }

    public void hideLoading() {
        // Removes only the view; mViewGroup stays set until the next showLoading replaces it.
        mViewGroup.removeView(mErrorView);
    }

    public void showLoading(ViewGroup viewGroup) {
        mViewGroup = viewGroup;
        display(viewGroup,this);
    }
}
