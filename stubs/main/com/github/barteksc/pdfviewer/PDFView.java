// Stand-in for AndroidPdfViewer's PDFView (not served from a registry; its PDFium native code cannot
// run on the JVM), on PDFBox: opens a file, reads its page count and outline, shows the current page
// (rendered at the view's width) and reports page changes and the finished load to its listeners.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.shockwave.pdfium.PdfDocument;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PDFView extends View {
    private PDDocument mDocument;
    private final List<PdfDocument.Bookmark> mTableOfContents = new ArrayList<>();
    private OnPageChangeListener mOnPageChangeListener;
    private int mCurrentPage;
    private Bitmap mPageBitmap;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public boolean documentFitsView() {
        // Always true in this stub, whereas AndroidPdfViewer works it out by comparing the
        // document's size with the view's.
        return true;
    }

    /**
     * The flag is ignored in this stub.
     */
    public void enableAntialiasing(boolean enableAntialiasing) {
    }

    public List<PdfDocument.Bookmark> getTableOfContents() {
        return mTableOfContents;
    }

    public int getPageCount() {
        return mDocument == null ? 0 : mDocument.getNumberOfPages();
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    /**
     * Shows the 0-based page, kept within the document.
     */
    public void jumpTo(int page) {
        if (mDocument == null)
            return;
        mCurrentPage = Math.max(0, Math.min(page, getPageCount() - 1));
        mPageBitmap = null;
        invalidate();
        if (mOnPageChangeListener != null)
            mOnPageChangeListener.onPageChanged(mCurrentPage, getPageCount());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDocument == null || getWidth() == 0)
            return;
        try {
            if (mPageBitmap == null) {
                float scale = getWidth() / mDocument.getPage(mCurrentPage).getMediaBox().getWidth();
                BufferedImage image = new PDFRenderer(mDocument).renderImage(mCurrentPage, scale);
                int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
                mPageBitmap = Bitmap.createBitmap(pixels, image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
            }
            canvas.drawBitmap(mPageBitmap, null, new Rect(0, 0, mPageBitmap.getWidth(), mPageBitmap.getHeight()), null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            if (mDocument != null)
                mDocument.close();
        } catch (IOException ignored) {
        }
    }

    private void readOutline(PDOutlineNode node, List<PdfDocument.Bookmark> into) throws IOException {
        for (PDOutlineItem item : node.children()) {
            int page = item.findDestinationPage(mDocument) == null ? -1 : mDocument.getPages().indexOf(item.findDestinationPage(mDocument));
            PdfDocument.Bookmark bookmark = new PdfDocument.Bookmark(item.getTitle(), page);
            readOutline(item, bookmark.getChildren());
            into.add(bookmark);
        }
    }

    public class Configurator {
        private final File mFile;
        private int mDefaultPage;
        private OnLoadCompleteListener mOnLoadCompleteListener;
        private String mPassword = "";

        Configurator(File file) {
            mFile = file;
        }

        public Configurator defaultPage(int defaultPage) {
            mDefaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            mOnPageChangeListener = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            mOnLoadCompleteListener = listener;
            return this;
        }

        /**
         * This option and the next three are accepted but ignored in this stub, while
         * AndroidPdfViewer applies them to rendering, swiping and the scroll handle.
         */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            return this;
        }

        public Configurator password(String password) {
            mPassword = password;
            return this;
        }

        /**
         * Opens the document now; a file that cannot be read leaves the view empty.
         */
        public void load() {
            // Opens the file on the calling thread, whereas AndroidPdfViewer decodes it in the
            // background and reports a failure to an error listener instead of printing it.
            try {
                mDocument = PDDocument.load(mFile, mPassword);
                mTableOfContents.clear();
                if (mDocument.getDocumentCatalog().getDocumentOutline() != null)
                    readOutline(mDocument.getDocumentCatalog().getDocumentOutline(), mTableOfContents);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            if (mOnLoadCompleteListener != null)
                mOnLoadCompleteListener.loadComplete(getPageCount());
            jumpTo(mDefaultPage);
        }
    }
}
