package com.selvotec.android.protocol;

/**
 * Description: 扩展解绑任何独立的回调接口，实现的子类负责清除对其引用对象的引用
 * 分几种情况：
 * 1、Activity中的从属接口（包含内部类）【要在onDestroy中释放】
 * 2、Service中的从属接口（如果经常被处于开启状态的Service常驻request）【要在onUnBind中释放】
 * 3、Fragment中的从属接口【要在onUnAtach中释放】
 */
public interface Relase {

    /**
     * Implementations drop every reference they hold to their owner so that it can be collected.
     */
    void onRelease();
}
