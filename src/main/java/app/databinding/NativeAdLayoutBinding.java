/*
 * Inflates native_ad_layout and resolves its headline, body, icon, media and call-to-action views
 * beneath the NativeAdView root. The ad code can then fill them by field. inflate is the only
 * entry point, since the constructor is private.
 */
package app.databinding;

import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.selvivio.downloader.R;

/** View binding of native_ad_layout, the native ad with media. */
public final class NativeAdLayoutBinding {
    public final NativeAdView adView;
    public final AppCompatTextView headline;
    public final AppCompatTextView body;
    public final AppCompatImageView icon;
    /**
     * This is the media slot that NativeAdSmallBinding lacks; it is what sets this layout apart
     * from the small one.
     */
    public final MediaView media;
    public final MaterialButton callToAction;

    private NativeAdLayoutBinding(NativeAdView root) {
        adView = root;
        headline = root.findViewById(R.id.ad_headline);
        body = root.findViewById(R.id.ad_body);
        icon = root.findViewById(R.id.ad_icon);
        media = root.findViewById(R.id.ad_media);
        callToAction = root.findViewById(R.id.ad_call_to_action);
    }

    public static NativeAdLayoutBinding inflate(LayoutInflater inflater) {
        // Inflated detached, so the caller adds adView to its container. The cast requires the
        // layout's root to be a NativeAdView.
        return new NativeAdLayoutBinding((NativeAdView) inflater.inflate(R.layout.native_ad_layout, null, false));
    }
}
