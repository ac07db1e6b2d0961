/* Stand-in for the AdMob ad service (no ad server can be reached here): the ad that a listener is told about. */
package com.google.ads;

public interface Ad {
}
