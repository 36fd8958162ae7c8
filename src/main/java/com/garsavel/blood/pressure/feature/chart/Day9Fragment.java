package com.garsavel.blood.pressure.feature.chart;

/**
 * Chart of the current member's daily averages over the last 90 days: the 30-day page over a
 * longer range.
 */
public class Day9Fragment extends Day3Fragment {

    public static Day9Fragment newInstance() {
        return new Day9Fragment();
    }

    @Override
    protected int days() {
        // Only the day count changes from Day3Fragment; everything else on the page is inherited.
        return 90;
    }
}
