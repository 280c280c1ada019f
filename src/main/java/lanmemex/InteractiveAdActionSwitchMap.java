/*
 * Maps Action.ActionId constants to fixed case numbers so a switch can branch on the table entry
 * rather than on raw ordinals. The array has one slot per enum constant, indexed by ordinal. Each
 * of the ten listed constants gets its position in this list, 1 to 10, so BROWSE's slot holds 1
 * and SKIP's holds 10. Any constant not listed keeps the default 0. Reordering the enum does not
 * change these numbers.
 */
package lanmemex;

import com.obleno.interactivead.internal.action.Action;

/** Ordinal lookup table for switches over {@link Action.ActionId}. */
public final class InteractiveAdActionSwitchMap {
    public static final int[] $SwitchMap$com$obleno$interactivead$internal$action$Action$ActionId = new int[Action.ActionId.values().length];

    static {
        // Runs once, when the class is initialized, and fills each listed slot before any read of
        // the table.
        $SwitchMap$com$obleno$interactivead$internal$action$Action$ActionId[Action.ActionId.BROWSE.ordinal()] = 1;
        $SwitchMap$com$obleno$interactivead$internal$action$Action$ActionId[Action.ActionId.CALENDAR.ordinal()] = 2;
        $SwitchMap$com$obleno$interactivead$internal$action$Action$ActionId[Action.ActionId.CALL.ordinal()] = 3;
        $SwitchMap$com$obleno$interactivead$internal$action$Action$ActionId[Action.ActionId.DOWNLOAD_IMAGE_FILE.ordinal()] = 4;
        $SwitchMap$com$obleno$interactivead$internal$action$Action$ActionId[Action.ActionId.DOWNLOAD_PASS_FILE.ordinal()] = 5;
        $SwitchMap$com$obleno$interactivead$internal$action$Action$ActionId[Action.ActionId.NAVIGATE.ordinal()] = 6;
        $SwitchMap$com$obleno$interactivead$internal$action$Action$ActionId[Action.ActionId.PERMISSION.ordinal()] = 7;
        $SwitchMap$com$obleno$interactivead$internal$action$Action$ActionId[Action.ActionId.PLAY_MEDIA_FILE.ordinal()] = 8;
        $SwitchMap$com$obleno$interactivead$internal$action$Action$ActionId[Action.ActionId.SEND_EMAIL.ordinal()] = 9;
        $SwitchMap$com$obleno$interactivead$internal$action$Action$ActionId[Action.ActionId.SKIP.ordinal()] = 10;
    }
}
