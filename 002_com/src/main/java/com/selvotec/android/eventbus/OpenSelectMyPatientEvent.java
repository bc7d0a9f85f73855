package com.selvotec.android.eventbus;

/**
 * Asks the listening screen to open the patient chooser; param is its enter type.
 */
public class OpenSelectMyPatientEvent {

    private final int param;

    public OpenSelectMyPatientEvent(int param) {
        this.param = param;
    }

    public int getParam() {
        return param;
    }
}
