/*
 * Base row holder for book lists: it opens a detail screen for the bound book on tap, turns a
 * price string into display text, and highlights search terms inside a text. A subclass fills
 * mBook and its views in setBookHolderValues, and the click listener set in the constructor reads
 * mBook only at the moment of the tap. extractSearchTokens turns a query into lowercase words plus
 * fixed synonym groups, sorted longest first. highlightText relies on that order so longer matches
 * claim characters before shorter ones. The adapter in this package also reuses
 * extractSearchTokens to score books.
 */
package com.dalrevio.ebooks.view.seller.book;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.network.imageloader.GlideImageLoaderImpl;
import com.network.imageloader.ImageLoader;
import com.dalrevio.ebooks.model.bean.Book;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public abstract class BookItemViewHolder extends RecyclerView.ViewHolder {


    protected ImageLoader mImageLoader;

    /**
     * Book shown in this row; the click listener sends whatever is stored here when tapped, so
     * binding must set it or the tap sends the previous book or null.
     */
    protected Book mBook;


    public BookItemViewHolder(final View itemView) {
        super(itemView);
        mImageLoader = new GlideImageLoaderImpl(itemView.getContext());

        // The intent is built at click time, so a recycled holder opens the book it is bound to
        // now, passed under the key "Book".
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(itemView.getContext(), ActivityBookDetail.class);
                intent.putExtra("Book", mBook);
                itemView.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Same as the five-argument form with checkPrice true, so a price of exactly "0" counts as
     * free.
     */
    protected void setPrice(TextView priceView, String format, String price, boolean tag) {

        setPrice(priceView, format, price, tag, true);
    }

    /**
     * Picks one of three outcomes: a missing price (null, blank or the literal text "null") shows
     * "Free" when tag is set and nothing otherwise; "0" with checkPrice shows "Free" only when tag
     * is set; anything else goes through format.
     */
    protected void setPrice(TextView priceView, String format, String price, boolean tag, boolean checkPrice) {
        if (priceView == null) {
            return;
        }
        // Cleared first so text from a reused row cannot survive a branch that sets nothing, such
        // as "0" with tag false.
        priceView.setText("");
        if (price == null || price.trim().isEmpty() || price.equalsIgnoreCase("null")) {
            if (tag) {
                priceView.setText("Free");
            } else {
                priceView.setText("");
            }
        } else if (price.equals("0") && checkPrice) {

            if (tag) {
                priceView.setText("Free");
            }

        } else {

            // For example format "Price: %s" with price "120" gives "Price: 120"; if String.format
            // throws, for a bad or null format, the raw price is shown instead. "0" with
            // checkPrice false also lands here.
            try {
                priceView.setText(String.format(format, price));
            } catch (Exception e) {
                priceView.setText(price);
            }
        }
    }


    /**
     * Fills the row's views for one book; the click listener reads mBook, so an implementation
     * that does not store the book leaves taps on stale data.
     */
    public abstract void setBookHolderValues(Book mBook);


    /**
     * The adapter binds through this form; the base version drops the query, so only an override
     * can highlight matches.
     */
    public void setBookHolderValues(Book mBook, String searchQuery) {
        setBookHolderValues(mBook);
    }

    /**
     * Returns distinct lowercase tokens, or an empty list for a null or blank query.
     */
    public static List<String> extractSearchTokens(String query) {
        List<String> tokens = new ArrayList<>();

        if (query == null || query.trim().isEmpty()) {
            return tokens;
        }

        String q = query.trim().toLowerCase(Locale.getDefault());
        // Splits on runs of whitespace, commas, hyphens, underscores and slashes; dots are kept,
        // so "b.sc" stays one token.
        String[] parts = q.split("[\\s,\\-_/]+");

        for (String part : parts) {
            if (part == null || part.trim().isEmpty()) {
                continue;
            }

            String token = part.trim();


            // The typed token is always kept, even when it also triggers a synonym group below;
            // the contains check keeps the list free of duplicates.
            if (!tokens.contains(token)) {
                tokens.add(token);
            }


            // Each group adds all its members, and continue stops at the first group that matches.
            // Groups compare whole tokens, except math, which matches any prefix ("mathematical"
            // adds mathematics, maths and math), and general knowledge, which matches substrings.
            if (token.equals("chemistry") || token.equals("chem")) {
                if (!tokens.contains("chemistry")) tokens.add("chemistry");
                if (!tokens.contains("chem")) tokens.add("chem");
                continue;
            }

            if (token.equals("physics") || token.equals("phys")) {
                if (!tokens.contains("physics")) tokens.add("physics");
                if (!tokens.contains("phys")) tokens.add("phys");
                continue;
            }

            if (token.startsWith("math")) {
                if (!tokens.contains("mathematics")) tokens.add("mathematics");
                if (!tokens.contains("maths")) tokens.add("maths");
                if (!tokens.contains("math")) tokens.add("math");
                continue;
            }

            if (token.equals("gk") || token.contains("general") || token.contains("knowledge")) {
                // This two-word token can never come out of the split, but highlightText can still
                // find it as a phrase in the text.
                if (!tokens.contains("general knowledge")) tokens.add("general knowledge");
                if (!tokens.contains("general")) tokens.add("general");
                if (!tokens.contains("knowledge")) tokens.add("knowledge");
                if (!tokens.contains("gk")) tokens.add("gk");
                continue;
            }

            if (token.equals("10th") || token.equals("tenth") || token.equals("10")) {
                if (!tokens.contains("10th")) tokens.add("10th");
                if (!tokens.contains("tenth")) tokens.add("tenth");
                if (!tokens.contains("10")) tokens.add("10");
                continue;
            }

            if (token.equals("12th") || token.equals("twelfth") || token.equals("12") || token.equals("xii")) {
                if (!tokens.contains("12th")) tokens.add("12th");
                if (!tokens.contains("twelfth")) tokens.add("twelfth");
                if (!tokens.contains("12")) tokens.add("12");
                if (!tokens.contains("xii")) tokens.add("xii");
                continue;
            }

            if (token.equals("9th") || token.equals("ninth") || token.equals("9")) {
                if (!tokens.contains("9th")) tokens.add("9th");
                if (!tokens.contains("ninth")) tokens.add("ninth");
                if (!tokens.contains("9")) tokens.add("9");
                continue;
            }

            if (token.equals("bsc") || token.equals("b.sc")) {
                if (!tokens.contains("bsc")) tokens.add("bsc");
                if (!tokens.contains("b.sc")) tokens.add("b.sc");
                continue;
            }

            if (token.equals("btech") || token.equals("b.tech")) {
                if (!tokens.contains("btech")) tokens.add("btech");
                if (!tokens.contains("b.tech")) tokens.add("b.tech");
                continue;
            }

            if (token.equals("mba")) {
                if (!tokens.contains("mba")) tokens.add("mba");
                continue;
            }

            if (token.equals("hindi") || token.equals("hin")) {
                if (!tokens.contains("hindi")) tokens.add("hindi");
                if (!tokens.contains("hin")) tokens.add("hin");
                continue;
            }

            if (token.equals("english") || token.equals("eng")) {
                if (!tokens.contains("english")) tokens.add("english");
                if (!tokens.contains("eng")) tokens.add("eng");
            }
        }


        // Longest first; the sort is stable, so equal lengths keep insertion order. Example: "gk"
        // yields general knowledge, knowledge, general, gk.
        Collections.sort(tokens, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Integer.compare(b.length(), a.length());
            }
        });

        return tokens;
    }

    /**
     * Foreground colour and bold only; a background colour of 0 means no background span is added.
     */
    public static CharSequence highlightText(String original, String query, int color) {
        return highlightText(original, query, 0, color);
    }

    /**
     * Returns the input String unchanged (or "" for null) unless at least one match is marked;
     * then it returns a SpannableString carrying colour and bold spans.
     */
    public static CharSequence highlightText(String original, String query, int bgColor, int textColor) {
        if (original == null || original.trim().isEmpty()) {
            return original == null ? "" : original;
        }

        if (query == null || query.trim().isEmpty()) {
            return original;
        }

        List<String> tokens = extractSearchTokens(query);

        if (tokens.isEmpty()) {
            return original;
        }

        // Matching runs on a lowercased copy while spans go onto the original text at the same
        // offsets.
        String originalLower = original.toLowerCase(Locale.getDefault());
        SpannableString spannable = null;
        // One flag per character of the original, so tokens tried later skip any match that
        // overlaps one already marked.
        boolean[] alreadyHighlighted = new boolean[original.length()];
        boolean found = false;

        for (String token : tokens) {
            if (token == null || token.isEmpty()) {
                continue;
            }

            int tokenLength = token.length();
            int index = 0;

            while (true) {
                index = originalLower.indexOf(token, index);

                if (index == -1) {
                    break;
                }

                int end = index + tokenLength;
                boolean alreadyDone = false;

                // A match touching any flagged character is dropped whole. Example: "Chemistry
                // Notes" with query "chem" tries chemistry first and marks 0 to 9; chem at 0 then
                // overlaps and adds nothing.
                for (int i = index; i < end && i < alreadyHighlighted.length; i++) {
                    if (alreadyHighlighted[i]) {
                        alreadyDone = true;
                        break;
                    }
                }

                if (!alreadyDone) {
                    // Created only on the first accepted match, so text with no match never gets a
                    // span copy.
                    if (spannable == null) {
                        spannable = new SpannableString(original);
                    }

                    for (int i = index; i < end && i < alreadyHighlighted.length; i++) {
                        alreadyHighlighted[i] = true;
                    }

                    if (bgColor != 0) {
                        spannable.setSpan(
                                new BackgroundColorSpan(bgColor),
                                index,
                                end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                    }

                    spannable.setSpan(
                            new ForegroundColorSpan(textColor),
                            index,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );

                    spannable.setSpan(
                            new StyleSpan(Typeface.BOLD),
                            index,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );

                    found = true;
                }

                // Resumes after the match even when it was skipped, so occurrences of one token
                // never overlap each other.
                index = end;
            }
        }

        if (!found || spannable == null) {
            return original;
        }

        return spannable;
    }
}
