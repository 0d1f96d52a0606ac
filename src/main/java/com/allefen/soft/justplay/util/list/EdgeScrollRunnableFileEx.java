/*
 * Auto-scrolls the file list while an item is dragged. At the top or bottom edge it removes the
 * pending scroll posts and moves the drag to firstItemTopInWindow or lastItemTop. In between, it
 * smooth-scrolls one row past the first or last visible position, clamped to the list bounds, and
 * re-posts the owner's scroll runnable every scrollTickMs.
 */
package com.allefen.soft.justplay.util.list;

class EdgeScrollRunnableFileEx implements Runnable {

    final ListViewTP05c02FileEx_Thumb_Title_Desc_MulCh_SinglDoubTap owner;

    EdgeScrollRunnableFileEx(ListViewTP05c02FileEx_Thumb_Title_Desc_MulCh_SinglDoubTap owner) {

        this.owner = owner;
    }

    @Override
    public void run() {

        if (owner.atTop) {

            owner.scrollHandler.removeCallbacks(owner.scrollRunnable);
            owner.moveDrag(owner.dragX, owner.firstItemTopInWindow);

        } else if (owner.atBottom) {

            owner.scrollHandler.removeCallbacks(owner.scrollRunnable);
            owner.moveDrag(owner.dragX, owner.lastItemTop);

        } else {

            if (owner.scrollingUp) {

                int topIndex = owner.getFirstVisiblePosition() - 1;
                // For example, a first visible position of 0 gives -1, which is clamped to 0.
                owner.smoothScrollToPosition((topIndex < 0) ? 0 : topIndex);

            } else if (owner.scrollingDown) {

                int bottomIndex = owner.getLastVisiblePosition() + 1;
                int maxItem = owner.getCount() - 1;
                // For example, with a count of 10 and a last visible position of 9, the target 10
                // is clamped to 9.
                owner.smoothScrollToPosition((bottomIndex > maxItem) ? maxItem : bottomIndex);
            }

            // This is skipped at either edge, so that branch ends the repeating posts.
            owner.scrollHandler.postDelayed(owner.scrollRunnable, owner.scrollTickMs);
        }
    }
}
