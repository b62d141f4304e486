/*
 * Adapts a list of ArtworkData.Artwork items to a RecyclerView, one list_item_artwork row per item
 * filled by ViewHolder.onBind. Items are appended with addItem and removed with clear, and neither
 * call notifies the RecyclerView, so the caller has to after changing the list. Taps on a row's
 * image or its position icon go to the one OnItemClickListener with the clicked view and the row's
 * adapter position.
 */
package com.eltevia.icairport.airport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltevia.icairport.R;
import com.eltevia.icairport.retrofit.response.ArtworkData;
import com.eltevia.icairport.util.StringUtil;

import java.util.ArrayList;

public class ArtworkListAdapter extends RecyclerView.Adapter<ArtworkListAdapter.ViewHolder> {

    /**
     * Taken from the parent each time a holder is created and used only to get the layout
     * inflater.
     */
    private Context context;
    private ArrayList<ArtworkData.Artwork> artworkList = new ArrayList<>();
    /**
     * Optional; clicks are dropped while it is null.
     */
    private OnItemClickListener mListener = null;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        context = parent.getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // attachToRoot is false because the RecyclerView adds the row itself; the parent only
        // supplies layout parameters.
        View view = inflater.inflate(R.layout.list_item_artwork, parent, false);
        ViewHolder vh = new ViewHolder(view);

        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The position indexes artworkList directly, so it has to match the count reported by
        // getItemCount.
        ArtworkData.Artwork item = artworkList.get(position);

        holder.onBind(item);
    }

    @Override
    public int getItemCount() {
        return artworkList.size();
    }

    public void addItem(ArtworkData.Artwork item) {
        artworkList.add(item);
    }

    /**
     * Replaces the list with a new empty one, so getItemCount returns 0 afterwards.
     */
    public void clear() {
        if( artworkList != null ) {
            artworkList.clear();
            artworkList = null;
        }
        artworkList = new ArrayList<>();
    }

    /**
     * The clicked view is passed along so the caller can tell the image from the position icon,
     * e.g. by its id.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * An inner, non-static class so its click handlers read the adapter's current mListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivImage;
        TextView tvTitle;
        TextView tvAuthor;
        TextView tvYear;
        TextView tvSize;
        TextView tvContent;

        TextView tvPosition;
        ImageView ivPosition;

        ViewHolder(View itemView) {
            super(itemView);

            // 뷰객체에 대한 참조. (hold strong reference)
            ivImage = itemView.findViewById(R.id.iv_image);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvAuthor = itemView.findViewById(R.id.tv_author);
            tvYear = itemView.findViewById(R.id.tv_year);
            tvSize = itemView.findViewById(R.id.tv_size);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvPosition = itemView.findViewById(R.id.tv_position);

            ivPosition = itemView.findViewById(R.id.icon_position);

            // getAdapterPosition gives NO_POSITION while the row is being removed or its data
            // change is not laid out yet; such taps are ignored.
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        if (mListener != null) {
                            mListener.onItemClick(v, position);
                        }
                    }
                }
            });

            // Uses the same listener as the image; only the view argument tells the two apart.
            ivPosition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        if (mListener != null) {
                            mListener.onItemClick(v, position);
                        }
                    }
                }
            });
        }

        /**
         * Empty or null fields are cleared, so a recycled holder shows no text from the item it
         * showed before.
         */
        void onBind(ArtworkData.Artwork item) {
            // A drawable resource id, passed straight to setImageResource.
            int image = item.getImageId();
            String title = item.getTitle();
            String author = item.getAuthor();
            String year = item.getYear();
            String size = item.getSize();
            String content = item.getContent();
            String position = item.getPosition();

            ivImage.setImageResource(image);

            if(!StringUtil.isEmpty(title)) {
                tvTitle.setText(title);
            } else {
                tvTitle.setText("");
            }
            if(!StringUtil.isEmpty(author)) {
                tvAuthor.setText(author);
            } else {
                tvAuthor.setText("");
            }
            if(!StringUtil.isEmpty(year)) {
                tvYear.setText(year);
            } else {
                tvYear.setText("");
            }
            if(!StringUtil.isEmpty(size)) {
                tvSize.setText(size);
            } else {
                tvSize.setText("");
            }
            if(!StringUtil.isEmpty(content)) {
                tvContent.setText(content);
            } else {
                tvContent.setText("");
            }
            if(!StringUtil.isEmpty(position)) {
                tvPosition.setText(position);
            } else {
                tvPosition.setText("");
            }
        }
    }
}
