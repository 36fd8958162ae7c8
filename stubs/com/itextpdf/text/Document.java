// Stands in for iText 5 (AGPL), handing on to OpenPDF: the document whose pages a PdfWriter
// writes.
package com.itextpdf.text;

public class Document extends com.lowagie.text.Document {

    public Document(Rectangle pageSize, float marginLeft, float marginRight, float marginTop, float marginBottom) {
        super(pageSize, marginLeft, marginRight, marginTop, marginBottom);
    }

    public boolean add(Image image) {
        return add(image.image);
    }
}
