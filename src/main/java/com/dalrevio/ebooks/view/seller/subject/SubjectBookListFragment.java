/*
 * A book list fragment for a single subject that shows simple book items and loads them through
 * getBookList. newInstance packs the subject into the arguments both as strings and as a
 * serialized object, and getBooks rebuilds a subject from the saved-state bundle when there is
 * one, otherwise requesting a fixed default subject.
 */
package com.dalrevio.ebooks.view.seller.subject;

import android.os.Bundle;
import android.view.View;

import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.model.bean.Subject;
import com.dalrevio.ebooks.view.seller.book.BookListAdapter;
import com.dalrevio.ebooks.view.seller.book.BookListFragment;
import com.dalrevio.ebooks.view.seller.book.SimpleBookItemHolder;

public class SubjectBookListFragment extends BookListFragment {
    public static SubjectBookListFragment newInstance(Subject subject) {
        SubjectBookListFragment fragment = new SubjectBookListFragment();

        Bundle bundle = new Bundle();

        // A null subject leaves the arguments empty.
        if (subject != null) {
            bundle.putString("subject_id", subject.getmCategoryCode());
            bundle.putString("subject_name", subject.getmCategoryName());

            try {
                // Any failure here is logged, and the two string keys are still stored.
                bundle.putSerializable("subject", subject);
            } catch (Throwable err) {
                err.printStackTrace();
            }
        }

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void getBooks(Bundle savedInstance) {
        if (savedInstance != null) {
            Subject subject = null;

            try {
                // Saved state is read first as a serialized Subject, then from the string keys
                // with defaults; e.g. a bundle holding only subject_name "Maths" yields code "1"
                // and name "Maths".
                subject = (Subject) savedInstance.getSerializable("subject");
            } catch (Throwable err) {
                err.printStackTrace();
            }

            if (subject == null) {
                String code = savedInstance.getString("subject_id", "1");
                String name = savedInstance.getString("subject_name", "Subject");

                subject = new Subject();
                subject.setmCategoryCode(code);
                subject.setmCategoryName(name);
            }

            getBookList(subject);
        } else {
            // Without saved state the arguments are not consulted; the subject requested is code
            // "1", "Hindi".
            Subject subject = new Subject();
            subject.setmCategoryCode("1");
            subject.setmCategoryName("Hindi");

            getBookList(subject);
        }
    }

    @Override
    protected BookListAdapter getBookListAdapter() {
        return new BookListAdapter(this);
    }

    @Override
    public SimpleBookItemHolder createBookHolder(View view) {
        return new SimpleBookItemHolder(view);
    }

    @Override
    public int getBookItemViewID() {
        return R.layout.book_list_item;
    }
}
