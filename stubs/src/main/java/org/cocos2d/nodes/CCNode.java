/*
 * Stand-in for the cocos2d engine's CCNode: a plain scene-graph node that draws nothing. Children
 * are kept in z order; a node's position is its centre in its parent's space. Schedules call the
 * node's public method selector(float dt) from the director's frame loop while the node runs.
 */
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCNode {
	protected CGSize contentSize = new CGSize(0, 0);
	private CCNode parent;
	private List<CCNode> children;
	private int zOrder;
	private float x, y, scaleX = 1, scaleY = 1, rotation;
	private boolean visible = true, running;
	/** Selector to {interval, time elapsed since its last call}. */
	private final Map<String, float[]> schedules = new LinkedHashMap<>();

	public void addChild(CCNode child) {
		addChild(child, 0);
	}

	public void addChild(CCNode child, int z) {
		if (children == null)
			children = new ArrayList<>();
		int i = 0;
		while (i < children.size() && children.get(i).zOrder <= z)
			i++;
		child.zOrder = z;
		child.parent = this;
		children.add(i, child);
		if (running)
			child.onEnter();
	}

	public void removeChild(CCNode child, boolean cleanup) {
		if (children == null || !children.remove(child))
			return;
		if (running)
			child.onExit();
		if (cleanup)
			child.cleanup();
		child.parent = null;
	}

	public void removeAllChildren(boolean cleanup) {
		while (children != null && !children.isEmpty())
			removeChild(children.get(children.size() - 1), cleanup);
	}

	/** Null until a child is added. */
	public List<CCNode> getChildren() {
		return children;
	}

	public CCNode getParent() {
		return parent;
	}

	public void onEnter() {
		running = true;
		for (CCNode child : childrenCopy())
			child.onEnter();
	}

	public void onExit() {
		for (CCNode child : childrenCopy())
			child.onExit();
		running = false;
	}

	/** Drops this node's schedules and those of its children. */
	void cleanup() {
		schedules.clear();
		for (CCNode child : childrenCopy())
			child.cleanup();
	}

	public void schedule(String selector) {
		schedule(selector, 0);
	}

	public void schedule(String selector, float interval) {
		schedules.put(selector, new float[] { interval, 0 });
	}

	public void unschedule(String selector) {
		schedules.remove(selector);
	}

	/** Advances this node's schedules and those of its running children by dt seconds. */
	void tick(float dt) {
		for (String selector : new ArrayList<>(schedules.keySet())) {
			float[] timer = schedules.get(selector);
			if (timer == null || !running)
				continue;
			timer[1] += dt;
			if (timer[1] >= timer[0]) {
				float elapsed = timer[1];
				timer[1] = timer[0] > 0 ? timer[1] - timer[0] : 0;
				call(this, selector, new Class<?>[] { float.class }, elapsed);
			}
		}
		for (CCNode child : childrenCopy())
			if (child.running)
				child.tick(dt);
	}

	/** Calls target's public method selector with the given arguments. */
	protected static void call(Object target, String selector, Class<?>[] types, Object... args) {
		try {
			target.getClass().getMethod(selector, types).invoke(target, args);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	private List<CCNode> childrenCopy() {
		return children == null ? new ArrayList<>() : new ArrayList<>(children);
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public CGPoint getPosition() {
		return CGPoint.make(x, y);
	}

	public void setScale(float scale) {
		scaleX = scaleY = scale;
	}

	public void setScaleX(float scaleX) {
		this.scaleX = scaleX;
	}

	public void setScaleY(float scaleY) {
		this.scaleY = scaleY;
	}

	/** Degrees, clockwise. */
	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean getVisible() {
		return visible;
	}

	public CGSize getContentSize() {
		return contentSize;
	}

	/** The scaled content in the parent's space, centred on the position. */
	public CGRect getBoundingBox() {
		// Rotation is ignored here and the box is always centred. Cocos2d also rotates the box,
		// and places it by the node's anchor point.
		float width = contentSize.getWidth() * Math.abs(scaleX);
		float height = contentSize.getHeight() * Math.abs(scaleY);
		return CGRect.make(x - width / 2, y - height / 2, width, height);
	}
}
