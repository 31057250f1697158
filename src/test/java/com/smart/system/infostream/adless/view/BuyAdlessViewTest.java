package com.smart.system.infostream.adless.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smart.system.infostream.R;
import com.smart.system.infostream.adless.bean.ComboBean;
import com.smart.system.infostream.adless.bean.UserComboBean;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad-free purchase panel: the user's plan while it is valid, and the plan and pay type bought. */
@RunWith(RobolectricTestRunner.class)
public class BuyAdlessViewTest {

    private final BuyAdlessView view = new BuyAdlessView(RuntimeEnvironment.getApplication(), null);

    /**
     * comboIds run 1, 2, … in list order. expireDate uses the format of day().
     */
    private static List<UserComboBean> plans(String... expireDates) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < expireDates.length; i++) {
            json.append(i > 0 ? "," : "").append("{comboId:").append(i + 1).append(",expireDate:'").append(expireDates[i]).append("'}");
        }
        return new Gson().fromJson(json.append("]").toString(), new TypeToken<List<UserComboBean>>() {
        }.getType());
    }

    /**
     * Local time offset from now in ms; 86_400_000 is one day.
     */
    private static String day(long offsetMs) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() + offsetMs));
    }

    @Test
    public void validUntilTheLatestExpirationOfThePlans() {
        TextView info = view.findViewById(R.id.userComboInfo);
        String later = day(3L * 86_400_000);
        // Expired yesterday, valid for 3 days and for 1 day: the panel shows the latest end, not
        // the last in the list.
        view.setUserComboBeanList(plans(day(-86_400_000), later, day(86_400_000)));
        assertEquals(View.VISIBLE, info.getVisibility());
        // Only the first 16 characters, date and minutes, are required to appear.
        assertTrue(info.getText().toString(), info.getText().toString().contains(later.substring(0, 16)));

        // A plan that ended a minute ago leaves nothing valid, so the info is hidden.
        view.setUserComboBeanList(plans(day(-60_000)));
        assertEquals(View.GONE, info.getVisibility());
    }

    @Test
    public void applyBuysTheFirstComboWithTheChosenPayType() {
        // The second combo is marked preferred, but the first one is still the one bought.
        List<ComboBean> combos = new Gson().fromJson("[{id:7,price:990},{id:8,price:1990,preferred:true}]",
                new TypeToken<List<ComboBean>>() {
                }.getType());
        view.setComboBeanList(combos);
        final List<Object> applied = new ArrayList<>();
        view.setOnEventListener(new BuyAdlessView.OnEventListener() {
            @Override
            public void onApply(int payType, ComboBean comboBean) {
                applied.add(payType);
                applied.add(comboBean.getId());
            }
        });
        // The first apply uses the default pay type.
        view.findViewById(R.id.btnApply).performClick();
        view.findViewById(R.id.btnPayZfb).performClick();
        // Without this second of main-looper time, the next click would fall inside the
        // double-click guard and be dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-click guard
        view.findViewById(R.id.btnApply).performClick();
        // WeChat pay (1) first, Alipay (2) once chosen; the first combo whatever the server marked
        assertEquals(List.of(1, 7, 2, 7), applied);
    }
}
