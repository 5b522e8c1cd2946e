package com.kyleduo.pin.ui;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.kyleduo.pin.R;
import com.kyleduo.pin.StandInTest;
import com.kyleduo.pin.cache.DisclaimerHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

public class MainActivityTest extends StandInTest {

    @Test
    public void showsTheLatestSeededPins() {
        DisclaimerHelper.markDisclaimerShown();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.pin_list_recycler);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() > 1;
            }
        });
        TextView title = (TextView) list.getChildAt(0).findViewById(R.id.item_pin_title);
        assertEquals(service.pinText(1030), title.getText().toString());
    }
}
