/*
 * Each getClassList call registers its listener once, starts a new fetch, and hands the result,
 * cut to that call's limit, to every listener registered when it arrives. Overlapping calls
 * therefore give each listener several results.
 */
package com.dalrevio.ebooks.model.seller.classes;

import com.dalrevio.ebooks.model.bean.ClassData;
import com.dalrevio.ebooks.model.home.ClassListIntractor;
import com.dalrevio.ebooks.model.home.ClassListIntractorImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the class list through ClassListIntractorImpl, cut to the limit, for every listener still
 * registered when it arrives.
 */
public class ClassIntractorImpl implements ClassIntractor {

    private final List<onClassLoadingCompleted> mListeners = new ArrayList<>();

    @Override
    public void getClassList(onClassLoadingCompleted listener) {
        // Integer.MAX_VALUE makes the cut below keep the whole list.
        getClassList(Integer.MAX_VALUE, listener);
    }

    @Override
    public void getClassList(final int limit, onClassLoadingCompleted listener) {
        if (!mListeners.contains(listener))
            mListeners.add(listener);
        new ClassListIntractorImpl().getClassList(new ClassListIntractor.OnClassListLoaded() {
            @Override
            public void setClassList(List<ClassData> classList) {
                // min keeps the cut inside the list: limit 3 on 10 classes gives 3, and limit 20
                // gives all 10.
                List<ClassData> limited = classList.subList(0, Math.min(limit, classList.size()));
                // Iterates over a copy, so a listener that calls remove during the callback does
                // not break the loop.
                for (onClassLoadingCompleted registered : new ArrayList<>(mListeners)) {
                    registered.setClassList(limited);
                }
            }
        });
    }

    @Override
    public void remove(onClassLoadingCompleted listener) {
        mListeners.remove(listener);
    }
}
