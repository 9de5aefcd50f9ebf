/*
 * Declares four separate name-keyed stores, for images, sounds, music and fonts, each with add,
 * remove and find.
 */
package engine.interfaces;

public interface Library {

	public void addImage(String name, Image image);
	public void addSound(String name, Sound sound);
	public void addMusic(String name, Music music);
	public void addFont(String name, Font font);
	
	public void removeImage(String name);
	public void removeSound(String name);
	public void removeMusic(String name);
	public void removeFont(String name);
	
	public Image findImage(String name);
	public Sound findSound(String name);
	public Music findMusic(String name);
	public Font findFont(String name);
	
}
