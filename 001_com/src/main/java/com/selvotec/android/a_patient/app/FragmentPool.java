/*
 * Caches one fragment per class. The fragment is created through the class's no-argument
 * constructor on first request, and the same object is returned afterwards, so BaseFragmentManager
 * can compare fragments by identity.
 */
package com.selvotec.android.a_patient.app;

import java.util.HashMap;

/**
 * Fragment的对象池
 */
public class FragmentPool {
    private HashMap<Class<? extends BaseFragment>, BaseFragment> pool;

    FragmentPool() {
        pool = new HashMap<Class<? extends BaseFragment>, BaseFragment>();
    }

    /**
     * If reflective creation fails, the error is printed, null is returned and nothing is cached,
     * so the next call tries again.
     */
    public BaseFragment getFragmentInstance(Class<? extends BaseFragment> baseFragment) {
        BaseFragment fragment = null;
        try {
            fragment = pool.get(baseFragment);
            if (fragment == null) {
                fragment = baseFragment.newInstance();
                pool.put(baseFragment, fragment);
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return fragment;
    }

    public void clear() {
        pool.clear();
    }
}
