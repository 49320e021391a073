package astro.engine.utils.tools.xml;

import astro.engine.utils.extensions.CSString;

/**
 * Xml formatter helper class
 */
public class XmlFormatter
{
    public static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
    public static final String OPEN_TAG = "<";
    public static final String OPEN_CLOSE_TAG = "</";
    public static final String CLOSE_TAG = ">";

    private String mXml = "";
    private String mXmlContent = "";

    /**
     * Format XML string.
     * @param item Main header node.
     */
    public XmlFormatter(String item)
    {
        // Builds a template with a {0} slot that toString fills with the accumulated content. For
        // example, item "a" gives "<a>{0}</a>".
        mXml = OPEN_TAG + item + CLOSE_TAG + "{0}" + OPEN_CLOSE_TAG + item + CLOSE_TAG;
    }

    /**
     * Format XML string with content.
     * @param item Main header node.
     * @param content Content to decorate with.
     */
    public XmlFormatter(String item, Object content)
    {
        mXml = OPEN_TAG + item + CLOSE_TAG + "{0}" + OPEN_CLOSE_TAG + item + CLOSE_TAG;
        // Content given here is not escaped, unlike content added through addNode.
        mXmlContent = content.toString();
    }

    /**
     * Add a node to the exisiting (or new) xml string.
     * @param item Node to add.
     * @param content Text value to add to node.
     */
    public void addNode(String item, Object content)
    {
        mXmlContent += format(item, content);
    }

    /**
     * Format XML node.
     * @param item Node to add.
     * @param content Text value to add to node.
     * @return Formatted XML.
     */
    public static String format(String item, Object content)
    {
        // Only the text is escaped, and the tag name goes in as is. For example, format("n",
        // "a<b") gives "<n>a&lt;b</n>".
        return OPEN_TAG + item + CLOSE_TAG +
                protect(content.toString()) +
                OPEN_CLOSE_TAG + item + CLOSE_TAG;
    }

    /**
     * Unprocess a value that was found within xml.
     * @param text The value to unprocess.
     * @return The original value.
     */
    public static String unprotect(String text)
    {
        // Reverses protect for the three entities it writes. Other entities, such as quotes, pass
        // through unchanged. & is decoded last, so a protected "&lt;" comes back as "&lt;".
        return text.replaceAll("&lt;", "<")
                .replaceAll("&gt;", ">")
                .replaceAll("&amp;", "&");
    }

    /**
     * Process a value to be found within xml.
     * @param text The value to process.
     * @return The processed value.
     */
    public static String protect(String text)
    {
        // & must be replaced first. Otherwise the & in the "&lt;" and "&gt;" just produced would
        // be escaped again.
        return text.replaceAll("&", "&amp;")
                .replaceAll("<", "&lt;")
                .replaceAll(">", "&gt;");
    }

    public static String formatOpen(String tag)
    {
        // A null or empty tag gives an empty string instead of "<>".
        return CSString.isNullOrEmpty(tag) ? "" : OPEN_TAG + tag + CLOSE_TAG;
    }

    public static String formatClose(String tag)
    {
        return CSString.isNullOrEmpty(tag) ? "" : OPEN_CLOSE_TAG + tag + CLOSE_TAG;
    }

    @Override
    public String toString()
    {
        return CSString.format(mXml, mXmlContent);
    }
}
