/*
 * Fills a container with a loaded native ad. Layout 0 inflates NativeAdLayoutBinding and binds
 * headline, body, icon, media and call to action; any other layout inflates NativeAdSmallBinding
 * and binds the same fields minus media. Each field is shown when the ad supplies a non-empty
 * value and hidden with GONE otherwise. The views are then registered on the binding's ad view,
 * the ad is attached, and the container's old children are replaced. If anything in that sequence
 * throws, u() is called on the ad's field a and nothing is added.
 */
package app.ads.loader;

import android.os.RemoteException;
import app.databinding.NativeAdSmallBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.internal.ads.mi;
import com.google.android.gms.internal.ads.nn;
import com.google.android.gms.internal.ads.ns;
import com.google.android.gms.ads.nativead.NativeAd;

import app.databinding.NativeAdLayoutBinding;
import app.nativead.NativeAdManager;

import m4.m2_2;

public final class NativeAdPopulator implements NativeAd.OnNativeAdLoadedListener {
    public final int layoutType;
    public final NativeAdManager adHost;
    public final FrameLayout container;

    public NativeAdPopulator(NativeAdManager adHost, FrameLayout container, int layoutType) {
        this.layoutType = layoutType;
        this.adHost = adHost;
        this.container = container;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // Layout 0 shows the media view; any other layout has none
        switch (layoutType) {
            case 0 -> {
                mi adData = ad.a;
                nn icon = ad.c;
                try {
                    // The binding is inflated without a parent, so its root ad view joins the
                    // screen only through the addView at the end.
                    NativeAdLayoutBinding binding = NativeAdLayoutBinding.inflate(LayoutInflater.from(adHost.context));

                    String headline = ad.getHeadline();
                    // Null and empty strings are treated alike: both hide the view instead of
                    // showing blank text.
                    if (headline != null && !headline.isEmpty()) {
                        binding.headline.setText(headline);
                    } else {
                        binding.headline.setVisibility(View.GONE);
                    }

                    String body = ad.getBody();
                    if (body != null && !body.isEmpty()) {
                        binding.body.setText(body);
                    } else {
                        binding.body.setVisibility(View.GONE);
                    }

                    // The icon shows only when the ad has an icon object whose field b holds a
                    // drawable.
                    if (icon != null && icon.b != null) {
                        binding.icon.setImageDrawable(icon.b);
                    } else {
                        binding.icon.setVisibility(View.GONE);
                    }

                    // The media stays null when the ad has none or the remote call fails, and in
                    // both cases the media view is hidden.
                    m2_2 mediaContent = null;
                    try {
                        if (adData.i() != null) mediaContent = new m2_2(adData.i());
                    } catch (RemoteException e) {
                        ns.e("", e);
                    }

                    if (mediaContent != null) {
                        binding.media.setMediaContent(mediaContent);
                    } else {
                        binding.media.setVisibility(View.GONE);
                    }

                    // A remote failure leaves cta null, which hides the button just as a missing
                    // call to action would.
                    String cta = null;
                    try {
                        cta = adData.t();
                    } catch (RemoteException e) {
                        ns.e("", e);
                    }

                    if (cta != null && !cta.isEmpty()) {
                        binding.callToAction.setText(cta);
                    } else {
                        binding.callToAction.setVisibility(View.GONE);
                    }

                    // Hidden views are registered too, and setNativeAd comes after every asset
                    // view is set, the order NativeAdView expects.
                    binding.adView.setHeadlineView(binding.headline);
                    binding.adView.setBodyView(binding.body);
                    binding.adView.setIconView(binding.icon);
                    // The cast requires the layout's media view to be a MediaView; any other type
                    // throws and sends control to the catch below.
                    binding.adView.setMediaView((MediaView) binding.media);
                    binding.adView.setCallToActionView(binding.callToAction);
                    binding.adView.setNativeAd(ad);

                    // Old children are removed first so repeated loads show one ad, not a stack of
                    // them.
                    container.removeAllViews();
                    container.addView(binding.adView);
                } catch (Exception e) {
                    // This runs only when inflating, filling or attaching failed; a failure of the
                    // call itself is just logged.
                    try {
                        ad.a.u();
                    } catch (RemoteException ex) {
                        ns.e("", ex);
                    }
                }
            }
            default -> {
                mi adData = ad.a;
                nn icon = ad.c;
                try {
                    // The steps match layout 0 except that this binding has no media view to fill
                    // or register.
                    NativeAdSmallBinding binding = NativeAdSmallBinding.inflate(LayoutInflater.from(adHost.context));

                    String headline = ad.getHeadline();
                    if (headline != null && !headline.isEmpty()) {
                        binding.headline.setText(headline);
                    } else {
                        binding.headline.setVisibility(View.GONE);
                    }

                    String body = ad.getBody();
                    if (body != null && !body.isEmpty()) {
                        binding.body.setText(body);
                    } else {
                        binding.body.setVisibility(View.GONE);
                    }

                    if (icon != null && icon.b != null) {
                        binding.icon.setImageDrawable(icon.b);
                    } else {
                        binding.icon.setVisibility(View.GONE);
                    }

                    // As in layout 0, a remote failure is logged and the button is hidden.
                    String cta = null;
                    try {
                        cta = adData.t();
                    } catch (RemoteException e) {
                        ns.e("", e);
                    }

                    if (cta != null && !cta.isEmpty()) {
                        binding.callToAction.setText(cta);
                    } else {
                        binding.callToAction.setVisibility(View.GONE);
                    }

                    binding.adView.setHeadlineView(binding.headline);
                    binding.adView.setBodyView(binding.body);
                    binding.adView.setIconView(binding.icon);
                    // With no media view in this layout, only four asset views are registered
                    // before the ad is attached.
                    binding.adView.setCallToActionView(binding.callToAction);
                    binding.adView.setNativeAd(ad);

                    // This replaces whatever the container held, including an ad from an earlier
                    // load.
                    container.removeAllViews();
                    container.addView(binding.adView);
                } catch (Exception e) {
                    try {
                        ad.a.u();
                    } catch (RemoteException ex) {
                        ns.e("", ex);
                    }
                }
            }
        }
    }
}
