/*
 * Shows a list of strings in a dialog with a cancel button. The input can be a String array or a
 * Collection, and the Collection is copied into an array inside PopupListAdapter. The constructors
 * that take an IListPopupListener pass a null base listener, so a tap reaches only that listener,
 * with the index and the row text. The IPopupListener constructors report only the index. Every
 * tap dismisses the dialog. There is no debounce, so a second tap can reach a listener before the
 * dialog closes.
 */
package com.eltevia.icairport.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BasePopup;
import com.eltevia.icairport.util.StringUtil;

import java.util.Collection;
import java.util.Iterator;

public class ListPopup extends BasePopup {

    protected ListView m_lvPopupList = null;
    protected TextView m_btnCancel = null;

    /**
     * It is set only by the IListPopupListener constructors, and after the adapter is attached.
     */
    protected IListPopupListener m_ListPopupListener = null;

    public interface IListPopupListener {

        public void onEventFromListPopup(int action, int tagId, String value);
    }

    protected AdapterView.OnItemClickListener m_listClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if(m_popupListener != null) {
                m_popupListener.onEventFromPopup(position, m_nTagId);
            }

            if(m_ListPopupListener != null) {
                String strTitle = "";
                // If the row has no tv_popup_list_item view, the listener gets an empty string.
                if(null != view.findViewById(R.id.tv_popup_list_item)){
                    strTitle = ((TextView) view.findViewById(R.id.tv_popup_list_item)).getText().toString();
                }
                m_ListPopupListener.onEventFromListPopup(position, m_nTagId, strTitle);
            }


            ListPopup.this.dismiss();
        }
    };

    protected View.OnClickListener m_btnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    /**
     * This constructor sets no adapter, and both setPopupList overloads are private, so the list
     * stays empty.
     */
    public ListPopup(Context context, IPopupListener listener, int tag) {
        super(context, listener, tag);
        onCreateLayout();
    }

    public ListPopup(Context context, IListPopupListener listener, int tag, Collection list) {
        // A null base listener is passed, so item taps reach only m_ListPopupListener.
        super(context, null, tag);
        onCreateLayout();
        setPopupList(list);
        m_ListPopupListener = listener;
    }

    public ListPopup(Context context, IPopupListener listener, int tag, Collection list) {
        super(context, listener, tag);
        onCreateLayout();
        setPopupList(list);
    }

    public ListPopup(Context context, IListPopupListener m_ListPopupListener, int tag, String[] arrList) {
        super(context, null, tag);
        onCreateLayout();
        setPopupList(arrList);
        this.m_ListPopupListener = m_ListPopupListener;
    }

    public ListPopup(Context context, IPopupListener listener, int tag, String[] arrList) {
        super(context, listener, tag);
        onCreateLayout();
        setPopupList(arrList);
    }
    /**
     * The extra boolean does not change what this constructor does. It builds the same popup as
     * the four-argument array constructor.
     */
    public ListPopup(Context context, IPopupListener listener, int tag, String[] arrList, boolean deafultTemp) {
        super(context, listener, tag);
        onCreateLayout();
        setPopupList(arrList);
    }
    @Override
    protected void onCreateLayout() {
        Logger.d(">> onCreateLayout()");

        // The layout must be inflated before the views below are looked up.
        setContentView(R.layout.popup_list);
        m_btnCancel = findViewById(R.id.btn_popup_list_cancel);
        m_btnCancel.setOnClickListener(m_btnClickListener);

        m_lvPopupList = (ListView) findViewById(R.id.lv_popup_list);
        m_lvPopupList.setOnItemClickListener(m_listClickListener);
    }

    @Override
    protected void onCreateEvent() {
        Logger.d(">> onCreateEvent()");
    }

    @Override
    public void setPopupTitle(String strTitle) {
        if(StringUtil.isEmpty(strTitle)) {
            return;
        }

        ((TextView) ListPopup.this.findViewById(R.id.tv_popup_list_title)).setText(strTitle);
    }

    @Override
    public void setPopupTitle(int nResId) {
        // Resource ids below 1 are skipped, which leaves the current title unchanged.
        if(nResId < 1) {
            return;
        }

        ((TextView) ListPopup.this.findViewById(R.id.tv_popup_list_title)).setText(m_Context.getString(nResId));
    }

    public void setPopupCacelButtonText(String strText) {
        if(StringUtil.isEmpty(strText)) {
            return;
        }

        ((TextView) ListPopup.this.findViewById(R.id.btn_popup_list_cancel)).setText(strText);
    }

    /**
     * y is used as the index of the row to bring to the top, with an offset of 0 pixels.
     */
    public void scrollToYPosition(int y) {
        if (m_lvPopupList != null) {
            m_lvPopupList.setSelectionFromTop(y, 0);
        }
    }

    /**
     * A raw Collection goes to the Collection<String> adapter constructor. The element type is
     * only checked by the cast when the data is copied.
     */
    private void setPopupList(Collection list) {
        Logger.d(">> setPopupList()");

        m_lvPopupList.setAdapter(new PopupListAdapter(m_Context, list));
    }

    private void setPopupList(String[] arrList) {
        Logger.d(">> setPopupList()");

        m_lvPopupList.setAdapter(new PopupListAdapter(m_Context, arrList));
    }

    /**
     * Caches a row's background layout and text view, so recycled rows skip the lookups.
     */
    public static class ViewHolder {
        RelativeLayout rlItemBg;
        TextView tvTitle;
    }

    class PopupListAdapter extends BaseAdapter {

        private Context m_Context = null;
        private String[] m_arrData = null;

        public PopupListAdapter(Context context, String[] data) {
            m_Context = context;
            m_arrData = data;
        }

        /**
         * Copies the elements into an array in iteration order. A non-String element throws a
         * ClassCastException, and a null list throws a NullPointerException on size().
         */
        public PopupListAdapter(Context context, Collection<String> list) {
            m_Context = context;
            m_arrData = new String[list.size()];

            int nIdx = 0;
            Iterator iterator = list.iterator();

            while(iterator.hasNext()) {
                m_arrData[nIdx] = (String)iterator.next();
                nIdx++;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Inflates a row only when no recycled view is given. Otherwise the cached holder is
            // reused.
            if(convertView == null) {
                LayoutInflater inflater = (LayoutInflater) m_Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.list_item_popup_list, null);

                holder = new ViewHolder();
                holder.tvTitle = convertView.findViewById(R.id.tv_popup_list_item);
                holder.rlItemBg = convertView.findViewById(R.id.rl_popup_list_item);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            setSelector(holder, position);
            holder.tvTitle.setText(m_arrData[position]);

            return convertView;
        }


        private void setSelector(ViewHolder holder, int position) {
            int resources;

            // Rows alternate between two selectors. For example, row 0 gets sel_common_list_row,
            // row 1 gets sel_common_list_row_2, and row 2 gets the first one again.
            if(position % 2 == 0) {
                resources = R.drawable.sel_common_list_row;
            } else {
                resources = R.drawable.sel_common_list_row_2;
            }

            holder.rlItemBg.setBackgroundResource(resources);
        }

        @Override
        public int getCount() {
            // A null array, passed in through the String[] constructor, gives zero rows rather
            // than an exception.
            if(m_arrData != null) {
                return m_arrData.length;
            }
            return 0;
        }

        @Override
        public String getItem(int position) {
            if(m_arrData != null) {
                return m_arrData[position];
            }
            return null;
        }
        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so callers must use the position.
            return 0;
        }
    }
}
