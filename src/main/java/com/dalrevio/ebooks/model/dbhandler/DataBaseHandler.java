/*
 * Singleton wrapper around ActiveAndroid queries for the local store of purchases and their books.
 * Purchases are inserted once per purchase id, together with their book. Books are read back
 * either ordered by last use or filtered to the downloaded ones, and both tables can be wiped.
 * Query failures in the readers are logged and turned into empty lists, so callers get a list
 * rather than null.
 */
package com.dalrevio.ebooks.model.dbhandler;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.dalrevio.ebooks.model.bean.Book;
import com.dalrevio.ebooks.model.bean.PurchaseItem;

import java.util.ArrayList;
import java.util.List;

public class DataBaseHandler {

    private static DataBaseHandler mDBHandler;

    static{
        // Created eagerly when the class loads, so getInstance never returns null.
        mDBHandler = new DataBaseHandler();
    }

    public static DataBaseHandler getInstance() {
        return mDBHandler;
    }

    public void savePurchaseList(List<PurchaseItem> purchaseList) {
        if (purchaseList == null) {
            return;
        }
        for (PurchaseItem item : purchaseList) {
            if (item == null) {
                continue;
            }
                try {
                    // Skips any item whose PurchaseId is already stored, so saving the same list
                    // twice inserts nothing new.
                    PurchaseItem pItem = new Select().from(PurchaseItem.class).where("PurchaseId = ?", item.getPurchaseId()).executeSingle();
                    if (pItem == null) {
                        if (item.getBook() != null) {
                            // The book is saved before the item that refers to it; a failure here
                            // is ignored, and the item is still saved.
                            try {
                                item.getBook().updateRecentTime();
                                item.getBook().save();
                            } catch (Exception e) {
                            }
                        }
                        item.save();
                    }
                }
                catch (Exception e){e.printStackTrace();}
        }
    }

    public void updateRecentTime(Book book) {
        if (book == null) {
            return;
        }

        try {
            book.setmUsedTime(System.currentTimeMillis());
            book.save();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<Book> getRecentList() {
        try {
            // Newest first: a book used later has a larger usedTime and therefore comes earlier in
            // the list.
            List<Book> list =  new Select().from(Book.class).orderBy("usedTime DESC").execute();
            return list == null ? new ArrayList<Book>() : list;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public List<Book> getDownloadedBookList() {
        // Filters in memory over every stored book, keeping only those flagged as downloaded.
        List<Book> allPurchasedBooks = getAllPurchasedBookList();
        List<Book> downloadedBooks = new ArrayList<>();
        if (allPurchasedBooks != null) {
            for (Book book : allPurchasedBooks) {
                if (book.ismDownloaded()) {
                    downloadedBooks.add(book);
                }
            }
        }
        return downloadedBooks;
    }

    public List<Book> getAllPurchasedBookList() {
        try {
            List<Book> list =  new Select().from(Book.class).execute();
            return list == null ? new ArrayList<Book>() : list;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public void deletePurchaseList() {
        // Removes all rows from both tables with raw SQL rather than by deleting each model.
        ActiveAndroid.execSQL(String.format("DELETE FROM %s;", "PurchaseItem"));
        ActiveAndroid.execSQL(String.format("DELETE FROM %s;", "BookList"));
    }

}
