/*
 * Keeps the caller's full list in allVideos and gives the base adapter a copy to show, so
 * filtering swaps the shown list without touching the source. The filter keeps names that contain
 * the query, ignoring case, and publishResults replaces the shown list and redraws. Each bind also
 * sets a click that opens PlayerActivity on that cell's path.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;

import com.elvania.audiovideomixer.activity.PlayerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The video grid narrowed to the names that contain the searched text; a tap plays the video.
 */
public class VideoSearchAdapter extends VideoAdapter implements Filterable {

    private final List<VideoItem> allVideos;

    public VideoSearchAdapter(List<VideoItem> videos, Context context) {
        // The copy and the kept original are separate lists, so the shown list can change while
        // allVideos keeps every item.
        super(new ArrayList<>(videos), context);
        this.allVideos = videos;
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Read at bind time, so a rebind after filtering sets a listener for the new item.
        final String path = videos.get(position).getPath();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PlayerActivity.class);
                intent.putExtra("path", path);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Both sides are lowercased with Locale.ROOT, so "cam" matches "MyCamera.mp4", and
                // an empty query matches every name.
                String text = constraint.toString().toLowerCase(Locale.ROOT);
                List<VideoItem> found = new ArrayList<>();
                for (VideoItem video : allVideos) {
                    if (video.getName().toLowerCase(Locale.ROOT).contains(text)) {
                        found.add(video);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Filtering always starts from allVideos, so broadening the query later brings
                // items back.
                videos = (List<VideoItem>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
