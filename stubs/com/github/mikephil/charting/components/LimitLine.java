// Stands in for MPAndroidChart (com.github.mikephil.charting), which is not served: a limit line.
// The app only declares a field of this type and never makes one or adds one to an axis, so it
// has no members.
package com.github.mikephil.charting.components;

public class LimitLine {
}
