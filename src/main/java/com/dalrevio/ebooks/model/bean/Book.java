/*
 * Describes one catalogue book that Gson fills from server JSON and ActiveAndroid stores as a row
 * of the BookList table. The URL getters rewrite their own fields to use forward slashes and %20
 * in place of spaces. The price and discount getters reduce their strings to whole numbers.
 * getmDiscountedPrice derives a price from mPrice and mDiscount and caches it until
 * setLatestDetails clears it. updateRecentTime, setmUsedTime and updateVersion save the row at
 * once, while every other setter changes only memory.
 */
package com.dalrevio.ebooks.model.bean;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Table(name = "BookList")
public class Book extends Model implements Serializable {
    /**
     * BookID is unique with REPLACE on conflict, so inserting a second row with an existing id
     * replaces the old row instead of failing.
     */
    @SerializedName("id")
    @Column(name = "BookID", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    String mBookCode;

    /**
     * The name is stored in a column named CustomerName and the cover URL in one named
     * MobileNumber, so table queries must use those column names.
     */
    @SerializedName("name")
    @Column(name = "CustomerName")
    String mBookName;

    /**
     * Has no column, so the company is not persisted; Gson maps it only under the key
     * mBookCompany.
     */
    String mBookCompany;

    @SerializedName("bookCoverImgLoc")
    @Column(name = "MobileNumber")
    String mBookPicURL;

    @SerializedName("publisher")
    @Column(name = "publisher")
    String mPublisher;

    @SerializedName("price")
    @Column(name = "price")
    String mPrice;

    @SerializedName("discount")
    @Column(name = "discount")
    String mDiscount;

    /**
     * Cache for getmDiscountedPrice; it is not a column, so it is rebuilt after the row is
     * reloaded.
     */
    String mDiscountedPrice;

    @SerializedName("language")
    @Column(name = "language")
    String mLanguage;

    @SerializedName("author")
    @Column(name = "author")
    String mWriter;

    /**
     * Read from the soldOut key but not stored in the table.
     */
    @SerializedName("soldOut")
    String mOrderCount;

    @SerializedName("bookLoc")
    @Column(name = "bookLoc")
    String mBookURL;

    @SerializedName("bookSampleLoc")
    @Column(name = "bookSampleLoc")
    String mBookSampleURL;

    @SerializedName("tableOfContentsLoc")
    @Column(name = "tableOfContentLoc")
    String mTableOfContentLoc;

    /**
     * Purchased, downloaded and used time are local columns with no JSON key of their own, so they
     * start as false or 0 after parsing.
     */
    @Column(name = "purchased")
    boolean mPurchased;

    @Column(name = "downloaded")
    boolean mDownloaded;

    @Column(name = "usedTime")
    long mUsedTime;

    @Column(name = "bookVersion")
    @SerializedName("bookVersion")
    String bookVersion;

    @Column(name = "bookType")
    @SerializedName("bookType")
    String mBookType;

    public String getmBookType() {
        return mBookType;
    }

    public void setmBookType(String mBookType) {
        this.mBookType = mBookType;
    }

    /**
     * The rewrite is stored back into the field, so the first call changes the stored value:
     * books\a b.pdf becomes books/a%20b.pdf. Later calls give the same text, since no backslash or
     * space remains.
     */
    public String getmTableOfContentLoc() {
        if (mTableOfContentLoc != null)
            mTableOfContentLoc = mTableOfContentLoc.replace('\\', '/').replace(" ", "%20");
        return mTableOfContentLoc;
    }

    public void setmTableOfContentLoc(String mTableOfContentLoc) {
        this.mTableOfContentLoc = mTableOfContentLoc;
    }

    public boolean ismPurchased() {
        return mPurchased;
    }

    public void setmPurchased(boolean mPurchased) {
        this.mPurchased = mPurchased;
    }

    public boolean ismDownloaded() {
        return mDownloaded;
    }

    public void setmDownloaded(boolean mDownloaded) {
        this.mDownloaded = mDownloaded;
    }

    public String getmBookCompany() {
        return mBookCompany;
    }

    public void setmBookCompany(String mBookCompany) {
        this.mBookCompany = mBookCompany;
    }

    public String getmBookCode() {
        return mBookCode;
    }

    public void setmBookCode(String mBookCode) {
        this.mBookCode = mBookCode;
    }

    public String getmBookName() {
        return mBookName;
    }

    public void setmBookName(String mBookName) {
        this.mBookName = mBookName;
    }

    /**
     * Same in-place rewrite as getmTableOfContentLoc, and setLatestDetails relies on it when
     * copying the cover URL.
     */
    public String getmBookPicURL() {
        if (mBookPicURL != null)
            mBookPicURL = mBookPicURL.replace('\\', '/').replace(" ", "%20");
        return mBookPicURL;
    }

    public void setmBookPicURL(String mBookPicURL) {
        this.mBookPicURL = mBookPicURL;
    }

    public String getmPublisher() {
        return mPublisher;
    }

    public void setmPublisher(String mPublisher) {
        this.mPublisher = mPublisher;
    }

    /**
     * Keeps only digits and dots, then rounds. "Rs 149.50" becomes 149.5 and then "150". Null,
     * blank or digit-free text gives "0". If the remainder will not parse, as with "1.2.3", the
     * raw string is returned unchanged.
     */
    public String getmPrice() {
        if (mPrice == null || mPrice.trim().isEmpty())
            return "0";
        try {
            String digits = mPrice.replaceAll("[^0-9.]", "");
            if (digits.isEmpty())
                return "0";
            return "" + Math.round(Float.parseFloat(digits));
        } catch (Exception e) {
            return mPrice;
        }
    }

    public void setmPrice(String mPrice) {
        this.mPrice = mPrice;
    }

    /**
     * Same cleaning as getmPrice, so "10%" returns "10" and the percent sign does not reach the
     * caller.
     */
    public String getmDiscount() {
        if (mDiscount == null || mDiscount.trim().isEmpty())
            return "0";
        try {
            String digits = mDiscount.replaceAll("[^0-9.]", "");
            if (digits.isEmpty())
                return "0";
            return "" + Math.round(Float.parseFloat(digits));
        } catch (Exception e) {
            return mDiscount;
        }
    }

    public void setmDiscount(String mDiscount) {
        this.mDiscount = mDiscount;
    }

    /**
     * A cached value that is non-blank and not the text null is returned as it is. Otherwise a
     * null or blank price or discount is set to "0" in the field itself, and the result is
     * computed and cached. With price "200", a discount of "10%" gives 200 - 10*200/100 = 180, a
     * discount of "30" gives 170, and a discount of "250" is held at 0.
     */
    public String getmDiscountedPrice() {
        if (mDiscountedPrice != null && !mDiscountedPrice.trim().isEmpty() && !mDiscountedPrice.equalsIgnoreCase("null"))
            return mDiscountedPrice;
        if (mPrice == null || mPrice.trim().isEmpty())
            mPrice = "0";
        if (mDiscount == null || mDiscount.trim().isEmpty())
            mDiscount = "0";
        try {
            String priceDigits = mPrice.replaceAll("[^0-9.]", "");
            float priceF = priceDigits.isEmpty() ? 0 : Float.parseFloat(priceDigits);
            String discountDigits = mDiscount.replaceAll("[^0-9.]", "");
            float discountF = discountDigits.isEmpty() ? 0 : Float.parseFloat(discountDigits);
            // A discount containing "%" is a percentage of the price, otherwise an absolute amount
            boolean isPercent = mDiscount.contains("%");
            mDiscountedPrice = "" + Math.round(isPercent ? Math.max(0, priceF - discountF * priceF / 100) : Math.max(0, priceF - discountF));
        } catch (Exception e) {
            mDiscountedPrice = mPrice;
        }
        return mDiscountedPrice != null ? mDiscountedPrice : "0";
    }

    public void setmDiscountedPrice(String mDiscountedPrice) {
        this.mDiscountedPrice = mDiscountedPrice;
    }

    public String getmLanguage() {
        return mLanguage;
    }

    public void setmLanguage(String mLanguage) {
        this.mLanguage = mLanguage;
    }

    public String getmWriter() {
        return mWriter;
    }

    public void setmWriter(String mWriter) {
        this.mWriter = mWriter;
    }

    public String getmOrderCount() {
        return mOrderCount;
    }

    public void setmOrderCount(String mOrderCount) {
        this.mOrderCount = mOrderCount;
    }

    public String getmBookURL() {
        if (mBookURL != null)
            mBookURL = mBookURL.replace('\\', '/').replace(" ", "%20");
        return mBookURL;
    }

    public void setmBookURL(String mBookURL) {
        this.mBookURL = mBookURL;
    }

    public String getmBookSampleURL() {
        if (mBookSampleURL != null)
            mBookSampleURL = mBookSampleURL.replace('\\', '/').replace(" ", "%20");
        return mBookSampleURL;
    }

    public void setmBookSampleURL(String mBookSampleURL) {
        this.mBookSampleURL = mBookSampleURL;
    }

    /**
     * Stamps the current time in epoch milliseconds and saves the row at once.
     */
    public void updateRecentTime() {
        mUsedTime = System.currentTimeMillis();
        save();
    }

    public long getmUsedTime() {
        return mUsedTime;
    }

    /**
     * Unlike most setters, this one writes to the database on every call.
     */
    public void setmUsedTime(long mUsedTime) {
        this.mUsedTime = mUsedTime;
        save();
    }

    public String getBookVersion() {
        return bookVersion;
    }

    public void setBookVersion(String bookVersion) {
        this.bookVersion = bookVersion;
    }

    /**
     * Two books are equal when their codes match. The argument must be a non-null Book and this
     * book's code must be non-null, otherwise the cast or the call throws.
     */
    @Override
    public boolean equals(Object obj) {
        Book book1 = (Book) obj;
        return mBookCode.equals(book1.getmBookCode());
    }

    /**
     * Sets the version and saves the row in one step.
     */
    public void updateVersion(String version) {
        setBookVersion(version);
        save();
    }

    /**
     * Copies catalogue fields from the other book without saving. mPrice, mWriter, mOrderCount,
     * mPurchased and mDownloaded keep their current values. mBookPicURL arrives normalised through
     * its getter. The other URLs are copied raw. The cached discounted price is dropped, so it
     * follows the new discount.
     */
    public void setLatestDetails(Book mLatestBook) {
        mBookCompany = mLatestBook.getmBookCompany();
        mBookName = mLatestBook.getmBookName();
        mBookPicURL = mLatestBook.getmBookPicURL();
        mBookSampleURL = mLatestBook.mBookSampleURL;
        mBookURL = mLatestBook.mBookURL;
        mDiscount = mLatestBook.mDiscount;
        mDiscountedPrice = null;
        mLanguage = mLatestBook.mLanguage;
        mPublisher = mLatestBook.mPublisher;
        mTableOfContentLoc = mLatestBook.mTableOfContentLoc;
        // The last-use time is overwritten too, so the local value becomes whatever the other
        // object carries.
        mUsedTime = mLatestBook.mUsedTime;
        mBookType = mLatestBook.mBookType;
        // The code is replaced as well, so this object can take a different identity for equals
        // and for the BookID column.
        mBookCode= mLatestBook.mBookCode;
        bookVersion = mLatestBook.bookVersion;
    }
}
