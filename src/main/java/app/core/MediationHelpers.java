package app.core;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;

import com.applovin.impl.kc;
import com.applovin.impl.mediation.g_2;
import com.applovin.impl.oj;
import com.applovin.impl.sdk.k_2;
import com.applovin.impl.sdk.t_2;
import com.applovin.mediation.MaxAdListener;
import com.google.android.gms.internal.ads.GD;

import common.UnusedType;

import dynamic.WrappedObject;
import dynamic.WrappedObjectStub;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

// Shared one-line helpers: code-to-label mappings, string building and logging shortcuts.
public abstract class MediationHelpers {

    // Throws a ClassCastException when given any non-null value.
    public static void ensureNull(UnusedType cell) {
        // Null passes silently; the cast exception is the only failure this check can raise.
        if (cell != null) {
            throw new ClassCastException();
        }
    }

    // Maps an ad-format code to its label.
    public static String adFormatName(int code) {
        switch (code) {
            case 1:
                return "BANNER";
            case 2:
                return "INTERSTITIAL";
            case 3:
                return "REWARDED";
            case 4:
                return "REWARDED_INTERSTITIAL";
            case 5:
                return "NATIVE";
            case 6:
                return "APP_OPEN_AD";
            default:
                // throw null raises a NullPointerException, so 0, negatives and anything above 6
                // fail the call instead of returning a label.
                throw null;
        }
    }

