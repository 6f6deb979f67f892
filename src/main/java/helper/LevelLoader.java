/*
 * Reads the internal level definitions XML and returns level file names grouped by their group
 * elements, in document order. Each group becomes one inner list holding the file attribute of
 * each level child.
 */
package helper;

import com.badlogic.gdx.Gdx;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class LevelLoader {
	private static final String XML_LEVEL_DEFINITIONS_FILE_NAME = "levels/level-definitions.xml",
			XML_LEVEL_DEFINITIONS_ATTRIBUTE_FILE = "file", XML_LEVEL_DEFINITIONS_GROUP_TAG_NAME = "group",
			XML_LEVEL_DEFINITIONS_LEVEL_TAG_NAME = "level"; 
	
		
	public static List<List<String>> getLevelGroups() throws SAXException, IOException, ParserConfigurationException {
		List<List<String>> levelGroups = new ArrayList<List<String>>();
		String xml = Gdx.files.internal(XML_LEVEL_DEFINITIONS_FILE_NAME).readString();
		// The file text is encoded again as UTF-8 bytes, because the DOM parser takes an input
		// stream.
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new ByteArrayInputStream(xml.getBytes("utf-8"))));
		NodeList nodeLevelGroups = doc.getElementsByTagName(XML_LEVEL_DEFINITIONS_GROUP_TAG_NAME);
		for(int i = 0; i < nodeLevelGroups.getLength(); i++) {
			Node group = nodeLevelGroups.item(i);
			List<String> levelGroup = new ArrayList<String>();
			// Only direct children named level are read, so whitespace text nodes and other
			// elements are skipped. Each level element must carry a file attribute.
			for(int k = 0; k < group.getChildNodes().getLength(); k++) {
				Node j = group.getChildNodes().item(k);
				if(XML_LEVEL_DEFINITIONS_LEVEL_TAG_NAME.equals(j.getNodeName())) {
					levelGroup.add(j.getAttributes().getNamedItem(XML_LEVEL_DEFINITIONS_ATTRIBUTE_FILE).getNodeValue());
				}
			}
			// A group with no levels is still added as an empty list, so list indices match the
			// order of the group elements.
			levelGroups.add(levelGroup);
		}
		return levelGroups;
	}

	
}
