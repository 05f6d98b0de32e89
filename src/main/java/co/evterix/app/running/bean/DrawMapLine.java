package co.evterix.app.running.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * What the running map draws: the track's points ({lat, lng}), where pauses split it, the start
 * point, and whether the whole line is drawn again or only extended.
 */
public class DrawMapLine {
    private final List<double[]> list;
    private final List<Integer> pauseIndexList;
    private final double[] startPoint;
    private final boolean reDraw;

    public DrawMapLine(List<double[]> list, List<Integer> pauseIndexList, double[] startPoint, boolean reDraw) {
        this.list = list != null ? list : new ArrayList<>();
        this.pauseIndexList = pauseIndexList != null ? pauseIndexList : new ArrayList<>();
        this.startPoint = startPoint;
        this.reDraw = reDraw;
    }

    public List<double[]> getList() { return list; }
    public List<Integer> getPauseIndexList() { return pauseIndexList; }
    public double[] getStartPoint() { return startPoint; }
    public boolean isReDraw() { return reDraw; }
}
