/*
 * Contract for an element placed in a Layer that can reach its Scene and Stage and holds Habit
 * children, found by type.
 */
package engine.hierarchy;

import java.util.List;

public interface Actor extends ChildOf<Layer> {

	Stage getStage();

	Scene getScene();

	Layer getLayer();

	<T extends Habit> T addHabit(T habit);

	<T extends Habit> T removeHabit(T habit);

	List<Habit> getHabits();

	<T extends Habit> List<T> findHabits(Class<T> type);

	<T extends Habit> T findHabit(Class<T> type);

}
