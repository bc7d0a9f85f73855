package com.ixnodor.agent.app.mobile.g2;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;

/**
 * @Description 线程性能监控代理类
 */
public class IxnodorBaseThread extends Thread {

    /**
     * 类名称
     */
    public String cName = "";
    /**
     * 方法名称
     */
    public String mName = "";

    /**
     * getClass() names the runtime subclass, so a subclass gets its own name here rather than this
     * class's name.
     */
    private final String TAG = getClass().getName();

    /**
     * Constructors without cName and mName leave both as empty strings, so events from these
     * threads carry no call-site names.
     */
    public IxnodorBaseThread() {
    }

    /**
     * @param target
     */
    public IxnodorBaseThread(Runnable target) {
        super(target);
    }

    /**
     * @param target
     * @param name
     */
    public IxnodorBaseThread(Runnable target, String name) {
        super(target, name);

    }

    /**
     * @param target
     */
    public IxnodorBaseThread(Runnable target, String cName, String mName) {
        super(target);
        // init runs after super(), so the names are set before start() can read them from this
        // object.
        this.init(cName, mName);

    }

    /**
     * @param target
     * @param name
     */
    public IxnodorBaseThread(Runnable target, String name, String cName, String mName) {
        super(target, name);
        this.init(cName, mName);

    }

    /**
     * @param name
     */
    public IxnodorBaseThread(String name) {
        super(name);
    }

    public IxnodorBaseThread(String cName, String mName) {
        // This constructor uses the implicit no-argument Thread constructor, so the thread gets no
        // target and no explicit name.
        this.init(cName, mName);

    }

    /**
     * @param name
     */
    public IxnodorBaseThread(String name, String cName, String mName) {
        super(name);
        this.init(cName, mName);

    }

    /**
     * @param group
     * @param target
     */
    public IxnodorBaseThread(ThreadGroup group, Runnable target) {
        super(group, target);

    }

    /**
     * @param group
     * @param target
     * @param name
     */
    public IxnodorBaseThread(ThreadGroup group, Runnable target, String name) {
        super(group, target, name);

    }

    /**
     * @param group
     * @param target
     * @param name
     * @param stackSize
     */
    public IxnodorBaseThread(ThreadGroup group, Runnable target, String name,
                               long stackSize) {
        super(group, target, name, stackSize);
    }

    /**
     * @param group
     * @param target
     * @param name
     * @param stackSize
     */
    public IxnodorBaseThread(ThreadGroup group, Runnable target, String name,
                               long stackSize, String cName, String mName) {
        super(group, target, name, stackSize);
        this.init(cName, mName);

    }

    /**
     * @param group
     * @param target
     */
    public IxnodorBaseThread(ThreadGroup group, Runnable target, String cName, String mName) {
        super(group, target);
        this.init(cName, mName);

    }

    /**
     * @param group
     * @param target
     * @param name
     */
    public IxnodorBaseThread(ThreadGroup group, Runnable target, String name, String cName, String mName) {
        super(group, target, name);
        this.init(cName, mName);
    }

    /**
     * @param group
     * @param name
     */
    public IxnodorBaseThread(ThreadGroup group, String name) {
        super(group, name);

    }

    /**
     * @param group
     * @param name
     */
    public IxnodorBaseThread(ThreadGroup group, String name, String cName, String mName) {
        super(group, name);
        this.init(cName, mName);
    }

    /**
     * @param cName
     * @param mName
     */
    private void init(String cName, String mName) {

        this.cName = cName;
        this.mName = mName;

    }

    @Override
    public synchronized void start() {
        // The dispatcher is notified on the calling thread before the new thread exists. This lets
        // it see this object's cName and mName at creation time.
        MobileDispatcher.IxnodorThreadStart(this);
        super.start();
    }

    @Override
    public void run() {

        // This second notification runs on the new thread itself, so the start and end hooks
        // bracket the thread's body.
        MobileDispatcher.IxnodorThreadStart();
        try {
            super.run();
        } finally {
            // The end hook runs in a finally block, so it is called even if super.run() throws.
            MobileDispatcher.IxnodorThreadEnd("java.lang.Thread", "run");
        }
    }

}
