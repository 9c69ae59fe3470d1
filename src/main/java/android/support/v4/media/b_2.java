package android.support.v4.media;

import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.selvivio.downloader.R;

/** View binding of native_ad_small, the native ad without media: y root, v headline, s body, w icon, t call to action. */
public final class b_2 {
    public final NativeAdView y;
    public final AppCompatTextView v;
    public final AppCompatTextView s;
    public final AppCompatImageView w;
    public final MaterialButton t;

    private b_2(NativeAdView root) {
        y = root;
        v = root.findViewById(R.id.ad_headline);
        s = root.findViewById(R.id.ad_body);
        w = root.findViewById(R.id.ad_icon);
        t = root.findViewById(R.id.ad_call_to_action);
    }

    public static b_2 c(LayoutInflater inflater) {
        return new b_2((NativeAdView) inflater.inflate(R.layout.native_ad_small, null, false));
    }
}
