package stubs;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import java.util.Arrays;

/** Shared by the ad SDK stand-ins in stubs/ (part of no SDK): whether a network fills, and answers that come later. */
public final class Network {
    /** A network fills unless the system property stubs.nofill (comma list: admob, unity, facebook, startapp) names it. */
    public static boolean fills(String network) {
        return !Arrays.asList(System.getProperty("stubs.nofill", "").split(",")).contains(network);
    }

    /** Every answer comes later on the main looper, never inside the call. */
    public static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** Answers a load of an ad later: filled, or not when the network doesn't fill; the log says which. */
    public static void load(String network, String ad, Runnable filled, Runnable notFilled) {
        later(() -> {
            boolean fills = fills(network);
            Log.i(network, ad + (fills ? " filled" : " not filled"));
            (fills ? filled : notFilled).run();
        });
    }
}
