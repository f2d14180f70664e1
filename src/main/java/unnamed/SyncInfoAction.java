package unnamed;

import com.ralrilor.app.fitness.module.mine.ui.SyncInfoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Called by a download SyncInfoActivity started once its last page is stored: type 0 (training
 * records) marks the user data synced, any other type (weights) the rest; the screen then checks
 * whether both are in. Made with synced false, it is called when a download fails instead: the
 * round fails, both flags go false, so the screen offers retry, which downloads both again.
 */
public final class SyncInfoAction implements Function0<Unit> {
    public final int type;
    public final SyncInfoActivity activity;
    public final boolean synced;

    public SyncInfoAction(int type, SyncInfoActivity activity) {
        this(type, activity, true);
    }

    public SyncInfoAction(int type, SyncInfoActivity activity, boolean synced) {
        this.type = type;
        this.activity = activity;
        this.synced = synced;
    }

    @Override
    public Unit invoke() {
        if (!synced) {
            activity.isUserDataSynced = false;
            activity.isPlanSynced = false;
        } else if (type == 0) {
            activity.isUserDataSynced = true;
        } else {
            activity.isPlanSynced = true;
        }
        SyncInfoActivity.updateSyncStatus(activity);
        return Unit.INSTANCE;
    }
}
