/*
 * Narrows a snapshot of books by a free-text query for Android's Filter machinery, which callers
 * start through filter(). performFiltering keeps books whose combined text fields contain every
 * query word. publishResults hands the resulting list to an onFilterResultes listener.
 */
package com.dalrevio.ebooks.model.seller.book;

import android.widget.Filter;

import com.dalrevio.ebooks.model.bean.Book;

import java.util.ArrayList;
import java.util.List;

public class BookFilter extends Filter {

    private List<Book> mBooks = new ArrayList<Book>();

    public interface onFilterResultes {
        void onFilterComplete(List<Book> list);
    }

    private onFilterResultes listener;

    public BookFilter(List<Book> books, onFilterResultes listener) {
        if (books != null) {
            // Copies the given list so later changes to the caller's list don't alter what is
            // searched; null gives an empty list.
            mBooks = new ArrayList<Book>(books);
        } else {
            mBooks = new ArrayList<Book>();
        }
        this.listener = listener;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults result = new FilterResults();

        // A null or blank query returns the whole snapshot itself, not a copy.
        if (constraint != null && constraint.toString().trim().length() != 0) {

            String filterString = constraint.toString().toLowerCase().trim();
            // The query is split on runs of whitespace, so "Physics  Sharma" becomes "physics" and
            // "sharma".
            String[] tokens = filterString.split("\\s+");
            List<Book> items = new ArrayList<Book>();
            for (Book book : mBooks) {
                if (book == null) {
                    continue;
                }
                // Joins the non-null name, writer, publisher, type, language and code into one
                // space-separated text to search.
                StringBuilder builder = new StringBuilder();
                if (book.getmBookName() != null) {
                    builder.append(book.getmBookName());
                    builder.append(" ");
                }
                if (book.getmWriter() != null) {
                    builder.append(book.getmWriter());
                    builder.append(" ");
                }
                if (book.getmPublisher() != null) {
                    builder.append(book.getmPublisher());
                    builder.append(" ");
                }
                if (book.getmBookType() != null) {
                    builder.append(book.getmBookType());
                    builder.append(" ");
                }
                if (book.getmLanguage() != null) {
                    builder.append(book.getmLanguage());
                    builder.append(" ");
                }
                if (book.getmBookCode() != null) {
                    builder.append(book.getmBookCode());
                    builder.append(" ");
                }

                String name = builder.toString().toLowerCase();
                boolean allmatch = true;
                // Every word must appear as a substring of that text. A book named "Physics Part
                // 1" by "R. Sharma" matches both words above, while one lacking "sharma" is
                // dropped.
                for (String token : tokens) {
                    if (!token.isEmpty() && !name.contains(token)) {
                        allmatch = false;
                        break;
                    }
                }

                if (allmatch) {
                    items.add(book);
                }
            }
            result.values = items;
            result.count = items.size();
        } else {
            result.values = mBooks;
            result.count = mBooks.size();
        }

        return result;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Invoked on the UI thread after filtering; missing results are delivered as an empty
        // list, and a null listener gets nothing.
        if (listener != null) {
            List<Book> value = new ArrayList<Book>();
            if (results != null && results.values != null) {
                value = (List<Book>) results.values;
            }
            listener.onFilterComplete(value);
        }
    }
}
