package bet.store;

import co.evterix.app.bean.bet.PublicBetRunV2;
import co.evterix.bet.bean.BetClass;
import co.evterix.bet.bean.create.RestoreSetting;

import app.util2.PreferenceStore;
import app.util2.json.GsonParser;

import java.util.List;

/**
 * The bet classes kept on the device, in the "bet" preferences beside BetMissionStore's: the last
 * loaded class list, the runs the user is in, the create form's draft, the last class created and
 * its restore setting.
 * hasLoaded says whether the cached classes are current; notifyChanged marks them stale.
 */
public class BetDao {
    private static final String KEY_CLASSES = "bet_classes";
    private static final String KEY_DRAFT = "create_class_draft";
    private static final String KEY_LAST_CLASS = "last_created_class";
    private static final String KEY_RESTORE_SETTING = "create_class_restore_setting";
    private static final String KEY_HAS_LOADED = "bet_has_loaded";
    private static final String KEY_RUNS = "bet_runs";

    public final PreferenceStore sp;
    private final GsonParser parser = new GsonParser();

    public BetDao(PreferenceStore sp) {
        this.sp = sp;
        sp.setJsonParser(parser);
    }

    public BetDao() {
        this(PreferenceStore.getInstance("bet"));
    }

    public void saveBetClasses(List<BetClass> betClasses) {
        sp.putList(KEY_CLASSES, betClasses);
    }

    private List<BetClass> getBetClasses() {
        return sp.getList(KEY_CLASSES, BetClass.class);
    }

    public void addBetClass(BetClass betClass) {
        List<BetClass> classes = getBetClasses();
        classes.add(betClass);
        saveBetClasses(classes);
    }

    /** The classes the user runs in, as last loaded by time (BetRunPublicViewModel.loadRuns). */
    public List<PublicBetRunV2> getRuns() {
        return sp.getList(KEY_RUNS, PublicBetRunV2.class);
    }

    public void saveRuns(List<PublicBetRunV2> runs) {
        sp.putList(KEY_RUNS, runs);
    }

    public void notifyChanged() {
        setHasLoaded(false);
    }

    public void setHasLoaded(boolean hasLoaded) {
        sp.putBoolean(KEY_HAS_LOADED, hasLoaded);
    }

    public void saveDraft(BetClass draft) {
        sp.putString(KEY_DRAFT, parser.toJson(draft));
    }

    /** The saved form, or null when there is none. */
    public BetClass getDraft() {
        return read(KEY_DRAFT, BetClass.class);
    }

    public void clearDraft() {
        sp.remove(KEY_DRAFT);
    }

    public void saveCreatedClass(BetClass betClass) {
        sp.putString(KEY_LAST_CLASS, parser.toJson(betClass));
    }

    /** The last class created, or null. */
    public BetClass getLastClass() {
        return read(KEY_LAST_CLASS, BetClass.class);
    }

    /** Null until the user has chosen whether a new class may start from the last one. */
    public RestoreSetting getRestoreSetting() {
        return read(KEY_RESTORE_SETTING, RestoreSetting.class);
    }

    private <T> T read(String key, Class<T> clazz) {
        String json = sp.getString(key, null);
        return json == null ? null : parser.<T>fromJson(json, clazz);
    }
}
