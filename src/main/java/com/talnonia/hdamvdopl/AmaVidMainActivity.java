/*
 * Shows a catalogue of videos read from a bundled JSON asset, as a horizontal category strip above
 * a two-column grid. onCreate binds the views and starts GetVideoData, which shows a blocking
 * progress dialog, parses the asset into amaVidVideoData with Gson on a background thread, and
 * then builds the category list and the grid back on the UI thread. Both adapters share
 * amaVidVideoData: picking category n swaps the grid to the nth entry of getAmaVidNewVideos(), and
 * tapping a video opens AmaVidViewActivity with its link and title. An overflow button offers
 * sharing the app and opening a privacy page.
 */
package com.talnonia.hdamvdopl;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Browser;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnonia.hdamvdopl.AmaVidAdapter.AmaVidCategoryAdapter;
import com.talnonia.hdamvdopl.AmaVidAdapter.AmaVidVideolistAdapter;
import com.talnonia.hdamvdopl.AmaVidmode.AmaVidCategoryClick;
import com.talnonia.hdamvdopl.AmaVidmode.AmaVidOnvideoClick;
import com.talnonia.hdamvdopl.AmaVidmode.AmaVidVideoData;
import com.google.gson.Gson;

import java.io.InputStream;

public class AmaVidMainActivity extends AppCompatActivity {

    private RecyclerView videolist;
    private Context context;
    private ImageView moreclick;
    /**
     * Created in GetVideoData.onPreExecute and dismissed at the end of loadData, so it stays up
     * until the grid has been built.
     */
    private ProgressDialog progressDialog;
    private AmaVidVideolistAdapter videolistAdapter;
    private AmaVidCategoryAdapter categoryAdapter;
    private RecyclerView categorylist;
    /**
     * Written only by loadJSONFromAsset on the background thread and read by loadCategory and
     * loadData after that; it stays null if the asset cannot be read or parsed.
     */
    private AmaVidVideoData amaVidVideoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amavidactivity_main);
        context = this;
        init();
        // Must come after init, so the RecyclerViews already exist when onPostExecute fills them.
        new GetVideoData().execute();
    }

    private void init() {
        videolist = findViewById(R.id.amvdprvideolist);
        moreclick = findViewById(R.id.amvdprmoreclick);
        categorylist = findViewById(R.id.amvdprcategorylist);

        moreclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final PopupMenu popup = new PopupMenu(context, moreclick);
                MenuInflater inflater = getMenuInflater();
                inflater.inflate(R.menu.amavidmenu, popup.getMenu());
                popup.show();
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        // The listener returns true for every item, so the click always counts as
                        // handled, even for ids with no case here.
                        switch (item.getItemId()) {

                            case R.id.share:
                                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                // The shared text is the share_app_body string followed by the
                                // store listing link built from this app's package name.
                                String shareBody = getResources().getString(R.string.share_app_body) + "https://play.google.com/store/apps/details?id=" + getPackageName();
                                intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                                startActivity(Intent.createChooser(intent, "Share"));

                                break;
                            case R.id.privacy:
                                try {
                                    Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/policy"));
                                    // NO_HISTORY keeps the page out of the back stack, and the
                                    // task and document flags open it in a separate task.
                                    intent2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                    intent2.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
                                    // Tries one fixed browser package first. If that launch
                                    // throws, for example because the browser is not installed,
                                    // the package restriction is cleared and any app that can view
                                    // the link is used. A failure there is swallowed by the outer
                                    // catch.
                                    try {
                                        intent2.setPackage("com.android.chrome");
                                        startActivity(intent2);
                                    }catch (Exception ex){
                                        intent2.setPackage(null);
                                        startActivity(intent2);
                                    }
                                } catch(Exception ex2){
                                }


                                break;
                        }
                        return true;
                    }
                });
            }
        });
    }

    /**
     * Runs before loadData in onPostExecute. Its click callback uses videolistAdapter, which
     * loadData sets in the same UI-thread pass, so the adapter exists before any tap can arrive.
     * The chip position indexes getAmaVidNewVideos(): tapping the third chip shows list 2 in the
     * grid.
     */
    private void loadCategory() {
        categoryAdapter = new AmaVidCategoryAdapter(context, amaVidVideoData);
        categorylist.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        categorylist.setAdapter(categoryAdapter);
        categoryAdapter.onCategoryClick(new AmaVidCategoryClick() {
            @Override
            public void onCategoryclick(int position) {
                videolistAdapter.setdata(amaVidVideoData.getAmaVidNewVideos().get(position));
            }
        });
    }

    private void loadData() {
        // The grid starts on the first category's list, so the parsed data needs at least one
        // entry.
        videolistAdapter = new AmaVidVideolistAdapter(context, amaVidVideoData.getAmaVidNewVideos().get(0));
        videolist.setLayoutManager(new GridLayoutManager(this, 2));
        videolist.setAdapter(videolistAdapter);
        videolistAdapter.onItemclickListener(new AmaVidOnvideoClick() {
            @Override
            public void onvideoclick(String link, String title) {
                // An entry with an empty link does nothing when tapped.
                if (!link.equals("")) {
                    Intent intent = new Intent(AmaVidMainActivity.this, AmaVidViewActivity.class);
                    // The keys "vimeo" and "title" are the ones AmaVidViewActivity reads.
                    intent.putExtra("vimeo", link);
                    intent.putExtra("title", title);
                    startActivity(intent);
                }
            }
        });
        progressDialog.dismiss();
    }

    /**
     * Reads the whole asset into a buffer sized by available(), decodes it as UTF-8, and lets Gson
     * map it into the amaVidVideoData field as a side effect. On any exception it prints the trace
     * and returns null, leaving the field unchanged. Its caller ignores the returned text.
     */
    private String loadJSONFromAsset(Context context, String jsonFileName) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(jsonFileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
            Gson gson = new Gson();
            amaVidVideoData = gson.fromJson(json, AmaVidVideoData.class);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }


    /**
     * Only delegates to the default behaviour.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }


    public class GetVideoData extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Please Wait loading data");
            progressDialog.show();
            // Not cancelable, so the user cannot dismiss the dialog before the data is in.
            progressDialog.setCancelable(false);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Only the reading and parsing happen here, off the UI thread; the views are touched
            // later, in onPostExecute.
            loadJSONFromAsset(context, "NewAmaVidList.json");
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            loadCategory();
            loadData();

        }
    }

}
