/*
 * Holds the input for one drawing of a track line: the track points as double arrays, the indexes
 * that mark pause intervals, and a flag that asks for a redraw. It is a plain mutable holder, and
 * the constructor and setters store the lists by reference as passed.
 */
package com.example.imin.record;

import android.view.View;

import java.util.List;

/**
 * 绘图类
 *
 */
public class DrawMapLine {

    private View view;
    /**
     * 轨迹点数据
     */
    private List<double[]> list;
    /**
     * 暂停区间
     */
    private List<Integer> pauseIndexList;
    /**
     * 需要重新绘制
     */
    private boolean reDraw;

    /**
     * The lists are kept as given, so any later change the caller makes to them is seen through
     * the getters.
     */
    public DrawMapLine(List<double[]> list, List<Integer> pauseIndexList, boolean reDraw) {
        this.list = list;
        this.pauseIndexList = pauseIndexList;
        this.reDraw = reDraw;
    }

    public List<double[]> getList() {
        return list;
    }

    public void setList(List<double[]> list) {
        this.list = list;
    }

    public List<Integer> getPauseIndexList() {
        return pauseIndexList;
    }

    public void setPauseIndexList(List<Integer> pauseIndexList) {
        this.pauseIndexList = pauseIndexList;
    }

    public boolean isReDraw() {
        return reDraw;
    }

    public void setReDraw(boolean reDraw) {
        this.reDraw = reDraw;
    }

}
