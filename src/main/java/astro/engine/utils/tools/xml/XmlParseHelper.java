package astro.engine.utils.tools.xml;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Class to provide xml parsing.
 */
public abstract class XmlParseHelper
{
    /**
     * Parse xml for instance.
     * @param nodeName The node to parse.
     * @param source The source xml.
     * @return First node that matches parameters.
     */
    public static XmlNode parseForNode(String nodeName, String source)
    {
        List<XmlNode> nodes = parse(nodeName, source);

        // Only the first match in document order is returned. Returns null when there is none.
        return nodes == null || nodes.size() == 0 ? null : nodes.get(0);
    }

    /**
     * Performs the xml parsing and extraction.
     * @param nodeName The node to extract.
     * @param source The source xml.
     * @return A list of nodes that match the parameters.
     */
    public static List<XmlNode> parse(String nodeName, String source)
    {
        List<XmlNode> nodes = new ArrayList<XmlNode>();

        // A null source gives an empty list instead of throwing.
        if (source != null)
        {
            try
            {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                // With namespace awareness, getName returns the local name, so prefixed tags match
                // on the local name only.
                factory.setNamespaceAware(true);
                XmlPullParser xpp = factory.newPullParser();

                xpp.setInput(new StringReader(source));

                // Before the while() starts:
                int eventType = xpp.getEventType();

                // While not the end of the document:
                XmlNode node = null;
                // Holds the most recent start tag. It decides whether text belongs directly to the
                // open match.
                String currentName = "";
                while (eventType != XmlPullParser.END_DOCUMENT)
                {
                    switch (eventType)
                    {
                        case XmlPullParser.START_TAG:
                            currentName = xpp.getName();
                            // Only one match is open at a time. A nested tag with the same name is
                            // not copied into the text, and the first end tag with that name
                            // closes the match.
                            if (node == null && currentName.equalsIgnoreCase(nodeName))
                            {
                                // In a new opening tag to process:
                                node = parseStartTag(xpp);
                            }
                            else if (node != null && !currentName.equalsIgnoreCase(nodeName))
                            {
                                // A nested tag, so keep it as text of the current node
                                appendText(XmlFormatter.formatOpen(currentName), node, false);
                            }
                            break;

                        case XmlPullParser.END_TAG:
                            if (node != null)
                            {
                                // Closing needs an exact name match, while the opening tag was
                                // matched ignoring case.
                                if (node.getName().equals(xpp.getName()))
                                {
                                    // In a new closing tag to process:
                                    nodes.add(node);
                                    node = null;
                                }
                                else
                                {
                                    // A nested tag, so keep it as text of the current node
                                    appendText(XmlFormatter.formatClose(xpp.getName()), node, false);
                                }
                            }
                            break;

                        case XmlPullParser.TEXT:
                            if (node != null)
                            {
                                // Text right after the match's own start tag replaces its text.
                                // Text after a nested tag is escaped and appended, so nested
                                // content can be parsed again.
                                if (node.getName().equalsIgnoreCase(currentName))
                                {
                                    // Direct text of the current node
                                    parseText(xpp.getText(), node);
                                }
                                else
                                {
                                    // Text of a nested tag, so append it
                                    appendText(xpp.getText(), node, true);
                                }
                            }
                            break;
                    }

                    // Fetch the next event:
                    eventType = xpp.next();
                }
            }
            catch (Exception ex)
            {
                // Malformed XML surfaces as an unchecked exception, and nodes collected so far are
                // dropped.
                throw new RuntimeException(ex);
            }
        }
        return nodes;
    }

    /**
     * Parse a start tag
     *
     * @param xpp The parser object.
     * @return A new node corresponding to the found start tag.
     */
    private static XmlNode parseStartTag(XmlPullParser xpp)
    {
        XmlNode node = new XmlNode(xpp.getName());

        // See how many attributes there are:
        for (int i = 0; i < xpp.getAttributeCount(); i++)
        {
            // Attributes with the same local name in different namespaces overwrite each other in
            // the map.
            node.addAttribute(xpp.getAttributeName(i), xpp.getAttributeValue(i));
        }

        node.setNamespace(xpp.getNamespace());

        return node;
    }

    /**
     * Parse text node.
     *
     * @param text Text to parse.
     * @param node Node to set the text on.
     */
    private static void parseText(String text, XmlNode node)
    {
        node.setText(text);
    }

    /**
     * Parse text node.
     *
     * @param text Text to parse.
     * @param node Cumulative node to append text to.
     * @param encode Encode the text
     */
    private static void appendText(String text, XmlNode node, boolean encode)
    {
        node.appendText(text, encode);
    }
}
