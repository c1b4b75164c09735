package com.normevo.kenwood.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normevo.kenwood.R;
import com.normevo.kenwood.utils.BasePreferenceHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The host launcher behind the README's run command. It starts the club server stand-in, runs
 * the app under Robolectric (its host here) from the launcher activity, signs in through the login
 * screen as the first seeded member, and on the addresses screen saves a screenshot
 * (target/kenwood-screen.png) and prints the screen's texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppLauncher.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        ClubServer server = new ClubServer(0);
        try {
            Application app = RuntimeEnvironment.getApplication();
            new BasePreferenceHelper(app).setServerUrl(server.getUrl());
            JSONObject member = server.findMember(1001);

            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            final Activity login = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            ((TextView) login.findViewById(R.id.edtUserName)).setText(member.getString("userName"));
            ((TextView) login.findViewById(R.id.edtPassword)).setText(member.getString("password"));
            login.findViewById(R.id.btnSignIn).performClick();
            final Intent[] next = new Intent[1];
            waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);

            final Activity main = Robolectric.buildActivity(
                    Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
            waitFor(() -> {
                ViewGroup rows = main.findViewById(R.id.linAddressViewGroup);
                return rows != null && rows.getChildCount() > 0;
            });
            // Lets the header strip settle on its first address.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

            View root = main.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/kenwood-screen.png");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath());
            System.out.println("Texts on the screen:");
            printTexts(root);
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText().toString().replace("\n", " / "));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private interface Condition {
        boolean holds();
    }

    private static void waitFor(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("The app did not get there in 20 s.");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }
}
