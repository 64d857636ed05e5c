package com.dalrevio.ebooks.view.pdf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.support.v4.util.LruCache;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.model.bean.Book;
import com.dalrevio.ebooks.model.seller.cart.CartManager;
import com.dalrevio.ebooks.view.order.ActivityBillingDetails;
import com.dalrevio.ebooks.view.pdf.ad.SponsoredAdDialog;
import com.dalrevio.ebooks.view.pdf.curl.CurlPage;
import com.dalrevio.ebooks.view.pdf.curl.CurlView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Activity3DPdfViewer
 * --------------------------------------------------------------------
 * PdfRenderer based PDF reader with a page-curl animation on CurlView.
 *
 *  - Falls back to "notebook/10th.pdf" from assets.
 *  - Also supports local file path or remote URL via Intent extras.
 *  - Caches rendered PDF bitmaps for faster page flipping.
 *
 * How to use --------------------------------------------------------
 *  Activity3DPdfViewer.start(context, "notebook/10th.pdf", "10th Class Notebook");
 */
public class Activity3DPdfViewer extends Activity {

	public static final String EXTRA_PDF_PATH = "pdf_path";
	public static final String EXTRA_BOOK_TITLE = "book_title";

	private CurlView mCurlView;
	private RelativeLayout mTopToolbar;
	private LinearLayout mBottomControls;
	private TextView mTxtTitle;
	private TextView mTxtPageIndicator;
	private ImageView mBtnBack;
	private Button mBtnPrev;
	private Button mBtnNext;
	private SeekBar mSeekBar;
	private ProgressBar mLoadingProgress;

	private PdfRenderer mPdfRenderer;
	private ParcelFileDescriptor mFileDescriptor;
	private int mTotalPages = 0;
	private int mCurrentPageIndex = 0;
	private boolean mControlsVisible = true;

	// Bitmap cache for performance
	private LruCache<Integer, Bitmap> mBitmapCache;

	private String mBookTitle = "10th Class Notebook";

	/**
	 * Start this PDF viewer with a book title.
	 */
	public static void start(Context context, String pdfPath, String bookTitle) {
		Intent intent = new Intent(context, Activity3DPdfViewer.class);
		intent.putExtra(EXTRA_PDF_PATH, pdfPath);
		intent.putExtra(EXTRA_BOOK_TITLE, bookTitle);
		intent.putExtra(EXTRA_READ_WITH_AD, false);
		context.startActivity(intent);
	}

	public static void startWithAd(Context context, String pdfPath, String bookTitle, com.dalrevio.ebooks.model.bean.Book book) {
		Intent intent = new Intent(context, Activity3DPdfViewer.class);
		intent.putExtra(EXTRA_PDF_PATH, pdfPath);
		intent.putExtra(EXTRA_BOOK_TITLE, bookTitle);
		intent.putExtra(EXTRA_READ_WITH_AD, true);
		if (book != null) {
			intent.putExtra(EXTRA_BOOK, book);
		}
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_3d_pdf_viewer);

		// The ad flag must be read before initViews(), which uses it to decide whether the
		// remove-ads button is shown.
		mIsReadWithAd = getIntent().getBooleanExtra(EXTRA_READ_WITH_AD, false);
		try {
			if (getIntent().hasExtra(EXTRA_BOOK)) {
				mBook = (com.dalrevio.ebooks.model.bean.Book) getIntent().getSerializableExtra(EXTRA_BOOK);
			}
		} catch (Throwable t) {
			// ignore
		}

		initViews();
		initCache();
		loadPdf();

