/*
 * Shows a no-network status page in a container with a reload button. A click on that button is
 * first reported to MobileDispatcher and then forwarded to an optional Callback. The static show
 * methods create the page, attach the callback and pass the page to StatusPage.display, while
 * onCreateView wires the button.
 */
package com.selvotec.android.base.statuspages;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.statuspage.StatusPage;

import java.util.ArrayList;
import java.util.List;

public class NotNetworksPage extends StatusPage {
    private TextView mTitle = null;
    private Button mReload = null;

    /**
     * Stays null when show is called without a callback, in which case clicks are only reported
     * and nothing reloads.
     */
    private Callback mCallback = null;

    /**
     * 设置回调函数回调主要用于点击重新加载
     */
    public interface Callback {
        // 点击重新加载时被回调
        public void onReload();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.base_status_page_not_networks;
    }


    @Override
    protected void onCreateView(View root) {
        mTitle = (TextView) root.findViewById(R.id.text_title);
        mReload = (Button) root.findViewById(R.id.btn_reload);
        mReload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // The clicked view, wrapped in a list, is reported along with strings naming this
                // listener and its onClick method before the page's own callback runs.
                MobileDispatcher.monitorListener(list, "com/selvotec/android/base/statuspages/NotNetworksPage$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                if (mCallback != null) {
                    mCallback.onReload();
                }
            }
        });

    }


    @Override
    protected void onDestroyView() {

    }


    private void setCallabck(Callback callabck) {
        mCallback = callabck;
    }


    /**
     * 无参数方式加载无网络状态页面
     *
     * @param layout
     */
    public static void show(ViewGroup layout) {
        // Delegates with a null callback, so the reload button does nothing beyond reporting the
        // click.
        show(layout, null);
    }


    /**
     * 有回调方式加载无网络状态页面
     *
     * @param layout
     * @param callabck
     */
    public static void show(ViewGroup layout, Callback callabck) {
        NotNetworksPage page = new NotNetworksPage();
        page.setCallabck(callabck);
        display(layout, page);
    }

}
