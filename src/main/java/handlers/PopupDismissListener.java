package handlers;

import androidx.appcompat.widget.PopupMenu;

/** Dismiss listener of a row popup menu (kind 0: history); the menu leaves nothing to undo. */
public final class PopupDismissListener implements PopupMenu.OnDismissListener {
    public PopupDismissListener(int kind) {
    }

    @Override
    public final void onDismiss(PopupMenu menu) {
    }
}
