/*
 * Callback that passes a container height to its implementer.
 */
package com.selvotec.biz.haodou;

public interface PayTypeSelectListener {
    void setContainerHeight(int height);

}
