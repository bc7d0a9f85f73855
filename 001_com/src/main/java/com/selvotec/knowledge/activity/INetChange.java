package com.selvotec.knowledge.activity;

/**
 * Told by NetWorkStateReceiver when the device falls back from wifi to mobile data.
 */
public interface INetChange {
    void isMobile();
}
