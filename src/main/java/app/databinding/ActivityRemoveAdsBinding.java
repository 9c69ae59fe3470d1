/*
 * Inflates activity_remove_ads and looks up its views once, so the remove-ads screen reads fields
 * instead of calling findViewById each time. inflate is the only way in: the private constructor
 * takes the inflated root and resolves every id beneath it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.selvivio.downloader.R;

/** View binding of activity_remove_ads. */
public final class ActivityRemoveAdsBinding {
    public final CoordinatorLayout rootLayout;
    public final MaterialButton closeButton;
    public final CircularProgressIndicator progressIndicator;
    public final ConstraintLayout purchaseLayout;
    public final MaterialTextView titleText;
    public final MaterialTextView priceText;
    public final MaterialTextView descriptionText;
    public final MaterialButton buyButton;
    public final MaterialButton restoreButton;
    public final LinearLayout purchasedLayout;
    public final MaterialButton restartButton;

    /**
     * Each lookup searches only under root. An id absent from this layout leaves its field null
     * rather than failing here, so a mismatch shows up later, where the field is used.
     */
    private ActivityRemoveAdsBinding(CoordinatorLayout root) {
        rootLayout = root;
        closeButton = root.findViewById(R.id.btn_close);
        progressIndicator = root.findViewById(R.id.progress_indicator);
        purchaseLayout = root.findViewById(R.id.purchase_layout);
        titleText = root.findViewById(R.id.title_text);
        priceText = root.findViewById(R.id.price_text);
        descriptionText = root.findViewById(R.id.description_text);
        buyButton = root.findViewById(R.id.btn_buy_premium);
        restoreButton = root.findViewById(R.id.btn_restore);
        purchasedLayout = root.findViewById(R.id.purchased_layout);
        restartButton = root.findViewById(R.id.btn_restart);
    }

    public static ActivityRemoveAdsBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent (null, false), so the caller must attach rootLayout itself, for
        // example as the content view. The cast requires the layout's root element to be a
        // CoordinatorLayout, else it throws ClassCastException.
        return new ActivityRemoveAdsBinding((CoordinatorLayout) inflater.inflate(R.layout.activity_remove_ads, null, false));
    }
}
