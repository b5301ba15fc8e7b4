/*
 * Stores a page and a sign through attach; start hands the sign to the page's onResult, or does
 * nothing while no page is attached.
 */
package com.jalvivel.foundation.ui.page;

public class PageThread implements Runnable {
    private BaseActivityPage mPage = null;
    private int mSign = -1;

    public void attach(BaseActivityPage page, int sign) {
        mPage = page;
        mSign = sign;
    }

    public void start() {
        if (mPage != null) {
            mPage.onResult(mSign);
        }
    }

    @Override public void run() {

    }

    public void destroy() {

    }
}
