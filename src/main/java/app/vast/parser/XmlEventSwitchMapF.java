/*
 * Switch lookup table filled once at class load and indexed by VastParserEvent ordinal, so the
 * case numbers follow the enum's order at run time.
 */
package app.vast.parser;

import vast.VastParserEvent;

/**
 * Maps each TagEvent to its case index for switch statements.
 */
public final class XmlEventSwitchMapF {

    /**
     * Constants not set below keep 0, which matches no case.
     */
    public static final int[] $SwitchMap$parsing$TagEvent = new int[VastParserEvent.values().length];

    static {
        $SwitchMap$parsing$TagEvent[VastParserEvent.START_TAG_EVENT.ordinal()] = 1;
        $SwitchMap$parsing$TagEvent[VastParserEvent.NEXT_TAG_EVENT.ordinal()] = 2;
        $SwitchMap$parsing$TagEvent[VastParserEvent.TEXT_TAG_EVENT.ordinal()] = 3;
        $SwitchMap$parsing$TagEvent[VastParserEvent.END_TAG_EVENT.ordinal()] = 4;
    }
}
