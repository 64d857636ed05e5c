/*
 * Picks a drawable resource for a category by matching keywords in its trimmed, lowercased name,
 * and falls back on the category's runtime type. The checks run top to bottom and the first match
 * wins, so class-level keywords beat subject keywords.
 */
package com.dalrevio.ebooks.view.home;

import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.model.bean.Category;
import com.dalrevio.ebooks.model.bean.ClassData;
import com.dalrevio.ebooks.model.bean.Subject;

public class CategoryIconHelper {

    /**
     * A null category gets the class default icon without reading any field.
     */
    public static int getCategoryIcon(Category category) {
        if (category == null)
            return R.drawable.ic_class_default;

        String sCategoryName = category.getmCategoryName();
        if (sCategoryName != null) {
            // Matching ignores case and surrounding spaces and works on substrings, so "Class 12
            // Maths" returns the 12th icon and never reaches the math check.
            sCategoryName = sCategoryName.trim().toLowerCase();

            // Prioritize specific class names first
            if (sCategoryName.contains("10") || sCategoryName.contains("tenth") || sCategoryName.contains("xth"))
                return R.drawable.ic_class_10th;
            if (sCategoryName.contains("12") || sCategoryName.contains("twelfth") || sCategoryName.contains("xiith"))
                return R.drawable.ic_class_12th;
            if (sCategoryName.contains("b.sc") || sCategoryName.contains("bsc"))
                return R.drawable.ic_class_bsc;
            // This check comes before the subject keywords, so "engineering physics" gets the
            // btech icon rather than the physics one.
            if (sCategoryName.contains("b.tech") || sCategoryName.contains("btech") || sCategoryName.contains("engg") || sCategoryName.contains("engineering"))
                return R.drawable.ic_class_btech;
            if (sCategoryName.contains("mba") || sCategoryName.contains("m.b.a") || sCategoryName.contains("management") || sCategoryName.contains("bba"))
                return R.drawable.ic_class_mba;

            // Specific Subject names
            if (sCategoryName.contains("hindi"))
                return R.drawable.ic_subject_hindi;
            if (sCategoryName.contains("english"))
                return R.drawable.ic_subject_english;
            if (sCategoryName.contains("math"))
                return R.drawable.ic_subject_math;
            if (sCategoryName.contains("physic"))
                return R.drawable.ic_subject_physics;
            if (sCategoryName.contains("chem"))
                return R.drawable.ic_subject_chemistry;
            if (sCategoryName.contains("bio") || sCategoryName.contains("science"))
                return R.drawable.ic_class_bsc;
        }

        // Type-based fallbacks
        if (category instanceof ClassData)
            return R.drawable.ic_class_default;

        // Reached when the name is null or matched nothing. ClassData gets the same icon as the
        // final default, so Subject is the only type that changes the result.
        if (category instanceof Subject)
            return R.drawable.ic_subject_default;

        return R.drawable.ic_class_default;
    }
}
