// Stand-in for the support library's FragmentPagerAdapter: keeps each page's fragment in the
// framework's FragmentManager, attached while its page is near and detached when it leaves.
package android.support.v4.app;

import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final android.app.FragmentManager manager;
    private FragmentTransaction transaction;
    private android.app.Fragment primary;

    public FragmentPagerAdapter(FragmentManager fm) {
        manager = fm.manager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) transaction = manager.beginTransaction();
        // The tag is built from the position itself; the library builds it from
        // getItemId(position), which this stub lacks.
        String tag = "android:switcher:" + container.getId() + ":" + position;
        android.app.Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            fragment = getItem(position);
            transaction.add(container.getId(), fragment, tag);
        }
        if (fragment != primary) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) transaction = manager.beginTransaction();
        transaction.detach((android.app.Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        android.app.Fragment fragment = (android.app.Fragment) object;
        if (fragment != primary) {
            if (primary != null) {
                primary.setMenuVisibility(false);
                primary.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            primary = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((android.app.Fragment) object).getView() == view;
    }
}
