package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of the settings screen (activity_settings): kind is the binding's kind, root its root. */
public final class ActivitySettingsBinding {
    public final int kind;
    public final ConstraintLayout root;

    public ActivitySettingsBinding(int kind, ConstraintLayout root) {
        this.kind = kind;
        this.root = root;
    }
}
