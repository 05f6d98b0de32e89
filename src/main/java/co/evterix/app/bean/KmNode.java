package co.evterix.app.bean;

/**
 * One kilometre mark of a run: its distance (metres), the run's time there (seconds) and, when
 * recorded, its position and track index.
 */
public class KmNode {
    public int node_dis;
    public int node_time;
    public int node_lat;
    public int node_long;
    public int node_index;
}
