package com.google.android.ump;

/** Stand-in for Google's User Messaging Platform FormError, not the SDK. */
public class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
