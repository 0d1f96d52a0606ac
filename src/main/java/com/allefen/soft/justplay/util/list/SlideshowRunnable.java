/*
 * Animates icons in three frames. Each run passes the entry at frameIndex from the folder, WAV,
 * MP3 and OGG item lists to highlightSelectedIcons. It then advances frameIndex, wrapping from 2
 * back to 0, and re-posts the owner's icon runnable 100 ms later.
 */
package com.allefen.soft.justplay.util.list;

class SlideshowRunnable implements Runnable {

    final ListViewTP05b02Playlist_Thumb_Title_Desc_MulCh_SinglDoubTap owner;

    SlideshowRunnable(ListViewTP05b02Playlist_Thumb_Title_Desc_MulCh_SinglDoubTap owner) {

        this.owner = owner;
    }

    @Override
    public void run() {

        // With no items, nothing is highlighted and nothing is re-posted, so the repeating posts
        // end here.
        if (owner.getCount() == 0) {

        } else {

            // frameIndex picks frame 0, 1 or 2. Each item list must hold at least three entries.
            if(owner.frameIndex % 3 == 0) {

                // Frame 0 uses the first entry of each list.
                owner.highlightSelectedIcons(
                        owner.folderItems.get(0),
                        owner.wavItems.get(0),
                        owner.mp3Items.get(0),
                        owner.oggItems.get(0)
                );
            }
            else if(owner.frameIndex % 3 == 1) {

                owner.highlightSelectedIcons(
                        owner.folderItems.get(1),
                        owner.wavItems.get(1),
                        owner.mp3Items.get(1),
                        owner.oggItems.get(1)
                );
            }
            else {
                owner.highlightSelectedIcons(
                        owner.folderItems.get(2),
                        owner.wavItems.get(2),
                        owner.mp3Items.get(2),
                        owner.oggItems.get(2)
                );
            }

            /*
             * Incrementing frame index
             */
            owner.frameIndex = owner.frameIndex + 1;

            // For example, a frameIndex of 2 is shown, becomes 3 and is reset to 0, so the next
            // run shows frame 0 again.
            if(owner.frameIndex == 3) {

                owner.frameIndex = 0;
            }

            // A fixed 100 ms gap between frames.
            owner.iconHandler.postDelayed(owner.iconRunnable, 100);
        }
    }
}
