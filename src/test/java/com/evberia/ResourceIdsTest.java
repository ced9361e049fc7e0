package com.evberia;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The numbers of the given R tables and the raw numbers written in the code must still name the
 * same resources in the packaged resource table.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {

    /**
     * Each number must resolve to the name beside it. getResourceName throws
     * Resources.NotFoundException for a number that names nothing, so a vanished id fails as well
     * as a moved one.
     */
    @Test
    public void pinnedNumbersNameTheGivenResources() {
        // Config uses the plain Application, so no app startup runs before the resources are read.
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // a given string (R$string.app_name) and its text
        assertEquals("app.Welbevel:string/app_name", res.getResourceName(2131230761));
        // The literal number and the generated constant must yield the same text.
        assertEquals(res.getString(app.Welbevel.R.string.app_name), res.getString(2131230761));
        // a given view id (R$id.tvTitle)
        assertEquals("app.Welbevel:id/tvTitle", res.getResourceName(2131624146));
        // a raw layout number from the code: CenterWebActivity's setContentView(2130968611)
        assertEquals("app.Welbevel:layout/layout_center_web", res.getResourceName(2130968611));
        // a raw integer read through AndroidUtils.getIntegerRes (click_throttle)
        assertEquals("app.Welbevel:integer/click_throttle", res.getResourceName(0x7f0f0004));
    }
}
