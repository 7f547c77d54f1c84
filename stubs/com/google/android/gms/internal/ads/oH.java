// Stand-in for the ads SDK's state record, a ProgressState payload.
package com.google.android.gms.internal.ads;

public class oH extends model.StateRecord {
}
