/*
 * registerViewForInteraction does nothing here, whereas StartApp's registers the view for clicks
 * and impressions.
 */
package com.startapp.sdk.ads.nativead;

import android.graphics.Bitmap;
import android.view.View;

/** Stand-in for StartApp's NativeAdDetails, not the SDK: one stand-in ad. */
public class NativeAdDetails {
    private final int number;

    NativeAdDetails(int number) {
        this.number = number;
    }

    public String getTitle() {
        return "StartApp native ad " + number;
    }

    public String getDescription() {
        return "A stand-in ad from StartApp";
    }

    public double getRating() {
        return 4.0;
    }

    public boolean isApp() {
        return true;
    }

    public Bitmap getImageBitmap() {
        Bitmap icon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        icon.eraseColor(0xffff9800);
        return icon;
    }

    public void registerViewForInteraction(View view) {
    }
}
