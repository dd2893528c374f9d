/* Stand-in for the cocos2d engine's text label: a sprite as large as its text measures in its font. */
package org.cocos2d.nodes;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.ccColor3B;

public class CCLabel extends CCSprite {
	private final Paint paint;

	private CCLabel(String text, Paint paint) {
		super(measure(text, paint));
		this.paint = paint;
	}

	public static CCLabel makeLabel(String text, String fontName, float fontSize) {
		Paint paint = new Paint();
		paint.setTextSize(fontSize);
		paint.setTypeface(Typeface.create(fontName, Typeface.NORMAL));
		return new CCLabel(text, paint);
	}

	public void setString(String text) {
		// Only the measured size changes here, while the engine's label also draws the new text
		// into its texture.
		setTexture(measure(text, paint));
	}

	public void setColor(ccColor3B color) {
		paint.setColor(Color.rgb(color.r, color.g, color.b));
	}

	private static CCTexture2D measure(String text, Paint paint) {
		Paint.FontMetrics metrics = paint.getFontMetrics();
		return new CCTexture2D((float) Math.ceil(paint.measureText(text)), (float) Math.ceil(metrics.descent - metrics.ascent));
	}
}
