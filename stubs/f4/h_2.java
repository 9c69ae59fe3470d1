// Stand-in for the Google Mobile Ads SDK's AdView (banner): a(request) loads at once a plain
// placeholder, a text view with the ad unit id, sized to the ad size.
package f4;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;

public final class h_2 extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;

    public h_2(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(f_2 request) {
        float density = getResources().getDisplayMetrics().density;
        TextView headline = new TextView(getContext());
        headline.setText(adUnitId);
        removeAllViews();
        addView(headline, new LayoutParams((int) (adSize.getWidth() * density), (int) (adSize.getHeight() * density)));
    }
}
