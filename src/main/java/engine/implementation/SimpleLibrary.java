/*
 * Stores game assets by string key in four separate hash maps for images, sounds, music and fonts,
 * so one key can name one asset of each kind. Adding under an existing key replaces the old asset,
 * removing a missing key does nothing, and finding an unknown key returns null.
 */
package engine.implementation;

import engine.interfaces.Font;
import engine.interfaces.Image;
import engine.interfaces.Library;
import engine.interfaces.Music;
import engine.interfaces.Sound;

import java.util.HashMap;
import java.util.Map;

public class SimpleLibrary implements Library {
	private Map<String, Image> images;
	private Map<String, Sound> sounds;
	private Map<String, Music> musics;
	private Map<String, Font> fonts;

	public SimpleLibrary() {
		images = new HashMap<String, Image>();
		sounds = new HashMap<String, Sound>();
		musics = new HashMap<String, Music>();
		fonts = new HashMap<String, Font>();
	}

	/**
	 * HashMap accepts a null key and null values, so both are stored and looked up like any other.
	 */
	@Override
	public final void addImage(String key, Image image) {
		images.put(key, image);
	}

	@Override
	public final void addSound(String key, Sound sound) {
		sounds.put(key, sound);
	}

	@Override
	public final void addMusic(String key, Music music) {
		musics.put(key, music);
	}

	@Override
	public final void addFont(String key, Font font) {
		fonts.put(key, font);
	}

	@Override
	public final void removeImage(String key) {
		images.remove(key);
	}

	@Override
	public final void removeSound(String key) {
		sounds.remove(key);
	}

	@Override
	public final void removeMusic(String key) {
		musics.remove(key);
	}

	@Override
	public final void removeFont(String key) {
		fonts.remove(key);
	}

	@Override
	public final Image findImage(String key) {
		return images.get(key);
	}

	@Override
	public final Sound findSound(String key) {
		return sounds.get(key);
	}

	@Override
	public final Music findMusic(String key) {
		return musics.get(key);
	}

	@Override
	public final Font findFont(String key) {
		return fonts.get(key);
	}
}
