/*
 * Supplies book lists to listeners of OnBookListLoaderFinished, mixing built-in sample catalogues,
 * the local ActiveAndroid database and server responses. For board, subject and all-books
 * requests, a hard-coded default list goes to the listener at once, and the server request that
 * follows replaces it or hands the defaults over again. The "my ebooks" style lists (recent,
 * downloaded, purchased) first seed eight default owned books into the database, then read the
 * stored list, falling back to the in-memory defaults when the read fails or is empty. Three
 * nested holder classes map Gson server replies onto Book lists.
 */
package com.dalrevio.ebooks.model.seller.book;

import com.activeandroid.query.Select;
import com.google.gson.annotations.SerializedName;
import com.network.GsonFactory;
import com.network.IServerResponseListener;
import com.network.ServerManager;
import com.dalrevio.ebooks.Ebooks;
import com.dalrevio.ebooks.model.bean.Board;
import com.dalrevio.ebooks.model.bean.Book;
import com.dalrevio.ebooks.model.bean.PurchaseItem;
import com.dalrevio.ebooks.model.bean.Subject;
import com.dalrevio.ebooks.model.dbhandler.DataBaseHandler;
import com.dalrevio.ebooks.model.seller.cart.CartManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BookListIntractorImpl implements BookListIntractor{

    /**
     * Shorter overload that gives every book the fixed path "notebook/10th.pdf" as both its
     * content and sample URL.
     */
    private static Book createBook(String code, String name, String writer, String publisher, String lang, String price, String discount, String discountedPrice, String type, String orderCount, String imageRes) {
        return createBook(code, name, writer, publisher, lang, price, discount, discountedPrice, type, orderCount, imageRes, "notebook/10th.pdf");
    }

    /**
     * Builds a not-yet-saved Book from display strings. Prices, discounts and counts stay text and
     * are never parsed here, so forms like "1,911.60" and "50% OFF" pass through unchanged. The
     * new book always starts not purchased, not downloaded and with an empty table-of-contents
     * location.
     */
    private static Book createBook(String code, String name, String writer, String publisher, String lang, String price, String discount, String discountedPrice, String type, String orderCount, String imageRes, String bookUrl) {
        Book b = new Book();
        b.setmBookCode(code);
        b.setmBookName(name);
        b.setmWriter(writer);
        b.setmPublisher(publisher);
        b.setmLanguage(lang);
        b.setmPrice(price);
        b.setmDiscount(discount);
        b.setmDiscountedPrice(discountedPrice);
        b.setmBookType(type);
        b.setmOrderCount(orderCount);
        b.setmBookPicURL(imageRes);
        // A null bookUrl falls back to the same fixed path as the short overload, and the sample
        // URL below always equals the content URL.
        b.setmBookURL(bookUrl != null ? bookUrl : "notebook/10th.pdf"); 
        b.setmBookSampleURL(bookUrl != null ? bookUrl : "notebook/10th.pdf"); 
        b.setmTableOfContentLoc("");
        b.setmPurchased(false);
        b.setmDownloaded(false);
        return b;
    }

    
    /**
     * Returns eight fresh in-memory books that stand for the user's own library. Each one is
     * marked purchased and downloaded, so any filter on those flags keeps them all. A new list and
     * new Book objects are built on each call, so callers may change or save them without
     * affecting later calls.
     */
    public static List<Book> getDefaultMyEbooks() {
        List<Book> bookList = new ArrayList<>();
        
        Book b1 = createBook("gk_1000", "General Knowledge 1000 Questions", "Exam Leaders Expert", "Exam Leaders Expert", "Hindi / English", "0", "0", "0", "E-Book", "2450", "cover_gk_1000", "10th.pdf");
        b1.setmPurchased(true);
        b1.setmDownloaded(true);
        // Used times go back one minute per book: b1 gets the current time, b2 is 60000 ms
        // earlier, and b8 is 420000 ms earlier. Sorted newest first by used time, the books keep
        // their list order.
        b1.setmUsedTime(System.currentTimeMillis());
        bookList.add(b1);

        Book b2 = createBook("chem_unit_1", "Chemistry-1", "Dr. Sample Author", "OneSS Publications", "English", "200", "0", "200", "Quick Notes", "3277", "cover_chemistry_1", "10th.pdf");
        b2.setmPurchased(true);
        b2.setmDownloaded(true);
        b2.setmUsedTime(System.currentTimeMillis() - 60000); 
        bookList.add(b2);

        Book b3 = createBook("science_9th_chem", "SCIENCE FOR NINTH CLASS PART 2 CHEMISTRY", "LAKHMIR SINGH", "S. Chand Publishing", "English", "796.50", "50% OFF", "398.25", "Sample E-Book", "5120", "cover_chem_9th", "10th.pdf");
        b3.setmPurchased(true);
        b3.setmDownloaded(true);
        b3.setmUsedTime(System.currentTimeMillis() - 120000); 
        bookList.add(b3);

        Book b4 = createBook("chem_unit_2", "Chemistry Unit-2.pdf", "Dr. Sample Author", "OneSS Publications", "English / Hindi", "0", "0", "0", "PDF Document", "2980", "cover_chem_unit2", "10th.pdf");
        b4.setmPurchased(true);
        b4.setmDownloaded(true);
        b4.setmUsedTime(System.currentTimeMillis() - 180000); 
        bookList.add(b4);

        Book b5 = createBook("physics_12th_schand", "S. Chand's Principle Of Physics -XII", "V. K Mehta & Rohit Mehta", "S. Chand Publishing", "English", "1,911.60", "0% OFF", "1,911.60", "Complete Book", "4190", "cover_physics_1", "10th.pdf");
        b5.setmPurchased(true);
        b5.setmDownloaded(true);
        b5.setmUsedTime(System.currentTimeMillis() - 240000); 
        bookList.add(b5);

        Book b6 = createBook("my_10th_notebook", "10th Class Notebook", "OneSS Education", "One Stop Solutions", "English / Hindi", "0", "0", "0", "Notebook / PDF", "1520", "notebook_10th_cover", "notebook/10th.pdf");
        b6.setmPurchased(true);
        b6.setmDownloaded(true);
        b6.setmUsedTime(System.currentTimeMillis() - 300000); 
        bookList.add(b6);

        Book b7 = createBook("my_hindi_10", "Hindi - Class 10", "Demo Writer", "OneSS Publications", "Hindi", "100", "100", "0", "Complete Book", "1840", "cover_hindi_1", "Hindi.pdf");
        b7.setmPurchased(true);
        b7.setmDownloaded(true);
        b7.setmUsedTime(System.currentTimeMillis() - 360000); 
        bookList.add(b7);

        Book b8 = createBook("my_math_1", "Mathematics - I", "Example Writer", "OneSS Publications", "English", "100", "90% OFF", "10", "Quick Notes", "3420", "cover_math_1", "10th.pdf");
        b8.setmPurchased(true);
        b8.setmDownloaded(true);
        b8.setmUsedTime(System.currentTimeMillis() - 420000); 
        bookList.add(b8);

        return bookList;
    }

    /**
     * Upserts the default owned books by matching the BookID column against each book's code. A
     * missing row is inserted as a fully purchased and downloaded book. An existing row gets only
     * its catalogue fields rewritten, so its purchased, downloaded, used-time and sample-URL
     * values stay as stored.
     */
    public static void ensureDefaultMyEbooksSeeded() {
        // Any exception ends the loop and is swallowed. Books already handled before the failure
        // stay saved, and the caller gets no signal.
        try {
            List<Book> defaults = getDefaultMyEbooks();
            for (Book b : defaults) {
                Book existing = new Select().from(Book.class).where("BookID = ?", b.getmBookCode()).executeSingle();
                if (existing == null) {
                    b.save();
                } else {
                    // Refresh catalogue fields of an already stored default book
                    existing.setmBookName(b.getmBookName());
                    existing.setmWriter(b.getmWriter());
                    existing.setmBookPicURL(b.getmBookPicURL());
                    existing.setmPrice(b.getmPrice());
                    existing.setmDiscount(b.getmDiscount());
                    existing.setmDiscountedPrice(b.getmDiscountedPrice());
                    existing.setmBookURL(b.getmBookURL());
                    existing.setmBookType(b.getmBookType());
                    existing.setmOrderCount(b.getmOrderCount());
                    existing.setmPublisher(b.getmPublisher());
                    existing.setmLanguage(b.getmLanguage());
                    existing.save();
                }
            }
        } catch (Exception e) {
            
        }
    }

    /**
     * Calls save on each given book in order. A null list is ignored. The first exception stops
     * the loop silently, so only the books before it are written.
     */
    private static void seedBooksToDb(List<Book> books) {
        if (books == null) return;
        try {
            for (Book b : books) {
                b.save();
            }
        } catch (Exception e) {
            
        }
    }

    /**
     * Picks a hard-coded catalogue from the board's class code. A null board or class code is
     * treated as "1", which matches no branch and so gets the class 10 list. Every branch adds at
     * least four books, so the result is never empty.
     */
    public static List<Book> getDefaultBooksForBoard(Board board) {
        List<Book> bookList = new ArrayList<>();
        String classCode = (board != null && board.getmClassCode() != null) ? board.getmClassCode() : "1";
        
        
        // The branches are tested in order and the first match wins. Any code containing the digit
        // 9 lands here, so "19" or "29" also get the class 9 books, even though "29" would
        // otherwise match no later test.
        if (classCode.equals("9") || classCode.contains("9")) {
            bookList.add(createBook("9th_chem", "SCIENCE FOR NINTH CLASS PART 2 CHEMISTRY", "LAKHMIR SINGH", "S. Chand Publishing", "English", "796.50", "50% OFF", "398.25", "Complete Book", "5120", "cover_chem_9th", "10th.pdf"));
            bookList.add(createBook("9th_math", "Mathematics Foundation - Class 9", "R. D. Sharma", "Dhanpat Rai Publications", "English", "550", "20% OFF", "440", "Complete Book", "4320", "cover_math_1", "10th.pdf"));
            bookList.add(createBook("9th_phys", "Foundation Physics - Class 9", "H. C. Verma", "Bharati Bhawan", "English", "380", "25% OFF", "285", "Quick Notes", "3890", "cover_physics_1", "10th.pdf"));
            bookList.add(createBook("9th_hindi", "Kshitij Hindi - Class 9", "NCERT Experts", "OneSS Publications", "Hindi", "120", "75% OFF", "30", "Question Bank", "3150", "cover_hindi_1", "Hindi.pdf"));
            bookList.add(createBook("9th_eng", "English Beehive & Moments - Class 9", "CBSE Board Panel", "OneSS Publications", "English", "150", "30% OFF", "105", "Complete Guide", "2780", "cover_english_1", "10th.pdf"));
        } else if (classCode.equals("2") || classCode.contains("12")) {
            bookList.add(createBook("12th_phys_schand", "S. Chand's Principle Of Physics - XII", "V. K Mehta & Rohit Mehta", "S. Chand Publishing", "English", "1911.60", "20% OFF", "1529.28", "Complete Book", "4190", "cover_physics_1", "10th.pdf"));
            bookList.add(createBook("12th_chem_unit1", "Chemistry-1", "Dr. Sample Author", "OneSS Publications", "English", "200", "0", "200", "Quick Notes", "3277", "cover_chemistry_1", "10th.pdf"));
            bookList.add(createBook("12th_chem_unit2", "Chemistry Unit-2.pdf", "Dr. Sample Author", "OneSS Publications", "English / Hindi", "180", "50% OFF", "90", "PDF Document", "2980", "cover_chem_unit2", "10th.pdf"));
            bookList.add(createBook("12th_math", "Mathematics - Class 12", "Example Writer", "OneSS Publications", "English", "250", "80% OFF", "50", "Quick Notes", "3420", "cover_math_1", "10th.pdf"));
            bookList.add(createBook("12th_hindi", "Hindi Sahitya & Vyakaran - Class 12", "Demo Writer", "OneSS Publications", "Hindi", "120", "75% OFF", "30", "Question Bank", "2850", "cover_hindi_1", "Hindi.pdf"));
            bookList.add(createBook("12th_eng", "English Core - Flamingo & Vistas", "OneSS Experts", "OneSS Publications", "English", "140", "60% OFF", "56", "Complete Guide", "2640", "cover_english_1", "10th.pdf"));
        } else if (classCode.equals("3") || classCode.toLowerCase().contains("bsc")) {
            bookList.add(createBook("bsc_chem", "Inorganic & Organic Chemistry for B.Sc", "Dr. Sample Author & R. L. Madan", "OneSS Higher Ed", "English", "450", "40% OFF", "270", "Complete Book", "1890", "cover_bsc_chem", "10th.pdf"));
            bookList.add(createBook("bsc_phys", "Classical Mechanics & Electrodynamics", "Prof. S. L. Gupta", "Pragati Prakashan & OneSS", "English", "420", "35% OFF", "273", "Complete Book", "1430", "cover_physics_2", "10th.pdf"));
            bookList.add(createBook("bsc_math", "Real Analysis & Advanced Calculus", "Dr. M. D. Raisinghania", "S. Chand & OneSS Higher Ed", "English", "390", "30% OFF", "273", "Complete Book", "1650", "cover_math_1", "10th.pdf"));
            bookList.add(createBook("bsc_eng", "General & Communicative English", "Dr. K. Radhakrishnan", "OneSS Higher Ed", "English", "180", "50% OFF", "90", "Guide Book", "1240", "cover_english_1", "10th.pdf"));
        } else if (classCode.equals("4") || classCode.toLowerCase().contains("btech")) {
            bookList.add(createBook("btech_math", "Higher Engineering Mathematics", "Dr. B. S. Grewal", "Khanna & OneSS Higher Ed", "English", "650", "30% OFF", "455", "Complete Guide", "3120", "cover_btech_eng", "10th.pdf"));
            bookList.add(createBook("btech_phys", "Engineering Physics & Semiconductor Devices", "Dr. Gaur & Gupta", "Dhanpat Rai & OneSS", "English", "480", "35% OFF", "312", "Complete Book", "2640", "cover_physics_3", "10th.pdf"));
            bookList.add(createBook("btech_chem", "Engineering Chemistry & Material Science", "Dr. S. S. Dara", "S. Chand & OneSS Higher Ed", "English", "420", "30% OFF", "294", "Quick Notes", "2180", "cover_chemistry_1", "10th.pdf"));
            bookList.add(createBook("btech_eng", "Technical Communication & Professional English", "Meenakshi Raman & Sangeeta Sharma", "Oxford University Press & OneSS", "English", "320", "40% OFF", "192", "Complete Guide", "1850", "cover_english_1", "10th.pdf"));
        } else if (classCode.equals("5") || classCode.toLowerCase().contains("mba")) {
            bookList.add(createBook("mba_mgmt", "Management & Strategic Leadership", "Stephen P. Robbins & Philip Kotler", "Pearson & OneSS Business", "English", "690", "35% OFF", "448.50", "Reference Book", "2750", "cover_mba_mgmt", "10th.pdf"));
            bookList.add(createBook("mba_fin", "Financial Management & Accounting", "I. M. Pandey", "Vikas Publishing & OneSS", "English", "720", "30% OFF", "504", "Complete Book", "2340", "cover_math_1", "10th.pdf"));
            bookList.add(createBook("mba_mktg", "Marketing Management: Global Perspective", "Philip Kotler & Kevin Lane Keller", "Pearson & OneSS Business", "English", "850", "40% OFF", "510", "Reference Book", "2190", "cover_mba_mgmt", "10th.pdf"));
            bookList.add(createBook("mba_stats", "Business Statistics & Quantitative Techniques", "N. D. Vohra", "McGraw Hill & OneSS", "English", "580", "25% OFF", "435", "Complete Guide", "1780", "cover_math_1", "10th.pdf"));
        } else {
            // Any other class code falls back to the class 10 catalogue
            bookList.add(createBook("10th_notebook", "10th Class Notebook", "OneSS Education", "One Stop Solutions", "English / Hindi", "100", "50% OFF", "50", "Notebook / PDF", "1520", "notebook_10th_cover", "notebook/10th.pdf"));
            bookList.add(createBook("10th_gk", "General Knowledge 1000 Questions", "Exam Leaders Expert", "Exam Leaders Expert", "Hindi / English", "150", "50% OFF", "75", "Complete Book", "2450", "cover_gk_1000", "10th.pdf"));
            bookList.add(createBook("10th_math", "Mathematics - Class 10", "Example Writer", "OneSS Publications", "English", "100", "90% OFF", "10", "Quick Notes", "2910", "cover_math_1", "10th.pdf"));
            bookList.add(createBook("10th_science", "Science & Physics - Class 10", "Test Writer", "OneSS Publications", "English", "100", "90% OFF", "10", "Complete Book", "3150", "cover_physics_1", "10th.pdf"));
            bookList.add(createBook("10th_hindi", "Hindi - Class 10", "Demo Writer", "OneSS Publications", "Hindi", "100", "90% OFF", "10", "Question Bank", "1840", "cover_hindi_1", "Hindi.pdf"));
            bookList.add(createBook("10th_eng", "English First Flight - Class 10", "OneSS Faculty", "OneSS Publications", "English", "120", "50% OFF", "60", "Complete Guide", "2230", "cover_english_1", "10th.pdf"));
        }
        return bookList;
    }

    /**
     * Picks a hard-coded subject list by testing the lower-cased category name for a fragment, or
     * the category code for an exact value, branch by branch in order. A null subject gives name
     * "" and code "1", which selects the Hindi list. Every branch adds at least three books.
     */
    public static List<Book> getDefaultBooksForSubject(Subject subject) {
        List<Book> bookList = new ArrayList<>();
        String subCat = (subject != null && subject.getmCategoryName() != null) ? subject.getmCategoryName().toLowerCase() : "";
        String subCode = (subject != null && subject.getmCategoryCode() != null) ? subject.getmCategoryCode() : "1";

        // Because the name and code are tested together in each branch, a subject named
        // "Chemistry" with code "4" still gets the physics list, since this branch is tested
        // first.
        if (subCat.contains("phys") || subCode.equals("4")) {
            bookList.add(createBook("sub_phys_schand", "S. Chand's Principle Of Physics - XII", "V. K Mehta & Rohit Mehta", "S. Chand Publishing", "English", "1911.60", "20% OFF", "1529.28", "Complete Book", "4190", "cover_physics_1", "10th.pdf"));
            bookList.add(createBook("sub_phys_10", "Science & Physics - Class 10", "Test Writer", "OneSS Publications", "English", "100", "90% OFF", "10", "Complete Book", "3150", "cover_physics_1", "10th.pdf"));
            bookList.add(createBook("sub_phys_9", "Foundation Physics - Class 9", "H. C. Verma", "Bharati Bhawan", "English", "380", "25% OFF", "285", "Quick Notes", "3890", "cover_physics_1", "10th.pdf"));
            bookList.add(createBook("sub_phys_bsc", "Classical Mechanics & Electrodynamics", "Prof. S. L. Gupta", "Pragati Prakashan & OneSS", "English", "420", "35% OFF", "273", "Complete Book", "1430", "cover_physics_2", "10th.pdf"));
            bookList.add(createBook("sub_phys_btech", "Engineering Physics & Semiconductor Devices", "Dr. Gaur & Gupta", "Dhanpat Rai & OneSS", "English", "480", "35% OFF", "312", "Complete Book", "2640", "cover_physics_3", "10th.pdf"));
        } else if (subCat.contains("chem") || subCode.equals("5")) {
            bookList.add(createBook("sub_chem_9th", "SCIENCE FOR NINTH CLASS PART 2 CHEMISTRY", "LAKHMIR SINGH", "S. Chand Publishing", "English", "796.50", "50% OFF", "398.25", "Complete Book", "5120", "cover_chem_9th", "10th.pdf"));
            bookList.add(createBook("sub_chem_unit1", "Chemistry-1", "Dr. Sample Author", "OneSS Publications", "English", "200", "0", "200", "Quick Notes", "3277", "cover_chemistry_1", "10th.pdf"));
            bookList.add(createBook("sub_chem_unit2", "Chemistry Unit-2.pdf", "Dr. Sample Author", "OneSS Publications", "English / Hindi", "180", "50% OFF", "90", "PDF Document", "2980", "cover_chem_unit2", "10th.pdf"));
            bookList.add(createBook("sub_chem_bsc", "Inorganic & Organic Chemistry for B.Sc", "Dr. Sample Author & R. L. Madan", "OneSS Higher Ed", "English", "450", "40% OFF", "270", "Complete Book", "1890", "cover_bsc_chem", "10th.pdf"));
            bookList.add(createBook("sub_chem_btech", "Engineering Chemistry & Material Science", "Dr. S. S. Dara", "S. Chand & OneSS Higher Ed", "English", "420", "30% OFF", "294", "Quick Notes", "2180", "cover_chemistry_1", "10th.pdf"));
        } else if (subCat.contains("math") || subCode.equals("3")) {
            bookList.add(createBook("sub_math_10", "Mathematics - Class 10", "Example Writer", "OneSS Publications", "English", "100", "90% OFF", "10", "Quick Notes", "2910", "cover_math_1", "10th.pdf"));
            bookList.add(createBook("sub_math_9", "Mathematics Foundation - Class 9", "R. D. Sharma", "Dhanpat Rai Publications", "English", "550", "20% OFF", "440", "Complete Book", "4320", "cover_math_1", "10th.pdf"));
            bookList.add(createBook("sub_math_12", "Mathematics - Class 12", "Example Writer", "OneSS Publications", "English", "250", "80% OFF", "50", "Quick Notes", "3420", "cover_math_1", "10th.pdf"));
            bookList.add(createBook("sub_math_bsc", "Real Analysis & Advanced Calculus", "Dr. M. D. Raisinghania", "S. Chand & OneSS Higher Ed", "English", "390", "30% OFF", "273", "Complete Book", "1650", "cover_math_1", "10th.pdf"));
            bookList.add(createBook("sub_math_btech", "Higher Engineering Mathematics", "Dr. B. S. Grewal", "Khanna & OneSS Higher Ed", "English", "650", "30% OFF", "455", "Complete Guide", "3120", "cover_btech_eng", "10th.pdf"));
        } else if (subCat.contains("hin") || subCode.equals("1")) {
            bookList.add(createBook("sub_hin_10", "Hindi - Class 10", "Demo Writer", "OneSS Publications", "Hindi", "100", "90% OFF", "10", "Question Bank", "1840", "cover_hindi_1", "Hindi.pdf"));
            bookList.add(createBook("sub_hin_9", "Kshitij Hindi - Class 9", "NCERT Experts", "OneSS Publications", "Hindi", "120", "75% OFF", "30", "Question Bank", "3150", "cover_hindi_1", "Hindi.pdf"));
            bookList.add(createBook("sub_hin_12", "Hindi Sahitya & Vyakaran - Class 12", "Demo Writer", "OneSS Publications", "Hindi", "120", "75% OFF", "30", "Question Bank", "2850", "cover_hindi_1", "Hindi.pdf"));
        } else {
            bookList.add(createBook("sub_eng_gk", "General Knowledge 1000 Questions", "Exam Leaders Expert", "Exam Leaders Expert", "Hindi / English", "150", "50% OFF", "75", "Complete Book", "2450", "cover_gk_1000", "10th.pdf"));
            bookList.add(createBook("sub_eng_10", "English First Flight - Class 10", "OneSS Faculty", "OneSS Publications", "English", "120", "50% OFF", "60", "Complete Guide", "2230", "cover_english_1", "10th.pdf"));
            bookList.add(createBook("sub_eng_9", "English Beehive & Moments - Class 9", "CBSE Board Panel", "OneSS Publications", "English", "150", "30% OFF", "105", "Complete Guide", "2780", "cover_english_1", "10th.pdf"));
            bookList.add(createBook("sub_eng_12", "English Core - Flamingo & Vistas", "OneSS Experts", "OneSS Publications", "English", "140", "60% OFF", "56", "Complete Guide", "2640", "cover_english_1", "10th.pdf"));
            bookList.add(createBook("sub_eng_btech", "Technical Communication & Professional English", "Meenakshi Raman & Sangeeta Sharma", "Oxford University Press & OneSS", "English", "320", "40% OFF", "192", "Complete Guide", "1850", "cover_english_1", "10th.pdf"));
            bookList.add(createBook("sub_eng_mba", "Management & Strategic Leadership", "Stephen P. Robbins & Philip Kotler", "Pearson & OneSS Business", "English", "690", "35% OFF", "448.50", "Reference Book", "2750", "cover_mba_mgmt", "10th.pdf"));
        }
        return bookList;
    }

    @Override
    public void getBookList(final Board board, final OnBookListLoaderFinished loaderListener) {
        // Built first and handed over synchronously, so the listener has something to show before
        // any network reply. The board defaults are never empty, so this first call always
        // happens.
        final List<Book> defaults = getDefaultBooksForBoard(board);
        if (defaults != null && !defaults.isEmpty()) {
            loaderListener.setBookList(defaults);
        }
        
        // The server is asked only when the category and class codes are both present. Otherwise
        // the synchronous default list is the listener's only update. When the request is made,
        // the listener is called a second time, with either server data or the same defaults.
        if (board != null && board.getmCategoryCode() != null && board.getmClassCode() != null) {
            // The path is built as category/class/boardBook with the session id from Ebooks as the
            // sid query parameter. For category "7", class "10" and session "abc", it becomes
            // "7/10/boardBook?sid=abc".
            String url = board.getmCategoryCode() + "/" + board.getmClassCode() + "/boardBook?sid=" + Ebooks.getmAuthID();
            ServerManager.getInstance().requestDataFromServer(url, new IServerResponseListener() {
                @Override
                public void onResponse(String result, String code) {
                    try {
                        BookListHolder holder = GsonFactory.getGson().fromJson(result, BookListHolder.class);
                        // A reply is used only if Gson yields a holder with a non-empty "books"
                        // array. A parse failure, a null or empty list, or a transport error all
                        // hand the listener the same defaults again.
                        if (holder != null && holder.getBookList() != null && !holder.getBookList().isEmpty()) {
                            loaderListener.setBookList(holder.getBookList());
                        } else {
                            loaderListener.setBookList(defaults);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        loaderListener.setBookList(defaults);
                    }
                }

                @Override
                public void onErrorResponse(int error, String code) {
                    loaderListener.setBookList(defaults);
                }
            }, "", IServerResponseListener.REQUEST_GET);
        }
    }

    @Override
    public void getBookList(final Subject subject, final OnBookListLoaderFinished loaderListener) {
        // Same two-stage pattern as the board overload. The subject defaults are sent
        // synchronously, then replaced by the server list or sent again.
        final List<Book> defaults = getDefaultBooksForSubject(subject);
        if (defaults != null && !defaults.isEmpty()) {
            loaderListener.setBookList(defaults);
        }
        
        // Only the category code is needed here. The subject name shapes the defaults but is never
        // sent to the server.
        if (subject != null && subject.getmCategoryCode() != null) {
            // The path is the category code followed by "/subjectBook" and the session id. For
            // code "3" and session "abc", it becomes "3/subjectBook?sid=abc".
            String url = subject.getmCategoryCode() + "/subjectBook?sid=" + Ebooks.getmAuthID();
            ServerManager.getInstance().requestDataFromServer(url, new IServerResponseListener() {
                @Override
                public void onResponse(String result, String code) {
                    try {
                        BookListHolder holder = GsonFactory.getGson().fromJson(result, BookListHolder.class);
                        if (holder != null && holder.getBookList() != null && !holder.getBookList().isEmpty()) {
                            loaderListener.setBookList(holder.getBookList());
                        } else {
                            loaderListener.setBookList(defaults);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        loaderListener.setBookList(defaults);
                    }
                }

                @Override
                public void onErrorResponse(int error, String code) {
                    loaderListener.setBookList(defaults);
                }
            }, "", IServerResponseListener.REQUEST_GET);
        }
    }

    @Override
    public void getBookListinCart(OnBookListLoaderFinished loaderListener) {
        // Synchronous: whatever list CartManager currently holds is passed straight to the
        // listener, with no fallback and no seeding.
        loaderListener.setBookList(CartManager.getInstance().getCartList());
    }

    @Override
    public void getRecentBookList(OnBookListLoaderFinished loaderListener) {
        List<Book> savedList = null;
        try {
            ensureDefaultMyEbooksSeeded();
            savedList = DataBaseHandler.getInstance().getRecentList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // When the read fails or returns nothing, the eight defaults are both returned and saved,
        // so the listener never gets an empty recent list.
        if (savedList == null || savedList.size() == 0) {
            savedList = getDefaultMyEbooks();
            seedBooksToDb(savedList);
        }
        loaderListener.setBookList(savedList);
    }

    /**
     * Unlike the other loaders, this one checks the listener for null, so it can be called only to
     * refresh the stored purchase history.
     */
    public void getPurchasedBookList(final OnBookListLoaderFinished loaderListener) {
        final String authId = Ebooks.getmAuthID();
        // With no session id, no request is sent. The defaults are seeded, saved again through
        // seedBooksToDb, and handed over synchronously.
        if (authId == null || authId.isEmpty()) {
            ensureDefaultMyEbooksSeeded();
            List<Book> defaults = getDefaultMyEbooks();
            seedBooksToDb(defaults);
            if (loaderListener != null) {
                loaderListener.setBookList(defaults);
            }
            return;
        }

        final String url = "userPurchaseHistory?sid=" + authId;
        // The POST body carries userid and deviceId. If adding them throws, the error is only
        // logged and the request still goes out with whatever fields were added.
        JSONObject data = new JSONObject();
        try {
            data.put("userid", Ebooks.getmUserId());
            data.put("deviceId", Ebooks.getDeviceID());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ServerManager.getInstance().requestDataFromServer(url, new IServerResponseListener() {
            @Override
            public void onResponse(String result, String code) {
                // The holder stays null when Gson throws. That skips the database save and sends
                // the method into the default fallback below.
                PurchaseListHolder holder = null;
                try {
                    holder = GsonFactory.getGson().fromJson(result, PurchaseListHolder.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The whole purchase history is stored, whatever each item's order status is. Only
                // the book list below is filtered.
                if (holder != null && holder.getPurchaseList() != null) {
                    
                    DataBaseHandler.getInstance().savePurchaseList(holder.getPurchaseList());
                }
                // PurchaseListHolder.getBookList keeps only items with order status 1. For three
                // items with statuses 1, 0 and 1, all three are saved above, but the listener gets
                // two books.
                List<Book> fetched = (holder != null) ? holder.getBookList() : null;
                // An empty filtered result, such as a history where no item has status 1, is
                // treated like no data and replaced with the eight seeded defaults.
                if (fetched == null || fetched.isEmpty()) {
                    
                    ensureDefaultMyEbooksSeeded();
                    fetched = getDefaultMyEbooks();
                    seedBooksToDb(fetched);
                }
                if (loaderListener != null) {
                    loaderListener.setBookList(fetched);
                }
            }

            @Override
            public void onErrorResponse(int error, String code) {
                List<Book> dbList = null;
                try {
                    ensureDefaultMyEbooksSeeded();
                    dbList = DataBaseHandler.getInstance().getAllPurchasedBookList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (dbList == null || dbList.isEmpty()) {
                    dbList = getDefaultMyEbooks();
                    seedBooksToDb(dbList);
                }
                if (loaderListener != null) {
                    loaderListener.setBookList(dbList);
                }
            }
        }, data, IServerResponseListener.REQUEST_POST);
    }

    @Override
    public void getDownloadedBookList(OnBookListLoaderFinished loaderListener) {
        List<Book> savedList = null;
        // Same seed-then-read order as the recent list, but the read goes through the
        // downloaded-books query of DataBaseHandler.
        try {
            ensureDefaultMyEbooksSeeded();
            savedList = DataBaseHandler.getInstance().getDownloadedBookList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // The fallback keeps only defaults flagged as downloaded. getDefaultMyEbooks sets that
        // flag on all eight, so all eight are returned and saved.
        if (savedList == null || savedList.isEmpty()) {
            savedList = new ArrayList<>();
            List<Book> defaults = getDefaultMyEbooks();
            for (Book b : defaults) {
                if (b.ismDownloaded()) {
                    savedList.add(b);
                }
            }
            seedBooksToDb(savedList);
        }
        loaderListener.setBookList(savedList);
    }

    @Override
    public void getAllBookPurchsedList(OnBookListLoaderFinished loaderListener) {
        // Same seed, read and fallback order as getRecentBookList, but it reads every stored
        // purchased book instead of the recent list.
        List<Book> savedList = null;
        try {
            ensureDefaultMyEbooksSeeded();
            savedList = DataBaseHandler.getInstance().getAllPurchasedBookList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        if (savedList == null || savedList.size() == 0) {
            savedList = getDefaultMyEbooks();
            seedBooksToDb(savedList);
        }
        loaderListener.setBookList(savedList);
    }

    /**
     * Merges every known book into one list without duplicate titles, keeping first-seen order.
     * The sources are added in this order: the default owned books, each board catalogue, each
     * subject catalogue, then every Book row in the database. Each source has its own catch, so a
     * failure in one does not stop the later ones.
     */
    public static List<Book> getAllSearchableBooks() {
        // Keyed by lower-cased, trimmed book name; first entry for a name wins
        Map<String, Book> uniqueMap = new LinkedHashMap<>();
        
        
        
        try {
            List<Book> myBooks = getDefaultMyEbooks();
            if (myBooks != null) {
                for (Book b : myBooks) {
                    if (b != null && b.getmBookName() != null) {
                        // Keys here are stored with put, unlike the later sources, so this first
                        // source always claims its titles. Titles differing only in spacing stay
                        // separate: "-XII" and "- XII" give two entries for the physics book.
                        uniqueMap.put(b.getmBookName().trim().toLowerCase(), b);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        
        try {
            // The code "1" matches no board branch and so brings in the class 10 catalogue.
            // Together the six codes cover every board branch.
            String[] classes = {"9", "1", "2", "3", "4", "5"};
            for (String clsCode : classes) {
                Board b = new Board();
                b.setmClassCode(clsCode);
                List<Book> boardBooks = getDefaultBooksForBoard(b);
                if (boardBooks != null) {
                    for (Book bk : boardBooks) {
                        if (bk != null && bk.getmBookName() != null) {
                            String key = bk.getmBookName().trim().toLowerCase();
                            if (!uniqueMap.containsKey(key)) {
                                uniqueMap.put(key, bk);
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        
        try {
            // Codes 1 to 5 follow the array order, so Hindi gets "1", English "2", Mathematics
            // "3", Physics "4" and Chemistry "5". Each subject therefore hits its matching branch,
            // and English reaches the fallback branch.
            String[] subIds = {"Hindi", "English", "Mathematics", "Physics", "Chemistry"};
            for (int i = 0; i < subIds.length; i++) {
                Subject s = new Subject();
                s.setmCategoryCode(String.valueOf(i + 1));
                s.setmCategoryName(subIds[i]);
                List<Book> subjBooks = getDefaultBooksForSubject(s);
                if (subjBooks != null) {
                    for (Book bk : subjBooks) {
                        if (bk != null && bk.getmBookName() != null) {
                            String key = bk.getmBookName().trim().toLowerCase();
                            if (!uniqueMap.containsKey(key)) {
                                uniqueMap.put(key, bk);
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        
        try {
            Select select = new Select();
            // Reads every stored Book row. Rows whose title already came from a built-in list are
            // skipped, so the built-in copy wins over the stored one. Failures in this block are
            // dropped without logging.
            List<Book> dbBooks = select.from(Book.class).execute();
            if (dbBooks != null) {
                for (Book b : dbBooks) {
                    if (b != null && b.getmBookName() != null) {
                        String key = b.getmBookName().trim().toLowerCase();
                        if (!uniqueMap.containsKey(key)) {
                            uniqueMap.put(key, b);
                        }
                    }
                }
            }
        } catch (Throwable e) {
        }

        // Reached only when every source above failed or produced no titled book. These keys are
        // lower-cased without trimming, which gives the same keys because these titles have no
        // edge spaces.
        if (uniqueMap.isEmpty()) {
            Book bNotebook = createBook("10th_notebook", "10th Class Notebook", "OneSS Education", "One Stop Solutions", "English / Hindi", "0", "FREE", "0", "Notebook / PDF", "1520", "notebook_10th_cover", "notebook/10th.pdf");
            Book bChem = createBook("chem_unit_1", "Chemistry-1", "Dr. Sample Author", "OneSS Publications", "English", "200", "0", "200", "Quick Notes", "3277", "cover_chemistry_1", "10th.pdf");
            Book bPhysics = createBook("12th_phys_schand", "S. Chand's Principle Of Physics - XII", "V. K Mehta & Rohit Mehta", "S. Chand Publishing", "English", "1911.60", "20% OFF", "1529.28", "Complete Book", "4190", "cover_physics_1", "10th.pdf");
            Book bMath = createBook("10th_math", "Mathematics - Class 10", "Example Writer", "OneSS Publications", "English", "100", "90% OFF", "10", "Quick Notes", "2910", "cover_math_1", "10th.pdf");
            Book bHindi = createBook("10th_hindi", "Hindi - Class 10", "Demo Writer", "OneSS Publications", "Hindi", "100", "90% OFF", "10", "Question Bank", "1840", "cover_hindi_1", "Hindi.pdf");
            uniqueMap.put(bNotebook.getmBookName().toLowerCase(), bNotebook);
            uniqueMap.put(bChem.getmBookName().toLowerCase(), bChem);
            uniqueMap.put(bPhysics.getmBookName().toLowerCase(), bPhysics);
            uniqueMap.put(bMath.getmBookName().toLowerCase(), bMath);
            uniqueMap.put(bHindi.getmBookName().toLowerCase(), bHindi);
        }

        // The values come back in LinkedHashMap insertion order, so owned books come first and
        // database-only books come last.
        return new ArrayList<>(uniqueMap.values());
    }

    @Override
    public void getAllBookList(final OnBookListLoaderFinished loaderFinished) {
        // The merged searchable list is computed synchronously, which includes a full database
        // read, and is sent before the network call. The same list is the fallback for any failed
        // or empty reply.
        final List<Book> defaults = getAllSearchableBooks();
        if (defaults != null && !defaults.isEmpty()) {
            loaderFinished.setBookList(defaults);
        }
        
        // The server URL has no board or subject parts, only "books" and the session id, and it is
        // requested with GET and an empty body.
        String url = "books?sid=" + Ebooks.getmAuthID();
        ServerManager.getInstance().requestDataFromServer(url, new IServerResponseListener() {
            @Override
            public void onResponse(String result, String code) {
                try {
                    BookListHolder holder = GsonFactory.getGson().fromJson(result, BookListHolder.class);
                    if (holder != null && holder.getBookList() != null && !holder.getBookList().isEmpty()) {
                        loaderFinished.setBookList(holder.getBookList());
                    } else {
                        loaderFinished.setBookList(defaults);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loaderFinished.setBookList(defaults);
                }
            }

            @Override
            public void onErrorResponse(int error, String code) {
                loaderFinished.setBookList(defaults);
            }
        }, "", IServerResponseListener.REQUEST_GET);
    }

    /**
     * Gson target for replies carrying a "books" array. The field starts as an empty list, so a
     * reply without that key yields an empty list. An explicit JSON null yields null, which is why
     * callers check for null.
     */
    public static class BookListHolder {
        @SerializedName("books")
        List<Book> bookList = new ArrayList<>();

        public List<Book> getBookList() {
            return bookList;
        }
    }

    /**
     * Gson target for the purchase-history reply under the "purchaseHistory" key. It keeps both
     * the raw purchase items for storage and a filtered Book view.
     */
    public static class PurchaseListHolder {
        @SerializedName("purchaseHistory")
        List<PurchaseItem> purchaseList = new ArrayList<>();

        public List<PurchaseItem> getPurchaseList() {
            return purchaseList;
        }

        /**
         * Returns null only when purchaseList is null. Otherwise it returns a new list, possibly
         * empty, of the books whose order status is exactly 1.
         */
        public List<Book> getBookList() {
            if (purchaseList != null) {
                List<Book> bookList = new ArrayList<>();
                for (PurchaseItem item : purchaseList) {
                    if (item.getOrderStatus() == 1) {
                        // This marks the Book inside the purchase item itself, so the stored
                        // purchase list and the returned books share the same changed objects.
                        item.getBook().setmPurchased(true);
                        bookList.add(item.getBook());
                    }
                }
                return bookList;
            }
            return null;
        }
    }

    /**
     * Gson mapping for a reply whose book array sits under the "subject" key. It starts as an
     * empty list the same way BookListHolder does.
     */
    public static class SubjectBookList {
        @SerializedName("subject")
        List<Book> bookList = new ArrayList<>();

        public List<Book> getBookList() {
            return bookList;
        }
    }

}
