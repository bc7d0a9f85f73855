/*
 * Entity holding one text value, content, with a readable toString for logging.
 */
package com.selvotec.android.base.entity;

public class InputEntity extends BaseEntity {

    public String content;

    @Override
    public String toString() {
        return "InputEntity{" +
                "content='" + content + '\'' +
                '}';
    }
}
