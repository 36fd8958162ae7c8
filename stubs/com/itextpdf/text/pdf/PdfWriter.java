// Stands in for iText 5 (AGPL), handing on to OpenPDF: writes a Document as PDF to a stream.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Document;

import java.io.OutputStream;

public class PdfWriter {

    /**
     * Attaches a writer to the document; what is added after document.open() goes to os, which
     * document.close() closes.
     */
    public static com.lowagie.text.pdf.PdfWriter getInstance(Document document, OutputStream os) {
        // Returns OpenPDF's writer, not one of this class as iText does.
        return com.lowagie.text.pdf.PdfWriter.getInstance(document, os);
    }
}
