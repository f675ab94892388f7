package com.welrevan.jinghuiku;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.squareup.okhttp.OkHttpClient;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.utils.OkHttpClientManager;
import com.welrevan.jinghuiku.utils.SharedPreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import shopserver.Fail;
import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the part of Android's host for the app under Robolectric: starts the activities that the
 * app asks for, finishes those that close, runs the main looper and the clock, with the shop
 * server reached through the proxy setting. With print on, it prints each screen that shows.
 */
public class AppHost {
    public final ShopServer server;
    /**
     * Bottom to top: the last controller is the activity on top.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final boolean print;
    /**
     * The last screen printed, so each screen prints once however often settle runs.
     */
    private Activity shown;
    /** While set, the answers that holdLaterPages holds wait (guarded by the server). */
    private boolean holding;

    public AppHost(boolean print) {
        this.print = print;
        // Port 0 takes any free port; port() reads back the one chosen.
        server = ShopServer.start(0);
        // The app's requests go through the proxy to the local server, so the app's host names
        // need no change.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // the API singletons keep the context they were first made with: a new app starts afresh
        for (String api : new String[]{"MainApi", "UserApi", "GoodsApi", "FlowApi", "ArticleApi"}) {
            try {
                // Clears each API's static "instance" field. A class or field that is not there is
                // skipped.
                Field instance = Class.forName("com.welrevan.jinghuiku.api." + api).getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            } catch (ReflectiveOperationException ignored) {
            }
        }
        // Reset the static uid, so no login counts until logIn.
        Constants.uid = "";
        // a finger's taps put the window in touch mode
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
    }

