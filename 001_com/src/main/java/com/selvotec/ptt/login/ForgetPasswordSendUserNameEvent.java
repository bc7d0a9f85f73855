/*
 * Carries a user name over EventBus to the login fragment, which fills its account field with it.
 */
package com.selvotec.ptt.login;

public class ForgetPasswordSendUserNameEvent {

    String userName;

    public ForgetPasswordSendUserNameEvent(String userName) {
        this.userName = userName;
    }

    public String getUserName(){
        return this.userName;
    }
}
