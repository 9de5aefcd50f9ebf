/*
 * Runs added actions in sequence, polling only the current one, and reports true after the last
 * one finishes.
 */
package engine.actions;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class Script implements Action {

	private List<Action> list = new LinkedList<>();
	private Iterator<Action> iterator;
	private Action currentAction;

	public void add(Action action) {
		list.add(action);
	}

	@Override
	public boolean poll() {
		if (iterator == null) {
			iterator = list.iterator();
			if (!iterator.hasNext()) {
				// An empty script finishes at once, and clearing the iterator makes the next poll
				// start again from the first action.
				iterator = null;
				return true;
			}
			currentAction = iterator.next();
		}
		if (currentAction.poll()) {
			if (!iterator.hasNext()) {
				iterator = null;
				return true;
			}
			currentAction = iterator.next();
		}
		return false;
	}

}
