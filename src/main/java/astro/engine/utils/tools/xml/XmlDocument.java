/*
 * Holds a raw XML string and answers node queries by handing the whole source to XmlParseHelper on
 * each call, so nothing is cached between getNodes and getNode.
 */
package astro.engine.utils.tools.xml;

import astro.engine.utils.extensions.CSString;

import java.util.List;

/**
 * Class to wrap the parsing methods.
 */
public class XmlDocument
{
    public static final String XML_HEADER = "<?xml version=\"1.0\"?>";

    protected String source = "";

    public XmlDocument()
    {
    }

    public XmlDocument(String xml)
    {
        setSource(xml);
    }

    public void setSource(String xml)
    {
        this.source = xml;
    }

    public boolean hasContent()
    {
        return !CSString.isNullOrEmpty(this.source);
    }

    /**
     * Tag names match without regard to case, and a null source gives an empty list.
     */
    public List<XmlNode> getNodes(String nodeName)
    {
        return XmlParseHelper.parse(nodeName, this.source);
    }

    public XmlNode getNode(String nodeName)
    {
        return XmlParseHelper.parseForNode(nodeName, this.source);
    }

    @Override
    public String toString()
    {
        return this.source;
    }
}
