/*
 * Only holds the constant naming the common-regexes XML file.
 */
package talnonex.studios.regextester.misc;

abstract public class RegexFile
{
	
	public static final String COMMON_REGEXES = "CommonRegexes.xml";

	
	
	

}
