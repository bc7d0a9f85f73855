/*
 * Carries a mobile number string, set once in the constructor and read back through getMobile.
 */
package com.selvotec.ptt.register;

public class RegisterActivitySendMobileEvent {
    String mobile;

    public RegisterActivitySendMobileEvent(String mobile) {

        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }


}
