package game.console;

/**
 * Should be extended to make console commands.
 */
public abstract class Command
{
	/**
	 * Command constructor.
	 */
	public Command()
	{

	}

	/**
	 * Executes the command.
	 * @param args Arguments for command (example: print <argument> <argument>).
	 */
	public abstract void execute(String[] args);
}
