/*
 * Shows a list of names in a dialog, and each row gets a fixed icon by its index. The array
 * constructor wraps each string in a CommonData and hands the list to PopupListAdapter.
 * PopupListAdapter then builds striped rows through a cached ViewHolder. A tap is debounced by the
 * item click listener. It then reports the row index to the base popup listener, and the row's
 * text to IListPopupListener if one is set, and then it closes the dialog. The cancel button only
 * closes the dialog.
 */
package com.eltevia.icairport.popup;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BasePopup;
import com.eltevia.icairport.data.CommonData;
import com.eltevia.icairport.home.HomeConstant;
import com.eltevia.icairport.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class LangListPopup extends BasePopup {

    protected ListView m_lvPopupList = null;
    protected TextView m_btnCancel = null;

    /**
     * Optional second listener that also gets the text of the tapped row. Nothing in this class
     * sets it, so a subclass or caller that reaches the protected field must assign it.
     */
    protected IListPopupListener m_ListPopupListener = null;

    public interface IListPopupListener {

        void onEventFromListPopup(int action, int tagId, String value);
    }

    /**
     * Handles a row tap. A tap that comes too soon after the last one is dropped. Otherwise both
     * listeners are called and the dialog is dismissed.
     */
    protected AdapterView.OnItemClickListener m_listClickListener = new AdapterView.OnItemClickListener() {

        // The time of the last tap on any row of this popup, in elapsedRealtime milliseconds. It
        // starts at 0, so the first tap measures against boot time and passes.
        private long mLastClickTime = 0;

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            long currentClickTime = SystemClock.elapsedRealtime();
            long elapsedTime = currentClickTime - mLastClickTime;
            // The time is saved before the interval check. A dropped tap still resets the window,
            // so a burst of quick taps lets through only the first one.
            mLastClickTime = currentClickTime;

            // 중복 클릭인 경우
            if (elapsedTime < HomeConstant.MIN_CLICK_INTERVAL) {
                return;
            }

            if (m_popupListener != null) {
                // The row index is passed as the action, so the caller must map the index back to
                // its own array.
                m_popupListener.onEventFromPopup(position, m_nTagId);
            }

            if (m_ListPopupListener != null) {
                String strTitle = "";
                // If the tapped row has no tv_lang_title view, the value sent stays an empty
                // string.
                if (null != view.findViewById(R.id.tv_lang_title)) {
                    strTitle = ((TextView) view.findViewById(R.id.tv_lang_title)).getText().toString();
                }
                m_ListPopupListener.onEventFromListPopup(position, m_nTagId, strTitle);
            }

            // Every accepted tap closes the dialog, so only one choice can be made per showing.
            LangListPopup.this.dismiss();
        }
    };

    /**
     * Closing with the button calls no listener, so callers learn of no choice.
     */
    protected View.OnClickListener m_btnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    /**
     * This constructor sets no adapter. Only the array constructor fills the list, because
     * setPopupList is private.
     */
    public LangListPopup(Context context, IPopupListener listener, int tag) {
        super(context, listener, tag);
        onCreateLayout();
    }

    public LangListPopup(Context context, IPopupListener listener, int tag, String[] arrList) {
        super(context, listener, tag);
        onCreateLayout();
        setPopupList(arrList);
    }

    @Override
    protected void onCreateLayout() {
        Logger.d(">> onCreateLayout()");

        // The layout must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.popup_list_button);
        m_btnCancel = findViewById(R.id.btn_close);
        m_btnCancel.setOnClickListener(m_btnClickListener);

        m_lvPopupList = findViewById(R.id.lv_content_list);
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

        ((TextView) findViewById(R.id.tv_top_title)).setText(strTitle);
    }

    @Override
    public void setPopupTitle(int nResId) {
        // Ids below 1 are ignored. Passing 0 leaves the current title as it is.
        if(nResId < 1) {
            return;
        }

        ((TextView) findViewById(R.id.tv_top_title)).setText(m_Context.getString(nResId));
    }

    public void setPopupCacelButtonText(String strText) {
        if(StringUtil.isEmpty(strText)) {
            return;
        }

        ((TextView) findViewById(R.id.btn_close)).setText(strText);
    }

    /**
     * y is treated as an adapter position, not a pixel offset. That row is placed at the top of
     * the list with a zero offset.
     */
    public void scrollToYPosition(int y) {
        if (m_lvPopupList != null) {
            m_lvPopupList.setSelectionFromTop(y, 0);
        }
    }

    private void setPopupList(String[] arrList) {
        Logger.d(">> setPopupList()");

        List<CommonData> list = new ArrayList<>();

        // A null array makes this loop throw a NullPointerException. An empty array gives an empty
        // list with no rows.
        for (String title : arrList) {
            CommonData data = new CommonData();
            data.setTitle(title);
            list.add(data);
        }

        m_lvPopupList.setAdapter(new PopupListAdapter(m_Context, list));
    }

    /**
     * Holds the row's views so a recycled row skips findViewById. It is stored on the row with
     * setTag and read back with getTag.
     */
    public static class ViewHolder {
        View rowPanel;
        View langPanel;
        ImageView langIcon;
        TextView langTitle;
        TextView title;
        CheckBox checkBox;
        RadioButton radioButton;     //라디오버튼
    }

    /**
     * Adapter over the CommonData list. It shows only each item's title, plus an icon chosen by
     * position.
     */
    class PopupListAdapter extends BaseAdapter {

        private Context m_Context = null;
        private List<CommonData> list = new ArrayList<>();

        public PopupListAdapter(Context context, List<CommonData> l) {
            m_Context = context;
            list = l;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // A new row is inflated only when the ListView has no recycled row to reuse. In both
            // cases the holder ends up tied to the row.
            if(convertView == null) {
                LayoutInflater inflater = (LayoutInflater) m_Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.popup_list_button_row, null);

                holder = new ViewHolder();
                holder.rowPanel     = convertView.findViewById(R.id.rl_row_panel);
                holder.langPanel    = convertView.findViewById(R.id.ll_lang_panel);
                holder.langIcon     = convertView.findViewById(R.id.iv_lang_icon);
                holder.langTitle    = convertView.findViewById(R.id.tv_lang_title);
                holder.title        = convertView.findViewById(R.id.tv_title);
                holder.checkBox     = convertView.findViewById(R.id.cb_btn);
                holder.radioButton  = convertView.findViewById(R.id.rd_btn);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            CommonData data = getItem(position);

            int resources;

            // Even and odd rows switch between two selectors. Positions 0 and 2 get
            // sel_common_list_row, and position 1 gets sel_common_list_row_2.
            if(position % 2 == 0) {
                resources = R.drawable.sel_common_list_row;
            } else {
                resources = R.drawable.sel_common_list_row_2;
            }

            holder.rowPanel.setBackgroundResource(resources);
            holder.langTitle.setText(data.getTitle());
            // The icon depends only on the row index, not on the item's data. The array order must
            // match the icon order.
            holder.langIcon.setBackgroundResource(getLangIcon(position));

            return convertView;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CommonData getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so click handling relies on the position only.
            return 0;
        }

        /**
         * Maps positions 0 to 3 to the four country icons. Any other position returns 0, and
         * setBackgroundResource(0) then shows no icon.
         */
        private int getLangIcon(int position) {
            int nIcon = 0;

            switch(position) {
                case 0:
                    nIcon = R.drawable.icon_country01;
                    break;
                case 1:
                    nIcon = R.drawable.icon_country02;
                    break;
                case 2:
                    nIcon = R.drawable.icon_country03;
                    break;
                case 3:
                    nIcon = R.drawable.icon_country04;
                    break;

            }
            return nIcon;
        }
    }
}
