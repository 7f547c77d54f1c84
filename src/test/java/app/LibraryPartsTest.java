/*
 * Exercises library pieces through their observable results under Robolectric: label lookups and
 * string helpers in MediationHelpers, log lines captured by ShadowLog, binder wrapping, how
 * DeferredCancelHandler settles a DelegateFuture, parcel round trips, ProgressState constructors
 * and AdEventListener's INFO logging. Every test builds its own objects, so none depends on
 * another's order.
 */
package app;

import static kotlinx.coroutines.CompletableDeferredKt.CompletableDeferred;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.util.Log;

import app.ads.AdEventListener;
import app.core.DeferredCancelHandler;
import app.core.MediationHelpers;
import app.parcel.AppEventListenerParcel;
import app.parcel.BooleanBinderParcel;
import app.parcel.ProgressState;

import com.applovin.impl.oj;
import com.applovin.impl.sdk.k_2;
import com.applovin.impl.sdk.t_2;
import com.google.android.gms.internal.ads.At;
import com.google.android.gms.internal.ads.oH;

import dynamic.WrappedObject;
import events.AppEventReceiver;
import events.AppEventReceiverProxy;
import futures.CompleterFuture;
import futures.DelegateFuture;
import futures.FutureCompleter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.function.IntFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    /**
     * Codes run from 1, so labels[0] is checked against code 1 and code 0 is never tried.
     */
    static void assertLabels(IntFunction<Object> mapping, Object... labels) {
        for (int code = 1; code <= labels.length; code++) {
            assertEquals(labels[code - 1], mapping.apply(code));
        }
    }

    @Test
    public void labelMappings() {
        assertLabels(MediationHelpers::adFormatName,
                "BANNER", "INTERSTITIAL", "REWARDED", "REWARDED_INTERSTITIAL", "NATIVE", "APP_OPEN_AD");
        // The fifth error-code label and the fourth render-type label are the text "null", not a
        // null reference.
        assertLabels(MediationHelpers::errorCodeName, "OK", "TRANSIENT_ERROR", "FATAL_ERROR", "INVALID_PAYLOAD", "null");
        assertLabels(MediationHelpers::renderTypeName, "HTML_DISPLAY", "NATIVE_DISPLAY", "VIDEO", "null");
        assertLabels(MediationHelpers::codeForOrdinal, 0L, 1L, 2L, 3L, 4L);
        assertLabels(MediationHelpers::displayTypeKey, "htmlDisplay", "nativeDisplay", "video");
        assertLabels(MediationHelpers::deviceTypeName, "ctv", "mobile", "other");
        assertLabels(MediationHelpers::viewabilityName, "beginToRender", "definedByJavascript", "onePixel", "unspecified");
        assertLabels(MediationHelpers::timingEventName, "api-call", "dynamite-enter", "client-signals-start",
                "client-signals-end", "service-connected", "gms-signals-start", "gms-signals-end",
                "get-signals-sdkcore-start", "get-signals-sdkcore-end", "get-ad-dictionary-sdkcore-start",
                "get-ad-dictionary-sdkcore-end", "http-response-ready", "server-response-parse-start",
                "public-api-callback");
        // errorCodeName and renderTypeName are left out of this list, so nothing is asserted about
        // their unknown codes.
        List<IntFunction<Object>> throwing = Arrays.asList(MediationHelpers::adFormatName,
                MediationHelpers::codeForOrdinal, MediationHelpers::displayTypeKey, MediationHelpers::deviceTypeName,
                MediationHelpers::viewabilityName, MediationHelpers::timingEventName);
        // Each unknown code is one past its mapping's last label, e.g. 7 after the six formats and
        // 15 after the fourteen timing events.
        int[] unknown = {7, 6, 4, 4, 5, 15};
        for (int i = 0; i < unknown.length; i++) {
            IntFunction<Object> mapping = throwing.get(i);
            int code = unknown[i];
            // mapping and code are copied into locals on each pass because the lambda can only
            // capture effectively final variables, which i is not.
            assertThrows(NullPointerException.class, () -> mapping.apply(code));
        }
    }

    @Test
    public void stringBuilding() {
        // 3038 equals (1 + 97) × 31, where 97 is "a".hashCode().
        assertEquals(3038, MediationHelpers.hashCombine(1, 31, "a"));
        // A null argument is expected to appear as the text null, the way StringBuilder writes it.
        assertEquals("abnull", MediationHelpers.concatStrings("ab", null));
        StringBuilder builder = new StringBuilder("n=");
        assertEquals("n=5;", MediationHelpers.appendIntString(builder, 5, ";"));
        assertEquals("n=5;xy", MediationHelpers.appendStrings(builder, "x", "y"));
        assertEquals("n=5;xy", builder.toString());
        assertEquals("a,b,c", MediationHelpers.joinWithComma(Arrays.asList("a", "b", "c")));
        // An empty list gives the empty string, with no stray comma.
        assertEquals("", MediationHelpers.joinWithComma(Arrays.asList()));
        assertEquals("w3x4y", MediationHelpers.buildSegments("w", 3, "x", 4, "y").toString());
        Bundle bundle = new Bundle();
        bundle.putInt("k", 1);
        assertEquals("AppLovin: " + bundle, MediationHelpers.appendBundle(
                new com.applovin.impl.mediation.g_2("AppLovin"), new StringBuilder(), ": ", bundle));
    }

    @Test
    public void loggingSendingAndFilling() {
        // Clears earlier entries so the array below holds only this test's log lines, each reduced
        // to tag|message in call order.
        ShadowLog.clear();
        t_2 logger = new t_2();
        MediationHelpers.logError(4, "code ");
        MediationHelpers.logWithCode("id ", 7, "Max");
        MediationHelpers.logConcat("!", "fail");
        MediationHelpers.sendConcat("p", "v", logger, "Key");
        MediationHelpers.logMessage("m", "x", "Max");
        MediationHelpers.sendMessage("a", "b", "c", logger, "Key");
        MediationHelpers.sendListenerEvent(new StringBuilder("to "), null, logger, "Key");
        String[] logged = ShadowLog.getLogs().stream().map(l -> l.tag + "|" + l.msg).toArray(String[]::new);
        // Worked pairs: logError(4, "code ") logs "code 4" under Ads; logConcat("!", "fail") puts
        // its second argument first, giving "fail!"; the null in sendListenerEvent shows up as
        // "null".
        assertArrayEquals(new String[] {"Ads|code 4", "Max|id 7", "Ads|fail!", "Key|pv", "Max|mx", "Key|abc",
                "Key|to null"}, logged);

        // 5 seconds is expected back as 5000L, so the value is held in milliseconds.
        oj param = MediationHelpers.timeParam(TimeUnit.SECONDS, 5, "t");
        assertEquals("t", param.key);
        assertEquals(5000L, param.value);
        k_2 sdk = new k_2();
        sdk.g0().getExtraParameters().put("e", "v");
        assertEquals("v", MediationHelpers.extraParameter(sdk, "e"));
        HashMap<Object, Object> map = new HashMap<>();
        MediationHelpers.putColor(1, 2, 3, map, "c");
        MediationHelpers.putIntPair(4, map, "a", 5, "b");
        // Both pair calls write key a and the later one wins, so a reads 6 while b and d keep 5
        // and 7.
        MediationHelpers.putIntegerPair(map, "a", 6, 7, "d");
        assertEquals(Color.rgb(1, 2, 3), map.get("c"));
        assertEquals(6, map.get("a"));
        assertEquals(5, map.get("b"));
        assertEquals(7, map.get("d"));

        // Null passes; any other object, and throwCast even with null, ends in ClassCastException.
        MediationHelpers.ensureNull(null);
        assertThrows(ClassCastException.class, () -> MediationHelpers.ensureNull(new common.UnusedType()));
        assertThrows(ClassCastException.class, () -> MediationHelpers.throwCast(null));
    }

    @Test
    public void readInterfaceGivesTheLocalObjectOrAProxy() {
        // attachInterface makes queryLocalInterface on this binder return wrapped for the
        // IObjectWrapper descriptor.
        Binder local = new Binder();
        WrappedObject wrapped = () -> local;
        local.attachInterface(wrapped, "com.google.android.gms.dynamic.IObjectWrapper");
        // A local hit gives back the very same object, not a wrapper; a bare Binder has no local
        // interface and comes back inside a proxy.
        assertSame(wrapped, MediationHelpers.readInterface(parcelWith(local)));

        Binder remote = new Binder();
        WrappedObject proxy = MediationHelpers.readInterface(parcelWith(remote));
        assertSame(remote, proxy.asBinder());
        assertNull(MediationHelpers.readInterface(parcelWith(null)));
    }

    /**
     * Rewinds to 0 after writing so the reader starts at the binder.
     */
    static Parcel parcelWith(IBinder binder) {
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(binder);
        parcel.setDataPosition(0);
        return parcel;
    }

    /**
     * Gives fresh state for each case. tag and future are set so their clearing can be observed;
     * cancellationFuture stays null and attemptedSetting stays false.
     */
    static FutureCompleter completer() {
        FutureCompleter state = new FutureCompleter();
        state.tag = "tag";
        state.future = new CompleterFuture(new DelegateFuture());
        return state;
    }

    @Test
    public void deferredCompletesTheFuture() throws Exception {
        FutureCompleter state = completer();
        // future is kept in a local because the handler is expected to null out state.future.
        DelegateFuture future = state.future.delegate;
        // The deferred is created already complete, so with a null cause the handler is expected
        // to copy its value into the future.
        new DeferredCancelHandler(state, CompletableDeferred("done")).invoke(null);
        assertEquals("done", future.get());
        assertTrue(state.attemptedSetting);
        assertNull(state.future);
        assertNull(state.tag);

        state = completer();
        future = state.future.delegate;
        // isDone is true even though the result is null, since SettableFutureBase keeps null
        // results as NULL_VALUE.
        new DeferredCancelHandler(state, CompletableDeferred((Object) null)).invoke(null);
        assertTrue(future.isDone());
        assertNull(future.get());

        state = completer();
        future = state.future.delegate;
        // A CancellationException cause cancels the future instead of failing it, and get rethrows
        // CancellationException.
        new DeferredCancelHandler(state, CompletableDeferred("x")).invoke(new CancellationException());
        assertTrue(future.isCancelled());
        assertThrows(CancellationException.class, future::get);
        assertNull(state.future);

        state = completer();
        future = state.future.delegate;
        IllegalStateException failure = new IllegalStateException();
        // Any other cause fails the future, and get wraps that same exception object as its cause.
        new DeferredCancelHandler(state, CompletableDeferred("x")).invoke(failure);
        assertSame(failure, assertThrows(ExecutionException.class, future::get).getCause());

        // For each kind of outcome, a future that is already cancelled must stay cancelled: the
        // handler still records attemptedSetting but leaves future and tag in place.
        for (Object outcome : new Object[] {null, new CancellationException(), failure}) {
            state = completer();
            CompleterFuture kept = state.future;
            assertTrue(kept.delegate.cancel(false));
            new DeferredCancelHandler(state, CompletableDeferred("late")).invoke(outcome);
            assertSame(kept, state.future);
            assertEquals("tag", state.tag);
            assertTrue(state.attemptedSetting);
            assertTrue(kept.delegate.isCancelled());
        }
    }

    /**
     * Writes, rewinds to 0 and reads with creator, so the creator must consume exactly the layout
     * writeToParcel produced; the parcel is recycled afterwards.
     */
    static <T> T roundTrip(android.os.Parcelable value, android.os.Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T read = creator.createFromParcel(parcel);
        parcel.recycle();
        return read;
    }

    @Test
    public void parcelsReadBackWhatTheyWrote() {
        Binder handle = new Binder();
        // Both enabled and the binder are expected back, the binder as the same object.
        BooleanBinderParcel flag = roundTrip(new BooleanBinderParcel(true, handle), BooleanBinderParcel.CREATOR);
        assertTrue(flag.enabled);
        assertSame(handle, flag.binder);
        assertEquals(2, BooleanBinderParcel.CREATOR.newArray(2).length);

        Binder localListener = new Binder();
        AppEventReceiver receiver = () -> localListener;
        // The listener is attached under the IAppEventListener descriptor, so reading it back
        // yields the local receiver itself.
        localListener.attachInterface(receiver, "com.google.android.gms.ads.internal.client.IAppEventListener");
        AppEventListenerParcel local = roundTrip(new AppEventListenerParcel(true, localListener, handle),
                AppEventListenerParcel.CREATOR);
        assertTrue(local.enabled);
        assertSame(receiver, local.listener);
        assertSame(handle, local.binder);

        // A binder with nothing attached comes back as an AppEventReceiverProxy wrapping it; false
        // and a null binder round-trip as well.
        Binder remoteListener = new Binder();
        AppEventListenerParcel remote = roundTrip(new AppEventListenerParcel(false, remoteListener, null),
                AppEventListenerParcel.CREATOR);
        assertFalse(remote.enabled);
        assertTrue(remote.listener instanceof AppEventReceiverProxy);
        assertSame(remoteListener, remote.listener.asBinder());
        assertNull(remote.binder);

        // With no listener, the listener field reads back null while the other binder still
        // arrives.
        AppEventListenerParcel none = roundTrip(new AppEventListenerParcel(true, null, handle),
                AppEventListenerParcel.CREATOR);
        assertNull(none.listener);
        assertSame(handle, none.binder);
    }

    @Test
    public void progressState() {
        ProgressState state = new ProgressState();
        // advance(1) leaves the state active with count 0; advance(2) ends it and sets count to 2.
        state.advance(1);
        assertTrue(state.active);
        assertEquals(0, state.count);
        state.advance(2);
        assertFalse(state.active);
        assertEquals(2, state.count);

        oH payload = new oH();
        // When built from a payload alone, count and level start at 0.
        ProgressState fromPayload = new ProgressState(payload);
        assertSame(payload, fromPayload.payload);
        assertEquals(0, fromPayload.count);
        assertEquals(0, fromPayload.level);
        state.payload = payload;
        state.mode = 3;
        // The copy shares the payload reference and copies count and mode.
        ProgressState copy = new ProgressState(state);
        assertSame(payload, copy.payload);
        assertEquals(2, copy.count);
        assertEquals(3, copy.mode);
        // A String payload makes the copying constructor throw ClassCastException, so that
        // constructor expects a payload of another type.
        state.payload = "not a record";
        ProgressState wrong = state;
        assertThrows(ClassCastException.class, () -> new ProgressState(wrong));
    }

    @Test
    public void mediationListenerHearsClosedAndOpened() {
        ShadowLog.clear();
        AdEventListener listener = new AdEventListener(new com.google.ads.mediation.AbstractAdViewAdapter() {
        }, new At());
        listener.e();
        listener.a();
        listener.c(new R0.a_2(0, "failed"));
        // Only INFO entries count: across the three calls, exactly the opened message and then the
        // closed message must appear, so the call given the failed error adds no INFO line.
        String[] logged = ShadowLog.getLogs().stream().filter(l -> l.type == Log.INFO)
                .map(l -> l.msg).toArray(String[]::new);
        assertArrayEquals(new String[] {"Adapter called onAdOpened.", "Adapter called onAdClosed."}, logged);
    }
}
