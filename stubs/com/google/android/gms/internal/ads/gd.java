// Stand-in for the ads SDK's rewarded ad interface: keeps its verification options.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class gd {
    public rd options;

    public void l0(rd options) throws RemoteException {
        this.options = options;
    }
}
