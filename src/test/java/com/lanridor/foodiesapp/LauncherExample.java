package com.lanridor.foodiesapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanridor.foodiesapp.utils.WebserviceUtils;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

import standin.SoapStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's example (see README): starts the SOAP stand-in on 127.0.0.1 (port from
 * -Dstandin.port, default 8089), points the app at it and does the host's part for the launcher
 * activity under Robolectric: launches it, lets its background calls finish, prints what the screen
 * shows and saves a PNG of it in target/. With -Dmobile=..., it then types that number and the code
 * the stand-in printed into the sign-in screen, as a user would (-Dname and -Demail for a new
 * number), and shows the screen the app opens next the same way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherExample {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("java.awt.headless", "true");
        Result result = JUnitCore.runClasses(LauncherExample.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        SoapStandIn server = SoapStandIn.start(Integer.getInteger("standin.port", 8089));
        WebserviceUtils.serviceUrl = server.baseUrl() + "/WebService/WSAndroid.asmx";
        WebserviceUtils.serviceUrl_new = WebserviceUtils.serviceUrl;
        WebserviceUtils.otherServiceUrl = server.baseUrl() + "/WebService/WSItem.asmx";

        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = start(launcher);

        String mobile = System.getProperty("mobile");
        if (mobile != null) {
            type(screen, R.id.txtMobile, mobile);
            click(screen, R.id.btnLogin);
            if (screen.findViewById(R.id.lytSignUp).isShown()) {
                type(screen, R.id.txtName, System.getProperty("name", "New Customer"));
                type(screen, R.id.txtEmail, System.getProperty("email", "new.customer@example.com"));
                click(screen, R.id.btnSignUp);
            }
            type(screen, R.id.txtCode, server.lastCode(mobile));
            click(screen, R.id.btnVerify);
            start(shadowOf(screen).getNextStartedActivity());
        }
        server.stop();
    }

    /** Creates, starts and shows the activity the intent names, then prints and saves it. */
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(activity);
        View decor = activity.getWindow().getDecorView();
        System.out.println("=== " + type.getSimpleName() + " ===");
        print(decor);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("--- dialog ---");
            print(dialog.getWindow().getDecorView());
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        String file = "target/" + type.getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(picture: " + file + ")");
        return activity;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) throws InterruptedException {
        ((Button) activity.findViewById(id)).performClick();
        settle(activity);
    }

    /** Runs the main looper until the screen's text has stayed the same for a second (10 s at most). */
    private static void settle(Activity activity) throws InterruptedException {
        String last = null;
        int same = 0;
        for (int i = 0; i < 100 && same < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            StringBuilder now = new StringBuilder();
            text(activity.getWindow().getDecorView(), now);
            same = now.toString().equals(last) ? same + 1 : 0;
            last = now.toString();
        }
    }

    private static void print(View root) {
        StringBuilder out = new StringBuilder();
        text(root, out);
        System.out.print(out);
    }

    private static void text(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.append(view instanceof EditText ? "[" + shown + "]" : view instanceof Button ? "(" + shown + ")" : shown)
                        .append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
