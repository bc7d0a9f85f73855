/*
 * Shared fields for one collected item: its id, its type and its selection state.
 */
package com.selvotec.ptt.collectionnew.entity;

public abstract class CollectionContentBaseEntity
{

	public String id;
	public String collectionType;
	public boolean isChecked=false;

}
