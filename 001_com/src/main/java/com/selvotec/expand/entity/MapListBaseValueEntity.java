/*
 * Contract for map-list value rows: key, id, name and hit text.
 */
package com.selvotec.expand.entity;

/** MapList 值项数据实体 */
public interface MapListBaseValueEntity
{
    public String getValueKey();

    public String getValueId();

    public String getValueName();

    public String getValueHit();
}
