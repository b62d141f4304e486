package com.eltevia.icairport.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eltevia.icairport.R;
import com.eltevia.icairport.Screens6Host;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.data.DataManager;
import com.eltevia.icairport.retrofit.response.NoticeData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The notice menu lists the intro notices that have a title (one without is left out) and opens one's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeScreensTest {

    private static final String NOTICES = "["
            + notice("N1", "Runway works", "Runway 3 is closed at night.")
            + "," + notice("N2", "New shuttle", "A shuttle now runs between the terminals.")
            + ",{\"usid\":\"N3\",\"title\":{},\"content\":{},\"mainImageFile\":{},\"startDate\":\"20261201\"}]";

    private static String notice(String id, String title, String content) {
        return "{\"usid\":\"" + id + "\",\"startDate\":\"20261201\",\"title\":" + lang(title) + ",\"content\":" + lang(content)
                + ",\"mainImageFile\":" + lang("") + "}";
    }

    private static String lang(String text) {
        return "{\"ko\":\"" + text + "\",\"en\":\"" + text + "\",\"ja\":\"" + text + "\",\"zh\":\"" + text + "\"}";
    }

    @Test
    public void listShowsTitledNoticesAndOpensDetail() {
        Screens6Host host = Screens6Host.start();
        List<NoticeData.Notice> notices = new Gson().fromJson(NOTICES, new TypeToken<List<NoticeData.Notice>>() { }.getType());
        DataManager.getInstance(host).setIntroNoticeList(notices);

        host.homeViewManager.goMainMenu(MenuEnum.SLIDE_NOTICE);
        Screens6Host.idle();
        NoticeListFragment list = host.find(NoticeListFragment.class);
        assertNotNull(list);
        RecyclerView rows = list.getView().findViewById(R.id.rv_notice_list);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(View.GONE, list.getView().findViewById(R.id.tv_no_result).getVisibility());

        Bundle b = new Bundle();
        b.putSerializable("BUNDLE_KEY_MENU", MenuEnum.SLIDE_NOTICE);
        b.putString("BUNDLE_KEY_NOTICE_ID", "N2");
        b.putInt("BUNDLE_KEY_NOTICE_POS", 1);
        host.homeViewManager.goNoticeDetail(b);
        Screens6Host.idle();
        NoticeDetailFragment detail = host.find(NoticeDetailFragment.class);
        assertNotNull(detail);
        List<String> shown = Screens6Host.texts(detail.getView());
        assertTrue(shown.contains("New shuttle"));
        assertTrue(shown.contains("A shuttle now runs between the terminals."));
    }
}
