// Stands in for iText 5 (AGPL), handing on to OpenPDF: an image read from encoded bytes (PNG,
// JPEG...) to be placed in a Document.
package com.itextpdf.text;

import java.io.IOException;

public class Image {

    final com.lowagie.text.Image image;

    private Image(com.lowagie.text.Image image) {
        this.image = image;
    }

    public static Image getInstance(byte[] imgb) throws IOException {
        return new Image(com.lowagie.text.Image.getInstance(imgb));
    }

    /**
     * Scales the image to fit inside the rectangle, keeping its aspect ratio.
     */
    public void scaleToFit(Rectangle rectangle) {
        image.scaleToFit(rectangle.getWidth(), rectangle.getHeight());
    }
}
