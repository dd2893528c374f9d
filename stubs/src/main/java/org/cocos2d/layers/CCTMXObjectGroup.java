/* Stand-in for the cocos2d engine's TMX object group: its objects, each its attributes and properties by name. */
package org.cocos2d.layers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cocos2d.types.CGPoint;

public class CCTMXObjectGroup {
	public CGPoint positionOffset = CGPoint.make(0, 0);
	final List<HashMap<String, String>> objects = new ArrayList<>();

	public HashMap<String, String> objectNamed(String name) {
		for (HashMap<String, String> object : objects)
			if (name.equals(object.get("name")))
				return object;
		return null;
	}
}
