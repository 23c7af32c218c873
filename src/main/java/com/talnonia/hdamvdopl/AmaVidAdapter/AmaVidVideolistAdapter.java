/*
 * Lists the videos of one category, taken from an AmaVidNewVideo's content list, as rows with a
 * thumbnail, title and duration. Thumbnails are loaded through Glide. Tapping a thumbnail hands
 * that item's Content string and title to the AmaVidOnvideoClick set through onItemclickListener.
 * setdata swaps in another category and rebinds all rows, so one adapter instance can follow
 * whichever category is selected.
 */
package com.talnonia.hdamvdopl.AmaVidAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnonia.hdamvdopl.AmaVidmode.AmaVidContent;
import com.talnonia.hdamvdopl.AmaVidmode.AmaVidNewVideo;
import com.talnonia.hdamvdopl.AmaVidmode.AmaVidOnvideoClick;
import com.talnonia.hdamvdopl.R;
import com.bumptech.glide.Glide;

public class AmaVidVideolistAdapter extends RecyclerView.Adapter<AmaVidVideolistAdapter.ViewHolder> {

    private Context context;
    private AmaVidNewVideo amaVidNewVideo;
    private AmaVidOnvideoClick amaVidOnvideoClick;

    public AmaVidVideolistAdapter(Context context, AmaVidNewVideo amaVidNewVideo) {
        this.context = context;
        this.amaVidNewVideo = amaVidNewVideo;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.amavidvideo_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Glide loads the thumbnail string asynchronously and centre-crops it into the image view,
        // so the view may briefly show old or empty content.
        Glide.with(context)
                .load(amaVidNewVideo.getAmaVidContent().get(position).getAmaVidThumbnail())
                .centerCrop().into(holder.videothumb);
        holder.videotitle.setText(amaVidNewVideo.getAmaVidContent().get(position).getAmaVidTitle());
        // The duration is shown exactly as the string in the data, with no formatting.
        holder.duration.setText(amaVidNewVideo.getAmaVidContent().get(position).getAmaVidDuration());

        // Only the thumbnail takes taps; the title and duration do not.
        holder.videothumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (amaVidOnvideoClick != null) {
                    // The item is looked up again at tap time using the bound position; its
                    // Content field becomes the link argument and its title the title argument.
                    amaVidOnvideoClick.onvideoclick(amaVidNewVideo.getAmaVidContent().get(position).getContent(),
                            amaVidNewVideo.getAmaVidContent().get(position).getAmaVidTitle());
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // The content list must be non-null, or size() throws.
        return amaVidNewVideo.getAmaVidContent().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView videothumb;
        private TextView videotitle, duration;


        public ViewHolder(View view) {
            super(view);
            videothumb = view.findViewById(R.id.amvdprvideothumb);
            videotitle = view.findViewById(R.id.amvdprvideotitiel);
            duration = view.findViewById(R.id.amvdprduration);
        }
    }

    /**
     * Replaces the category being shown and rebinds every row against the new list.
     */
    public void setdata(AmaVidNewVideo amaVidNewVideo) {
        this.amaVidNewVideo = amaVidNewVideo;
        notifyDataSetChanged();
    }

    /**
     * Without this call taps on thumbnails do nothing.
     */
    public void onItemclickListener(AmaVidOnvideoClick amaVidOnvideoClick) {
        this.amaVidOnvideoClick = amaVidOnvideoClick;
    }
}
