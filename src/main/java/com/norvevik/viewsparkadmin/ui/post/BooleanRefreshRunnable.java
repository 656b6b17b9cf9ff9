/*
 * Packages a call to the fragment's mediaRefresh with a flag fixed at creation, so it can be
 * posted or run later as a plain Runnable; every run passes the same flag.
 */
package com.norvevik.viewsparkadmin.ui.post;

final class BooleanRefreshRunnable implements Runnable {
    private final PostDetailFragment fragment;
    private final boolean refresh;

    private BooleanRefreshRunnable(PostDetailFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    public static Runnable create(PostDetailFragment fragment, boolean refresh) {
        return new BooleanRefreshRunnable(fragment, refresh);
    }

    @Override
    public void run() {
        fragment.mediaRefresh(refresh);
    }
}
