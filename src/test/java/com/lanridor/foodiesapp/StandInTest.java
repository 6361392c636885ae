package com.lanridor.foodiesapp;

import android.content.Context;
import android.os.Looper;

import com.lanridor.foodiesapp.data.SharedPreferenceManager;
import com.lanridor.foodiesapp.utils.WebserviceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import standin.SoapStandIn;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: a fresh SOAP stand-in (stubs/standin) for each test with the app's
 * service URLs pointed at it, and a wait for the screens' background calls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class StandInTest {

    protected static final String DEMO_MOBILE = "9876543210";

    protected SoapStandIn server;

    @Before
    public void startStandIn() throws Exception {
        server = SoapStandIn.start(0);
        WebserviceUtils.serviceUrl = server.baseUrl() + "/WebService/WSAndroid.asmx";
        WebserviceUtils.serviceUrl_new = WebserviceUtils.serviceUrl;
        WebserviceUtils.otherServiceUrl = server.baseUrl() + "/WebService/WSItem.asmx";
    }

    @After
    public void stopStandIn() {
        server.stop();
    }

    /** Saves what sign-in and the area picker save for the demo customer, in Kothrud (Pune). */
    protected static void signInDemo() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferenceManager prefs = new SharedPreferenceManager(context);
        prefs.connectDB();
        prefs.setBoolean("isLogging", true);
        prefs.setString("mobileNo", DEMO_MOBILE);
        prefs.setString("customerid", "1");
        prefs.setString("usereName", "Demo Customer");
        prefs.setBoolean("isAreaSelected", true);
        prefs.setString("AreaID", "101");
        prefs.setString("AreaName", "Kothrud");
        prefs.closeDB();
    }

    /** Runs the main looper until the condition holds (the screens post back from their threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the screen");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
