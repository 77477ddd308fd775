package com.rs.freedeals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchRoutingTest extends AppTestCase {

    @Test
    public void newInstallGoesFromTheSplashToLogin() {
        launch(SplashScreenActivity.class);
        run(4000);
        assertEquals(MainActivity.class, current.getClass());
        assertTrue(screen().contains("Login"));
    }
}
