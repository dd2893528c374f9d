/* Stand-in for the cocos2d engine's texture cache: the images' sizes, read from the assets and kept by file name. */
package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.cocos2d.opengl.CCTexture2D;

public class CCTextureCache {
	private static final CCTextureCache shared = new CCTextureCache();
	private final Map<String, CCTexture2D> textures = new HashMap<>();

	public static CCTextureCache sharedTextureCache() {
		return shared;
	}

	public CCTexture2D addImage(String file) {
		CCTexture2D texture = textures.get(file);
		if (texture == null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Only the image's size is read, while the engine's cache decodes the whole image into
			// a texture.
			options.inJustDecodeBounds = true;
			try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(file)) {
				BitmapFactory.decodeStream(in, null, options);
			} catch (IOException e) {
				throw new RuntimeException("Can't load " + file, e);
			}
			texture = new CCTexture2D(options.outWidth, options.outHeight);
			textures.put(file, texture);
		}
		return texture;
	}

	public void removeTexture(CCTexture2D texture) {
		textures.values().remove(texture);
	}

	public void removeAllTextures() {
		textures.clear();
	}
}
