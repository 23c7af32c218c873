/*
 * Robolectric tests for the player screen. Each test writes a stream document into a temporary
 * folder and points the "vimeo.server" property at it, so that VimeoExtractor reads the document
 * from disk. It then opens the activity with the vimeo link and title extras that the list sends.
 * The tests check that the 1080 stream is chosen and started, and that an empty or missing
 * document produces the video_error toast and closes the screen.
 */
package com.talnonia.hdamvdopl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AmaVidViewActivityTest {
    @Rule
    public TemporaryFolder server = new TemporaryFolder();

    /** Serves the stream document (none if null) of the data file's first video and opens it as the list does. */
    private AmaVidViewActivity open(String streams) throws Exception {
        // With null, no file is written, so the extractor's read fails and it reports onFailure.
        if (streams != null) {
            // The file is named after the link's last path segment, 1001, which is how the
            // extractor finds it.
            Files.write(server.getRoot().toPath().resolve("1001.json"), streams.getBytes(StandardCharsets.UTF_8));
        }
        // A system property is global to the JVM. It is set before the activity is built so that
        // the background fetch sees this test's folder.
        System.setProperty("vimeo.server", server.getRoot().toURI().toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AmaVidViewActivity.class)
                .putExtra("vimeo", "https://vimeo.com/1001").putExtra("title", "Forest Walk");
        return Robolectric.buildActivity(AmaVidViewActivity.class, intent).setup().get();
    }

    @Test
    public void playsThe1080Stream() throws Exception {
        // The 1080 entry sits between 360 and 720, so a pick by position, first or last, would
        // fail. The activity has to choose by label.
        AmaVidViewActivity activity = open("{\"360\": \"http://127.0.0.1/360.mp4\", \"1080\": \"http://127.0.0.1/1080.mp4\","
                + " \"720\": \"http://127.0.0.1/720.mp4\"}");
        assertEquals("Forest Walk", ((TextView) activity.findViewById(R.id.amvdprvideotitle)).getText().toString());
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.amvdprvimeoPlayer));
        Idle.until(() -> video.getVideoURIString() != null);
        assertEquals("http://127.0.0.1/1080.mp4", video.getVideoURIString());
        // The START state shows that playback was started, not just that a URI was set.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        activity.findViewById(R.id.amvdprbackclick).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noStreamShowsErrorAndCloses() throws Exception {
        // "{}" parses to an empty map, so the extractor reports success with no streams, and the
        // activity must still treat that as an error.
        AmaVidViewActivity activity = open("{}");
        Idle.until(activity::isFinishing);
        assertEquals(activity.getString(R.string.video_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedExtractionShowsErrorAndCloses() throws Exception {
        AmaVidViewActivity activity = open(null);
        Idle.until(activity::isFinishing);
        assertEquals(activity.getString(R.string.video_error), ShadowToast.getTextOfLatestToast());
        // The loading dialog is dismissed on the failure path too.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
