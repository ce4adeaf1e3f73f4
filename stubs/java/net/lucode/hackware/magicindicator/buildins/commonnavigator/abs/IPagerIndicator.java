// Stand-in for MagicIndicator's IPagerIndicator: an indicator view given the titles' bounds and the selected page.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPositionDataProvide(List<Rect> positions);

    void onPageSelected(int position);
}
