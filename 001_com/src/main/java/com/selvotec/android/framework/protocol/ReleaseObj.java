/*
 * One-method contract HttpRequest and UncaughtException implement to drop held references.
 */
package com.selvotec.android.framework.protocol;

/** 
 * 实现类必须手动释放资源,不能简单把引用直接设置为null 
 */  
public interface ReleaseObj {  
	void release();  
}
