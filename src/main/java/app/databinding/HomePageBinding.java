package app.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.selvivio.downloader.Utils.ExpandGridView;
import com.selvivio.downloader.Utils.ExpandListView;

/** The views of the home page (hom_page_view), as HomeActivity binds them. */
public final class HomePageBinding {
    public NestedScrollView root;
    /** The three native ad slots. */
    public FrameLayout adSlot, adSlot1, adSlot2;
    public MaterialButton premiumButton;
    public MaterialButton howToDownloadButton;
    public ExpandListView historyList;
    public LinearLayout feedbackRow;
    public ExpandGridView appsGrid;
    public ConstraintLayout moreSection;
}
