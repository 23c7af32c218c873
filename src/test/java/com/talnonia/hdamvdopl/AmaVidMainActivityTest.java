/*
 * Robolectric tests for the video list screen. Before each test it is opened by a VIEW intent
 * carrying an app link, and the test waits until loading ends and three video rows are bound. The
 * tests then check category highlighting, the two-column grid, the titles and durations read from
 * the data file, and that thumbnails load. They also check that a thumbnail tap starts the player
 * with the video's link and title (but not for an empty entry), and that the overflow menu builds
 * the share and privacy intents. The fields are set in openList, and JUnit creates a new instance
 * for each test, so no state carries over between tests.
 */
package com.talnonia.hdamvdopl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class AmaVidMainActivityTest {
    /**
     * Assigned afresh by openList before every test; the tests only read these fields.
     */
    private AmaVidMainActivity activity;
    private RecyclerView categories;
    private RecyclerView videos;

    /** Opens the list as the launch screen's hand-off does, and waits for the data file and thumbnails. */
    @Before
    public void openList() throws InterruptedException {
        // setup() takes the activity through create, start, resume and visible, so both lists are
        // attached and can lay out their children.
        activity = Robolectric.buildActivity(AmaVidMainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("amavid://videos"))).setup().get();
        categories = activity.findViewById(R.id.amvdprcategorylist);
        videos = activity.findViewById(R.id.amvdprvideolist);
        // Both conditions are needed: the latest dialog hides when loading ends, and the child
        // count confirms that the first category's three videos are bound. Idle fails the test if
        // this takes longer than its roughly 1000 rounds.
        Idle.until(() -> !ShadowDialog.getLatestDialog().isShowing() && videos.getChildCount() == 3);
    }

    /**
     * Each category row is a bare TextView. getChildAt counts only attached children, so it
     * matches the adapter position only while the list is unscrolled.
     */
    private TextView category(int position) {
        return (TextView) categories.getChildAt(position);
    }

    /**
     * The view id picks which TextView inside the row to read, such as the title or the duration.
     */
    private String video(int position, int view) {
        return ((TextView) videos.getChildAt(position).findViewById(view)).getText().toString();
    }

    /**
     * The click goes to the thumbnail view inside the row, not to the row itself.
     */
    private void tapThumbnail(int position) {
        videos.getChildAt(position).findViewById(R.id.amvdprvideothumb).performClick();
    }

    @Test
    public void showsCategoriesAndTheFirstCategorysVideos() throws InterruptedException {
        assertEquals(3, categories.getChildCount());
        assertEquals("Nature", category(0).getText().toString());
        assertEquals("Music", category(2).getText().toString());
        // The first category starts highlighted in R.color.yello, and every other category stays
        // R.color.white.
        assertEquals(activity.getColor(R.color.yello), category(0).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.white), category(1).getCurrentTextColor());
        assertEquals(2, ((GridLayoutManager) videos.getLayoutManager()).getSpanCount());
        assertEquals(3, videos.getChildCount());
        assertEquals("Ocean Waves", video(1, R.id.amvdprvideotitiel));
        assertEquals("04:45", video(1, R.id.amvdprduration));
        // Thumbnails load asynchronously, so the test waits for each one separately. The lambda
        // captures the loop's effectively final thumbnail.
        for (int i = 0; i < 3; i++) {
            ImageView thumbnail = videos.getChildAt(i).findViewById(R.id.amvdprvideothumb);
            Idle.until(() -> thumbnail.getDrawable() != null);
        }
    }

    @Test
    public void categoryTapMovesHighlightAndSwitchesVideos() throws InterruptedException {
        // Tapping the second category rebinds the video list to that category's two videos and
        // moves the highlight.
        category(1).performClick();
        Idle.until(() -> videos.getChildCount() == 2);
        assertEquals(activity.getColor(R.color.white), category(0).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.yello), category(1).getCurrentTextColor());
        assertEquals("Night Lights", video(0, R.id.amvdprvideotitiel));
    }

    @Test
    public void thumbnailTapOpensThePlayerUnlessContentIsEmpty() throws InterruptedException {
        // Position 1 of the first category is "Ocean Waves" (checked in the first test), so the
        // started intent must carry that title and its link.
        tapThumbnail(1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AmaVidViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://vimeo.com/1002", started.getStringExtra("vimeo"));
        assertEquals("Ocean Waves", started.getStringExtra("title"));

        // getNextStartedActivity removes the intent it returns, so the null at the end means that
        // the tap on "Coming Soon" started nothing new.
        category(1).performClick();
        Idle.until(() -> videos.getChildCount() == 2);
        assertEquals("Coming Soon", video(1, R.id.amvdprvideotitiel));
        tapThumbnail(1);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void menuSharesTheAppAndOpensPrivacy() {
        activity.findViewById(R.id.amvdprmoreclick).performClick();
        // ShadowPopupMenu records the popup that the overflow button showed, and the test then
        // calls its listener directly instead of clicking a shown item.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        assertEquals("Share", menu.findItem(R.id.share).getTitle().toString());
        assertEquals("Privacy", menu.findItem(R.id.privacy).getTitle().toString());

        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.findItem(R.id.share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The real send intent is wrapped in the chooser's EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the share_app_body string followed by the store link for the app's
        // own package.
        assertEquals(activity.getString(R.string.share_app_body)
                + "https://play.google.com/store/apps/details?id=com.talnonia.hdamvdopl", share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.findItem(R.id.privacy));
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://privacy.example/policy", privacy.getDataString());
        // The first attempt pins the privacy intent to one browser package.
        assertEquals("com.android.chrome", privacy.getPackage());

        // Without Chrome, any browser opens it.
        shadowOf(activity.getApplication()).checkActivities(true);
        // This registers a browser that accepts https VIEW intents with the DEFAULT category, so
        // the unpinned retry resolves and is recorded.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.findItem(R.id.privacy));
        privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://privacy.example/policy", privacy.getDataString());
        assertNull(privacy.getPackage());
    }
}
