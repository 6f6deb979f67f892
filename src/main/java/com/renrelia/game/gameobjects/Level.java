/*
 * Loads one level from an XML file under the game's internal files and builds its playing field
 * with a DOM parser. The constructor reads the level id, then enemy viruses, then cells, then
 * bonuses, and the order matters because cells look up viruses that must already exist. Enemy
 * viruses are kept in a map keyed by their number attribute. Cells seeded by a non-neutral enemy
 * are also collected as enemy start cells. Once built, the level answers position lookups,
 * selection queries and tutorial text over the shared cell set.
 */
package com.renrelia.game.gameobjects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;

import helper.I18n;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class Level
{
	private static final String LEVEL_ID = "id";
	private static final String LEVEL_TAG_NAME = "level";

	private static final String ENEMY_TAG_NAME = "enemy";
	private static final String ATTRIBUTE_NUMBER = "number";
	private static final String ATTRIBUTE_STRENGTH = "strength";
	private static final String ATTRIBUTE_SPEED = "speed";
	private static final String ATTRIBUTE_REPRODUCTION = "reproduction";
	private static final String ATTRIBUTE_COLOR = "color";
	private static final String ATTRIBUTE_ENEMY_IS_NEUTRAL = "isNeutral";

	private static final String CELL_TAG_NAME = "cell";
	private static final String ATTRIBUTE_SIZE = "size";
	private static final String ATTRIBUTE_X = "x";
	private static final String ATTRIBUTE_Y = "y";
	private static final String ATTRIBUTE_PLAYER_VIRUS_AMOUNT = "playerVirusAmount";
	private static final String ATTRIBUTE_ENEMY_VIRUS_AMOUNT = "enemyVirusAmount";
	private static final String ATTRIBUTE_ENEMY_NUMBER = "enemyNumber";
	private static final String ATTRIBUTE_IS_SPECIAL = "isSpecial";

	private static final String BONUS_TAG_NAME = "bonus";
	private static final String BONUS_TYPE = "bonusType";
	private static final String BONUS_VALUE = "value";

	private static final String TUTORIAL_TAG_NAME = "tutorial";

	public static final Color PLAYER_COLOUR = new Color(0, 1, 0, 1);

	private String levelId;

	/**
	 * Holds every cell of the level, whether blank, enemy-owned or player-owned; getCells returns
	 * this very set, so callers see and can change the live contents.
	 */
	private HashSet<Cell> cells = new HashSet<Cell>();
	/**
	 * Subset of cells seeded by a non-neutral enemy virus whose tag has no playerVirusAmount.
	 */
	private Collection<Cell> enemyStartCells = new HashSet<Cell>();

	/**
	 * Keyed by the enemy tag's number attribute; if two tags share a number, the later tag's virus
	 * replaces the earlier one.
	 */
	private HashMap<Integer, Virus> enemyVirus = new HashMap<Integer, Virus>();
	/**
	 * Built once from the Player at the end of generateVirus; every cell with a playerVirusAmount
	 * shares this one instance.
	 */
	private Virus playerVirus;

	private Player player;
	/**
	 * Stays null unless the document has a tutorial tag, which is what hasTutorial tests.
	 */
	private String tutorial;
	private ArrayList<Bonus> bonuses = new ArrayList<>();

	/**
	 * Reads only the id attribute of the first level tag without building the level. Parser and
	 * I/O errors are printed and give null, where the constructor throws them instead. A file with
	 * no level tag or no id attribute still fails with a NullPointerException, because item and
	 * getNamedItem return null.
	 */
	public static String getId(String levelPath)
	{
		String xmlString;
		Document doc;

		xmlString = Gdx.files.internal(levelPath).readString();
		try
		{
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder         dBuilder = dbFactory.newDocumentBuilder();
			doc = dBuilder.parse(new InputSource(new ByteArrayInputStream(xmlString.getBytes("utf-8"))));
		}
		catch(ParserConfigurationException | IOException | SAXException e)
		{
			e.printStackTrace();
			return null;
		}

		return doc.getElementsByTagName(Level.LEVEL_TAG_NAME).item(0).getAttributes().getNamedItem(Level.LEVEL_ID).getNodeValue();
	}

	/**
	 * Stores the player first because generateVirus calls player.generateVirus. Parsing errors
	 * propagate as the declared exceptions.
	 */
	public Level(String levelPath, Player player) throws SAXException, IOException, ParserConfigurationException
	{
		Document     doc;
		String       xmlString;

		this.player = player;
		xmlString = Gdx.files.internal(levelPath).readString();
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder         dBuilder = dbFactory.newDocumentBuilder();
		doc = dBuilder.parse(new InputSource(new ByteArrayInputStream(xmlString.getBytes("utf-8"))));

		levelId = doc.getElementsByTagName(LEVEL_TAG_NAME).item(0).getAttributes().getNamedItem(LEVEL_ID).getNodeValue();

		// generateVirus must run before generateCells, which reads enemyVirus and playerVirus; in
		// the other order every seeded cell would get a null virus.
		generateVirus(doc.getElementsByTagName(ENEMY_TAG_NAME));
		generateCells(doc.getElementsByTagName(CELL_TAG_NAME));
		generateBonuses(doc.getElementsByTagName(BONUS_TAG_NAME));

		NodeList tutorialTags = doc.getElementsByTagName(TUTORIAL_TAG_NAME);

		// Only the presence of a tutorial tag counts and its content is ignored; the text comes
		// from I18n under "tutorial_" plus the id, e.g. "tutorial_3" for level id "3".
		if( tutorialTags != null && tutorialTags.getLength() > 0 )
			tutorial = I18n.t("tutorial_" + levelId);
	}

	/**
	 * Each enemy tag needs number, strength, speed, reproduction and color. A missing one throws
	 * NullPointerException and a non-integer throws NumberFormatException. isNeutral is optional
	 * and false when absent, and color is parsed by Color.valueOf. Enemy viruses are never marked
	 * as owned by the player.
	 */
	private void generateVirus(NodeList virusTagList)
	{
		Node virusTag;
		NamedNodeMap attributes;

		for( int i = 0; i < virusTagList.getLength(); i++ )
		{
			virusTag = virusTagList.item(i);
			attributes = virusTag.getAttributes();

			String enemyNumberStr = attributes.getNamedItem(ATTRIBUTE_NUMBER).getNodeValue();
			String strengthStr = attributes.getNamedItem(ATTRIBUTE_STRENGTH).getNodeValue();
			String speedStr = attributes.getNamedItem(ATTRIBUTE_SPEED).getNodeValue();
			String reproductionStr = attributes.getNamedItem(ATTRIBUTE_REPRODUCTION).getNodeValue();
			String colorStr = attributes.getNamedItem(ATTRIBUTE_COLOR).getNodeValue();
			Boolean isNeutral = attributes.getNamedItem(ATTRIBUTE_ENEMY_IS_NEUTRAL) != null && Boolean.parseBoolean(attributes.getNamedItem(ATTRIBUTE_ENEMY_IS_NEUTRAL).getNodeValue());

			enemyVirus.put(Integer.parseInt(enemyNumberStr), new Virus(Integer.parseInt(strengthStr), Integer.parseInt(speedStr), Integer.parseInt(reproductionStr), Color.valueOf(colorStr), false, isNeutral));
		}

		// Runs even when there are no enemy tags, so playerVirus is set whenever construction gets
		// past this point.
		playerVirus = player.generateVirus();
	}

	/**
	 * Each cell tag needs size, x and y, and isSpecial defaults to false. The cell starts blank
	 * and may be rebuilt with an enemy virus and then with the player virus, so only the last Cell
	 * built is stored.
	 */
	private void generateCells(NodeList cellTagList)
	{
		Node cellTag;
		NamedNodeMap attributes;

		for( int i = 0; i < cellTagList.getLength(); i++ )
		{
			cellTag = cellTagList.item(i);
			attributes = cellTag.getAttributes();
			Node temp;

			String sizeStr = attributes.getNamedItem(ATTRIBUTE_SIZE).getNodeValue();
			String xStr = attributes.getNamedItem(Level.ATTRIBUTE_X).getNodeValue();
			String yStr = attributes.getNamedItem(Level.ATTRIBUTE_Y).getNodeValue();
			Vector2 position = new Vector2(Float.parseFloat(xStr), Float.parseFloat(yStr));

			boolean isSpecial = attributes.getNamedItem(ATTRIBUTE_IS_SPECIAL) != null && Boolean.parseBoolean(attributes.getNamedItem(ATTRIBUTE_IS_SPECIAL).getNodeValue());

			Cell cell = new Cell(Cell.Size.getFromString(sizeStr), position, isSpecial);

			temp = attributes.getNamedItem(ATTRIBUTE_ENEMY_VIRUS_AMOUNT);
			if( temp != null )
			{
				String virusAmount = temp.getNodeValue();
				// enemyNumber is required whenever enemyVirusAmount is present. A number with no
				// enemy tag gives a null virus from the map, and such a cell is not recorded as a
				// start cell.
				String enemyNumber = attributes.getNamedItem(ATTRIBUTE_ENEMY_NUMBER).getNodeValue();
				Virus v = enemyVirus.get(Integer.parseInt(enemyNumber));
				cell = new Cell(Cell.Size.getFromString(sizeStr), position, v, Integer.parseInt(virusAmount), isSpecial);
				// A neutral enemy still seeds the cell but does not make it a start cell, e.g. a
				// cell with enemyNumber 2 where enemy 2 has isNeutral true.
				if( v != null && !v.isNeutral() )
					enemyStartCells.add(cell);
			}

			// This is checked after the enemy amount, so playerVirusAmount replaces any enemy
			// setup on the same cell, which is then no enemy start cell either.
			temp = attributes.getNamedItem(ATTRIBUTE_PLAYER_VIRUS_AMOUNT);
			if( temp != null )
			{
				enemyStartCells.remove(cell);
				String virusAmount = temp.getNodeValue();
				cell = new Cell(Cell.Size.getFromString(sizeStr), position, playerVirus, Integer.parseInt(virusAmount), isSpecial);
			}

			cells.add(cell);
		}
	}

	/**
	 * bonusType is required, and value is optional and becomes 0 when absent. BonusFactory turns
	 * each pair into a Bonus, which is appended in document order.
	 */
	private void generateBonuses(NodeList bonusTagList)
	{
		Node bonusTag;
		NamedNodeMap attributes;

		for( int i = 0; i < bonusTagList.getLength(); i++ )
		{
			bonusTag = bonusTagList.item(i);
			attributes = bonusTag.getAttributes();

			String bonusTypeStr = attributes.getNamedItem(BONUS_TYPE).getNodeValue();

			Node temp = attributes.getNamedItem(BONUS_VALUE);
			int value = temp == null ? 0 : Integer.parseInt(temp.getNodeValue());

			Bonus bonus = BonusFactory.createBonus(bonusTypeStr, value);

			bonuses.add(bonus);
		}
	}

	public String getTutorial()
	{
		return tutorial;
	}

	public Boolean hasTutorial()
	{
		return getTutorial() != null;
	}

	public Set<Cell> getCells()
	{
		return cells;
	}

	public Collection<Cell> getEnemyStartingCells()
	{
		return enemyStartCells;
	}

	public Cell getCellAt(Vector2 position)
	{
		return getCellAt(position.x, position.y);
	}

	/**
	 * Scans all cells linearly and returns the first whose isInside accepts the point, or null if
	 * none does. If cells overlap, HashSet iteration order decides which one is returned.
	 */
	public Cell getCellAt(float x, float y)
	{
		for( Cell cell : getCells() )
		{
			if( cell.isInside(x, y) )
				return cell;
		}
		return null;
	}

	/**
	 * Builds a fresh set on every call, so changing it does not affect the level, unlike the set
	 * from getCells.
	 */
	public Set<Cell> getSelectedCells()
	{
		HashSet<Cell> selectedCells = new HashSet<Cell>();

		for( Cell cell : getCells() )
		{
			if( cell.isSelected() )
				selectedCells.add(cell);
		}

		return selectedCells;
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<Bonus> getBonuses()
	{
		return bonuses;
	}

	public String getLevelId()
	{
		return levelId;
	}
}
