package com.selvotec.android.flow.entity;

/**
 * A button of the flow's service bench or of its pop-up menu: its text, the operation type and
 * its parameters. A button is usable unless isEnable is "0"; then it is drawn grey.
 */
public class BaseButtonEntity<T> {
    public String type;
    public String text;
    public Params params;
    public String isEnable;

    public boolean isEnabled() {
        return !"0".equals(isEnable);
    }
}
