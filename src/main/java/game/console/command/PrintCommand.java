/*
 * Echoes the arguments on one line, each followed by a space, so "a b" prints "a b ".
 */
package game.console.command;

import game.console.Command;

public class PrintCommand extends Command
{
	public PrintCommand()
	{

	}

	@Override
	public void execute(String[] args)
	{
		StringBuilder sb = new StringBuilder();
		for(String arg : args)
			sb.append(arg).append(" ");
		System.out.println(sb);
	}
}
