/*
 * Wraps a measurement record, or a header row with a label, as one entry in the adapter library's
 * sectioned list.
 */
package com.garsavel.blood.pressure.module.database.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

public class ChartSection extends SectionEntity<RspMeasure> implements Serializable {
    public ChartSection(RspMeasure measure) {
        super(measure);
    }

    public ChartSection(boolean isHeader, String header) {
        super(isHeader, header);
    }
}
