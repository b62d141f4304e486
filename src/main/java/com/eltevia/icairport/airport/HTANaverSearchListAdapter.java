/*
 * Shows search results as rows for a RecyclerView. Callers append results with addItem or empty
 * the list with clear, and each bound row displays a result's title and address. A title detected
 * as HTML is rendered through Html.fromHtml, and an empty address hides its view so the row
 * collapses.
 */
package com.eltevia.icairport.airport;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltevia.icairport.R;
import com.eltevia.icairport.retrofit.response.HtaNaverData;
import com.eltevia.icairport.util.StringUtil;

import java.util.ArrayList;

public class HTANaverSearchListAdapter extends RecyclerView.Adapter<HTANaverSearchListAdapter.ViewHolder> {

    private Context context;

    //리스트를 정의한다.
    private ArrayList<HtaNaverData.SearchData> list = new ArrayList<>();


    @Override
    public HTANaverSearchListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent each time a holder is created and is used only to
        // get the inflater.
        context = parent.getContext();

        //레이아웃을 인플레이트하여 따로 가공을 하지 않는다.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = inflater.inflate(R.layout.list_item_naver_search, parent, false);
        return new HTANaverSearchListAdapter.ViewHolder(view);
    }

    //onBindViewHolder에서 ViewHolder를 하여 View를 정의한다.
    @Override
    public void onBindViewHolder(HTANaverSearchListAdapter.ViewHolder holder, int position) {
        HtaNaverData.SearchData item = list.get(position);

        holder.onBind(item);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void addItem(HtaNaverData.SearchData item) {
        // No change is signalled here, so the caller has to notify the adapter before new rows
        // appear.
        list.add(item);
    }

    /**
     * Swaps in a new empty list without notifying the adapter, so the caller must refresh the
     * view.
     */
    public void clear() {
        if (list != null) {
            list.clear();
            list = null;
        }

        list = new ArrayList<>();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvAddress;

        ViewHolder(View itemView) {
            super(itemView);

            //findViewById()을 아래에서 해야 속도가 빠름
            tvTitle = itemView.findViewById(R.id.tv_naver_search_list_title);
            tvAddress = itemView.findViewById(R.id.tv_naver_search_list_address);
        }

        void onBind(HtaNaverData.SearchData searchData) {
            // An empty title clears the text, so a recycled row does not keep the previous item's
            // title.
            if (!StringUtil.isEmpty(searchData.getTitle())) {
                if (StringUtil.isHtmlText(searchData.getTitle())) {
                    tvTitle.setText(Html.fromHtml(searchData.getTitle()));
                } else {
                    tvTitle.setText(searchData.getTitle());
                }
            } else {
                tvTitle.setText("");
            }
            // The view is made visible again here because a recycled row may have been hidden by
            // an earlier empty address.
            if (!StringUtil.isEmpty(searchData.getAddress())) {
                tvAddress.setVisibility(View.VISIBLE);
                tvAddress.setText(searchData.getAddress());
            } else {
                tvAddress.setVisibility(View.GONE);
            }
        }
    }
}
