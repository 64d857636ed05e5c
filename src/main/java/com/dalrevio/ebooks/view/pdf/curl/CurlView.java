/*
 * Keeps one CurlPage and the current 0-based index. Any change of provider, index, mode, margins
 * or size calls updatePage, which has the PageProvider fill that page at the pixel size of the
 * page rectangle and then redraws. onDraw scales the front bitmap into that rectangle or fills it
 * with the front colour. Only turns made through curlNextPage, curlPreviousPage or touches notify
 * the PageChangedListener.
 */
package com.dalrevio.ebooks.view.pdf.curl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Page-turning view. The page state, touches and listeners are real; the 3-D page-curl renderer is
 * not here, so the current page is drawn flat on the canvas (a stand-in for the curl drawing).
 * A swipe or a tap on the left or right third turns the page; a tap in the middle third is a
 * centre tap.
 */
public class CurlView extends View {
    public static final int SHOW_ONE_PAGE = 1;
    public static final int SHOW_TWO_PAGES = 2;

    public interface PageProvider {
        int getPageCount();

        void updatePage(CurlPage page, int width, int height, int index);
    }

    public interface SizeChangedObserver {
        void onSizeChanged(int width, int height);
    }

    public interface OnCenterTapListener {
        void onCenterTap();
    }

    public interface PageChangedListener {
        void onPageChanged(int pageIndex);
    }

    private PageProvider mPageProvider;
    private SizeChangedObserver mSizeChangedObserver;
    private OnCenterTapListener mOnCenterTapListener;
    private PageChangedListener mPageChangedListener;
    private int mCurrentIndex;
    private int mViewMode = SHOW_ONE_PAGE;
    private final RectF mMargins = new RectF();
    /**
     * Reused for every page and reset before each fill, so a previous page's bitmap or colour
     * never carries over.
     */
    private final CurlPage mPage = new CurlPage();
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * The x of the last ACTION_DOWN, compared with the x at ACTION_UP.
     */
    private float mDownX;

    public CurlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageProvider(PageProvider pageProvider) {
        mPageProvider = pageProvider;
        // A new provider starts at the first page, without notifying the PageChangedListener.
        mCurrentIndex = 0;
        updatePage();
    }

    public void setSizeChangedObserver(SizeChangedObserver observer) {
        mSizeChangedObserver = observer;
    }

    public void setOnCenterTapListener(OnCenterTapListener listener) {
        mOnCenterTapListener = listener;
    }

    public void setPageChangedListener(PageChangedListener listener) {
        mPageChangedListener = listener;
    }

    public void setCurrentIndex(int index) {
        // Clamps into 0 to count-1: with 5 pages, index 9 becomes 4 and -2 becomes 0; with no
        // pages it becomes 0. No listener is notified.
        int last = mPageProvider == null ? 0 : Math.max(0, mPageProvider.getPageCount() - 1);
        mCurrentIndex = Math.max(0, Math.min(index, last));
        updatePage();
    }

    public void setViewMode(int viewMode) {
        mViewMode = viewMode;
        updatePage();
    }

    /**
     * Margins as fractions of the view's width and height.
     */
    public void setMargins(float left, float top, float right, float bottom) {
        mMargins.set(left, top, right, bottom);
        updatePage();
    }

    public void curlNextPage() {
        // Stops at the last page; curlPreviousPage stops at the first.
        if (mPageProvider != null && mCurrentIndex < mPageProvider.getPageCount() - 1)
            turnTo(mCurrentIndex + 1);
    }

    public void curlPreviousPage() {
        if (mCurrentIndex > 0)
            turnTo(mCurrentIndex - 1);
    }

    private void turnTo(int index) {
        mCurrentIndex = index;
        updatePage();
        if (mPageChangedListener != null)
            mPageChangedListener.onPageChanged(mCurrentIndex);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    private Rect pageRect() {
        int w = getWidth(), h = getHeight();
        // Margins scale the view size: a 1000x1600 view with left and right 0.25 and no top or
        // bottom gives 250,0 to 750,1600.
        Rect rect = new Rect((int) (w * mMargins.left), (int) (h * mMargins.top), (int) (w * (1 - mMargins.right)), (int) (h * (1 - mMargins.bottom)));
        if (mViewMode == SHOW_TWO_PAGES)
            rect.left = rect.centerX();
        return rect;
    }

    private void updatePage() {
        Rect rect = pageRect();
        // Before layout the view has zero size, so calls made that early are skipped;
        // onSizeChanged calls updatePage again once a size is known.
        if (mPageProvider == null || rect.width() <= 0 || rect.height() <= 0 || mPageProvider.getPageCount() == 0)
            return;
        mPage.reset();
        mPageProvider.updatePage(mPage, rect.width(), rect.height(), mCurrentIndex);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The observer runs first, so any mode or margin change it makes is used by the update
        // right after.
        if (mSizeChangedObserver != null)
            mSizeChangedObserver.onSizeChanged(w, h);
        updatePage();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = pageRect();
        Bitmap texture = mPage.getTexture(CurlPage.SIDE_FRONT);
        // A recycled bitmap cannot be drawn, so it falls back to the colour fill; with no
        // provider, nothing is drawn.
        if (texture != null && !texture.isRecycled()) {
            canvas.drawBitmap(texture, null, rect, mPaint);
        } else if (mPageProvider != null) {
            mPaint.setColor(mPage.getColor(CurlPage.SIDE_FRONT));
            canvas.drawRect(rect, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float swipe = event.getX() - mDownX;
            float third = getWidth() / 3f;
            // With a 900-pixel width the third is 300, so moves of up to 150 pixels count as taps.
            // A tap past 600 goes forward, one before 300 goes back, and one in between is a
            // centre tap. A longer move to the left goes forward and one to the right goes back.
            boolean tap = Math.abs(swipe) <= third / 2;
            if (tap ? event.getX() > 2 * third : swipe < 0)
                curlNextPage();
            else if (tap ? event.getX() < third : swipe > 0)
                curlPreviousPage();
            else if (mOnCenterTapListener != null)
                mOnCenterTapListener.onCenterTap();
        }
        // Consuming every event, ACTION_DOWN included, is what lets the ACTION_UP reach this view.
        return true;
    }
}
