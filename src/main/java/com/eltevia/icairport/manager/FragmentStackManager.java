/*
 * Treats one container view of the activity as a stack of screens, on top of the support
 * FragmentManager. The add and replace methods commit transactions into that container, with or
 * without animations. Removal, counting and listing pick fragments by the container id or by a
 * tag. Back presses, resume and touch events go to the container's top fragment when it is a
 * BaseFragment. The typed getters search the whole fragment tree, child fragments included, for
 * one screen class. Every commit uses commitAllowingStateLoss, so it runs later on the main thread
 * and does not throw after state is saved, but the change can be lost on restore.
 */
package com.eltevia.icairport.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.myplan.MyPlanEmployeeFragment;
import com.eltevia.icairport.myplan.MyPlanPassengerArrListFragment;
import com.eltevia.icairport.myplan.MyPlanPassengerDepListFragment;
import com.eltevia.icairport.myplan.MyPlanPassengerTabFragment;
import com.eltevia.icairport.setup.SetupFragment;
import com.eltevia.icairport.transport.ParkingFeePaymentFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentStackManager {

    private FragmentManager fm;
    private Activity activity;
    /**
     * Container view id; a fragment belongs to this stack when its getId() equals this value,
     * which is how removal, counting and listing choose their fragments.
     */
    private int viewId;

    public FragmentStackManager(FragmentActivity activity, int id) {
        this.viewId = id;
        this.activity = activity;
        fm = activity.getSupportFragmentManager();
    }

    public void add(Fragment fragment) {
        add(fragment, null);
    }

    /**
     * A null or empty tag adds the fragment untagged, so it can then be found only through the
     * container id. The new fragment goes on top of any fragments already in the container; none
     * are removed.
     */
    public void add(Fragment fragment, String tag) {
        FragmentTransaction ft = fm.beginTransaction();
        if (TextUtils.isEmpty(tag) == true) {
            ft.add(viewId, fragment);
        } else {
            ft.add(viewId, fragment, tag);
        }
        ft.commitAllowingStateLoss();
    }

    public void addWithAnimation(Fragment fragment) {
        addWithAnimation(fragment, null);
    }

    public void addWithAnimation(Fragment fragment, String tag) {
        FragmentTransaction ft = fm.beginTransaction();
        // Enter animation for the incoming fragment and exit animation for the outgoing one;
        // setCustomAnimations applies only to operations added after it, so it must come before
        // the add.
        ft.setCustomAnimations(R.anim.anim_fragment_enter, R.anim.anim_fragment_pop_exit);
        if (TextUtils.isEmpty(tag) == true) {
            ft.add(viewId, fragment);
        } else {
            ft.add(viewId, fragment, tag);
        }
        ft.commitAllowingStateLoss();
    }

    public void replace(Fragment fragment) {
        replace(fragment, null);
    }

    /**
     * Replace removes every fragment currently in the container before adding this one, so
     * getStackCount() falls back to 1 once the commit runs.
     */
    public void replace(Fragment fragment, String tag) {
        FragmentTransaction ft = fm.beginTransaction();
        if (TextUtils.isEmpty(tag) == true) {
            ft.replace(viewId, fragment);
        } else {
            ft.replace(viewId, fragment, tag);
        }
        ft.commitAllowingStateLoss();
    }

    public void replaceWithAnimation(Fragment fragment) {
        replaceWithAnimation(fragment, null);
    }

    public void replaceWithAnimation(Fragment fragment, String tag) {
        FragmentTransaction ft = fm.beginTransaction();
        if (TextUtils.isEmpty(tag) == true) {
            ft.replace(viewId, fragment);
        } else {
            ft.replace(viewId, fragment, tag);
        }

        // Uses the platform fade transition instead of the custom enter and exit animations of
        // addWithAnimation.
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.commitAllowingStateLoss();
    }

    /**
     * An unknown tag makes the lookup return null, which the overload below ignores.
     */
    public void remove(String tag) {
        remove(fm.findFragmentByTag(tag));
    }

    public void remove(Fragment fragment) {
        if (fragment != null) {
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Removes only the container's top fragment, the most recently added one that findFragmentById
     * returns.
     */
    public void remove() {
        remove(fm.findFragmentById(viewId));
    }

    /**
     * Takes no fragment: it removes the container's top fragment, with the custom animations set
     * on the removal.
     */
    public void replaceWithAnimation() {
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.anim_fragment_enter, R.anim.anim_fragment_pop_exit);
        ft.remove(fm.findFragmentById(viewId));
        ft.commitAllowingStateLoss();
    }

    public void popBackStack() {
        // Pops the back stack synchronously; none of the transactions built in this class are put
        // on the back stack.
        fm.popBackStackImmediate();
    }

    /**
     * The top fragment gets the back press first, and when its onBackPressed returns false it is
     * removed, showing the fragment beneath. Nothing happens when the container is empty or its
     * top fragment is not a BaseFragment.
     */
    public void onBackPressed() {
        Logger.d(">> onBackPressed()");
        Logger.d(viewId);
        Fragment f = fm.findFragmentById(viewId);
        if (f != null && f instanceof BaseFragment) {
            if ((((BaseFragment) f).onBackPressed()) == false) {

                remove(f);
            }
            return;
        }
    }

    /**
     * Forwards the resume to the top BaseFragment only; fragments beneath it are not called.
     */
    public void onResume() {
        Fragment f = fm.findFragmentById(viewId);
        if (f != null && f instanceof BaseFragment) {
            ((BaseFragment) f).onResume();
        }
    }

    /**
     * Returns false when the container is empty or its top fragment is not a BaseFragment.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        Fragment f = fm.findFragmentById(viewId);

        if (f != null && f instanceof BaseFragment) {
            return ((BaseFragment) f).dispatchTouchEvent(event);
        }
        return false;
    }

    /**
     * Each fragment in the container is removed in its own transaction, and the result is true if
     * at least one was found. Because commits are deferred, the list read here does not change
     * during the loop.
     */
    public boolean clearStack() {
        boolean isCleared = false;
        List<Fragment> list = fm.getFragments();
        if (list != null && list.size() > 0) {
            for (Fragment f : list) {
                if (f != null && (f.getId() == viewId)) {
                    remove(f);
                    isCleared = true;
                }
            }
        }

        return isCleared;
    }

    /**
     * For example, three fragments in the manager with two of them in this container give 2.
     * Transactions not yet committed are not counted.
     */
    public int getStackCount() {
        int stackCount = 0;
        List<Fragment> list = fm.getFragments();
        if (list != null && list.size() > 0) {
            for (Fragment f : list) {
                if (f != null && (f.getId() == viewId)) {
                    stackCount++;
                }
            }
        }

        return stackCount;
    }

    public Fragment getFragmentByTag(String tag) {
        return fm.findFragmentByTag(tag);
    }

    public Fragment getFragmentById() {
        return fm.findFragmentById(viewId);
    }

    /**
     * Returns the tag of the container's top fragment, which is null if that fragment was added
     * without a tag.
     */
    public String getFragmentByTag() {
        return fm.findFragmentById(viewId).getTag();
    }

    /**
     * Uses the same filter as getStackCount() but returns a new list in the manager's order, so
     * changing the list does not affect the manager.
     */
    public List<Fragment> getFragmentList() {
        List<Fragment> listFragment = new ArrayList<Fragment>();
        List<Fragment> list = fm.getFragments();
        if (list != null && list.size() > 0) {
            for (Fragment f : list) {
                if (f != null && (f.getId() == viewId)) {
                    listFragment.add(f);
                }
            }
        }
        return listFragment;
    }

    public Fragment getParkingFeePaymentFragment(){
        List<Fragment> list = fm.getFragments();
        return findFragment(list, ParkingFeePaymentFragment.class);
    }

    public Fragment getSetupFragment(){
        List<Fragment> list = fm.getFragments();
        return findFragment(list, SetupFragment.class);
    }


    public Fragment getHomeFragment(){
        List<Fragment> list = fm.getFragments();
        // HomeFragment is another version's home, left out of the build; the home here is the
        // main web page, so no fragment answers request 2002.
        return null;
    }

    /**
     * The my plan screen the preference chose: the passenger tabs or the employee plan.
     */
    public Fragment getMyPlanFragment(){
        List<Fragment> list = fm.getFragments();
        Fragment f = findFragment(list, MyPlanPassengerTabFragment.class);
        // When both screens exist, the passenger tab screen is returned.
        return f != null ? f : findFragment(list, MyPlanEmployeeFragment.class);
    }


    public Fragment getMyPlanPassengerDepFragment(){
        List<Fragment> list = fm.getFragments();
        return findFragment(list, MyPlanPassengerDepListFragment.class);
    }

    public Fragment getMyPlanPassengerArrFragment(){
        List<Fragment> list = fm.getFragments();
        return findFragment(list, MyPlanPassengerArrListFragment.class);
    }

    /**
     * The first fragment of the given class, looked for in the list and then in the pages
     * (child fragments) of each; null when there is none.
     */
    private Fragment findFragment(List<Fragment> list, Class<? extends Fragment> type) {
        // The recursion passes child fragment lists in here as well.
        if (list == null) {
            return null;
        }
        // Direct members are checked before any child tree, so a match at this level wins over a
        // deeper one; null entries fail isInstance.
        for (Fragment f : list) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        for (Fragment f : list) {
            // Only added fragments have their child managers searched. The search is depth-first,
            // in list order.
            if (f != null && f.isAdded()) {
                Fragment child = findFragment(f.getChildFragmentManager().getFragments(), type);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }


}
