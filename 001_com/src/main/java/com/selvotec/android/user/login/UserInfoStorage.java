/*
 * Persists the encrypted user string and certificate token from a successful login to shared
 * preferences. It then rebuilds the in-memory User from them, requests the current patient-file
 * status and stores the resulting user name.
 */
package com.selvotec.android.user.login;

import com.selvotec.android.entity.User;
import com.selvotec.android.sharedpreferences.SharedPreferencesUtils;
import com.selvotec.android.webapis.WebapisPatientFile;

public final class UserInfoStorage {

    /**
     * 存储登陆成功后返回的信息
     *
     * @param encryString 用户信息
     */
    public static void onLoginSuccessful(String encryString, String certificateToken) {

        // Both values go to the "config" preferences file under the same keys the login response
        // uses.
        SharedPreferencesUtils.putString("config", "_s", encryString);
        SharedPreferencesUtils.putString("config", "certificateToken", certificateToken);
        //登陆后重新初始化用户数据
        User.newInstance().initUser(encryString, certificateToken);

        WebapisPatientFile.patientfile_getCurrentUserStatus();
        String userName = User.newInstance().getUserName();
        SharedPreferencesUtils.putString("username", "username", userName);
    }
}
