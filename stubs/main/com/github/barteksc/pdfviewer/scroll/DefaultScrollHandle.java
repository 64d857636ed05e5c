// Stand-in for AndroidPdfViewer (not served from a registry): the scroll handle the app passes in;
// this stand-in shows pages one at a time and draws no handle.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle {
    public DefaultScrollHandle(Context context) {
    }
}
