// Stand-in for the InternetAvailabilityChecker library (not served): told of every change of
// connectivity.
package com.treebo.internetavailabilitychecker;

public interface InternetConnectivityListener {

    void onInternetConnectivityChanged(boolean isConnected);
}
