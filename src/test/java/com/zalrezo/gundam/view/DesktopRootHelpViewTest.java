/*
 * Checks that DesktopRootHelpView, added to a ScriptService's window manager, shows itself and
 * that a click on desktop_root_right opens the root help URL in a new task and removes the
 * overlay. It then checks that removeFloat also removes a second overlay.
 */
package com.zalrezo.gundam.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.service.ScriptService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class DesktopRootHelpViewTest {
    @Test
    public void overlayIsShownOpensRootHelpWhenTappedAndGoes() {
        ScriptService service = Robolectric.setupService(ScriptService.class);
        // The shadow records the views added through this service's window manager, so getViews()
        // tells whether the overlay is attached at that moment.
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        DesktopRootHelpView view = new DesktopRootHelpView(service);

        view.addInWindowManager();
        assertTrue(windows.getViews().contains(view));
        view.findViewById(R.id.desktop_root_right).performClick();
        // Takes the intent that the click started; if nothing was started this is null and the
        // next line fails.
        Intent help = shadowOf(service).getNextStartedActivity();
        assertEquals(service.getString(R.string.root_help_url), help.getDataString());
        // A service has no activity task of its own, so an activity started from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((help.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(windows.getViews().contains(view));

        // Adds the view again after the click removed it, so removeFloat is tested on an attached
        // view.
        view.addInWindowManager();
        view.removeFloat();
        assertFalse(windows.getViews().contains(view));
    }
}
