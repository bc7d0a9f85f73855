package com.selvotec.android.base.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * A page made of steps: initFragments() adds each step under its name and shows the first with
 * nextStep(name); the back key goes back one step, and leaves the page from the first.
 */
public abstract class BaseStepActivity extends BaseActivity {

    private final Map<String, BaseStepFragment> mFragments = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.base_step_activity;
    }

    @Override
    protected void onViewCreated(View contentView) {
        initFragments();
    }

    /**
     * How many steps the page has at most.
     */
    protected abstract int getStepCount();

    protected abstract void initFragments();

    protected void addFragment(String name, BaseStepFragment fragment) {
        mFragments.put(name, fragment);
    }

    protected BaseStepFragment getFragment(String name) {
        return mFragments.get(name);
    }

    /**
     * Shows the step added under this name; the steps before it stay on the back stack.
     */
    public void nextStep(String name) {
        BaseStepFragment fragment = mFragments.get(name);
        if (fragment == null) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction()
                .replace(R.id.base_step_container, fragment, name);
        if (manager.findFragmentById(R.id.base_step_container) != null) {
            transaction.addToBackStack(name);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * The no-network page's button reloads the step on show.
     */
    @Override
    public void onReload() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.base_step_container);
        if (fragment instanceof BaseStepFragment) {
            ((BaseStepFragment) fragment).reload();
        }
    }

    @Override
    protected void onBackKeyPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackKeyPressed();
        }
    }
}
