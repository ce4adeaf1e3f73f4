package com.jalrovan.fujiparking.ui.activity;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrovan.fujiparking.AppTest;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The rows of a screen's list as the user sees them, once its answer has come in. */
public abstract class ListRows extends AppTest {

    /** Waits until the list shows rows and gives how many it has. */
    public static int loaded(RecyclerView list) {
        waitFor("the list", () -> list.getAdapter() != null && list.getChildCount() > 0);
        return list.getAdapter().getItemCount();
    }

    /** Scrolls the row into view and gives it. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }
}
