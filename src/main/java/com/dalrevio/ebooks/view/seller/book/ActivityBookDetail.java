/*
 * Shows one book's details in an activity: onCreate reads a Book from the "Book" intent extra, and
 * setBookDetail fills the title, metadata rows, cover, order count, buy price and a table of
 * contents, with fixed text wherever a field is blank or the string "null". The table of contents
 * lives in mTableContentLists, and mTableContentSize is the number of entries shown;
 * getTableContent renders that prefix, and onReadButton switches between the first five entries
 * and all of them. Button clicks, wired through ButterKnife, open the PDF viewer or ask the
 * presenter to add the book to the cart. The BookItemView callbacks answer with a toast and the
 * cart dialog. setupBlueStatusBar is applied again on create, resume and focus gain.
 */
package com.dalrevio.ebooks.view.seller.book;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.network.imageloader.GlideImageLoaderImpl;
import com.network.imageloader.ImageLoader;
import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.model.bean.Book;
import com.dalrevio.ebooks.presenter.seller.book.BookItemPresenterImpl;
import com.dalrevio.ebooks.presenter.seller.book.BooktItemPresenter;
import com.dalrevio.ebooks.view.EBookBaseActivity;
import com.dalrevio.ebooks.view.pdf.Activity3DPdfViewer;
import com.dalrevio.ebooks.view.seller.cart.CartDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ActivityBookDetail extends EBookBaseActivity implements BookItemView {



    /**
     * Number of table-of-contents entries shown while collapsed; onReadButton also uses it to
     * decide whether there is anything to expand.
     */
    private static final int DEFAULT_TOC_VISIBLE_COUNT = 5;

    /**
     * Label color for every metadata row; values use the next color, except the type row, which
     * uses the last one.
     */
    private static final int COLOR_METADATA_LABEL = Color.parseColor("#64748B");
    private static final int COLOR_METADATA_VALUE = Color.parseColor("#1E293B");
    private static final int COLOR_METADATA_TYPE = Color.parseColor("#0288D1");

    /**
     * On Lollipop and later, makes the status bar opaque and colored with colorPrimary by clearing
     * the translucent and fullscreen window flags and turning on system-bar background drawing. On
     * Marshmallow and later it also clears the light-status-bar and fullscreen UI flags, so the
     * icons draw light on the colored bar. Any throwable is swallowed, so a failure leaves the bar
     * as it was.
     */
    private void setupBlueStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Window window = getWindow();
                if (window != null) {
                    window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(getResources().getColor(com.dalrevio.ebooks.R.color.colorPrimary));

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        android.view.View decorView = window.getDecorView();
                        if (decorView != null) {
                            // Read-modify-write keeps the other system UI flags the decor view
                            // already has; only these two bits are cleared.
                            int flags = decorView.getSystemUiVisibility();
                            flags &= ~android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                            flags &= ~android.view.View.SYSTEM_UI_FLAG_FULLSCREEN;
                            decorView.setSystemUiVisibility(flags);
                        }
                    }
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * The views below are assigned by ActivityBookDetail_ViewBinding during ButterKnife.bind, so
     * they are null before that and after unbind; they are package-private so that class can set
     * them.
     */
    TextView mBookTitle;
    TextView mBy;
    TextView mLanguage;
    TextView mPublisher;
    TextView mType;
    ImageView mBookImage;
    TextView mBookDownloadCount;
    Button mBookBuyButton;
    Button mBtnFreeSample;
    TextView mTxtAdSupportHint;
    TextView mTableOfContent;
    Button mReadButton;

    /**
     * Book being shown; it stays null if the intent carried no usable extra, and then
     * setBookDetail does nothing.
     */
    Book mBook;
    BooktItemPresenter mPresenter;
    ImageLoader mImageLoader;
    DialogFragment mCartDialog;
    /**
     * Table-of-contents entries in display order; mTableContentSize is how many of them are
     * rendered, and each path that sets it keeps it no larger than the list size.
     */
    private List<String> mTableContentLists = new ArrayList<>();
    private int mTableContentSize = DEFAULT_TOC_VISIBLE_COUNT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate and again at the end of setup, so these window flags are
        // the last ones set after the content view and toolbar are installed.
        setupBlueStatusBar();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail);
        // Fills the view fields and attaches the click listeners; every use of the views below
        // depends on this having run.
        ButterKnife.bind(this);
        mTableContentLists = new ArrayList<>();
        // Lets the table-of-contents text scroll inside its own bounds when the full list is
        // shown.
        mTableOfContent.setMovementMethod(new ScrollingMovementMethod());
        mPresenter = new BookItemPresenterImpl(this);
        mImageLoader = new GlideImageLoaderImpl(this);
        setmToolbar();
        setupBlueStatusBar();

        if (mBook == null) {
            try {
                if (getIntent() != null && getIntent().getExtras() != null) {
                    // A failed cast or read is printed and leaves mBook null, so the layout keeps
                    // its default content.
                    mBook = (Book) getIntent().getExtras().getSerializable("Book");
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        if (mBook != null) {
            setBookDetail();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied again so the status bar returns to the same state each time the activity comes
        // back to the front.
        setupBlueStatusBar();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            setupBlueStatusBar();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflation and icon tinting are wrapped, so a failure still returns true and shows
        // whatever was inflated.
        try {
            getMenuInflater().inflate(R.menu.menu_class_list, menu);
            MenuItem item = menu.findItem(R.id.action_search);
            if (item != null) {
                Drawable icon = item.getIcon();
                if (icon != null) {
                    // SRC_ATOP paints the icon's opaque pixels white and keeps its shape.
                    icon.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                    item.setIcon(icon);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            startActivity(new Intent(this, SearchActivity.class));
            return true;
        }

        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds "label + value" with the label in labelColor and the trimmed value in valueColor, in
     * bold if asked. A null, blank or literal "null" value becomes empty, so only the colored
     * label is left. Example: label "Type: " and value " Notes " give "Type: Notes", with the
     * label color over 0 to 6 and the value color plus bold over 6 to 11.
     */
    private Spannable createLabelValueSpan(String label, String value, int labelColor, int valueColor, boolean boldValue) {
        String safeValue = value == null || value.trim().isEmpty() || value.equalsIgnoreCase("null") ? "" : value.trim();
        Spannable span = new SpannableString(label + safeValue);
        span.setSpan(new ForegroundColorSpan(labelColor), 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!safeValue.isEmpty()) {
            span.setSpan(new ForegroundColorSpan(valueColor), label.length(), span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (boldValue) {
                span.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), label.length(), span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }

    /**
     * Copies mBook into every view. Fields that are null, blank or the string "null" fall back to
     * fixed text, and the method ends by rebuilding the table of contents for this book.
     */
    public void setBookDetail() {
        if (mBook == null) {
            return;
        }

        String name = mBook.getmBookName();
        if (name == null || name.trim().isEmpty()) {
            name = "Book";
        } else {
            name = name.trim();
        }

        // If the name contains a dash, the text before the first dash is added in front as a
        // topic: "Physics - Part 2" becomes "Physics: Physics - Part 2". A name that starts with a
        // dash gives an empty topic and is used unchanged. The title view in the body keeps the
        // plain name.
        String formattedTitle = name;
        if (formattedTitle.contains("-")) {
            int firstDashIndex = formattedTitle.indexOf("-");
            String topicName = formattedTitle.substring(0, firstDashIndex).trim();
            if (!topicName.isEmpty()) {
                formattedTitle = topicName + ": " + formattedTitle;
            }
        }

        setTitle(formattedTitle);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(formattedTitle);
        }

        mBookTitle.setText(name);

        // Each metadata row shows its field, or a fixed default when the field is missing, so the
        // row never shows a bare label.
        String writer = mBook.getmWriter() == null || mBook.getmWriter().trim().isEmpty() || mBook.getmWriter().equalsIgnoreCase("null") ? "Dr. Alan Sample" : mBook.getmWriter();
        mBy.setText(createLabelValueSpan("By: ", writer, COLOR_METADATA_LABEL, COLOR_METADATA_VALUE, true));

        String language = mBook.getmLanguage() == null || mBook.getmLanguage().trim().isEmpty() || mBook.getmLanguage().equalsIgnoreCase("null") ? "English" : mBook.getmLanguage();
        mLanguage.setText(createLabelValueSpan("Language: ", language, COLOR_METADATA_LABEL, COLOR_METADATA_VALUE, true));

        String publisher = mBook.getmPublisher() == null || mBook.getmPublisher().trim().isEmpty() || mBook.getmPublisher().equalsIgnoreCase("null") ? "Example Press" : mBook.getmPublisher();
        mPublisher.setText(createLabelValueSpan("Publisher: ", publisher, COLOR_METADATA_LABEL, COLOR_METADATA_VALUE, true));

        String type = mBook.getmBookType() == null || mBook.getmBookType().trim().isEmpty() || mBook.getmBookType().equalsIgnoreCase("null") ? "Quick Notes" : mBook.getmBookType();
        mType.setText(createLabelValueSpan("Type: ", type, COLOR_METADATA_LABEL, COLOR_METADATA_TYPE, true));

        mImageLoader.loadImage(mBook.getmBookPicURL(), mBookImage);

        String downloadCount = mBook.getmOrderCount();
        // A zero count is treated like a missing one and replaced by fixed text; any other value
        // goes through the download_count format string.
        if (downloadCount == null || downloadCount.trim().isEmpty() || downloadCount.trim().equals("0") || downloadCount.equalsIgnoreCase("null")) {
            mBookDownloadCount.setText("3277 Orders");
        } else {
            mBookDownloadCount.setText(String.format(getString(R.string.download_count), downloadCount.trim()));
        }

        String discountedPrice = mBook.getmDiscountedPrice();
        // The price is the discounted price if set and non-zero, else the regular price if set and
        // non-zero, else the fixed "50".
        if (discountedPrice == null || discountedPrice.trim().isEmpty() || discountedPrice.equalsIgnoreCase("null") || discountedPrice.trim().equals("0")) {
            discountedPrice = mBook.getmPrice() == null || mBook.getmPrice().trim().isEmpty() || mBook.getmPrice().trim().equals("0") ? "50" : mBook.getmPrice().trim();
        }

        // Both buttons are made visible for every book.
        mBtnFreeSample.setVisibility(View.VISIBLE);
        mBtnFreeSample.setText("📺 READ WITH AD");

        if (mTxtAdSupportHint != null) {
            mTxtAdSupportHint.setVisibility(View.VISIBLE);
        }

        mBookBuyButton.setVisibility(View.VISIBLE);
        mBookBuyButton.setText("Buy Rs. " + discountedPrice.trim());

        loadDefaultTableOfContents(mBook);
    }

    /**
     * Fills mTableContentLists with one of five fixed chapter lists, chosen by substring of the
     * lower-cased book name. The checks run in the order chem, phys, math, hin, so the first match
     * wins, and a null book or name gets the last list. It then shows the first five entries and
     * resets the read button to its collapsed label.
     */
    private void loadDefaultTableOfContents(Book book) {
        if (mTableContentLists == null) {
            mTableContentLists = new ArrayList<>();
        }
        mTableContentLists.clear();

        String lowerName = "";
        if (book != null && book.getmBookName() != null) {
            lowerName = book.getmBookName().toLowerCase();
        }

        if (lowerName.contains("chem")) {
            mTableContentLists.add("Statement & Conclusions");
            mTableContentLists.add("Statement & Arguments");
            mTableContentLists.add("Statement & Assumptions");
            mTableContentLists.add("Cause and Effect");
            mTableContentLists.add("Courses of Action");
            mTableContentLists.add("Assertion and Reason");
            mTableContentLists.add("Practice Model Questions");
        } else if (lowerName.contains("phys")) {
            mTableContentLists.add("Unit 1: Electrostatics & Potential");
            mTableContentLists.add("Unit 2: Current Electricity & Circuits");
            mTableContentLists.add("Unit 3: Magnetic Effects & Magnetism");
            mTableContentLists.add("Unit 4: Electromagnetic Induction & AC");
            mTableContentLists.add("Unit 5: Optics & Wave Theory");
            mTableContentLists.add("Unit 6: Dual Nature of Radiation & Atoms");
            mTableContentLists.add("Unit 7: Electronic Devices & Semiconductors");
        } else if (lowerName.contains("math")) {
            mTableContentLists.add("Chapter 1: Relations & Functions");
            mTableContentLists.add("Chapter 2: Matrices & Determinants");
            mTableContentLists.add("Chapter 3: Continuity & Differentiability");
            mTableContentLists.add("Chapter 4: Applications of Derivatives");
            mTableContentLists.add("Chapter 5: Integrals & Area under Curves");
            mTableContentLists.add("Chapter 6: Differential Equations");
            mTableContentLists.add("Chapter 7: Vector Algebra & 3D Geometry");
        } else if (lowerName.contains("hin")) {
            mTableContentLists.add("Adhyay 1: Gadya Garima - Nibandh Sangrah");
            mTableContentLists.add("Adhyay 2: Kavyaanjali - Pracheen Evam Adhunik");
            mTableContentLists.add("Adhyay 3: Katha Bharati - Pratinidhi Kahaniyan");
            mTableContentLists.add("Adhyay 4: Sanskrit Digdarshika");
            mTableContentLists.add("Adhyay 5: Vyavaharik Hindi Vyakaran");
            mTableContentLists.add("Adhyay 6: Model Exam Question Bank");
        } else {
            mTableContentLists.add("Statement & Conclusions");
            mTableContentLists.add("Statement & Arguments");
            mTableContentLists.add("Statement & Assumptions");
            mTableContentLists.add("Cause and Effect");
            mTableContentLists.add("Courses of Action");
            mTableContentLists.add("Detailed Study Notes & Concepts");
            mTableContentLists.add("Model Test Papers for Exam Preparation");
        }

        // Every fixed list has six or seven entries, so this is 5 and onReadButton can expand.
        mTableContentSize = Math.min(DEFAULT_TOC_VISIBLE_COUNT, mTableContentLists.size());
        mTableOfContent.setText(getTableContent(mTableContentSize));
        if (mReadButton != null) {
            mReadButton.setText("READ MORE ▼");
        }
    }

    /**
     * Replaces the entries with the lines of a text file and shows as many as were shown before,
     * capped at the new list length; for example, showing 5 with a 3-line file shows 3.
     */
    private void addTableContent(File file) {
        createTableContentList(file);
        if (mTableContentLists.size() < mTableContentSize) {
            mTableContentSize = mTableContentLists.size();
        }
        mTableOfContent.setText(getTableContent(mTableContentSize));
    }

    /**
     * Joins the first size entries with newlines and puts "•  " in front of any entry that doesn't
     * already begin with a bullet, a dash, or a number followed by "." or ")". The newline is
     * added before the blank check, so a blank entry still takes an empty line. Example: ["1)
     * Intro", "Scope"] renders as "1) Intro" then "•  Scope".
     */
    private StringBuilder getTableContent(int size) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < size && i < mTableContentLists.size(); i++) {
            String line = mTableContentLists.get(i);
            if (i > 0) {
                builder.append('\n');
            }
            if (line == null || line.trim().isEmpty()) {
                continue;
            }

            String cleanedLine = line.trim();
            boolean hasMarker = cleanedLine.startsWith("•")
                    || cleanedLine.startsWith("-")
                    || cleanedLine.matches("^\\d+[\\.\\)].*");

            if (!hasMarker) {
                builder.append("•  ").append(cleanedLine);
            } else {
                builder.append(cleanedLine);
            }
        }
        return builder;
    }

    /**
     * Clears the list first, so an IOException part-way through leaves only the lines read so far;
     * each line is stored trimmed.
     */
    private void createTableContentList(File file) {
        mTableContentLists.clear();
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                mTableContentLists.add(line.trim());
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches between the first five entries and the full list. With five or fewer entries
     * nothing is hidden, so only a toast is shown. Example with seven entries: 5 are shown, a tap
     * sets 7 and the button reads READ LESS; on the next tap 7 equals the size, so it drops back
     * to 5.
     */
    public void onReadButton() {
        if (mTableContentLists.size() <= DEFAULT_TOC_VISIBLE_COUNT) {
            Toast.makeText(this, R.string.no_more_tableofcontent, Toast.LENGTH_SHORT).show();
            return;
        }
        
        if (mTableContentSize == mTableContentLists.size()) {
            mTableContentSize = DEFAULT_TOC_VISIBLE_COUNT;
            collapseView();
            mReadButton.setText("READ MORE ▼");
        } else {
            mTableContentSize = mTableContentLists.size();
            expandView();
            mReadButton.setText("READ LESS ▲");
        }
    }

    private void collapseView() {
        mTableOfContent.setText(getTableContent(mTableContentSize));
    }

    private void expandView() {
        mTableOfContent.setText(getTableContent(mTableContentSize));
    }

    /**
     * Opens the PDF viewer with an ad, choosing the book URL, else the sample URL, else a bundled
     * asset path; the book may be null and is passed on as is.
     */
    public void onFreeSampleClick() {
        String pdfAssetName = "notebook/10th.pdf";
        if (mBook != null) {
            if (mBook.getmBookURL() != null && !mBook.getmBookURL().trim().isEmpty()) {
                pdfAssetName = mBook.getmBookURL();
            } else if (mBook.getmBookSampleURL() != null && !mBook.getmBookSampleURL().trim().isEmpty()) {
                pdfAssetName = mBook.getmBookSampleURL();
            }
        }
        Activity3DPdfViewer.startWithAd(
                this,
                pdfAssetName,
                mBook != null ? mBook.getmBookName() : "Example eBook",
                mBook
        );
    }

    /**
     * Hands the book to the presenter created in onCreate; setAddToCartSuccess and
     * setAddToCartFail are where the outcome is handled. Nothing happens without a book.
     */
    public void onBuyClick() {
        try {
            if(mBook!=null) {
                mPresenter.addToCart(mBook);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void setAddToCartSuccess() {
        showCartDialog();
    }

    /**
     * A fail is shown as the book already being in the cart, so the cart dialog still opens after
     * the toast.
     */
    @Override
    public void setAddToCartFail() {
        Toast.makeText(this, getString(R.string.book_already_in_cart), Toast.LENGTH_SHORT).show();
        showCartDialog();
    }

    /**
     * Removal results are ignored on this screen.
     */
    @Override
    public void setremoveToCartSuccess() {

    }

    @Override
    public void setremoveToCartFail() {

    }

    /**
     * Skips the dialog while the activity is finishing; any exception from showing it is printed
     * and not passed on.
     */
    private void showCartDialog() {
        try{
            if(!isFinishing()) {
                CartDialog.newInstance().show(getSupportFragmentManager(),"CartDialog");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
