/*
 * Shows each category name from an AmaVidVideoData as one row of a RecyclerView and keeps one row
 * highlighted as selected. A tap first passes the row position to the AmaVidCategoryClick set
 * through onCategoryClick, then stores that position and redraws every row so that only the new
 * row gets the highlight colour. No listener is set by the constructor, so until onCategoryClick
 * is called a tap only moves the highlight.
 */
package com.talnonia.hdamvdopl.AmaVidAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnonia.hdamvdopl.AmaVidmode.AmaVidCategoryClick;
import com.talnonia.hdamvdopl.AmaVidmode.AmaVidNewVideo;
import com.talnonia.hdamvdopl.AmaVidmode.AmaVidVideoData;
import com.talnonia.hdamvdopl.R;

public class AmaVidCategoryAdapter extends RecyclerView.Adapter<AmaVidCategoryAdapter.ViewHolder> {
    private Context context;
    private AmaVidVideoData amaVidVideoData;
    /**
     * Starts at 0, so the first category is highlighted before any tap.
     */
    private int selectedPosition = 0;
    private AmaVidCategoryClick amaVidCategoryClick;

    public AmaVidCategoryAdapter(Context context, AmaVidVideoData amaVidVideoData) {
        this.context = context;
        this.amaVidVideoData = amaVidVideoData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.amavidcategoryname, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Both branches set the same name text; only the colour depends on whether this row is the
        // selected one.
        if (selectedPosition == position) {
            holder.categoryname.setText(amaVidVideoData.getAmaVidNewVideos().get(position).getAmaVidName());
            holder.categoryname.setTextColor(context.getResources().getColor(R.color.yello));
        } else {
            holder.categoryname.setText(amaVidVideoData.getAmaVidNewVideos().get(position).getAmaVidName());
            holder.categoryname.setTextColor(context.getResources().getColor(R.color.white));
        }
        holder.categoryname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener stays null until onCategoryClick is called.
                if (amaVidCategoryClick != null) {
                    amaVidCategoryClick.onCategoryclick(position);
                }
                selectedPosition = position;
                // Every row is rebound so the old selection loses its colour; e.g. with row 0
                // selected, tapping row 2 sets selectedPosition to 2 and rebinding paints row 0
                // white and row 2 yellow.
                notifyDataSetChanged();
            }
        });


    }

    @Override
    public int getItemCount() {
        // The category list must be non-null here, or size() throws.
        return amaVidVideoData.getAmaVidNewVideos().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView categoryname;

        public ViewHolder(View view) {
            super(view);
            categoryname = view.findViewById(R.id.amvdprcategoryname);


        }
    }



    /**
     * Stores the tap listener, replacing any earlier one.
     */
    public void onCategoryClick(AmaVidCategoryClick amaVidCategoryClick){
        this.amaVidCategoryClick =amaVidCategoryClick;

    }
}
