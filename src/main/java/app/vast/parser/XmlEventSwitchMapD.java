package app.vast.parser;

import parsing.TagEvent;

/**
 * Maps each TagEvent to its case index for switch statements.
 */
public final class XmlEventSwitchMapD {

    /**
     * Sized from values() so every ordinal has a slot; ordinals not set below stay 0 and match no
     * case.
     */
    public static final int[] $SwitchMap$parsing$TagEvent = new int[TagEvent.values().length];

    static {
        $SwitchMap$parsing$TagEvent[TagEvent.START_TAG_EVENT.ordinal()] = 1;
        $SwitchMap$parsing$TagEvent[TagEvent.NEXT_TAG_EVENT.ordinal()] = 2;
        $SwitchMap$parsing$TagEvent[TagEvent.TEXT_TAG_EVENT.ordinal()] = 3;
        $SwitchMap$parsing$TagEvent[TagEvent.END_TAG_EVENT.ordinal()] = 4;
    }
}
