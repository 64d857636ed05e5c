// Stand-in for AndroidPdfViewer (not served from a registry): called with the 0-based page shown.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
