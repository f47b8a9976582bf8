package cn.zalvaro.newdo.project.timeselect;

/**
 * Told by LoopView which item the wheel settled on.
 */
public interface TimeSelectListener {

    /** The 0-based index of the item in the middle of the wheel. */
    void onTimeSelected(int index);
}
