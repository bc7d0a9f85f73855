/*
 * Shows a full-screen popup anchored to the bottom of a given view, listing the accounts tied to
 * one phone number under a header that states their count. A tap dismisses the popup and forwards
 * the tap to the caller's listener with the header row subtracted, so the position indexes the
 * users list. Lists of four or more accounts are capped to a fixed height, while shorter lists
 * wrap their content.
 */
package com.selvotec.android.user.login;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.utils.Eutils;
import com.selvotec.ptt.login.entity.UserLoginWithMobileEntity;

import java.util.ArrayList;
import java.util.List;

public class UserSelectPopWindow {

    /**
     * Height in dp, converted to pixels with Eutils.dip2px when the list is capped.
     */
    private static final int POP_HEIGHT = 210;

    public static void popup(
            List<UserLoginWithMobileEntity.ContentEntity.UserInfo> users,
            View dependentView,
            AdapterView.OnItemClickListener itemClickListener) {

        // With no anchor view there is nowhere to show the popup, so the call does nothing.
        if (null == dependentView) {
            return;
        }

        Context context = dependentView.getContext();
        View inflate = View.inflate(context, R.layout.user_login_popup_window_user_name_select, null);
        ListView listView = inflate.findViewById(R.id.lv_my_users);
        //创建头部
        View header = View.inflate(context, R.layout.ptt_item_users_header, null);
        TextView mTvUserName = header.findViewById(R.id.tv_user_name);
        // The header text embeds the account count. For example, three users give
        // "您的手机号已有3个账户，请选择".
        mTvUserName.setText("您的手机号已有" + users.size() + "个账户，请选择");
        // Passing false makes the header unselectable. It still occupies list position 0, which is
        // why the click handler subtracts one.
        listView.addHeaderView(header, null, false);

        UserAdapter adapter = new UserAdapter(users);
        listView.setAdapter(adapter);

        //账户较多时限制列表高度
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        // For example, three accounts leave the list at WRAP_CONTENT, while four or more fix it at
        // 210 dp converted to pixels.
        if (users.size() >= 4) {
            height = Eutils.dip2px(POP_HEIGHT);
        }
        listView.setLayoutParams(new LinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, height));

        // The popup fills the screen and is focusable, so it takes touch and back-key input while
        // shown.
        final PopupWindow popupWindow = new PopupWindow(inflate,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.setFocusable(true);
        //透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        // Shown at the bottom of the anchor's window, and the list listener is attached right
        // after.
        popupWindow.showAtLocation(dependentView, Gravity.BOTTOM, 0, 0);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Object> list = new ArrayList<>();
                list.add(parent);
                list.add(view);
                list.add(Integer.valueOf(position));
                list.add(Long.valueOf(id));
                MobileDispatcher.monitorListener(list, "com/selvotec/android/user/login/UserSelectPopWindow$2",
                        "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                // The popup closes before the caller is notified, so the caller may start work or
                // show a dialog without the popup on top.
                popupWindow.dismiss();
                //减去头部所占的位置
                itemClickListener.onItemClick(parent, view, position - 1, id);
            }
        });
    }

    private static class UserAdapter extends BaseAdapter {

        private List<UserLoginWithMobileEntity.ContentEntity.UserInfo> users = null;

        private UserAdapter(List<UserLoginWithMobileEntity.ContentEntity.UserInfo> users) {
            this.users = users;
        }

        @Override
        public int getCount() {
            // A null list is treated as empty, so no rows are drawn.
            return users == null ? 0 : users.size();
        }

        @Override
        public UserLoginWithMobileEntity.ContentEntity.UserInfo getItem(int position) {
            return users == null ? null : users.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, and the same id is passed through unchanged to
            // the caller's listener.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, and only the name text is rebound for each position.
            if (null == convertView) {
                convertView = View.inflate(parent.getContext(), R.layout.ptt_item_users, null);
            }
            //找控件
            TextView mTvUserName = convertView.findViewById(R.id.tv_user_name);
            UserLoginWithMobileEntity.ContentEntity.UserInfo userInfo = getItem(position);
            mTvUserName.setText(userInfo.userName);
            return convertView;
        }
    }
}
