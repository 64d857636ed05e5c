package com.dalrevio.ebooks;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a person sees and does: the texts of the shown views, taps, and the screens they open.
 */
public class Views {
    /** Starts the activity that the last one asked for, as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps a view once the previous tap has settled, and lets the tap's work run. */
    public static void tap(Activity screen, int view) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private static final Map<Activity, Intent> REQUESTS = new WeakHashMap<>();

    /** Waits for the caller to ask for a result and starts the screen it asked for. */
    public static <T extends Activity> T openForResult(Activity caller, Class<T> type) throws Exception {
        Intent[] request = new Intent[1];
        ServerRule.waitFor(() -> {
            // Plain starts are listed here too; they are passed over.
            for (ShadowActivity.IntentForResult started; (started = shadowOf(caller).getNextStartedActivityForResult()) != null; ) {
                if (type.getName().equals(started.intent.getComponent().getClassName()))
                    request[0] = started.intent;
            }
            return request[0] != null;
        });
        T called = Robolectric.buildActivity(type, request[0]).setup().get();
        REQUESTS.put(called, request[0]);
        return called;
    }

    /** Hands the finished screen's result back to the screen that asked for it. */
    public static void returnResult(Activity caller, Activity called) {
        assertTrue(called.isFinishing());
        shadowOf(caller).receiveResult(REQUESTS.get(called), shadowOf(called).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the home screen's floating menu with the FAB and taps an item; the menu closes behind it. */
    public static void menuItem(Activity home, String item) {
        View menu = home.findViewById(R.id.floating_action_popup);
        assertEquals(View.GONE, menu.getVisibility());
        home.findViewById(R.id.fab).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(menu, item);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /** Taps the shown text, as a finger would: its nearest clickable view takes the click. */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null)
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        while (!view.isClickable())
            view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE)
            return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text))
            return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
