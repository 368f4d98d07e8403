/*
 * Base for Robolectric tests that drive the whole app. Each test gets a fresh AppServer, no
 * logged-in user and an HTTP client that runs one request at a time. Every main screen opened
 * through startApp is destroyed after the test. A lifecycle plugin empties and mounts external
 * storage before each application is built. Helpers run the looper until conditions hold, log in
 * by copying a server account into AccountManager, launch through the splash, check row recycling
 * with Glide, serve a generated photo and collect shown texts.
 */
package com.daldavel.guoxue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.daldavel.guoxue.api.APIClient;
import com.loopj.android.http.AsyncHttpClient;
import com.daldavel.guoxue.api.dto.UserDto;
import com.daldavel.guoxue.business.MainActivity;
import com.daldavel.guoxue.business.WelcomeActivity;
import com.daldavel.guoxue.util.AccountManager;
import com.daldavel.guoxue.util.base.CBaseAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import appserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against the server stand-in, started afresh for each test on a
 * free loopback port, with nobody logged in, and with its external storage mounted, as on a
 * phone, in target/sdcard.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Set anew in startServer before every test; subclasses read its account and ask data and use
     * it to host files.
     */
    protected AppServer server;
    /**
     * Static because startApp is static. Every main screen it builds is kept here so stopServer
     * can destroy it, and the list is cleared after each test so no screen is destroyed twice.
     */
    private static final List<ActivityController<MainActivity>> started = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        // Clears any user that a previous test or stored preferences left behind, so each test
        // starts logged out.
        AccountManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), null);
        // async-http 1.4.9 shares one HttpContext among the requests that run at once, so of two
        // overlapping requests one may read the other's released connection and fail with
        // "Connection has been shut down"; here they run one at a time
        ExecutorService pool = httpClient().getThreadPool();
        // The single-thread executor queues requests and runs them in order; the replaced pool is
        // then shut down so its threads do not outlive the test.
        httpClient().setThreadPool(Executors.newSingleThreadExecutor());
        pool.shutdown();
    }

    @After
    public void stopServer() {
        // the Me tab's timed re-login stops with its screen
        for (ActivityController<MainActivity> main : started) main.destroy();
        started.clear();
        server.stop();
        // requests still retrying a stopped server must not fail into the next test
        httpClient().cancelAllRequests(true);
        // Screens of this test outlive it and read the account through their own context.
        AccountManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), null);
    }

    /**
     * Mounts the external storage in target/sdcard, emptied, before each test's application is
     * made, so Configuration, which picks its folders once when the application first loads it,
     * puts them there (registered in META-INF/services).
     */
    public static class MountedStorage implements TestEnvironmentLifecyclePlugin {
        @Override
        public void onSetupApplicationState() {
            Path sdcard = Paths.get("target", "sdcard").toAbsolutePath();
            // as on a fresh install, nothing is left from an earlier test or run but
            // Configuration's folders, which it makes only when it first loads
            Path folders = sdcard.resolve("26GuoXue");
            if (Files.exists(sdcard)) {
                try (Stream<Path> paths = Files.walk(sdcard)) {
                    // Reverse order puts every path after its contents, so files go before their
                    // directories and a directory is empty when its delete runs. The sdcard root
                    // and the directories under 26GuoXue are kept, while the files inside them are
                    // removed.
                    paths.sorted(Comparator.reverseOrder())
                            .filter(path -> !path.equals(sdcard)
                                    && !(path.startsWith(folders) && Files.isDirectory(path)))
                            .forEach(path -> path.toFile().delete());
                } catch (IOException e) {
                    // Walk failures are rethrown unchecked because the plugin method declares no
                    // checked exceptions.
                    throw new UncheckedIOException(e);
                }
            }
            // Mounted after the cleanup, so the application finds this directory ready when it
            // first asks for external storage.
            ShadowEnvironment.setExternalStorageDirectory(sdcard);
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        }
    }

    /** The app's one AsyncHttpClient, that APIClient keeps. */
    private static AsyncHttpClient httpClient() {
        try {
            // The private field is read by reflection; if it is renamed or removed, every test
            // fails in setup with an AssertionError.
            java.lang.reflect.Field client = APIClient.class.getDeclaredField("httpClient");
            client.setAccessible(true);
            return (AsyncHttpClient) client.get(APIClient.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, as answers arrive from the stand-in. */
    public static void idleUntil(BooleanSupplier condition) {
        // Gives the condition up to 20 seconds of wall time. Each round runs all due main-looper
        // tasks, checks the condition, then sleeps 20 ms so background HTTP threads can post their
        // answers. A condition that is already true returns after one idle, which is why callers
        // pass () -> true just to flush the looper.
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Reached only when the deadline passes without the condition ever holding.
        fail("timed out");
    }

    /**
     * Logs in as the stand-in's user with that mobile, as LoginActivity stores a user after a
     * password login.
     */
    protected UserDto logIn(String mobile, String password) {
        // The server's account record is round-tripped through JSON into UserDto, so only the
        // fields UserDto maps are kept; a mobile the server does not know fails here.
        UserDto user = JSON.parseObject(server.account.byMobile(mobile).toJSONString(), UserDto.class);
        user.setLoginAccount(mobile);
        user.setLoginPwd(password);
        // The user is stored and then the change notification is sent, the same two steps as after
        // a real login.
        AccountManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), user);
        AccountManager.getInstance().notifyAccountChanged();
        return user;
    }

    /** Starts the app from its launcher screen and returns the main screen that the splash opens. */
    public static MainActivity startApp() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Runs 1.5 seconds of looper time so the splash's delayed start of the next screen fires.
        // Robolectric only records that start, so the Intent is checked and then used to build
        // MainActivity by hand.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        // Registered so stopServer destroys this screen after the test.
        started.add(main);
        return main.get();
    }

    /**
     * Binds the first item, which has a picture, into a new row and waits until Glide shows it
     * there; then binds the second, which has none, into the same row, as a scrolled list reuses
     * it: the earlier picture is gone.
     */
    public static <T> void assertRecycledRowDropsPicture(CBaseAdapter<T> adapter, T withPicture, T without, int imageId) {
        // A fresh mutable list holding exactly two items, at positions 0 and 1.
        adapter.setItems(new ArrayList<>(List.of(withPicture, without)));
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        // A null convertView makes the adapter inflate a new row; the ListView only serves as its
        // parent.
        View row = adapter.getView(0, null, list);
        // Given a size first, because Glide does not load into a view that has no size.
        BoardTest.layout(row);
        ImageView image = row.findViewById(imageId);
        idleUntil(() -> showsPicture(image));
        // Passing the same row back as convertView is what a scrolling ListView does when it
        // reuses a row.
        adapter.getView(1, row, list);
        assertFalse(showsPicture(image));
    }

    /** Whether the view shows a picture that Glide loaded (fading in over a placeholder, or not). */
    private static boolean showsPicture(ImageView image) {
        Drawable shown = image.getDrawable();
        // With a crossfade, the loaded picture is the second layer of a TransitionDrawable and the
        // placeholder is the first, so it is unwrapped before the check.
        if (shown instanceof TransitionDrawable) shown = ((TransitionDrawable) shown).getDrawable(1);
        return shown instanceof GlideDrawable;
    }

    /** The address of a photo that the stand-in serves. */
    protected String photo() {
        // A 60×60 single-colour bitmap, compressed to JPEG and stored on the server; every call
        // stores it under the same name and returns the address putFile gives back.
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(27, 94, 142));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return server.putFile("photo.jpg", out.toByteArray());
    }

    /** The texts of the TextViews that are shown under root, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown checks the whole parent chain, so a hidden view or a view under a hidden
        // ancestor is skipped together with its subtree.
        if (!view.isShown()) return;
        // Empty texts are left out; TextView subclasses such as Button are included.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth-first in child index order, so a parent's text comes before its children's.
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
