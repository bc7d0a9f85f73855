package com.support.v7a.appcompat.fragments;

/**
 * Receives requests from FragmentFactory.show(), which calls it through FragmentQueue.
 */
public interface IFragment {
    public void Show(FragmentFactory fragmentFactory);
}
