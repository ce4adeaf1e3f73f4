// Stand-in for MagicIndicator's IPagerNavigator: a navigator view that marks the selected page.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageSelected(int position);
}
