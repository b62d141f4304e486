/*
 * A RecyclerView adapter that keeps its own list of notices and binds each row's translated title
 * and formatted start date. Callers append with addItem or reset with clear, and neither method
 * notifies the view, so callers must call notifyDataSetChanged themselves. The context captured in
 * onCreateViewHolder is used by the inner ViewHolder for translation, so binding relies on a
 * holder having been created first, which RecyclerView always does.
 */
package com.eltevia.icairport.notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.retrofit.response.NoticeData;
import com.eltevia.icairport.util.StringUtil;

import java.util.ArrayList;

public class NoticeListAdapter extends RecyclerView.Adapter<NoticeListAdapter.ViewHolder> {

    private ArrayList<NoticeData.Notice> notices;
    /**
     * Set in onCreateViewHolder from the parent view and read by ViewHolder.onBind.
     */
    private Context context;

    public NoticeListAdapter() {
        notices = new ArrayList<>();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.list_item_notice, parent, false);
        NoticeListAdapter.ViewHolder vh = new NoticeListAdapter.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position must be below getItemCount, which is the size of notices.
        holder.onBind(this.notices.get(position));
    }

    @Override
    public int getItemCount() {
        return notices.size();
    }

    public void addItem(NoticeData.Notice notice) {
        this.notices.add(notice);
    }

    /**
     * Leaves a new empty list in place; existing rows stay on screen until the caller notifies the
     * adapter.
     */
    public void clear() {
        if (notices != null) {
            notices.clear();
            notices = null;
        }

        notices = new ArrayList<>();
    }

    /**
     * Not static, so onBind can reach the adapter's context field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvDate;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_list_notice_title);
            tvDate = itemView.findViewById(R.id.tv_list_notice_date);
        }

        void onBind(NoticeData.Notice notice) {
            String title = StringUtil.translateString(context, notice.getTitle());
            if (!StringUtil.isEmpty(title))
                tvTitle.setText(title);

            String date="";
            date = StringUtil.dateFormat(notice.getStartDate());
            // An empty formatted date clears the row's date text.
            tvDate.setText(StringUtil.isEmpty(date) ? "" : date);

            Logger.d(notice.getUsid());
            Logger.d(title);
            Logger.d(date);
            Logger.d(notice.getMainImageFile().getEn());
        }
    }

}
