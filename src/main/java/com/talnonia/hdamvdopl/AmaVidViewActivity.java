/*
 * Plays one video whose link and title come from intent extras set by AmaVidMainActivity. onCreate
 * shows a progress dialog, gives the VideoView standard media controls, and asks the Vimeo
 * extractor library to resolve the link into direct stream URLs. The extractor's callbacks are not
 * assumed to run on the UI thread, so every view update, dialog dismissal and finish goes through
 * runOnUiThread. On success the chosen stream plays; if no stream is found or extraction fails, a
 * video_error toast is shown and the screen closes.
 */
package com.talnonia.hdamvdopl;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Map;

import vimeoextractor.OnVimeoExtractionListener;
import vimeoextractor.VimeoExtractor;
import vimeoextractor.VimeoVideo;

public class AmaVidViewActivity extends AppCompatActivity {
    String vimeoLink = null;
    /**
     * Set inside the extractor callback and read by the posted Runnable; null means no stream was
     * chosen.
     */
    String vimeoMp4Link = null;
    VideoView myVideoView = null;
    private TextView videotitle;
    private ImageView backclick;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amavidactivity_videoview);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait loading data");
        progressDialog.show();

        vimeoLink = getIntent().getStringExtra("vimeo");
        myVideoView = findViewById(R.id.amvdprvimeoPlayer);
        myVideoView.setMediaController(new MediaController(this));

        backclick = findViewById(R.id.amvdprbackclick);
        backclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        videotitle = findViewById(R.id.amvdprvideotitle);
        videotitle.setText(getIntent().getStringExtra("title"));

        // Only a non-empty link is sent to the extractor.
        if (!vimeoLink.isEmpty()) {
            VimeoExtractor.getInstance().fetchVideoWithURL(vimeoLink, null, new OnVimeoExtractionListener() {
                @Override
                public void onSuccess(VimeoVideo video) {
                    // Each entry overwrites vimeoMp4Link, and the loop stops at key "1080", so
                    // that quality wins when present. Otherwise the last entry in the map's
                    // iteration order is kept: {"360": a, "720": b} ends with b. An empty map
                    // leaves the value null and takes the error path.
                    for (Map.Entry<String, String> stream : video.getStreams().entrySet()) {
                        vimeoMp4Link = stream.getValue();
                        if (stream.getKey().equals("1080")) {
                            break;
                        }
                    }
                    if (vimeoMp4Link != null) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // Set the source, take focus and start playback first, then drop
                                // the dialog.
                                myVideoView.setVideoURI(Uri.parse(vimeoMp4Link));
                                myVideoView.requestFocus();
                                myVideoView.start();
                                progressDialog.dismiss();
                            }
                        });
                    } else {
                        // No usable stream: close the dialog, show video_error and finish, all on
                        // the UI thread.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                progressDialog.dismiss();
                                Toast.makeText(AmaVidViewActivity.this, AmaVidViewActivity.this.getString(R.string.video_error), Toast.LENGTH_LONG).show();
                                finish();
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    // An extraction error gets the same toast and finish as an empty stream map.
                    throwable.printStackTrace();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            Toast.makeText(AmaVidViewActivity.this, AmaVidViewActivity.this.getString(R.string.video_error), Toast.LENGTH_LONG).show();
                            finish();
                        }
                    });
                }
            });
        }
    }

}
