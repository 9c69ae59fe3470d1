/*
 * Builds and sends a native ad request for one unit id, and wires the result to a
 * NativeAdPopulator that fills the given container. The variant only chooses the populator's
 * layout: 0 passes layout 0 and any other value passes layout 1; otherwise both branches are
 * identical. Each branch builds a loader builder, attaches the populator as the loaded-ad
 * listener, sets native ad options, builds the AdLoader and sends the request. Failures while
 * adding the listener or options are logged and the build continues.
 */
package app.ads.loader;

import android.content.Context;
import android.os.RemoteException;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.ns;
import com.google.android.gms.internal.ads.pi;
import com.google.android.gms.internal.ads.ql;
import com.google.android.gms.internal.ads.xg;

import app.nativead.NativeAdManager;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import app.ads.AdStep;

import m4.ClientApiBroker;
import m4.e0_2;
import m4.j_2;
import m4.o2_2;
import m4.o_2;
import m4.p2_2;

public final class NativeAdLoader implements AdStep {
    public final int variant;
    public final NativeAdManager adHost;
    public final String adUnitId;
    public final FrameLayout container;

    public NativeAdLoader(NativeAdManager adHost, String adUnitId, FrameLayout container, int variant) {
        this.variant = variant;
        this.adHost = adHost;
        this.adUnitId = adUnitId;
        this.container = container;
    }

    @Override
    public void start() {
        switch (variant) {
            case 0 -> {
                NativeAdManager host = adHost;
                String unitId = adUnitId;
                FrameLayout target = container;
                Context context = host.context;
                // This fails fast with a NullPointerException carrying the given message if the
                // manager has no context, before any SDK object is built.
                com.google.android.gms.common.internal.Preconditions.checkNotNull(context, "context cannot be null");
                ClientApiBroker clientBroker = o_2.f.b;
                ql adapterCreator = new ql();
                e0_2 loaderBuilder = (e0_2) new j_2(clientBroker, context, unitId, adapterCreator).d(context, false);
                // Layout 0 makes the populator inflate the layout that includes a media view.
                NativeAdPopulator populator = new NativeAdPopulator(host, target, 0);
                try {
                    // A failure here is only logged, and the request below is still sent without
                    // the populator attached.
                    loaderBuilder.W0(new pi(1, populator));
                } catch (RemoteException e) {
                    ns.h("Failed to add google native ad listener", e);
                }
                try {
                    loaderBuilder.C2(new xg(4, false, -1, false, 1, null, false, 0, 0, false, 0));
                } catch (RemoteException e) {
                    ns.h("Failed to specify native ad options", e);
                }
                AdLoader adLoader;
                try {
                    // If building fails remotely, the catch builds an AdLoader from a new p2_2
                    // wrapped in o2_2, so adLoader is never null when loadAd runs.
                    adLoader = new AdLoader(context, loaderBuilder.b());
                } catch (RemoteException e) {
                    ns.e("Failed to build AdLoader.", e);
                    p2_2 emptyLoader = new p2_2();
                    adLoader = new AdLoader(context, new o2_2(emptyLoader));
                }
                // The response is handled later by the populator, which replaces the container's
                // contents.
                adLoader.loadAd(new AdRequest(new AdRequest.Builder(15)));
            }
            default -> {
                NativeAdManager host = adHost;
                String unitId = adUnitId;
                FrameLayout target = container;
                Context context = host.context;
                com.google.android.gms.common.internal.Preconditions.checkNotNull(context, "context cannot be null");
                ClientApiBroker clientBroker = o_2.f.b;
                ql adapterCreator = new ql();
                e0_2 loaderBuilder = (e0_2) new j_2(clientBroker, context, unitId, adapterCreator).d(context, false);
                // Any variant other than 0 maps to layout 1, the layout without a media view.
                NativeAdPopulator populator = new NativeAdPopulator(host, target, 1);
                try {
                    loaderBuilder.W0(new pi(1, populator));
                } catch (RemoteException e) {
                    ns.h("Failed to add google native ad listener", e);
                }
                try {
                    loaderBuilder.C2(new xg(4, false, -1, false, 1, null, false, 0, 0, false, 0));
                } catch (RemoteException e) {
                    ns.h("Failed to specify native ad options", e);
                }
                AdLoader adLoader;
                try {
                    adLoader = new AdLoader(context, loaderBuilder.b());
                } catch (RemoteException e) {
                    ns.e("Failed to build AdLoader.", e);
                    p2_2 emptyLoader = new p2_2();
                    adLoader = new AdLoader(context, new o2_2(emptyLoader));
                }
                // As in the first branch, a request is sent even when the listener or options
                // could not be set.
                adLoader.loadAd(new AdRequest(new AdRequest.Builder(15)));
            }
        }
    }
}
