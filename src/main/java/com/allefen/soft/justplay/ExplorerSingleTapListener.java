/*
 * Routes taps on the file explorer list to HomeActivity. A primary tap goes to onFileSingleTap and
 * a secondary tap to onFileTap, each with the position and a row view for it. The row view is kept
 * in the shared explorerItemView field, which is reused as the recycled view on the next tap.
 */
package com.allefen.soft.justplay;

import com.allefen.soft.justplay.util.list.FileListAdapterTp05c02;
import com.allefen.soft.justplay.util.list.ItemTapListener;

class ExplorerSingleTapListener implements ItemTapListener {
    final HomeActivity activity;

    ExplorerSingleTapListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemTapped(int position) {
        // If the adapter is some other type, or null, the instanceof test is false and the tap is
        // ignored.
        if (activity.explorerListView.getAdapter()
                instanceof FileListAdapterTp05c02) {
            final FileListAdapterTp05c02 adapter = (FileListAdapterTp05c02) activity.explorerListView.getAdapter();
            // Gets the row view through getView, reusing explorerItemView as the recycled view, so the
            // handler receives a row bound to the tapped position.
            activity.explorerItemView = adapter.getView(position, activity.explorerItemView, activity.explorerListView);
            activity.onFileSingleTap(position, activity.explorerItemView);
        }
    }

    @Override
    public void onItemTappedSecondary(int position) {
        if (activity.explorerListView.getAdapter()
                instanceof FileListAdapterTp05c02) {
            final FileListAdapterTp05c02 adapter = (FileListAdapterTp05c02) activity.explorerListView.getAdapter();
            activity.explorerItemView = adapter.getView(position, activity.explorerItemView, activity.explorerListView);
            activity.onFileTap(position, activity.explorerItemView);
        }
    }
}
