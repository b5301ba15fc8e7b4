package com.jalvivel.foundation.ui.page;

import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A stack of pages shown one at a time in a host's root view.
 */
public class PageManager {
    private final ViewGroup root;
    private final Deque<BasePage> pages = new ArrayDeque<>();

    public PageManager(ViewGroup root) {
        this.root = root;
    }

    /**
     * Shows the page over the current one, which is paused.
     */
    public void addPage(BasePage page) {
        if (!pages.isEmpty()) {
            pages.peek().onPause();
        }
        pages.push(page);
        show(page);
    }

    /**
     * Drops the top page; the one below comes back. The last page is not dropped: false then.
     */
    public boolean previousPage() {
        if (pages.size() < 2) {
            return false;
        }
        BasePage top = pages.pop();
        top.onPause();
        top.onDestroy();
        show(pages.peek());
        return true;
    }

    /**
     * Drops every page and shows this one alone.
     */
    public void clearTopPage(BasePage page) {
        clear();
        addPage(page);
    }

    /**
     * Drops every page above the first one.
     */
    public void backToTopPage() {
        while (previousPage()) {
        }
    }

    /**
     * Back to the page under that tag; no page carries a tag, so back to the first page.
     */
    public void backToTopPage(String tag) {
        backToTopPage();
    }

    /**
     * Shows the page in place of the top one, which is dropped.
     */
    public void replacePage(BasePage page) {
        BasePage top = pages.pop();
        top.onPause();
        top.onDestroy();
        pages.push(page);
        show(page);
    }

    public BasePage getTopPage() {
        return pages.peek();
    }

    /**
     * Drops every page, as when the host closes.
     */
    public void clear() {
        while (!pages.isEmpty()) {
            BasePage page = pages.pop();
            page.onPause();
            page.onDestroy();
        }
        root.removeAllViews();
    }

    private void show(BasePage page) {
        root.removeAllViews();
        root.addView(page.getPageView());
        page.onResume();
    }
}
