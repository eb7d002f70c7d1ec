/*
 * Tracks the fragments shown in one container by tag, with mTags mirroring the FragmentManager's
 * back stack. replace queues replacements in one pending transaction, and commit runs it at once
 * and reports the new size and top fragment. pop drops the top tag and the matching back-stack
 * entry. saveState and restoreState carry the tag list across activity recreation.
 */
package com.lannoria.sdk.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * 容器中的Fragment栈：第一个之后的Fragment都进入回退栈
 */
public class FragmentStack {

    private static final String STATE_TAGS = "fragment_stack_tags";

    public interface Callback {
        void onStackChanged(int stackSize, Fragment topFragment);
    }

    private final FragmentManager mManager;
    private final int mContainerId;
    private final Callback mCallback;
    /**
     * One tag per stacked fragment, oldest first; its size is what onStackChanged reports.
     */
    private ArrayList<String> mTags = new ArrayList<>();
    /**
     * Pending transaction shared by replace calls until commit; null when nothing is queued.
     */
    private FragmentTransaction mTransaction;

    private FragmentStack(FragmentActivity activity, int containerId, Callback callback) {
        mManager = activity.getSupportFragmentManager();
        mContainerId = containerId;
        mCallback = callback;
    }

    public static FragmentStack forContainer(FragmentActivity activity, int containerId, Callback callback) {
        return new FragmentStack(activity, containerId, callback);
    }

    /**
     * The first replace on an empty stack adds no back-stack entry, so it can never be popped;
     * each later one does. Example: replace(A), commit, replace(B), commit gives tags [A, B], and
     * pop returns to A.
     */
    public void replace(Class<? extends Fragment> fragmentClass, String tag) {
        if (mTransaction == null) {
            mTransaction = mManager.beginTransaction();
        }
        try {
            // The fragment is made through its no-argument constructor, and a failure becomes
            // IllegalArgumentException naming the class.
            mTransaction.replace(mContainerId, fragmentClass.newInstance(), tag);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(fragmentClass.getName(), e);
        }
        if (!mTags.isEmpty()) {
            mTransaction.addToBackStack(tag);
        }
        mTags.add(tag);
    }

    public void commit() {
        if (mTransaction != null) {
            mTransaction.commit();
            mTransaction = null;
            // Runs the transaction now so that the new fragment can be found by tag when
            // notifyChanged looks it up.
            mManager.executePendingTransactions();
            notifyChanged();
        }
    }

    /** 没有可回退的Fragment时返回false */
    public boolean pop(boolean immediate) {
        // The first fragment is never popped: with one tag or none, nothing changes and false is
        // returned.
        if (mTags.size() <= 1) {
            return false;
        }
        mTags.remove(mTags.size() - 1);
        if (immediate) {
            // The immediate form completes the pop before notifyChanged runs; with popBackStack,
            // notifyChanged runs before the queued pop is carried out.
            mManager.popBackStackImmediate();
        } else {
            mManager.popBackStack();
        }
        notifyChanged();
        return true;
    }

    public void saveState(Bundle outState) {
        outState.putStringArrayList(STATE_TAGS, mTags);
    }

    public void restoreState(Bundle savedInstanceState) {
        ArrayList<String> tags = savedInstanceState.getStringArrayList(STATE_TAGS);
        // A bundle without the key keeps the current list.
        if (tags != null) {
            mTags = tags;
        }
    }

    /**
     * Reads the last tag, so it must run only with a non-empty list, which replace before commit
     * and the size check in pop ensure.
     */
    private void notifyChanged() {
        mCallback.onStackChanged(mTags.size(), mManager.findFragmentByTag(mTags.get(mTags.size() - 1)));
    }
}
