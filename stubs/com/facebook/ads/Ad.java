package com.facebook.ads;

/** Stand-in for Facebook Audience Network's Ad, not the SDK. */
public interface Ad {
}
