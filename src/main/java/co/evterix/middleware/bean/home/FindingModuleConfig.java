package co.evterix.middleware.bean.home;

import java.util.ArrayList;
import java.util.List;

import co.evterix.app.bean.FindingModule;

/**
 * The discover page's modules: the big cards and the small entries, as the server (or the bundled
 * default) configures them.
 */
public class FindingModuleConfig {
    private List<FindingModule> bigList = new ArrayList<>();
    private List<FindingModule> smallList = new ArrayList<>();

    public List<FindingModule> getBigList() {
        return bigList;
    }

    public List<FindingModule> getSmallList() {
        return smallList;
    }
}
