/*
 * Error status page whose retry button hands control back to an IReloadListener. showLoading
 * remembers the container and displays the page in it. hideLoading removes the page's root view
 * from that container, and does nothing if showLoading was never called. The root view is stored
 * when it is created so it can be removed later.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.item;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.statuspage.StatusPage;

import java.util.ArrayList;
import java.util.List;

public class AllOrderErrorPager extends StatusPage{


    private Button mBtRefesh;
    /**
     * Set by showLoading and null until then. hideLoading relies on that null check.
     */
    public ViewGroup mViewGroup;
    private View mErrorView;
    private IReloadListener mListener;

    public AllOrderErrorPager(IReloadListener mListener) {
        this.mListener = mListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_error;
    }

    @Override
    protected void onCreateView(View view) {
        mErrorView = view;
        // Being clickable keeps taps on the error page from falling through to the content behind
        // it.
        mErrorView.setClickable(true);
        mBtRefesh = (Button) view.findViewById(R.id.error_layout);
        mBtRefesh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/sevice/item/AllOrderErrorPager$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                // The page reloads nothing itself. The listener given to the constructor decides
                // what a retry does.
                mListener.onRefresh();
            }
        });
    }

    @Override
    protected void onDestroyView() {

    }

    public void hideLoading() {
        if(mViewGroup!=null) {
            // Removes the root view stored in onCreateView. If that view is not a child of this
            // container, nothing is removed.
            mViewGroup.removeView(mErrorView);
        }
    }

    public void showLoading(ViewGroup viewGroup) {
        mViewGroup = viewGroup;
        display(viewGroup, this);
    }

    public interface IReloadListener {
        void onRefresh();
    }
}
