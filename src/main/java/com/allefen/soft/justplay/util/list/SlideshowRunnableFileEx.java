/*
 * Cycles the thumbnail icons of the file list through three frames. Each run hands the entry at
 * frameIndex from the folder, WAV, MP3 and OGG lists to applyThumbIcons, steps frameIndex forward,
 * wrapping 2 to 0, and re-posts the owner's icon runnable after 100 ms.
 */
package com.allefen.soft.justplay.util.list;

class SlideshowRunnableFileEx implements Runnable {

    final ListViewTP05c02FileEx_Thumb_Title_Desc_MulCh_SinglDoubTap owner;

    SlideshowRunnableFileEx(ListViewTP05c02FileEx_Thumb_Title_Desc_MulCh_SinglDoubTap owner) {

        this.owner = owner;
    }

    @Override
    public void run() {

        // An empty list applies no icons and posts nothing further, which stops the cycle.
        if (owner.getCount() == 0) {

        } else {

            // frameIndex modulo 3 selects entry 0, 1 or 2 of every list, so each list needs at
            // least three entries or get throws.
            if(owner.frameIndex % 3 == 0) {

                owner.applyThumbIcons(
                        owner.folderItems.get(0),
                        owner.wavItems.get(0),
                        owner.mp3Items.get(0),
                        owner.oggItems.get(0)
                );
            }
            else if(owner.frameIndex % 3 == 1) {

                owner.applyThumbIcons(
                        owner.folderItems.get(1),
                        owner.wavItems.get(1),
                        owner.mp3Items.get(1),
                        owner.oggItems.get(1)
                );
            }
            else {
                owner.applyThumbIcons(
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

            // Keeps frameIndex within 0 to 2.
            if(owner.frameIndex == 3) {

                // For example, after frame 2 the index reaches 3 and restarts at 0.
                owner.frameIndex = 0;
            }

            // The next frame follows 100 ms later.
            owner.iconHandler.postDelayed(owner.iconRunnable, 100);
        }
    }
}
