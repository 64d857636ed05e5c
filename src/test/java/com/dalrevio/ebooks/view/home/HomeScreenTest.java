package com.dalrevio.ebooks.view.home;

import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dalrevio.ebooks.ServerRule.waitFor;
import static com.dalrevio.ebooks.Views.texts;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    @Rule
    public ServerRule serverRule = new ServerRule();

    @Test
    public void homeListsTheServersClassesAndSubjects() throws Exception {
        DashBoard home = Robolectric.buildActivity(DashBoard.class).setup().get();
        // Both lists fill from separate asynchronous replies, so the looper is run until each
        // shows a server-only entry.
        waitFor(() -> texts(home.findViewById(R.id.class_list)).contains("Class 7")
                && texts(home.findViewById(R.id.book_list)).contains("Biology"));
        // "9th" appears only in the built-in fallback list, so its absence shows the server's list
        // replaced it and was not merged with it.
        assertTrue(!texts(home.findViewById(R.id.class_list)).contains("9th"));
    }
}
