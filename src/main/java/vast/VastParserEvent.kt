/*
 * The four kinds of event VastParser.parseChild passes to VastElementHandler.parse, in document
 * order for one element.
 */
package vast

/**
 * What [VastParser] hands an element's handler: its own start tag, a child start tag, text, and
 * end tags (its children's and finally its own).
 */
enum class VastParserEvent {
    START_TAG_EVENT,
    NEXT_TAG_EVENT,
    TEXT_TAG_EVENT,
    END_TAG_EVENT
}
