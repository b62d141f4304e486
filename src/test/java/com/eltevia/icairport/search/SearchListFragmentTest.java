package com.eltevia.icairport.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.eltevia.icairport.R;
import com.eltevia.icairport.Screens6Host;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.data.IIACGuidePreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** The total search as the search buttons open it (goMenu(TOTAL_SEARCH)): an empty field only warns; a keyword lists its categories and is kept. */
@RunWith(RobolectricTestRunner.class)
public class SearchListFragmentTest {

    @Test
    public void emptyFieldWarnsAndKeywordListsCategories() {
        StubServer.start();
        Screens6Host host = Screens6Host.start();
        host.homeViewManager.goMenu(MenuEnum.TOTAL_SEARCH);
        Screens6Host.idle();
        SearchListFragment fragment = host.find(SearchListFragment.class);
        View root = fragment.getView();

        root.findViewById(R.id.btn_search_keyword).performClick();
        assertTrue(Screens6Host.latestDialogTexts().contains(host.getString(R.string.search_keyword_warning)));

        ((EditText) root.findViewById(R.id.et_search_keyword)).setText("KE");
        root.findViewById(R.id.btn_search_keyword).performClick();
        Screens6Host.idle();

        RecyclerView list = root.findViewById(R.id.rv_search_list);
        assertTrue(list.getAdapter().getItemCount() >= 2);
        assertEquals(View.GONE, root.findViewById(R.id.tv_no_result).getVisibility());
        assertTrue(IIACGuidePreference.getInstance(host).getPrefRecentKeyword().contains("KE"));
    }
}