    /** Logs the user in as the app keeps a login: the uid in Constants and in the "uid" preference. */
    public void logIn(String uid) {
        Constants.uid = uid;
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "uid", uid);
    }

    public void stop() {
        server.stop();
    }

    /** Starts the launcher activity, as a tap on the app's icon does. */
    public Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    public Activity start(Intent intent) {
        push(intent);
        settle();
        return top().get();
    }

    private void push(Intent intent) {
        Class<? extends Activity> cls;
        try {
            // Only explicit intents get here; the class is loaded by the component's name.
            cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (!stack.isEmpty()) {
            // The old top is paused and stopped before the new one is set up.
            top().pause().stop();
        }
        // setup() creates, starts and resumes the new activity.
        stack.add(Robolectric.buildActivity(cls, intent).setup());
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    /** The activity on top. */
    public Activity screen() {
        return top().get();
    }

    /** Runs what is due now: posted work, answers of the server, activities started or finished. */
    public void settle() {
        // quiet counts rounds in a row with no change. Five quiet rounds with 20 ms sleeps end the
        // loop, so every call takes at least 100 ms, and any change starts the count again.
        for (int quiet = 0; quiet < 5; ) {
            shadowOf(Looper.getMainLooper()).idle();
            // Robolectric hands the started intents back newest first
            List<Intent> started = new ArrayList<>();
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // Adding at index 0 turns the newest-first order back into the order of starting.
                started.add(0, next);
            }
            boolean changed = false;
            for (Intent next : started) {
                // Intents without a component name no activity class, so they are dropped.
                if (next.getComponent() != null) {
                    push(next);
                    changed = true;
                }
            }
            // Walking from the top down means a removal never shifts an index still to be visited.
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    ActivityController<? extends Activity> gone = stack.remove(i);
                    // Only the top was resumed; the ones below were already stopped by push.
                    if (wasTop) {
                        gone.pause().stop();
                    }
                    gone.destroy();
                    if (wasTop && !stack.isEmpty()) {
                        // The result is handed over before restart and resume, the order in which
                        // an activity gets its result before it resumes.
                        giveResult(gone.get(), top().get());
                        top().restart().resume();
                    }
                    changed = true;
                }
            }
            if (changed) {
                quiet = 0;
            } else {
                quiet++;
                sleep(20);
            }
        }
        showScreen();
    }

    /** Hands the closing activity's result to the one below, when that one asked for it. */
    private static void giveResult(Activity closing, Activity below) {
        try {
            // receiveResult throws when the activity below has no pending request for the closing
            // one's intent.
            shadowOf(below).receiveResult(closing.getIntent(), shadowOf(closing).getResultCode(),
                    shadowOf(closing).getResultIntent());
        } catch (RuntimeException notAskedFor) {
            // started with startActivity: no result to give
        }
    }

    /** Lets the clock run for ms milliseconds. */
    public void advance(long ms) {
        // Steps of 100 ms, rounded up: advance(450) runs five steps, 500 ms. Each step settles so
        // work falling due can start or finish activities.
        for (long done = 0; done < ms; done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            settle();
        }
    }

    /** Settles until the condition holds (server answers take real time), for at most 10 s. */
    public void waitFor(BooleanSupplier condition) {
        // The deadline uses the wall clock because the server answers on its own threads.
        long end = System.currentTimeMillis() + 10000;
        settle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // The visible texts show where the app got stuck.
                throw new AssertionError("timed out on " + screen().getClass().getSimpleName() + ": " + texts(screen()));
            }
            sleep(50);
            settle();
        }
    }

    /**
     * Wraps the server's action: its answer for the page that failPage[0] names fails once with
     * 网络错误 (0: none). Returns the pages asked for from now on, in order.
     */
    public List<Integer> failPage(String ca, int[] failPage) {
        // Server threads add to this list while the test reads it.
        List<Integer> asked = new CopyOnWriteArrayList<>();
        ShopServer.Action real = server.action(ca);
        server.on(ca, r -> {
            // Every page asked for is recorded, including the one that fails.
            asked.add(r.page());
            if (r.page() == failPage[0]) {
                // Reset before throwing, so only the first ask fails and the retry is served. The
                // array lets a caller pick the page later.
                failPage[0] = 0;
                throw new Fail("网络错误");
            }
            return real.handle(r);
        });
        return asked;
    }

    /**
     * With a page made to fail by failPage: the load-more shows 网络错误, and the next load-more asks
     * for that page again and brings what loaded waits for.
     */
    public void loadMoreFailsThenRetries(Runnable loadMore, BooleanSupplier loaded) {
        loadMore.run();
        waitFor(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        loadMore.run();
        waitFor(loaded);
    }

    /**
     * Makes the first page of failPage's action fail, then sends a load-more and a refresh together
     * and settles once both have been asked for (served, as failPage returned it).
     */
    public void refreshFailsDuringLoadMore(int[] failPage, List<Integer> served, Runnable loadMore, Runnable refresh) {
        failPage[0] = 1;
        // Cleared so that the count of 2 covers only these two requests.
        served.clear();
        loadMore.run();
        refresh.run();
        waitFor(() -> served.size() == 2);
        // Both requests have been asked for, but their answers may still be on the way to the app.
        settle();
    }

    /** From now on the action's answers for pages above 1 wait until releasePages, while the server answers the others. */
    public void holdLaterPages(String ca) {
        ShopServer.Action real = server.action(ca);
        synchronized (server) {
            holding = true;
        }
        server.on(ca, r -> {
            // Page 1 goes through. Later pages hold the server's thread until releasePages clears
            // holding.
            while (holding && r.page() > 1) {
                try {
                    server.wait();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
            return real.handle(r);
        });
    }

    public void releasePages() {
        synchronized (server) {
            holding = false;
            // Wakes every held request; each sees holding false and is answered.
            server.notifyAll();
        }
    }

    /** Settles until the app has no request on its way, so that every answer has been handled. */
    public void settleAnswers() {
        waitFor(() -> {
            try {
                // OkHttpClientManager's static "client"; a running call is one whose answer has
                // not yet come back.
                Field client = OkHttpClientManager.class.getDeclaredField("client");
                client.setAccessible(true);
                return ((OkHttpClient) client.get(null)).getDispatcher().getRunningCallCount() == 0;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        settle();
    }

    public void click(View view) {
        view.performClick();
        settle();
    }

    /** Types the text into the edit field with the id on the activity on top. */
    public void type(int id, String text) {
        ((EditText) screen().findViewById(id)).setText(text);
        settle();
    }

    private void showScreen() {
        // Compared by identity: a print happens only when the top activity changes.
        if (stack.isEmpty() || screen() == shown) {
            return;
        }
        shown = screen();
        if (print) {
            System.out.println("== " + shown.getClass().getSimpleName() + ": " + texts(shown));
        }
    }

    /** The texts a person sees on the activity's window. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts a person sees in the view and the views inside it. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is invisible or gone hides its children as well.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty text falls back to the hint; nothing is added when both are empty.
            if (text.length() == 0) {
                text = ((TextView) view).getHint();
            }
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The text of the TextView with the id inside root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** The first TextView in the view or inside it that shows exactly the text, or null. */
    public static View findText(View view, String text) {
        // Depth first, in child order, exact match only.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Keeps the interrupt flag for the caller.
            Thread.currentThread().interrupt();
        }
    }
}
