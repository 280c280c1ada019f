/*
 * Drives a pull parse of one VAST document. parseDocument finds the root start tag, and parseChild
 * then builds a handler by reflection and feeds it its element's events until the element closes.
 * A handler recurses through parseChild or readText for the children it wants to own. Routes such
 * as "VAST/Ad" tell each handler where it sits. Every handler shares the one parser, so each call
 * moves the same cursor and must leave it on the end tag of what it consumed.
 */
package vast;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Constructor;

/**
 * Walks one VAST document with an XmlPullParser and hands each element's events to a
 * {@link VastElementHandler}. The text is read as one line, so the parser's column numbers index
 * straight into {@link #getXml()}.
 */
public class VastParser {

    private final String xml;
    private final XmlPullParser parser;
    /**
     * Only stored and exposed here, for handlers to read through isWrapper.
     */
    private final boolean wrapper;

    public VastParser(String xml) throws XmlPullParserException {
        this(xml, false);
    }

    /**
     * @param wrapper true for a response fetched for a Wrapper's VASTAdTagURI, where the InLine
     *                requirements are waived
     */
    public VastParser(String xml, boolean wrapper) throws XmlPullParserException {
        // Each CR and LF is replaced by one space rather than removed, so the text keeps its
        // length and whitespace between tags stays whitespace.
        this.xml = xml.replace('\r', ' ').replace('\n', ' ');
        this.wrapper = wrapper;
        parser = Xml.newPullParser();
        // The parser reads the normalized text, not the argument, so its columns match getXml.
        parser.setInput(new StringReader(this.xml));
    }

    public XmlPullParser getParser() {
        return parser;
    }

    public String getXml() {
        return xml;
    }

    public boolean isWrapper() {
        return wrapper;
    }

    /** The route of a child element named name whose parent's route is route. */
    public static String childRoute(String route, String name) {
        // The root gets its bare name: childRoute("", "VAST") is "VAST", and childRoute("VAST",
        // "Ad") is "VAST/Ad".
        return route.isEmpty() ? name : route + "/" + name;
    }

    /**
     * Moves to the first start tag named name and parses that element; null when the document
     * has none.
     */
    public <T extends VastElementHandler> T parseDocument(Class<T> handler, String name)
            throws XmlPullParserException, IOException {
        // The scan starts from the parser's current event and checks every start tag, nested ones
        // included, until it finds one with the given name.
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG && name.equals(parser.getName())) {
                // The root has an empty route.
                return parseChild(handler, "");
            }
            event = parser.next();
        }
        // Also null for an empty document, which goes straight to END_DOCUMENT.
        return null;
    }

    /**
     * Parses the element whose start tag the parser is on with a new handler of the given class,
     * and returns the handler once the element's end tag has been handed to it. A handler may
     * parse a child itself (parseChild, readText) when it gets the child's NEXT_TAG_EVENT;
     * children it leaves alone reach it event by event.
     */
    public <T extends VastElementHandler> T parseChild(Class<T> handler, String route)
            throws XmlPullParserException, IOException {
        // A new handler for each element, so handlers keep no state between elements.
        T element = newHandler(handler);
        // The depth of this element's start tag; XmlPullParser reports an end tag at its start
        // tag's depth, so an END_TAG at this depth is the element's own close.
        int depth = parser.getDepth();
        // Sent while the parser is still on the start tag, so the handler can read its attributes.
        element.parse(this, VastParserEvent.START_TAG_EVENT, route);
        while (true) {
            int event = parser.next();
            if (event == XmlPullParser.END_DOCUMENT) {
                // A document that ends inside the element is malformed, so this throws rather than
                // return a half-filled handler.
                throw new XmlPullParserException("Unexpected end of document", parser, null);
            } else if (event == XmlPullParser.START_TAG) {
                // a handler that parses the child itself leaves the parser on the child's end tag
                element.parse(this, VastParserEvent.NEXT_TAG_EVENT, route);
            } else if (event == XmlPullParser.TEXT) {
                // Text made only of whitespace between tags is dropped, so handlers see real
                // content only.
                if (!parser.getText().trim().isEmpty()) {
                    element.parse(this, VastParserEvent.TEXT_TAG_EVENT, route);
                }
            } else if (event == XmlPullParser.END_TAG) {
                // Children's end tags reach the handler as well; only the one at the start depth
                // ends the loop.
                element.parse(this, VastParserEvent.END_TAG_EVENT, route);
                if (parser.getDepth() == depth) {
                    return element;
                }
            }
        }
    }

    /**
     * Reads the text of the element whose start tag the parser is on, trimmed, and leaves the
     * parser on its end tag; text of nested elements is skipped. Null when it has no text.
     */
    public String readText() throws XmlPullParserException, IOException {
        // The depth of the element's start tag; both its direct text and its end tag are reported
        // at this depth.
        int depth = parser.getDepth();
        StringBuilder text = null;
        while (true) {
            // Direct text can come in several TEXT events, e.g. before and after a child, and each
            // piece is appended: "<A>a<B>x</B>c</A>" gives "ac".
            int event = parser.next();
            if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("Unexpected end of document", parser, null);
            } else if (event == XmlPullParser.TEXT && parser.getDepth() == depth) {
                if (text == null) text = new StringBuilder();
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_TAG && parser.getDepth() == depth) {
                // Trimmed only once the pieces are joined. Null when there is no direct text, as
                // in "<A><B>x</B></A>"; text of only whitespace gives "".
                return text == null ? null : text.toString().trim();
            }
        }
    }

    private static <T> T newHandler(Class<T> handler) {
        try {
            // Handlers need a no-argument constructor; setAccessible lets a private one be used.
            Constructor<T> constructor = handler.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            // A missing or failing constructor becomes an IllegalArgumentException naming the
            // class, with the reflective error as its cause.
            throw new IllegalArgumentException("No handler " + handler.getName(), e);
        }
    }
}
