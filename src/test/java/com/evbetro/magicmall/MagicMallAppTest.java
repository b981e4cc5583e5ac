package com.evbetro.magicmall;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import com.evbetro.magicmall.base.app.MagicMallApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The host creates the application named in the manifest and runs its onCreate. */
@RunWith(RobolectricTestRunner.class)
public class MagicMallAppTest {

    @Test
    public void hostCreatesTheApplication() {
        Object app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MagicMallApp);
        assertSame(app, MagicMallApp.getInstance());
    }
}
