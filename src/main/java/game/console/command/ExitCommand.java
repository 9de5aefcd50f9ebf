/*
 * Console command that ends the JVM with exit status zero, ignoring any arguments.
 */
package game.console.command;

import game.console.Command;

/**
 * Exits the program.
 */
public class ExitCommand extends Command
{
	/**
	 * Constructor.
	 */
	public ExitCommand()
	{

	}

	@Override
	public void execute(String[] args)
	{
		System.exit(0);
	}
}