		if (mIsReadWithAd) {
			Toast.makeText(this, "📺 Read with Ad Mode: Sponsor ads appear every 3 minutes", Toast.LENGTH_LONG).show();
			// Starting the clock here means the 90 s gap between ads also counts from opening the
			// book.
			mLastAdShownTime = System.currentTimeMillis();
			// First ad appears after the initial delay
			startAdTimer(INITIAL_AD_DELAY_MS);
		}
	}

	private void initViews() {
		mCurlView = findViewById(R.id.curl_view);
		mTopToolbar = findViewById(R.id.top_toolbar_layout);
		mBottomControls = findViewById(R.id.bottom_controls_layout);
		mTxtTitle = findViewById(R.id.txt_pdf_title);
		mTxtPageIndicator = findViewById(R.id.txt_page_indicator);
		mBtnBack = findViewById(R.id.btn_back);
		mBtnPrev = findViewById(R.id.btn_prev_page);
		mBtnNext = findViewById(R.id.btn_next_page);
		mSeekBar = findViewById(R.id.seekbar_pages);
		mLoadingProgress = findViewById(R.id.loading_progress);

		mBtnRemoveAds = findViewById(R.id.btn_remove_ads);
		if (mIsReadWithAd && mBtnRemoveAds != null) {
			mBtnRemoveAds.setVisibility(View.VISIBLE);
			mBtnRemoveAds.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					promptBuyBookToRemoveAds();
				}
			});
		}

		// Get title from intent
		String customTitle = getIntent().getStringExtra(EXTRA_BOOK_TITLE);
		if (customTitle != null && !customTitle.trim().isEmpty()) {
			mBookTitle = customTitle;
		}
		mTxtTitle.setText(mBookTitle);

		// Back button
		mBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Prev/Next buttons
		mBtnPrev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCurlView.curlPreviousPage();
			}
		});

		mBtnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCurlView.curlNextPage();
			}
		});

		// Seek bar
		mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (fromUser && mTotalPages > 0) {
					// Clamps progress to the last valid page index.
					int targetIndex = Math.min(progress, mTotalPages - 1);
					mCurlView.setCurrentIndex(targetIndex);
					updatePageIndicator(targetIndex + 1);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		// Toggle controls visibility when center is tapped
		mCurlView.setOnCenterTapListener(new CurlView.OnCenterTapListener() {
			@Override
			public void onCenterTap() {
				toggleControls();
			}
		});

		// Track and update page number indicator
		mCurlView.setPageChangedListener(new CurlView.PageChangedListener() {
			@Override
			public void onPageChanged(int pageIndex) {
				updatePageIndicator(pageIndex + 1);
			}
		});

		// Toggle controls on content tap
		mCurlView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleControls();
			}
		});
	}

	private void toggleControls() {
		mControlsVisible = !mControlsVisible;
		// GONE rather than INVISIBLE, so the curl view can take the freed space.
		int visibility = mControlsVisible ? View.VISIBLE : View.GONE;
		mTopToolbar.setVisibility(visibility);
		mBottomControls.setVisibility(visibility);
	}

	private void initCache() {
		// Allocate 1/8th of available memory per activity
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		// Both values are in kilobytes, matching sizeOf(). A 256 MB heap gives 262144 / 8 = 32768
		// KB (32 MB). The floor is 16384 KB, which applies on heaps under 128 MB.
		final int cacheSize = Math.max(16 * 1024, maxMemory / 8); // 16 MB min
		mBitmapCache = new LruCache<Integer, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(Integer key, Bitmap value) {
				// Returns KB so the units match the limit. A 720x1280 ARGB_8888 page is 3,686,400
				// bytes = 3600 KB, so the 16 MB floor holds four such pages.
				return value.getByteCount() / 1024;
			}
		};
	}

	private void loadPdf() {
		if (mLoadingProgress != null) {
			mLoadingProgress.setVisibility(View.VISIBLE);
		}

		final String pdfPath = getIntent().getStringExtra(EXTRA_PDF_PATH);

		// Resolve path in background thread to prevent UI freeze
		new Thread(new Runnable() {
			@Override
			public void run() {
				final File pdfFile = resolvePdfFile(pdfPath);
				// Open PdfRenderer on main thread
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						onPdfLoaded(pdfFile);
					}
				});
			}
		}).start();
	}

	private void onPdfLoaded(File pdfFile) {
		// A screen already destroyed would never close the renderer opened here.
		if (isDestroyed()) {
			return;
		}
		// A zero-length file is treated the same as a missing one.
		if (pdfFile == null || !pdfFile.exists() || pdfFile.length() == 0) {
			if (mLoadingProgress != null) {
				mLoadingProgress.setVisibility(View.GONE);
			}
			Toast.makeText(this, "PDF file not found", Toast.LENGTH_LONG).show();
			finish();
			return;
		}

		try {
			mFileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
			mPdfRenderer = new PdfRenderer(mFileDescriptor);
			mTotalPages = mPdfRenderer.getPageCount();

			if (mTotalPages <= 0) {
				if (mLoadingProgress != null) {
					mLoadingProgress.setVisibility(View.GONE);
				}
				Toast.makeText(this, "Empty PDF file", Toast.LENGTH_SHORT).show();
				finish();
				return;
			}

			// Progress runs 0..totalPages-1, so it equals the zero-based page index. A 50-page PDF
			// gives 0..49.
			mSeekBar.setMax(mTotalPages - 1);
			updatePageIndicator(1);

			// Provide page curl view with our PDF page provider
			mCurlView.setPageProvider(new PdfPageProvider());
			mCurlView.setSizeChangedObserver(new CurlView.SizeChangedObserver() {
				@Override
				public void onSizeChanged(int w, int h) {
					// Pages rendered for the old size no longer fit.
					mBitmapCache.evictAll();
					// Set view mode and remove margins
					mCurlView.setViewMode(CurlView.SHOW_ONE_PAGE);
					mCurlView.setMargins(0.0f, 0.0f, 0.0f, 0.0f);
				}
			});

			// Initial state
			mCurlView.setCurrentIndex(0);
			mCurlView.setBackgroundColor(0xFF20252B);

			if (mLoadingProgress != null) {
				mLoadingProgress.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			if (mLoadingProgress != null) {
				mLoadingProgress.setVisibility(View.GONE);
			}
			e.printStackTrace();
			Toast.makeText(this, "Error opening PDF: " + e.getMessage(), Toast.LENGTH_LONG).show();
			finish();
		}
	}

	/**
	 * Copy a file from assets to local app-files, caching it locally.
	 */
	private File copyAssetToFile(String assetPath, String targetFileName) {
		try {
			File targetFile = new File(getFilesDir(), targetFileName);
			// A cached copy over 1 KB is reused without copying again. Anything smaller is treated
			// as incomplete and replaced.
			if (targetFile.exists() && targetFile.length() > 1024) {
				return targetFile;
			}

			InputStream is = getAssets().open(assetPath);
			// The copy goes to a .tmp file and is renamed only after it finishes. This keeps a
			// partial write from sitting under the target name, where the size check would later
			// accept it.
			File tempFile = new File(getFilesDir(), targetFileName + ".tmp");
			FileOutputStream os = new FileOutputStream(tempFile);

			byte[] buffer = new byte[8192];
			int read;
			while ((read = is.read(buffer)) != -1) {
				os.write(buffer, 0, read);
			}
			os.flush();
			os.close();
			is.close();

			if (tempFile.exists() && tempFile.length() > 0) {
				if (targetFile.exists()) {
					targetFile.delete();
				}
				tempFile.renameTo(targetFile);
				return targetFile;
			}
		} catch (Exception e) {
			// Silently fail and try other assets or fallback
		}
		return null;
	}

	/**
	 * Download a PDF file from a URL and cache on local storage.
	 */
	private File downloadPdfFromUrl(String urlPath, String targetFileName) {
		try {
			File targetFile = new File(getFilesDir(), targetFileName);
			if (targetFile.exists() && targetFile.length() > 1024) {
				return targetFile;
			}

			URL url = new URL(urlPath);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(8000);
			conn.setReadTimeout(20000);
			conn.connect();

			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream is = conn.getInputStream();
				File tempFile = new File(getFilesDir(), targetFileName + ".tmp");
				FileOutputStream os = new FileOutputStream(tempFile);
				byte[] buffer = new byte[8192];
				int read;
				while ((read = is.read(buffer)) != -1) {
					os.write(buffer, 0, read);
				}
				os.flush();
				os.close();
				is.close();
				conn.disconnect();

				if (tempFile.exists() && tempFile.length() > 0) {
					if (targetFile.exists()) {
						targetFile.delete();
					}
					tempFile.renameTo(targetFile);
					return targetFile;
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Order of attempts: the path as an existing file, a cached copy in app files, a download for
	 * http(s), the asset at that path, the asset with "notebook/" added or removed, and finally
	 * the bundled fallbacks.
	 */
	private File resolvePdfFile(String requestedPath) {
		// 1. If requestedPath is a full file path on storage, load it directly
		if (requestedPath != null && !requestedPath.trim().isEmpty()) {
			File f = new File(requestedPath);
			if (f.exists() && f.length() > 0) {
				return f;
			}

			// Try getting file name from URL or Path
			String fileName = new File(requestedPath).getName();
			File targetFile = new File(getFilesDir(), fileName);
			if (targetFile.exists() && targetFile.length() > 1024) {
				return targetFile;
			}

			// 2. If it starts with http:// or https://, download it on the fly
			if (requestedPath.startsWith("http://") || requestedPath.startsWith("https://")) {
				File downloaded = downloadPdfFromUrl(requestedPath, fileName);
				if (downloaded != null && downloaded.exists() && downloaded.length() > 0) {
					return downloaded;
				}
			}

			// 3. Try loading directly if it's stored in ASSETS folder with this name
			File copied = copyAssetToFile(requestedPath, fileName);
			if (copied != null) {
				return copied;
			}

			// 4. Try prepending 'notebook/' prefix to see if asset loads there
			if (!requestedPath.startsWith("notebook/")) {
				copied = copyAssetToFile("notebook/" + requestedPath, fileName);
				if (copied != null) {
					return copied;
				}
			} else {
				// We have 'notebook/' prefix, try path without it
				copied = copyAssetToFile(requestedPath.substring(9), fileName);
				if (copied != null) {
					return copied;
				}
			}
		}

		// 5. Fallback to bundled asset PDFs
		File copied = copyAssetToFile("notebook/10th.pdf", "10th.pdf");
		if (copied != null) {
			return copied;
		}

		copied = copyAssetToFile("Hindi.pdf", "Hindi.pdf");
		if (copied != null) {
			return copied;
		}

		return null; // Complete failure
	}

	/**
	 * Renders a specific PDF page on a white background, fitted and centered in the
	 * given size, and caches it in memory.
	 */
	private Bitmap renderPage(int index, int pageWidth, int pageHeight) {
		if (mPdfRenderer == null || index < 0 || index >= mTotalPages) {
			return null;
		}

		Bitmap cached = mBitmapCache.get(index);
		if (cached != null && !cached.isRecycled()) {
			return cached;
		}

		// PdfRenderer allows only one open page at a time, so opening, rendering and closing a
		// page are serialized here.
		synchronized (this) {
			try {
				PdfRenderer.Page page = mPdfRenderer.openPage(index);

				// Resolve width and height fallbacks if 0 or not initialized
				int targetWidth = pageWidth > 0 ? pageWidth : 720;
				int targetHeight = pageHeight > 0 ? pageHeight : 1280;

				// Create a white bitmap
				Bitmap bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				canvas.drawColor(Color.WHITE);

				// Compute scaled dimensions preserving PDF aspect ratio
				float pdfWidth = page.getWidth();
				float pdfHeight = page.getHeight();

				// Fit inside the target and keep the page's aspect ratio. A 612x792 page in
				// 720x1280 gives min(1.176, 1.616) = 1.176, so it renders at 720x931 with top =
				// (1280 - 931) / 2 = 174 and left = 0.
				float scale = Math.min((float) targetWidth / pdfWidth, (float) targetHeight / pdfHeight);
				int renderWidth = (int) (pdfWidth * scale);
				int renderHeight = (int) (pdfHeight * scale);

				// Center horizontally and vertically
				int left = (targetWidth - renderWidth) / 2;
				int top = (targetHeight - renderHeight) / 2;

				Rect renderRect = new Rect(left, top, left + renderWidth,
						top + renderHeight);

				// Render PDF onto bitmap
				page.render(bitmap, renderRect, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
				page.close();

				// Store in cache
				mBitmapCache.put(index, bitmap);
				return bitmap;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	private void updatePageIndicator(final int displayedPageNumber) {
		mCurrentPageIndex = displayedPageNumber - 1;
		mTxtPageIndicator.setText("Page " + displayedPageNumber + " of " + mTotalPages);
		mSeekBar.setProgress(mCurrentPageIndex);

		// Write updated reading progress percentage back to SharedPreferences
		if (mTotalPages > 0 && mBookTitle != null) {
			// Rounded percentage clamped to 1..100. Page 3 of 7 gives 42.86, stored as 43. The key
			// uses the title, so books with the same title share one progress entry.
			int progress = (int) Math.round(displayedPageNumber * 100.0 / mTotalPages);
			progress = Math.max(1, progress);
			progress = Math.min(100, progress);
			try {
				android.content.SharedPreferences prefs = getSharedPreferences("oness_reading_progress",
						android.content.Context.MODE_PRIVATE);
				prefs.edit().putInt("progress_" + mBookTitle, progress).apply();
			} catch (Exception ignored) {
			}
		}

		// Track turns, and show ad if turned 10 pages
		if (mIsReadWithAd) {
			mPagesTurnedSinceLastAd++;
			// The counter resets only in the ad dialog callbacks. Once it reaches PAGES_PER_AD,
			// every later turn tries again until 90 s have passed since the last ad.
			if (mPagesTurnedSinceLastAd >= PAGES_PER_AD) {
				long currentTime = System.currentTimeMillis();
				// Minimum 90 seconds between consecutive ads
				if (currentTime - mLastAdShownTime >= 90000) {
					showSponsoredAd();
				}
			}
		}
	}

	// ======================= AD & MONETIZATION INTEGRATION =======================

	public static final String EXTRA_READ_WITH_AD = "read_with_ad";
	public static final String EXTRA_BOOK = "extra_book";

	private static final long INITIAL_AD_DELAY_MS = 120000;  // 2 minutes initial delay
	private static final long AD_INTERVAL_MS = 180000;       // 3 minutes between ads
	private static final int PAGES_PER_AD = 10;              // Page turns before an ad

	private boolean mIsReadWithAd = false;
	private com.dalrevio.ebooks.model.bean.Book mBook = null;
	private Button mBtnRemoveAds;
	private Handler mAdTimerHandler = null;
	private Runnable mAdTimerRunnable = null;
	private long mLastAdShownTime = 0;
	private int mPagesTurnedSinceLastAd = 0;
	private SponsoredAdDialog mAdDialog = null;

	/**
	 * Cancels any pending run first, so only one ad callback is ever queued.
	 */
	private void startAdTimer(long delayMs) {
		if (!mIsReadWithAd) return;
		stopAdTimer();
		mAdTimerHandler = new Handler(Looper.getMainLooper());
		mAdTimerRunnable = new Runnable() {
			@Override
			public void run() {
				showSponsoredAd();
			}
		};
		mAdTimerHandler.postDelayed(mAdTimerRunnable, delayMs);
	}

	private void stopAdTimer() {
		if (mAdTimerHandler != null && mAdTimerRunnable != null) {
			mAdTimerHandler.removeCallbacks(mAdTimerRunnable);
			// Dropping the handler means a later stopAdTimer() call is a no-op. startAdTimer()
			// always creates a fresh handler and runnable.
			mAdTimerHandler = null;
		}
	}

	private void showSponsoredAd() {
		if (isFinishing() || isDestroyed()) return;
		// Never stack a second ad over one that is still showing.
		if (mAdDialog != null && mAdDialog.isShowing()) return;
		
		// While the dialog is up, no timer runs. It restarts only from the dialog callbacks or
		// from onResume().
		stopAdTimer(); // Pause timer while showing ad
		
		mAdDialog = new SponsoredAdDialog(this, mBook, new SponsoredAdDialog.OnAdClosedListener() {
			@Override
			public void onAdCompleted() {
				// Reset pages count and timers
				mLastAdShownTime = System.currentTimeMillis();
				mPagesTurnedSinceLastAd = 0;
				Toast.makeText(Activity3DPdfViewer.this, "Free reading resumed for 3 minutes", Toast.LENGTH_SHORT).show();
				startAdTimer(AD_INTERVAL_MS); // Schedule next ad in 3 minutes
			}

			@Override
			public void onBuyBookRequested(com.dalrevio.ebooks.model.bean.Book book) {
				// Reset pages count and timers before opening the purchase
				mLastAdShownTime = System.currentTimeMillis();
				mPagesTurnedSinceLastAd = 0;
				startAdTimer(AD_INTERVAL_MS);
				handleBuyBook(book);
			}
		});
		
		try {
			mAdDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void promptBuyBookToRemoveAds() {
		String priceText = "";
		// With no book or no discounted price, the message leaves out the price.
		if (mBook != null && mBook.getmDiscountedPrice() != null) {
			priceText = mBook.getmDiscountedPrice();
		}
		String message = "Buy this book " + (priceText.isEmpty() ? "" : "for Rs. " + priceText + " ") + "to remove all ads and keep it in My eBooks forever!";
		new AlertDialog.Builder(this)
				.setTitle("⚡ Remove Ads")
				.setMessage(message)
				.setPositiveButton("Buy Now", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						handleBuyBook(mBook);
					}
				})
				.setNegativeButton("Keep Reading Free", null)
				.show();
	}

	private void handleBuyBook(com.dalrevio.ebooks.model.bean.Book book) {
		// With no book passed in, buying does nothing.
		if (book == null) return;
		try {
			CartManager.getInstance().addToCart(book);
			Toast.makeText(this, "Book added to Cart! Opening checkout...", Toast.LENGTH_SHORT).show();
			startActivity(new Intent(this, ActivityBillingDetails.class));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Create a back page bitmap: a paper-tinted page with a faint mirrored copy of
	 * the front page and a shadow along the left edge.
	 */
	private Bitmap createBackPageBitmap(Bitmap frontBitmap, int pageWidth, int pageHeight) {
		int w = pageWidth > 0 ? pageWidth : (frontBitmap != null ? frontBitmap.getWidth() : 720);
		int h = pageHeight > 0 ? pageHeight : (frontBitmap != null ? frontBitmap.getHeight() : 1280);

		try {
			Bitmap backBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(backBitmap);

			canvas.drawColor(0xFFFAF7F2); // Warm paper shade

			if (frontBitmap != null && !frontBitmap.isRecycled()) {
				// Draw the front bitmap mirrored horizontally as a faint show-through
				Matrix matrix = new Matrix();
				// Mirrors around the vertical centre line. The front bitmap is rendered at the
				// same width and height, so the mirrored copy lines up with the back page.
				matrix.postScale(-1f, 1f, w / 2f, h / 2f);
				
				Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
				// 22 / 255 is about 8.6%.
				bitmapPaint.setAlpha(22); // About 9% opacity
				canvas.drawBitmap(frontBitmap, matrix, bitmapPaint);
			}

			// Paper fold shadow along the left edge
			Paint shadowPaint = new Paint();
			// A 48 px gradient from alpha 0x28 (40 / 255, about 16%) to fully transparent. CLAMP
			// keeps pixels past 48 transparent.
			LinearGradient gradient = new LinearGradient(
					0, 0, 48, 0,
					0x28000000, // 15% Shadow
					0x00000000, // 0% Transparent
					Shader.TileMode.CLAMP
			);
			shadowPaint.setShader(gradient);
			canvas.drawRect(0, 0, 48, h, shadowPaint);

			return backBitmap;
		} catch (Throwable t) {
			t.printStackTrace();
			return null;
		}
	}

	// ======================= PAGE PROVIDER (curl engine) =======================

	/**
	 * Bridges the PDF renderer page texture mapping and the 3D CurlView engine.
	 */
	private class PdfPageProvider implements CurlView.PageProvider {

		@Override
		public int getPageCount() {
			return mTotalPages;
		}

		@Override
		public void updatePage(CurlPage page, int width, int height, final int index) {
			// Served from the LRU cache when present. On a miss the page is rendered at the size
			// the curl view reports.
			Bitmap bitmap = renderPage(index, width, height);
			if (bitmap != null) {
				// Front side
				page.setTexture(bitmap, CurlPage.SIDE_FRONT);
				
				// Back side: faint mirrored copy of the same page
				Bitmap backBitmap = createBackPageBitmap(bitmap, width, height);
				if (backBitmap != null) {
					page.setTexture(backBitmap, CurlPage.SIDE_BACK);
				} else {
					page.setColor(0xFFFAF7F2, CurlPage.SIDE_BACK);
				}
			} else {
				page.setColor(Color.WHITE, CurlPage.SIDE_FRONT);
				page.setColor(0xFFFAF7F2, CurlPage.SIDE_BACK);
			}

			// Update current indicator when changing page via fast swipe or fling
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					updatePageIndicator(index + 1);
				}
			});
		}
	}

	// ======================= LIFECYCLE =======================

	@Override
	protected void onResume() {
		super.onResume();
		if (mCurlView != null) {
			mCurlView.onResume();
		}
		// Resuming restarts the full delay rather than the time remaining: the initial delay until
		// the first ad, the interval after it. No timer is started while an ad is still on screen.
		if (mIsReadWithAd && (mAdDialog == null || !mAdDialog.isShowing())) {
			startAdTimer(mAdDialog == null ? INITIAL_AD_DELAY_MS : AD_INTERVAL_MS);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mCurlView != null) {
			mCurlView.onPause();
		}
		stopAdTimer();
	}

	@Override
	protected void onDestroy() {
		// The renderer is closed before the descriptor it reads from.
		super.onDestroy();
		stopAdTimer();
		if (mAdDialog != null && mAdDialog.isShowing()) {
			try {
				mAdDialog.dismiss();
			} catch (Exception ignored) {
			}
			mAdDialog = null;
		}
		try {
			if (mPdfRenderer != null) {
				mPdfRenderer.close();
				mPdfRenderer = null;
			}
			if (mFileDescriptor != null) {
				mFileDescriptor.close();
				mFileDescriptor = null;
			}
			if (mBitmapCache != null) {
				mBitmapCache.evictAll();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
