/*
 * InitResult here is empty; the SDK's reports isSuccess and a message.
 */
package com.facebook.ads;

import android.content.Context;
import stubs.Network;

/** Stand-in for Facebook Audience Network's AudienceNetworkAds, not the SDK. */
public class AudienceNetworkAds {
    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public static class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            if (listener != null) Network.later(() -> listener.onInitialized(new InitResult()));
        }
    }

    public static class InitResult {
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }
}