    // Maps an error code to its label; any code outside 1..4 is labelled "null".
    public static String errorCodeName(int code) {
        // Codes are checked from 1 upward; 0, negatives and anything above 4 return the
        // four-letter text "null", not a null reference.
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    if (code != 4) {
                        return "null";
                    }
                    return "INVALID_PAYLOAD";
                }
                return "FATAL_ERROR";
            }
            return "TRANSIENT_ERROR";
        }
        return "OK";
    }

    // Maps a creative render type to its label.
    public static String renderTypeName(int code) {
        if (code == 1) {
            return "HTML_DISPLAY";
        }
        // Only 1, 2 and 3 have labels; any other code returns the text "null", while
        // displayTypeKey throws for the same codes.
        if (code != 2) {
            if (code != 3) {
                return "null";
            }
            return "VIDEO";
        }
        return "NATIVE_DISPLAY";
    }

    // Maps codes 1..5 to 0..4; any other code is a failure.
    public static long codeForOrdinal(int ordinal) {
        // Within 1..5 the result is always ordinal - 1; for example 3 gives 2. 0 and 6 throw a
        // NullPointerException.
        if (ordinal == 1) {
            return 0L;
        }
        if (ordinal == 2) {
            return 1L;
        }
        if (ordinal == 3) {
            return 2L;
        }
        if (ordinal == 4) {
            return 3L;
        }
        if (ordinal != 5) {
            throw null;
        }
        return 4L;
    }

    // Maps a display-type code to its payload key; an unknown code is a failure.
    public static String displayTypeKey(int code) {
        // An unknown code throws a NullPointerException here rather than returning a text label.
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    throw null;
                }
                return "video";
            }
            return "nativeDisplay";
        }
        return "htmlDisplay";
    }

    // Maps a device-type code to its label; an unknown code is a failure.
    public static String deviceTypeName(int code) {
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    throw null;
                }
                return "other";
            }
            return "mobile";
        }
        return "ctv";
    }

    // Maps a viewability code to its label; an unknown code is a failure.
    public static String viewabilityName(int code) {
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    if (code != 4) {
                        throw null;
                    }
                    return "unspecified";
                }
                return "onePixel";
            }
            return "definedByJavascript";
        }
        return "beginToRender";
    }

    // Maps a timing-event code to its label; an unknown code is a failure.
    public static String timingEventName(int code) {
        // Only 1..14 are labelled; 0, 15 and negatives throw a NullPointerException.
        switch (code) {
            case 1:
                return "api-call";
            case 2:
                return "dynamite-enter";
            case 3:
                return "client-signals-start";
            case 4:
                return "client-signals-end";
            case 5:
                return "service-connected";
            case 6:
                return "gms-signals-start";
            case 7:
                return "gms-signals-end";
            case 8:
                return "get-signals-sdkcore-start";
            case 9:
                return "get-signals-sdkcore-end";
            case 10:
                return "get-ad-dictionary-sdkcore-start";
            case 11:
                return "get-ad-dictionary-sdkcore-end";
            case 12:
                return "http-response-ready";
            case 13:
                return "server-response-parse-start";
            case 14:
                return "public-api-callback";
            default:
                throw null;
        }
    }

    // (seed + piece.hashCode()) * factor.
    public static int hashCombine(int seed, int factor, String piece) {
        // Overflow wraps under int arithmetic. Example: seed 1, factor 31, piece "a" (hashCode 97)
        // gives 98 * 31 = 3038. A null piece throws NullPointerException.
        return (piece.hashCode() + seed) * factor;
    }

    // A millis-valued time parameter: (key, unit.toMillis(value)).
    public static oj timeParam(TimeUnit unit, long value, String key) {
        // The stored value is in milliseconds; for example SECONDS and 5 store 5000. toMillis
        // saturates at Long.MAX_VALUE instead of overflowing.
        return oj.a(key, Long.valueOf(unit.toMillis(value)));
    }

    // A value from the extra-parameters map.
    public static Object extraParameter(k_2 settings, String key) {
        return settings.g0().getExtraParameters().get(key);
    }

    // Appends the adapter's text, the leading string and the bundle.
    public static String appendBundle(g_2 adapter, StringBuilder builder, String leading, Bundle bundle) {
        // A null bundle is appended as the text "null". The caller's builder keeps everything
        // appended here.
        builder.append(g_2.c(adapter));
        builder.append(leading);
        builder.append(bundle);
        return builder.toString();
    }

    // head + tail.
    public static String concatStrings(String head, String tail) {
        // A null head throws NullPointerException in the StringBuilder constructor; a null tail is
        // appended as "null".
        return new StringBuilder(head).append(tail).toString();
    }

    // base + number + suffix.
    public static String appendIntString(StringBuilder builder, int number, String suffix) {
        // The builder is changed in place, so the caller's builder also holds the appended text.
        builder.append(number);
        builder.append(suffix);
        return builder.toString();
    }

    // first + second.
    public static String appendStrings(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    // The items of a list joined with ",".
    public static String joinWithComma(List items) {
        // There is no separator before the first item or after the last; an empty list gives "".
        // Each item must be a CharSequence or the cast throws ClassCastException.
        StringBuilder builder = new StringBuilder();
        Iterator it = items.iterator();
        if (it.hasNext()) {
            builder.append((CharSequence) it.next());
            while (it.hasNext()) {
                builder.append((CharSequence) ",");
                builder.append((CharSequence) it.next());
            }
        }
        return builder.toString();
    }

    // head + lead + middle + tail + nextSuffix.
    public static StringBuilder buildSegments(String head, int lead, String middle, int tail, String nextSuffix) {
        // Example: ("w", 3, "x", 4, "y") gives "w3x4y". The builder is returned so callers can
        // keep appending.
        return new StringBuilder(head).append(lead).append(middle).append(tail).append(nextSuffix);
    }

    // Reads a binder from the parcel, wraps it and recycles the parcel.
    public static WrappedObject readInterface(Parcel parcel) {
        // The binder is read before the parcel is recycled; the caller must not touch the parcel
        // afterwards.
        WrappedObject value = WrappedObjectStub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return value;
    }

    // Builds an opaque color from its components and stores it.
    public static void putColor(int r, int g, int b, HashMap styles, String key) {
        // Color.rgb sets alpha to 255 and does not clamp, so components outside 0..255 spill into
        // other channels.
        styles.put(key, Color.rgb(r, g, b));
    }

    // GD.G(suffix + value).
    public static void logError(int value, String suffix) {
        GD.G(new StringBuilder(suffix).append(value).toString());
    }

    // Stores two int values under two keys.
    public static void putIntPair(int first, HashMap results, String firstKey, int second, String secondKey) {
        // Both ints are boxed to Integer; an existing entry under either key is replaced.
        results.put(firstKey, first);
        results.put(secondKey, second);
    }

    // Always throws a ClassCastException.
    public static void throwCast(Object value) {
        throw new ClassCastException();
    }

    // kc.d(tag, prefix + value).
    public static void logWithCode(String prefix, int value, String tag) {
        kc.d(tag, new StringBuilder(prefix).append(value).toString());
    }

    // GD.G(value + suffix).
    public static void logConcat(String suffix, String value) {
        // String.valueOf turns a null suffix into "null"; a null value throws
        // NullPointerException.
        GD.G(value.concat(String.valueOf(suffix)));
    }

    // handler.a(key, prefix + value).
    public static void sendConcat(String prefix, String value, t_2 handler, String key) {
        handler.a(key, new StringBuilder(prefix).append(value).toString());
    }

    // kc.d(tag, prefix + value).
    public static void logMessage(String prefix, String value, String tag) {
        kc.d(tag, new StringBuilder(prefix).append(value).toString());
    }

    // handler.a(key, prefix + value + suffix).
    public static void sendMessage(String prefix, String value, String suffix, t_2 handler, String key) {
        handler.a(key, new StringBuilder(prefix).append(value).append(suffix).toString());
    }

    // Appends the listener and passes the built text to handler.a.
    public static void sendListenerEvent(StringBuilder builder, MaxAdListener listener, t_2 handler, String key) {
        // The listener goes in as its toString form; the caller's builder keeps this text.
        builder.append(listener);
        handler.a(key, builder.toString());
    }

    // Stores an Integer and an int under two keys.
    public static void putIntegerPair(HashMap results, String firstKey, Integer first, int second, String secondKey) {
        results.put(firstKey, first);
        results.put(secondKey, second);
    }
}
