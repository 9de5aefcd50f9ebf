/*
 * Drives the options screen's button at (100, 90) with the mouse and reads its colour after each
 * frame: 0x006000 with no pointer, 0x00A000 when hovered, 0x00E000 while pressed. Moving to (300,
 * 90) and releasing there, off the button, must leave the music stopped.
 */
package game.habits;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import engine.interfaces.Music;

import game.TestStage;
import game.scenes.OptionsScene;

import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;

class ButtonHabitTest {

	@Test
	void buttonsShowNormalHoverAndPressedFramesAndIgnoreReleaseElsewhere() {
		TestStage stage = new TestStage();
		stage.pushScene(new OptionsScene());
		Music music = stage.getLibrary().findMusic("Background Music");
		stage.step(1);
		assertEquals(0x006000, stage.pixel(100, 90));
		// A release with the pointer moved onto the button counts only as hover.
		stage.mouse(100, 90, MouseEvent.BUTTON1, false);
		stage.step(1);
		assertEquals(0x00A000, stage.pixel(100, 90));
		stage.mouse(100, 90, MouseEvent.BUTTON1, true);
		stage.step(1);
		assertEquals(0x00E000, stage.pixel(100, 90));
		// A release away from the button where it was pressed must not trigger it.
		stage.mouse(300, 90, MouseEvent.BUTTON1, false);
		stage.step(1);
		assertFalse(music.isRunning());
	}

}
