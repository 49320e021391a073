package astro.engine.utils.tools.xml;

/**
 * An object that can be written as xml and read back from its node.
 */
public interface IXmlSerialisable
{
	/**
	 * Reads the object's values from its node.
	 */
	public void fromXml(XmlNode node);

	/**
	 * @return the object as an xml element
	 */
	public String toXml();
}
