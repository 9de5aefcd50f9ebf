/*
 * Switches the global physics mode by name. The first argument picks the anj, dan or debug
 * implementation through Physics.setPhysicsMode, and a confirmation is printed; any further
 * arguments are ignored.
 */
package game.console.command;

import engine.utility.Physics;
import engine.utility.PhysicsAnj;
import engine.utility.PhysicsDan;
import engine.utility.PhysicsDebug;

import game.console.Command;

/**
 * Console command for choosing one of the physics engines.
 */
public class PhysicsCommand extends Command
{
	/**
	 * Constructor.
	 */
	public PhysicsCommand()
	{

	}

	@Override
	public void execute(String[] args)
	{
		// With no arguments nothing changes and only the usage hint is printed.
		if(args.length < 1)
			System.out.println("No argument specified. Please specify 'anj', 'dan' or 'debug'");
		else
		{
			// Matching is exact and case-sensitive, so "Anj" falls through to "Unknown argument."
			if(args[0].equals("anj"))
			{
				Physics.setPhysicsMode(new PhysicsAnj());
				System.out.println("Now using anj's physics.");
			}
			else if(args[0].equals("dan"))
			{
				Physics.setPhysicsMode(new PhysicsDan());
				System.out.println("Now using dan's physics.");
			}
			else if(args[0].equals("debug"))
			{
				Physics.setPhysicsMode(new PhysicsDebug());
				System.out.println("Now using debug physics.");
			}
			else
				System.out.println("Unknown argument.");
		}
	}
}
