/*
 * Stand-in for the cocos2d engine's TMX tiled map: reads a Tiled map file from the assets, its size,
 * object groups and one CCTMXLayer child per layer. It draws nothing.
 */
package org.cocos2d.layers;

import android.util.Xml;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.xmlpull.v1.XmlPullParser;

public class CCTMXTiledMap extends CCNode {
	private CGSize mapSize, tileSize;
	private final Map<String, CCTMXObjectGroup> objectGroups = new HashMap<>();

	public static CCTMXTiledMap tiledMap(String file) {
		CCTMXTiledMap map = new CCTMXTiledMap();
		try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(file)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			CCTMXObjectGroup group = null;
			HashMap<String, String> object = null;
			CCTexture2D tileset = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.END_TAG && parser.getName().equals("object"))
					object = null;
				if (event != XmlPullParser.START_TAG)
					continue;
				switch (parser.getName()) {
				case "map":
					map.mapSize = new CGSize(number(parser, "width"), number(parser, "height"));
					map.tileSize = new CGSize(number(parser, "tilewidth"), number(parser, "tileheight"));
					break;
				case "image":
					tileset = CCTextureCache.sharedTextureCache().addImage(parser.getAttributeValue(null, "source"));
					break;
				case "layer":
					// Each layer child keeps only the texture of the latest tileset and no tiles,
					// so nothing is drawn, unlike cocos2d, whose TMX layers hold and draw their
					// tile data.
					map.addChild(new CCTMXLayer(tileset));
					break;
				case "objectgroup":
					group = new CCTMXObjectGroup();
					group.positionOffset = CGPoint.make(number(parser, "offsetx"), number(parser, "offsety"));
					map.objectGroups.put(parser.getAttributeValue(null, "name"), group);
					break;
				case "object":
					object = new HashMap<>();
					for (int i = 0; i < parser.getAttributeCount(); i++)
						object.put(parser.getAttributeName(i), parser.getAttributeValue(i));
					group.objects.add(object);
					break;
				// Only object properties are kept here, and properties outside an object are
				// dropped, unlike cocos2d, which keeps map and layer properties too.
				case "property":
					if (object != null)
						object.put(parser.getAttributeValue(null, "name"), parser.getAttributeValue(null, "value"));
					break;
				}
			}
		} catch (Exception e) {
			throw new RuntimeException("Can't load " + file, e);
		}
		return map;
	}

	/** An attribute as a number, 0 when it is absent. */
	private static float number(XmlPullParser parser, String attribute) {
		String value = parser.getAttributeValue(null, attribute);
		return value == null ? 0 : Float.parseFloat(value);
	}

	/** In tiles. */
	public CGSize getMapSize() {
		return mapSize;
	}

	/** In pixels. */
	public CGSize getTileSize() {
		return tileSize;
	}

	public CCTMXObjectGroup objectGroupNamed(String name) {
		return objectGroups.get(name);
	}
}
