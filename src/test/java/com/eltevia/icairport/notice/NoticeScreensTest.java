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
            + "{\"usid\":\"N1\",\"title\":{\"ko\":\"Runway works\",\"en\":\"Runway works\",\"ja\":\"Runway works\",\"zh\":\"Runway works\"}},"
            + "{\"usid\":\"N2\",\"title\":{\"ko\":\"New shuttle\",\"en\":\"New shuttle\",\"ja\":\"New shuttle\",\"zh\":\"New shuttle\"}},"
            + "{\"usid\":\"N3\",\"title\":{}}]";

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
        assertTrue(Screens6Host.texts(detail.getView()).contains("New shuttle"));
    }
}
