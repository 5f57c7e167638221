// Stand-in for MagicIndicator's PositionData (com.github.hackware1993:MagicIndicator, not served): where one title sits.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
}
