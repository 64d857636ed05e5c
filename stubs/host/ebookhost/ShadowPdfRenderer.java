// Stand-in for android.graphics.pdf.PdfRenderer on this host: Robolectric cannot run the real one
// (its native PDF code is not here), so this shadow does its work on PDFBox: page count, page size
// in points, and rendering a page into the Bitmap. Registered in src/test/resources/robolectric.properties.
package ebookhost;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    @RealObject
    PdfRenderer mRealRenderer;

    PDDocument mDocument;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        mDocument = PDDocument.load(new FileInputStream(input.getFileDescriptor()));
    }

    @Implementation
    protected int getPageCount() {
        return mDocument.getNumberOfPages();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        PdfRenderer.Page page = ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, mRealRenderer), ClassParameter.from(int.class, index));
        // openPage checks neither the index range nor whether another page is still open, unlike
        // Android's PdfRenderer, which throws for an index out of range and while a page is open.
        ShadowPage shadow = Shadow.extract(page);
        shadow.mDocument = mDocument;
        shadow.mIndex = index;
        return page;
    }

    @Implementation
    protected void close() throws IOException {
        mDocument.close();
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        PDDocument mDocument;
        int mIndex;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
        }

        private PDRectangle box() {
            return mDocument.getPage(mIndex).getMediaBox();
        }

        @Implementation
        protected int getWidth() {
            return (int) box().getWidth();
        }

        @Implementation
        protected int getHeight() {
            return (int) box().getHeight();
        }

        /** Draws the page into destClip (the whole bitmap when null); the transform is not used. */
        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) throws IOException {
            // The renderMode argument is ignored here, while Android throws for any mode other
            // than display or print.
            Rect clip = destClip != null ? destClip : new Rect(0, 0, destination.getWidth(), destination.getHeight());
            BufferedImage image = new PDFRenderer(mDocument).renderImage(mIndex, clip.width() / box().getWidth());
            int width = Math.min(image.getWidth(), clip.width());
            int height = Math.min(image.getHeight(), clip.height());
            int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
            destination.setPixels(pixels, 0, width, clip.left, clip.top, width, height);
        }

        @Implementation
        protected void close() {
        }
    }
}
