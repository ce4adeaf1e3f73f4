// Stand-in for PagerBottomTabStrip's NavigationController: keeps the selected tab, switches the items' checked
// state on a click or setSelect, and tells the listeners the new and the old index.
package me.majiajie.pagerbottomtabstrip;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener;

public class NavigationController {
    private final List<BaseTabItem> mItems;
    private final List<SimpleTabItemSelectedListener> mListeners = new ArrayList<>();
    private int mSelected;

    NavigationController(List<BaseTabItem> items) {
        mItems = items;
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            items.get(i).setChecked(i == 0);
            items.get(i).setOnClickListener(v -> setSelect(index));
        }
    }

    /** Selecting the tab that is already selected changes nothing. */
    public void setSelect(int index) {
        if (index == mSelected || index < 0 || index >= mItems.size()) {
            return;
        }
        int old = mSelected;
        mSelected = index;
        mItems.get(old).setChecked(false);
        mItems.get(index).setChecked(true);
        for (SimpleTabItemSelectedListener listener : mListeners) {
            listener.onSelected(index, old);
        }
    }

    public void addSimpleTabItemSelectedListener(SimpleTabItemSelectedListener listener) {
        mListeners.add(listener);
    }
}
