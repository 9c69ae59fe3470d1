/*
 * Does the same lookup as NativeAdLayoutBinding minus the media view, for the compact native
 * layout. The private constructor resolves the four child views beneath the root, and inflate is
 * the only entry point.
 */
package app.databinding;

import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.selvivio.downloader.R;

/** View binding of native_ad_small, the native ad without media: adView root, headline, body, icon, callToAction. */
public final class NativeAdSmallBinding {
    public final NativeAdView adView;
    public final AppCompatTextView headline;
    public final AppCompatTextView body;
    public final AppCompatImageView icon;
    public final MaterialButton callToAction;

    /**
     * An id missing from native_ad_small leaves its field null here instead of failing.
     */
    private NativeAdSmallBinding(NativeAdView root) {
        adView = root;
        headline = root.findViewById(R.id.ad_headline);
        body = root.findViewById(R.id.ad_body);
        icon = root.findViewById(R.id.ad_icon);
        callToAction = root.findViewById(R.id.ad_call_to_action);
    }

    public static NativeAdSmallBinding inflate(LayoutInflater inflater) {
        // Inflated detached for the caller to attach. The cast fails unless the layout's root is a
        // NativeAdView.
        return new NativeAdSmallBinding((NativeAdView) inflater.inflate(R.layout.native_ad_small, null, false));
    }
}
