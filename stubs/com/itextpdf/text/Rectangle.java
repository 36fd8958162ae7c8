// Stands in for iText 5 (AGPL), handing on to OpenPDF: a page or box size in points.
package com.itextpdf.text;

public class Rectangle extends com.lowagie.text.Rectangle {

    public Rectangle(float width, float height) {
        super(width, height);
    }
}
