package ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.velbelix.malanovel.R;

/**
 * Native ads into a screen's container (callers also named it NativeAdLoader and
 * NativeAdManager). The container stays hidden until an ad is loaded; with no fill it stays
 * hidden. A large ad shows its body text too; withAction adds its call to action.
 */
public final class NativeAdMaster {
    public static final NativeAdMaster INSTANCE = new NativeAdMaster();

    public void showNativeAd(Context context, boolean large, ViewGroup container, boolean withAction) {
        container.setVisibility(View.GONE);
        NativeAd nativeAd = new NativeAd(context, context.getString(R.string.fb_native));
        NativeAdListener listener = new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                StringBuilder text = new StringBuilder(String.valueOf(nativeAd.getAdHeadline()));
                if (large) {
                    text.append('\n').append(nativeAd.getAdBodyText());
                }
                if (withAction) {
                    text.append('\n').append(nativeAd.getAdCallToAction());
                }
                TextView view = new TextView(context);
                view.setText(text);
                container.removeAllViews();
                container.addView(view);
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                container.setVisibility(View.GONE);
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(listener).build());
    }
}
