/*
 * Tests the search-tips screen. Typing fills a suggestion list, and picking an entry stores it in
 * history and either opens the map or hands a result back to it. The map then marks the picked
 * place without showing a lot card. The history list shows the newest entry first, a history row
 * searches again, and its footer clears the history. The static helpers type, names and markedAt
 * read the lists and the map's markers through MapActivityTest.markers.
 */
package com.jalrovan.fujiparking.ui.activity.map;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.jalrovan.fujiparking.AppTest;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static com.jalrovan.fujiparking.ui.activity.map.MapActivityTest.markers;
import static com.jalrovan.fujiparking.ui.activity.map.MapActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InputTipsActivityTest extends AppTest {

    /** Types into the search box and waits for that many suggestions. */
    static ListView type(InputTipsActivity tips, String text, int expected) {
        ((TextView) tips.findViewById(R.id.map_search)).setText(text);
        ListView list = tips.findViewById(R.id.listView);
        // Child count is checked as well as adapter count so that the rows are laid out before
        // callers click or read them.
        waitFor(expected + " tips for " + text, () -> list.getVisibility() == View.VISIBLE
                && list.getAdapter() != null && list.getAdapter().getCount() == expected && list.getChildCount() == expected);
        return list;
    }

    /** The names a list shows, footer left out. */
    static List<String> names(ListView list, int nameId) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // With a footer, ListView.getAdapter returns a wrapper whose count includes the footer,
        // which sits at the end, so the footer is subtracted here.
        for (int i = 0; i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            // getView with a null convertView builds a fresh row, so rows are read even when they
            // are not on screen.
            names.add(((TextView) adapter.getView(i, null, list).findViewById(nameId)).getText().toString());
        }
        return names;
    }

    static boolean markedAt(MapActivity map, LatLng at) throws Exception {
        for (Marker marker : markers(map.aMap)) {
            // Positions are compared by their printed form, and markers without a position are
            // skipped.
            if (marker.getPosition() != null && marker.getPosition().toString().equals(at.toString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aPlaceSearchedFromHomeIsSavedAndMarkedOnTheMap() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_et_search).performClick();
        InputTipsActivity tips = open(InputTipsActivity.class, waitForStarted(InputTipsActivity.class));
        ListView list = type(tips, "会展", 2);
        assertEquals("[深圳会展中心, 会展中心停车场]", names(list, R.id.name).toString());
        // Position 1 is the second suggestion, 会展中心停车场, as the line above shows.
        shadowOf(list).performItemClick(1);

        MapActivity map = open(MapActivity.class, waitForStarted(MapActivity.class));
        grantRequested(map);
        LatLng place = new LatLng(22.5336, 114.0561);
        waitFor("the place marked", () -> {
            try {
                return markedAt(map, place);
            } catch (Exception e) {
                // The condition lambda cannot throw a checked exception, so a reflection failure
                // is rethrown as an AssertionError that fails the test.
                throw new AssertionError(e);
            }
        });
        assertEquals("选择地点是：会展中心停车场", map.mapEtSearch.getText().toString());
        tap(map, place); // a searched place has no lot card
        assertEquals(View.GONE, map.mapBottomItem.getVisibility());

        InputTipsActivity again = Robolectric.buildActivity(InputTipsActivity.class).setup().get();
        // A fresh screen reads the history back, so the pick must have been stored, not just kept
        // on the first screen.
        assertEquals("[会展中心停车场]", names(again.findViewById(R.id.listView2), R.id.item_search_history_name).toString());
    }

    @Test
    public void aKeywordPickedFromTheMapsSearchBoxMarksItsPlacesWhichHaveNoLotCard() throws Exception {
        MapActivity map = MapActivityTest.openFromHome();
        map.mapEtSearch.performClick();
        Intent search = waitForStarted(InputTipsActivity.class);
        InputTipsActivity tips = open(InputTipsActivity.class, search);
        // Position 2 is the third suggestion, the keyword itself.
        shadowOf(type(tips, "停车场", 3)).performItemClick(2); // the bare keyword: a place search
        assertTrue(tips.isFinishing());
        // Robolectric does not route a result from a separately built activity back to its caller,
        // so the result is passed to the map by hand.
        shadowOf(map).receiveResult(search, shadowOf(tips).getResultCode(), shadowOf(tips).getResultIntent());

        LatLng[] places = {new LatLng(22.5425, 114.0590), new LatLng(22.5336, 114.0561)};
        waitFor("both places marked", () -> {
            try {
                return markedAt(map, places[0]) && markedAt(map, places[1]);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("选择地点是：停车场", map.mapEtSearch.getText().toString());
        tap(map, places[0]);
        assertEquals(View.GONE, map.mapBottomItem.getVisibility());
    }

    @Test
    public void historyListsNewestFirstARowSearchesAgainAndTheFooterClearsIt() {
        for (String typed : new String[]{"会展", "莲花"}) {
            InputTipsActivity tips = Robolectric.buildActivity(InputTipsActivity.class).setup().get();
            // The two words give 2 and 1 suggestions; the first of each is picked in turn, so 莲花
            // is the more recent entry.
            shadowOf(type(tips, typed, typed.equals("会展") ? 2 : 1)).performItemClick(0);
        }
        InputTipsActivity tips = Robolectric.buildActivity(InputTipsActivity.class).setup().get();
        ListView history = tips.findViewById(R.id.listView2);
        assertEquals("[莲花山公园, 深圳会展中心]", names(history, R.id.item_search_history_name).toString());

        shadowOf(history).performItemClick(1);
        assertEquals("深圳会展中心", ((TextView) tips.findViewById(R.id.map_search)).getText().toString());
        waitFor("its tips again", () -> tips.findViewById(R.id.listView).getVisibility() == View.VISIBLE
                && ((ListView) tips.findViewById(R.id.listView)).getAdapter() != null);

        // Two history rows come first, so adapter position 2 is the footer view.
        history.getAdapter().getView(2, null, history).performClick(); // the footer
        assertEquals(View.GONE, history.getVisibility());
        // A new screen confirms that the clear was stored and not only applied to the open list.
        ListView none = Robolectric.buildActivity(InputTipsActivity.class).setup().get().findViewById(R.id.listView2);
        assertEquals(View.GONE, none.getVisibility());
        assertEquals(0, none.getAdapter().getCount());
    }
}
