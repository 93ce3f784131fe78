package com.unity3d.services.banners;

import android.app.Activity;
import android.widget.FrameLayout;
import stubs.Network;

/** Stand-in for Unity Ads' BannerView, not the SDK: an empty view that fills or not. */
public class BannerView extends FrameLayout {
    private IListener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
    }

    public IListener getListener() {
        return listener;
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    /**
     * Only load or failure is reported; the SDK also reports clicks and leaving the app.
     */
    public void load() {
        Network.load("unity", "banner", () -> listener.onBannerLoaded(this),
                () -> listener.onBannerFailedToLoad(this, new BannerErrorInfo("No fill")));
    }

    public interface IListener {
        void onBannerLoaded(BannerView bannerView);

        void onBannerClick(BannerView bannerView);

        void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerView);
    }
}
