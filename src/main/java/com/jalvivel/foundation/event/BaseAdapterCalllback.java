package com.jalvivel.foundation.event;

/**
 * Clicks on a list row and on its icon.
 */
public interface BaseAdapterCalllback {
    void onItemClick(int position);

    void onClickIcon(int position);
}
