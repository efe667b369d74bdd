/*
 * Binds a list of VideoItem to cells inflated from item_video. Each holder looks up its image and
 * text views once, and each bind fills them from the item at that position. getItemCount and
 * binding both read the videos field, so replacing that list, as VideoSearchAdapter does, changes
 * what is shown.
 */
package unnamed;

import android.content.Context;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import micromp.video.audio.replace.R;

/**
 * The grid of videos: each cell shows the video's thumbnail and name. Taps are the screens' own.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoHolder> {

    protected List<VideoItem> videos;
    protected Context context;

    public VideoAdapter(List<VideoItem> videos, Context context) {
        this.videos = videos;
        this.context = context;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(context).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        VideoItem video = videos.get(position);
        holder.name.setText(video.getName());
        // The thumbnail is decoded from the file on every bind, on the binding thread. A file that
        // cannot be decoded gives null, which clears the image.
        holder.thumbnail.setImageBitmap(ThumbnailUtils.createVideoThumbnail(video.getPath(),
                MediaStore.Video.Thumbnails.MINI_KIND));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public static class VideoHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;
        TextView name;

        VideoHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.img_thumb);
            name = (TextView) itemView.findViewById(R.id.txt_name);
        }
    }
}
