package com.eltevia.icairport.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;

import com.eltevia.icairport.R;
import com.eltevia.icairport.Screens6Host;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.realm.FavoriteRealmController;
import com.eltevia.icairport.realm.data.FavoriteData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The favourites menu: the T1 page lists the T1 favourites only (not T2's); a removed one is gone when the
 * list is opened again, and removing an unknown id removes nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteScreensTest {

    @Test
    public void t1PageListsT1FavouritesAndRemovedOnesGo() {
        Screens6Host host = Screens6Host.start();
        FavoriteRealmController favorites = new FavoriteRealmController(host);
        favorites.add(favourite("F1", "Coffee shop", "P01", "1"));
        favorites.add(favourite("F2", "Pharmacy", "P01", "2"));
        favorites.add(favourite("F3", "Bookstore", "P03", "1"));

        host.homeViewManager.goMainMenu(MenuEnum.SLIDE_FAVORITE);
        Screens6Host.idle();
        assertEquals(2, listed(host)); // the two T1 favourites; the T2 one is on the other page

        favorites.delete("F2");
        favorites.delete("NO-SUCH-FAVOURITE");
        host.homeViewManager.goMainMenu(MenuEnum.SLIDE_HOME);
        host.homeViewManager.goMainMenu(MenuEnum.SLIDE_FAVORITE);
        Screens6Host.idle();
        assertEquals(1, listed(host));
    }

    private static int listed(Screens6Host host) {
        FavoriteListFragment page = host.find(FavoriteListFragment.class);
        assertNotNull(page);
        RecyclerView list = page.getView().findViewById(R.id.rv_favorite_list);
        return list.getAdapter().getItemCount();
    }

    private static FavoriteData favourite(String id, String name, String terminal, String category) {
        FavoriteData data = new FavoriteData();
        data.setUsid(id);
        data.setNameKo(name);
        data.setNameEn(name);
        data.setNameJa(name);
        data.setNameZh(name);
        data.setTerminalId(terminal);
        data.setCategory(category);
        return data;
    }
}
