package com.eltevia.icairport.realm;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.eltevia.icairport.R;
import com.eltevia.icairport.data.code.CampaignType;
import com.eltevia.icairport.realm.data.CouponData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The coupon search the coupon list runs on Realm: a keyword matches coupon names of the chosen type, a keyword
 * that is part of the type's category label lists the whole type, and an empty keyword lists the whole type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CouponRealmControllerTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    private static CouponData coupon(String id, String type, String name) {
        CouponData c = new CouponData();
        c.setCampaignId(id);
        c.setCampaignType(type);
        c.setNameKo(name);
        c.setNameEn(name);
        return c;
    }

    @Test
    public void findCouponByNameCategoryAndEmptyKeyword() {
        CouponRealmController controller = new CouponRealmController(context);
        controller.allDelete();
        controller.add(Arrays.asList(
                coupon("C1", CampaignType.General.getCode(), "Coffee ten percent"),
                coupon("C2", CampaignType.General.getCode(), "Noodle set"),
                coupon("C3", CampaignType.DutyFree.getCode(), "Coffee beans duty free")));

        assertEquals(1, controller.findCoupon(true, "Coffee").size());
        assertEquals("C1", controller.findCoupon(true, "Coffee").get(0).getCampaignId());
        assertEquals(2, controller.findCoupon(true, "").size());
        String category = context.getString(R.string.coupon_category_1);
        assertEquals(2, controller.getCouponCount(true, category.substring(0, Math.min(2, category.length()))));
        assertEquals(1, controller.findCoupon(false, "Coffee").size());
    }
}
