/*
 * Drives auto-scrolling while a drag is under way. At the top or bottom edge it cancels the
 * pending scroll posts and pins the drag image to the first child's top or the last item's top.
 * Otherwise it smooth-scrolls one row beyond the visible range in the drag direction, clamped to
 * the list bounds, and re-posts the owner's scroll runnable after scrollTickMs.
 */
package com.allefen.soft.justplay.util.list;

class EdgeScrollRunnable implements Runnable {

    final ListViewTP05b02Playlist_Thumb_Title_Desc_MulCh_SinglDoubTap owner;

    EdgeScrollRunnable(ListViewTP05b02Playlist_Thumb_Title_Desc_MulCh_SinglDoubTap owner) {

        this.owner = owner;
    }

    @Override
    public void run() {

        if (owner.atListTop) {

            owner.scrollHandler.removeCallbacks(owner.scrollRunnable);
            owner.moveDragImage(owner.dragX, owner.firstChildTop);

        } else if (owner.atListBottom) {

            owner.scrollHandler.removeCallbacks(owner.scrollRunnable);
            owner.moveDragImage(owner.dragX, owner.lastItemTop);

        } else {

            if (owner.scrollingToTop) {

                int topIndex = owner.getFirstVisiblePosition() - 1;
                // For example, a first visible position of 0 gives -1, which is clamped to 0, so
                // the list never targets a negative index.
                owner.smoothScrollToPosition((topIndex < 0) ? 0 : topIndex);

            } else if (owner.scrollingToBottom) {

                int bottomIndex = owner.getLastVisiblePosition() + 1;
                int maxItem = owner.getCount() - 1;
                // For example, with 10 items and a last visible position of 9, the target 10 is
                // clamped to 9.
                owner.smoothScrollToPosition((bottomIndex > maxItem) ? maxItem : bottomIndex);
            }

            // This runs only when neither edge flag is set, so posting stops once an edge is
            // reached.
            owner.scrollHandler.postDelayed(owner.scrollRunnable, owner.scrollTickMs);
        }
    }
}
