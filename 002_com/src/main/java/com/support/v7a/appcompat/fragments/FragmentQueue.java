package com.support.v7a.appcompat.fragments;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The fragment handler that FragmentFactory.show() calls: queues each request for one
 * FragmentDispatcher, started with the first request.
 */
public class FragmentQueue implements IFragment {

    public static IFragment iFragment = new FragmentQueue();

    private final BlockingQueue<FragmentFactory> blockingQueue = new LinkedBlockingQueue<>();
    private FragmentDispatcher dispatcher;

    @Override
    public synchronized void Show(FragmentFactory fragmentFactory) {
        if (dispatcher == null) {
            dispatcher = new FragmentDispatcher(blockingQueue);
            dispatcher.start();
        }
        blockingQueue.add(fragmentFactory);
    }
}
