// Stand-in for Google Fit's DataReadResponse (a cloud health service, not served): the answer to a
// read, which the app does not look into.
package com.google.android.gms.fitness.result;

public final class DataReadResponse {
}
