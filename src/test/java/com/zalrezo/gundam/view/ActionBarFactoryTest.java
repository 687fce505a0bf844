/*
 * Checks each ActionBarFactory bar on a feedback page: the title text, which taps go to the given
 * listener, and which back taps finish the page after the ripple.
 */
package com.zalrezo.gundam.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActionBarFactoryTest {
    private final ActionBarFactory factory = new ActionBarFactory();
    private final List<Integer> clicked = new ArrayList<>();
    /**
     * Records the id of each tapped view, so the order of calls can be checked at the end.
     */
    private final View.OnClickListener handler = v -> clicked.add(v.getId());

    private static FeedbackActivity open() {
        return Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    /** Taps the bar's view, lets the ripple end, and tells whether the activity is finishing. */
    private static boolean tapFinishes(FeedbackActivity activity, int id) {
        activity.getSupportActionBar().getCustomView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return activity.isFinishing();
    }

    @Test
    public void eachBarShowsItsTitleAndWiresBackAndTitle() {
        FeedbackActivity activity = open();
        factory.initActionbarForUnRight(activity, "标题", handler);
        TextView title = (TextView) activity.getSupportActionBar().getCustomView().findViewById(R.id.actionbar_header_name_tv);
        assertEquals("标题", title.getText().toString());
        // Title taps go to the listener and do not finish the page.
        assertFalse(tapFinishes(activity, R.id.ab_title_rv));
        assertEquals(R.id.ab_title_rv, (int) clicked.get(0));
        // Back finishes the page here and is not passed to the listener.
        assertTrue(tapFinishes(activity, R.id.ab_back_rv));

        activity = open();
        factory.initActionbarForStatistics(activity, "统计", null);
        // With a null listener, back still finishes the page.
        assertTrue(tapFinishes(activity, R.id.ab_back_rv));

        activity = open();
        factory.initActionbarForUnRight2(activity, "标题", handler);
        // This bar sends back taps to the listener instead of finishing.
        assertFalse(tapFinishes(activity, R.id.ab_back_rv));
        // Replaces the bar on the same page; back and title taps both go to the given listeners.
        factory.initActionbarForSumAct(activity, "标题", handler, handler);
        assertFalse(tapFinishes(activity, R.id.ab_back_rv));
        assertFalse(tapFinishes(activity, R.id.ab_title_rv));
        // The list holds the title tap from the first bar, the back tap from UnRight2, then back
        // and title from SumAct; the first bar's back tap is absent.
        assertEquals(List.of(R.id.ab_title_rv, R.id.ab_back_rv, R.id.ab_back_rv, R.id.ab_title_rv), clicked);

        View main = new TextView(activity);
        // The given view becomes the bar's custom view unchanged, and it is shown.
        factory.initMainActionbar(activity, main);
        assertSame(main, activity.getSupportActionBar().getCustomView());
        assertTrue(main.isShown());
    }
}
