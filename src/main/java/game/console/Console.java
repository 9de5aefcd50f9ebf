package game.console;

import game.console.command.ExitCommand;
import game.console.command.PhysicsCommand;
import game.console.command.PrintCommand;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements command line functionality into the game.
 */
public class Console
{
	private Map<String, Command> commands;  //Map of commands.

	public Console()
	{
		commands = new HashMap<String, Command>();

		addCommand("exit", new ExitCommand());
		addCommand("print", new PrintCommand());
		addCommand("phys", new PhysicsCommand());
	}

	/**
	 * Adds a command to the console.
	 * @param commandName Command input name.
	 * @param commandAction command to be executed.
	 */
	public void addCommand(String commandName, Command commandAction)
	{
		// A command added under an existing name replaces the earlier one.
		commands.put(commandName, commandAction);
	}

	/**
	 * Runs command entered in console, inc finding arguments.
	 * @param commandString Command to be entered.
	 */
	public void executeCommand(String commandString)
	{
		System.out.println(new StringBuilder(">>> ").append(commandString).toString());

		// Limit 2 keeps everything after the first whitespace run as one string, e.g. "print 'a b'
		// c" gives "print" and "'a b' c". Leading whitespace yields an empty command name,
		// reported as unknown.
		String[] split = commandString.split("\\s+", 2);	//Separates command into command and arguments.
		String commandName = split[0];
		// Names are matched exactly, so case matters.
		Command command = commands.get(commandName);	//Finds command from map.
		if(command != null)
		{
			String[] args;
			if(split.length == 2)
				args = split(split[1]);	//Splits arguments up into senseful bits.
			else
				args = new String[0];	//No arguments.
			command.execute(args);	//Executes command.
		}
		else
			System.out.println("Unknown command!");
	}

	/**
	 * Reads through commands in a stream.
	 * @param commands File stream.
	 */
	public void executeStream(InputStream commands)
	{
		InputStreamReader isr = new InputStreamReader(commands);	//Reads character stream from file stream.
		BufferedReader reader = new BufferedReader(isr);	//Reads lines of text from character stream.
		try
		{
			String command = reader.readLine();	//Reads a line of text from buffer.
			// Runs every line until end of stream; an IOException stops reading and the remaining
			// lines are skipped.
			while(command != null)
			{
				executeCommand(command);	//Executes the command.
				command = reader.readLine();	//New command.
			}
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Used to make function "split" more usable.
	 * Regex means that more than single word arguments can be used.
	 * e.g "print hi there".
	 * @param string String to be split up.
	 * @return The split up string. 
	 */
	public static String[] split(String string)
	{
		List<String> matchList = new ArrayList<String>();	//List of arguments.
		// Quotes are dropped from the result, and "" gives an empty argument. A lone unmatched
		// quote character is skipped and the words around it split as usual. Example: hi "a b" 'c'
		// gives hi, a b, c.
		Pattern regex = Pattern.compile("[^\\s\"']+|\"([^\"]*)\"|'([^']*)'");	//Matches single words or quoted phrases.
		Matcher regexMatcher = regex.matcher(string);
		while(regexMatcher.find())
		{
			if(regexMatcher.group(1) != null)
			{
				// Quoted with double quotes. Add group 1.
				matchList.add(regexMatcher.group(1));
			}
			else if(regexMatcher.group(2) != null)
			{
				// Quoted with single quotes. Add group 2.
				matchList.add(regexMatcher.group(2));
			}
			else
			{
				// One word. Add whole.
				matchList.add(regexMatcher.group());
			}
		}
		String[] result = new String[matchList.size()];
		return matchList.toArray(result);
	}
}
