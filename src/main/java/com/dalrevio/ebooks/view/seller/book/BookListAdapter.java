/*
 * Keeps the full book list and a filtered, ranked copy that backs the RecyclerView, and binds rows
 * through holders from a BookItemViewHolderCreater. filter scores every book in the full list
 * against the query, keeps those above zero and orders them best first. The query is also handed
 * to each holder when binding, so rows can highlight it. setmBookList re-runs the current query on
 * new data, so a search survives a reload.
 */
package com.dalrevio.ebooks.view.seller.book;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrevio.ebooks.model.bean.Book;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class BookListAdapter extends RecyclerView.Adapter<BookItemViewHolder> implements BookView {

    BookItemViewHolderCreater mHolderCreater;
    /**
     * Rows currently shown: a copy of mOriginalBookList when no query is set, otherwise the ranked
     * subset.
     */
    List<Book> mBookList = null;
    /**
     * Complete list that every filter starts from.
     */
    List<Book> mOriginalBookList = null;

    /**
     * Kept trimmed and non-null by setSearchQuery and filter; setSearchQuery alone does not
     * refilter.
     */
    private String mSearchQuery = "";

    public BookListAdapter() {
        mBookList = new ArrayList<>();
        mOriginalBookList = new ArrayList<>();
    }

    /**
     * Row layout and holder creation both come from the creater, so onCreateViewHolder needs an
     * adapter built with this constructor.
     */
    public BookListAdapter(BookItemViewHolderCreater creater) {
        this();
        mHolderCreater = creater;
    }

    public List<Book> getmBookList() {
        return mBookList;
    }

    public String getSearchQuery() {
        return mSearchQuery;
    }

    public void setSearchQuery(String query) {
        mSearchQuery = query == null ? "" : query.trim();
    }

    public void setmBookList(List<Book> bookList) {
        if (bookList == null) {
            mBookList = new ArrayList<>();
            mOriginalBookList = new ArrayList<>();
            notifyDataSetChanged();
            return;
        }

        // Copies are taken, so later changes to the caller's list do not change what the adapter
        // shows.
        mOriginalBookList = new ArrayList<>(bookList);
        mBookList = new ArrayList<>(bookList);

        if (mSearchQuery != null && !mSearchQuery.isEmpty()) {
            filter(mSearchQuery);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Appends to both lists, so the book is shown even when an active query would not match it,
     * until the next filter.
     */
    public void addBookList(Book book) {
        if (mBookList == null) {
            mBookList = new ArrayList<>();
        }

        if (mOriginalBookList == null) {
            mOriginalBookList = new ArrayList<>();
        }

        mBookList.add(book);
        mOriginalBookList.add(book);
        notifyDataSetChanged();
    }

    /**
     * Every query word must match somewhere or the book scores 0. Each word earns its best
     * variant: 1000 name prefix, 600 name word start, 400 name substring, 250 writer word start,
     * 180 writer substring, 100 type. The whole query then adds 800, 500, 250 or 100 by the same
     * fields, and shorter names gain up to 39.
     */
    private int calculateSearchScore(Book book, String lowerCaseQuery, String[] words) {
        if (book == null) {
            return 0;
        }

        String bookName = book.getmBookName() == null ? "" : book.getmBookName().toLowerCase(Locale.getDefault());
        String writer = book.getmWriter() == null ? "" : book.getmWriter().toLowerCase(Locale.getDefault());
        String bookType = book.getmBookType() == null ? "" : book.getmBookType().toLowerCase(Locale.getDefault());

        String fullSearchText = (bookName + " " + writer + " " + bookType).trim();

        if (fullSearchText.isEmpty()) {
            return 0;
        }

        int score = 0;

        for (String word : words) {
            if (word == null || word.trim().isEmpty()) {
                continue;
            }

            String normalizedWord = word.trim();
            // Each word is expanded with the shared synonyms; a word made only of separators, such
            // as "-", yields none and is matched as typed.
            List<String> variants = BookItemViewHolder.extractSearchTokens(normalizedWord);

            if (variants.isEmpty()) {
                variants = Collections.singletonList(normalizedWord);
            }

            boolean wordMatched = false;
            int bestWordScore = 0;

            for (String token : variants) {
                if (token == null || token.isEmpty()) {
                    continue;
                }

                if (bookName.startsWith(token)) {
                    bestWordScore = Math.max(bestWordScore, 1000);
                    wordMatched = true;
                } else if (bookName.contains(" " + token)) {
                    bestWordScore = Math.max(bestWordScore, 600);
                    wordMatched = true;
                } else if (bookName.contains(token)) {
                    bestWordScore = Math.max(bestWordScore, 400);
                    wordMatched = true;
                }

                if (writer.startsWith(token) || writer.contains(" " + token)) {
                    bestWordScore = Math.max(bestWordScore, 250);
                    wordMatched = true;
                } else if (writer.contains(token)) {
                    bestWordScore = Math.max(bestWordScore, 180);
                    wordMatched = true;
                }

                if (bookType.contains(token)) {
                    bestWordScore = Math.max(bestWordScore, 100);
                    wordMatched = true;
                }
            }

            // One unmatched word rejects the book, so words combine as AND while a word's variants
            // combine as OR.
            if (!wordMatched) {
                return 0;
            }

            score += bestWordScore;
        }

        if (!lowerCaseQuery.isEmpty()) {
            if (bookName.startsWith(lowerCaseQuery)) {
                score += 800;
            } else if (bookName.contains(lowerCaseQuery)) {
                score += 500;
            } else if (writer.contains(lowerCaseQuery)) {
                score += 250;
            } else if (bookType.contains(lowerCaseQuery)) {
                score += 100;
            }
        }

        if (!bookName.isEmpty()) {
            // Example: name "chemistry part 1" (16 chars), query "chem": the variant chemistry is
            // a name prefix for 1000, the whole query is a prefix for 800, and 40 - 16 adds 24,
            // total 1824.
            score += Math.max(0, 40 - Math.min(40, bookName.length()));
        }

        return score;
    }

    public void filter(String query) {
        // Stored before the null check so a later setmBookList still applies it.
        mSearchQuery = query == null ? "" : query.trim();

        if (mOriginalBookList == null) {
            return;
        }

        // A blank query restores the full list in its original order.
        if (mSearchQuery.isEmpty()) {
            mBookList = new ArrayList<>(mOriginalBookList);
            notifyDataSetChanged();
            return;
        }

        String lowerCaseQuery = mSearchQuery.toLowerCase(Locale.getDefault());
        String[] words = lowerCaseQuery.split("\\s+");
        List<ScoredBook> scoredBooks = new ArrayList<>();

        for (Book book : mOriginalBookList) {
            if (book == null) {
                continue;
            }

            int score = calculateSearchScore(book, lowerCaseQuery, words);

            if (score > 0) {
                scoredBooks.add(new ScoredBook(book, score));
            }
        }

        // Highest score first; the sort is stable, so equal scores keep their order from the full
        // list.
        Collections.sort(scoredBooks, new Comparator<ScoredBook>() {
            @Override
            public int compare(ScoredBook left, ScoredBook right) {
                return Integer.compare(right.score, left.score);
            }
        });

        List<Book> result = new ArrayList<>(scoredBooks.size());

        for (ScoredBook scoredBook : scoredBooks) {
            result.add(scoredBook.book);
        }

        mBookList = result;
        notifyDataSetChanged();
    }

    @Override
    public BookItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(mHolderCreater.getBookItemViewID(), parent, false);

        return mHolderCreater.createBookHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BookItemViewHolder holder, int position) {
        // Skips binding for a position outside the current list.
        if (mBookList != null && position >= 0 && position < mBookList.size()) {
            holder.setBookHolderValues(mBookList.get(position), mSearchQuery);
        }
    }

    @Override
    public int getItemCount() {
        return mBookList == null ? 0 : mBookList.size();
    }

    private static class ScoredBook {
        final Book book;
        final int score;

        ScoredBook(Book book, int score) {
            this.book = book;
            this.score = score;
        }
    }
}
