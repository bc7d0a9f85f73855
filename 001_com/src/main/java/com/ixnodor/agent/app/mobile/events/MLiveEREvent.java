/*
 * Carries one integer type code and renders it as a one-key record.
 */
package com.ixnodor.agent.app.mobile.events;

public class MLiveEREvent extends EventBase {
    public int er_type = 0;
    @Override
    public String toString() {
        return "{"
                + q +"type"+q+":"+er_type+"}";
    }
}
