// Stand-in for the swipe-menu list library, written for this project (no registry serves it).
package com.com.hankkin.library;

/**
 * Fills the menu of a list row; called once for each row view.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
