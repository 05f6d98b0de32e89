package com.unity3d.player.util;

import com.google.gson.reflect.TypeToken;
import com.unity3d.player.bean.NodeDB;

import java.util.List;

import app.core.common.util.gson.GsonProvider;
import app.util2.PreferenceStore;

/**
 * The replay's moments kept on the phone, one JSON list a run (key "nodes_" + fid).
 */
public class UnityPlayerDAO {
    private static final UnityPlayerDAO INSTANCE = new UnityPlayerDAO();

    public static UnityPlayerDAO getInstance() {
        return INSTANCE;
    }

    private PreferenceStore store() {
        return PreferenceStore.getInstance("unity_player");
    }

    public void save(int fid, String nodeJson) {
        store().putString("nodes_" + fid, nodeJson);
    }

    /** The run's moments, or null when none were kept. */
    public List<NodeDB> find(int fid) {
        String json = store().getString("nodes_" + fid, null);
        return json == null ? null : GsonProvider.getGson().fromJson(json, new TypeToken<List<NodeDB>>() {
        }.getType());
    }
}
